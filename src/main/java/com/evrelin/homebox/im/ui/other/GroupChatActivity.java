/*
 * Shows the group chat layout and runs its view, data and event-binding setup steps in that order.
 */
package com.evrelin.homebox.im.ui.other;

import android.os.Bundle;

import com.evrelin.homebox.R;
import com.evrelin.homebox.base.BaseActivity;

public class GroupChatActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_chat);
        initView();
        initData();
        initBindEvent();
    }

    private void initBindEvent() {
    }

    private void initData() {
    }

    private void initView() {
    }
}
