/*
 * Shows the details screen for a group chat: its name, a four-column member grid, a mute switch
 * and delete and exit actions. onCreate fills the delete menu, binds the views, builds a
 * ChatMemberPresenter that is handed this activity as its view, asks it for data, and only then
 * wires listeners. The presenter reaches back through setTitleName, getGroupMemberRV, getScroll,
 * showEditView and showMemberDetail. onClick routes taps either to local UI (finish, the rename
 * dialog, the delete popup) or to presenter actions (delete, quit).
 */
package com.evrelin.homebox.im.ui.other;

import android.os.Bundle;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrelin.homebox.R;
import com.evrelin.homebox.base.BaseActivity;
import com.evrelin.homebox.common.dialog.EditTextDialog;
import com.evrelin.homebox.common.popupwindow.MenuBottomPopup;
import com.evrelin.homebox.common.view.SwitchButtonView;
import com.evrelin.homebox.im.presenter.IChatMemberPresenter;
import com.evrelin.homebox.im.presenter.IChatView;
import com.evrelin.homebox.im.presenter.implement.ChatMemberPresenter;

import java.util.ArrayList;

import razerdp.basepopup.BasePopupWindow;

/**
 * 群聊详情界面
 */
public class GroupChatDetailsActivity extends BaseActivity implements IChatView, SwitchButtonView.OnSwitchChangeListener ,
         View.OnClickListener, EditTextDialog.OnEditTextCallBackListener {

    private FrameLayout topBack;
    private TextView title;
    private NestedScrollView mScrollView;
    private TextView groupNewName;
    private LinearLayout groupChatName;
    private EditTextDialog mEditDialog;
    private RecyclerView groupMemberRv;
    private GridLayoutManager mGroupMemberManager;
    private SwitchButtonView groupChatMute;
    private RelativeLayout deleteGroupChat;
    private RelativeLayout emptyGroupChatRecords;
    private Button exitGroup;
    /**
     * Entries for the bottom delete popup, added once in initData and passed to every
     * MenuBottomPopup that showPopListView creates.
     */
    private ArrayList<String> mMenu = new ArrayList<>();

    private IChatMemberPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_chat_details);

        // Views are bound before the presenter receives this activity, and the presenter exists
        // before listeners are set, so the delete and exit handlers never see a null mPresenter.
        initData();
        initView();
        initPresenter();
        initListener();
    }

    private void initPresenter() {
        mPresenter = new ChatMemberPresenter(this, this);
        mPresenter.requestData();
    }

    private void initData() {
        mMenu.add("确定删除聊天？");
        mMenu.add("确定");
    }

    private void initView() {
        topBack = findViewById(R.id.mainback);
        title = findViewById(R.id.tv_maintitle);
        mScrollView = findViewById(R.id.ns_layout);
        groupMemberRv = findViewById(R.id.group_chat_heads);
        groupChatName = findViewById(R.id.group_chat_name);
        groupNewName = findViewById(R.id.group_chat_new_name);
        //清空聊天记录
        emptyGroupChatRecords = findViewById(R.id.empty_group_chat_records);
        //删除群聊
        deleteGroupChat = findViewById(R.id.delete_group_chat);
        groupChatMute = findViewById(R.id.group_chat_mute);
        exitGroup = findViewById(R.id.exit_group);

        title.setText("聊天详情");
        // Four members per row. Nested scrolling is turned off so the grid moves with the outer
        // NestedScrollView instead of scrolling on its own.
        mGroupMemberManager = new GridLayoutManager(this, 4);
        groupMemberRv.setLayoutManager(mGroupMemberManager);
        groupMemberRv.setNestedScrollingEnabled(false);
        initDialog();
    }

    private void initListener() {
        topBack.setOnClickListener(this);
        groupChatName.setOnClickListener(this);
        emptyGroupChatRecords.setOnClickListener(this);
        deleteGroupChat.setOnClickListener(this);
        groupChatMute.setOnSwitchChangeListener(this);
        exitGroup.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mainback: {
                finish();
                    break;
            }
            case R.id.group_chat_name: {
                mEditDialog.show();
                break;
            }
            case R.id.delete_group_chat:{
                //删除群聊
                showPopListView();
                break;
            }
            case R.id.exit_group:{
                mPresenter.quitGroupChat();
                break;
            }
            default:
        }
    }

    private void initDialog() {
        // The guard keeps one dialog instance. The preset text and the callback are still applied
        // on every call.
        if (mEditDialog == null) {
            mEditDialog = new EditTextDialog(this, 0);
        }
        mEditDialog.setSearchText("烧烤小分队");
        mEditDialog.setOnEditTextCallBack(this);
    }

    private void showPopListView(){
        // A new popup is built on each tap. The callback turns on background blur just before
        // showing, and returning true lets the show go ahead.
        final MenuBottomPopup popup = new MenuBottomPopup(this,mMenu);
        popup.setOnBeforeShowCallback(new BasePopupWindow.OnBeforeShowCallback() {
            @Override
            public boolean onBeforeShow(View contentView, View anchorView, boolean userVisible) {
                popup.setBlurBackgroundEnable(true);
                return true;
            }
        });
        popup.showPopupWindow();
        // The listener is attached after showPopupWindow. A tap on any position, including 0,
        // calls deleteGroupChat.
        popup.setOnItemClickListener(new MenuBottomPopup.OnItemClickListener() {
            @Override
            public void itemClickListener(View view, int position) {
                mPresenter.deleteGroupChat();
            }
        });
    }

    @Override
    public void onCancel(String content) {
        mEditDialog.dismiss();
    }

    @Override
    public void onConfirmed(String content) {
        // The confirmed text only updates the on-screen name label. Nothing here passes it to the
        // presenter.
        mEditDialog.dismiss();
        groupNewName.setText(content);
    }

    @Override
    public void setTitleName(String name) {
        // Lets the presenter fill the same label that onConfirmed writes, so whichever call runs
        // last decides the text shown.
        groupNewName.setText(name);
    }

    @Override
    public void onSwitchChanged(boolean status) {
    }

    @Override
    public RecyclerView getGroupMemberRV() {
        return groupMemberRv;
    }

    @Override
    public NestedScrollView getScroll() {
        return mScrollView;
    }

    @Override
    public void showEditView(boolean isCreator, boolean isInSelfDeviceCopy) {
        // The exit button is shown only when isCreator is true; for example, false gives GONE. The
        // second flag does not change the outcome.
        int visibility = isCreator ? View.VISIBLE : View.GONE;
        exitGroup.setVisibility(visibility);
    }

    @Override
    public void showMemberDetail(int count) {
        // Formats the member-count string with count as its argument.
        getString(R.string.text_family_member, count);
    }
}
