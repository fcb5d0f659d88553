/*
 * Hosts the interaction message list by placing an InteractionFragment into its frame and
 * finishing when the back icon is tapped. onCreate sets the layout first, because the later view
 * lookups and the fragment container depend on it.
 */
package com.evrelin.homebox.interaction;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.evrelin.homebox.R;
import com.evrelin.homebox.base.BaseActivity;
import com.evrelin.homebox.getui.UpdateUnreadBroadcastReceiver;
import com.evrelin.homebox.interaction.widget.ViewIMListNormal;

/**
 * 功能描述：我的消息、互动的列表界面
 */

public class InteractionActivity extends BaseActivity {
    private InteractionFragment fragmentInteraction;
    private ViewIMListNormal imListNormal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_im);
        initView();
        initData();
        initListener();
    }

    private void initData() {
        // 实例化Fragment对象
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // A new fragment is created on every onCreate, and replace() swaps out whatever is already
        // in the container, so only one instance ends up shown there.
        fragmentInteraction = new InteractionFragment();
        ft.replace(R.id.activity_im_frame, fragmentInteraction);

        // commit() runs the transaction asynchronously, so the fragment is not attached yet when
        // onCreate returns.
        ft.commit();
    }

    private void initListener() {
        findViewById(R.id.activity_im_iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InteractionActivity.this.finish();
            }
        });
    }

    private void initView() {
        imListNormal = findViewById(R.id.activity_im_imlist_normal);
    }

    /**
     * 初始化未读数的广播接收者
     */
    @Override
    protected void initUnreadBroadcastReceiver() {
        // Assigns the receiver field declared in BaseActivity. This version only delegates to the
        // parent's onReceive, so the activity does not reload anything itself; the list reload
        // happens in the fragment's own receiver.
        munreadBroadCastReceiver = new UpdateUnreadBroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                super.onReceive(context, intent);
            }
        };
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
