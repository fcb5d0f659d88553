/*
 * Hosts a single frame that shows either the interaction list or the conversation list, switched
 * by the ViewIMListNormal tab header. The interaction fragment is shown at creation, and each tab
 * click sets the header state and then swaps in a new fragment. onStart reads two unread counters
 * from GetuiManager and badges the tabs with them. onStop sets the interaction counter and three
 * album and comment counters back to zero.
 */
package com.evrelin.homebox.im.ui.imlist;

import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;

import com.evrelin.homebox.R;
import com.evrelin.homebox.base.BaseActivity;
import com.evrelin.homebox.getui.GetuiManager;
import com.evrelin.homebox.interaction.widget.ViewIMListNormal;

/**
 * IM消息列表
 */

public class IMActivity extends BaseActivity {


    /**
     * Tab header. It is assigned in initView and then used by the click listener and by onStart,
     * so initView must run before either of them.
     */
    private ViewIMListNormal imListNormal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_im);
        // The order matters: initListener and onStart dereference imListNormal, which initView
        // assigns.
        initView();
        initData();
        initListener();
    }

    private void initData() {
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        // Replacing the frame's content with a new fragment destroys the previous one, so every
        // tab switch builds a fresh fragment that loads its own data.
        beginTransaction.replace(R.id.activity_im_frame, new IMInteractionFragment());
        beginTransaction.commit();
    }

    private void initListener() {
        imListNormal.setOnIMListClickReturnListener(new ViewIMListNormal.onIMListClickReturnListener() {
            @Override
            public void onMessageClick() {
                // The header state is updated before the swap so the tab highlight matches the
                // fragment being shown.
                imListNormal.showMessage();
                getSupportFragmentManager().beginTransaction().replace(R.id.activity_im_frame, new IMMessageListFragment()).commit();
            }

            @Override
            public void onInterClick() {
                imListNormal.showInter();
                getSupportFragmentManager().beginTransaction().replace(R.id.activity_im_frame, new IMInteractionFragment()).commit();
            }
        });
        findViewById(R.id.activity_im_iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        imListNormal = (ViewIMListNormal) findViewById(R.id.activity_im_imlist_normal);
    }

    @Override
    protected void onStart() {
        super.onStart();
        int imMessageCount = GetuiManager.getIntence().getMsgCount("getui.count.im.msg");
        int interactionCount =  GetuiManager.getIntence().getMsgCount("getui.count.interactive.msg");
        // Only positive counts are pushed to the badges. A count of zero or less leaves the badge
        // in whatever state the layout gave it.
        if(imMessageCount>0) imListNormal.setMessageNoRead(imMessageCount);
        if(interactionCount > 0) imListNormal.setInterNoRead(interactionCount);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clears these counters whenever the activity leaves the screen. The IM message counter
        // read in onStart is not among the keys reset here.
        GetuiManager.getIntence().updateMsgCount(0,"getui.family.album.commented.count.key");
        GetuiManager.getIntence().updateMsgCount(0,"getui.family.album.praised.count.key");
        GetuiManager.getIntence().updateMsgCount(0,"getui.self.comment.replyed.count.key");
        GetuiManager.getIntence().updateMsgCount(0,"getui.count.interactive.msg");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
