/*
 * Shows a member information screen: onCreate sets the layout, binds the portrait, nickname,
 * change-nickname button, house name and add-friend frame, and registers this activity as their
 * click listener. The title is built from a format resource with a fixed nickname, and onClick
 * acts only on the back view, closing the screen.
 */
package com.evrelin.homebox.contact.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrelin.homebox.R;
import com.evrelin.homebox.base.BaseActivity;

public class MemberInfoActivity extends BaseActivity implements View.OnClickListener {



    private ImageView mPortrait;
    private TextView mNickName;
    private Button mChangeNick;
    private TextView mHouseName;
    private FrameLayout mAddFriend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_info);

        initView();
        initData();
        // initEvent must run after initView, because it sets listeners on mChangeNick and
        // mAddFriend, which stay null until they are looked up there.
        initEvent();
    }

    private void initView() {
        initTitle();
        mPortrait=(ImageView) findViewById(R.id.iv_member_portrait);
        mNickName = (TextView) findViewById(R.id.tv_nickname);
        mChangeNick = (Button) findViewById(R.id.bt_change_nickname);
        mHouseName = (TextView) findViewById(R.id.tv_member_house);
        mAddFriend = (FrameLayout) findViewById(R.id.fl_add_friend);


    }

    private void initTitle() {
        View backView = findViewById(R.id.mainback);
        backView.setOnClickListener(this);
        TextView titleTv = (TextView) findViewById(R.id.tv_maintitle);
        String nickName = "阿姨";
        // getString inserts nickName into the title_member_info format resource.
        titleTv.setText(getString(R.string.title_member_info, nickName));
    }

    private void initData() {

    }

    private void initEvent() {
        mChangeNick.setOnClickListener(this);
        mAddFriend.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.mainback == id) {
            finish();
        }
    }
}
