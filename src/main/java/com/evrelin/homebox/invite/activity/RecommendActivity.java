/*
 * Entry screen for recommending the app. It shows a title, then routes taps to one of three
 * places: back out of the screen, the family invite screen, or the friend recommendation screen.
 * Views are looked up first, then data is set, then listeners are wired, so every view a listener
 * is attached to already exists.
 */
package com.evrelin.homebox.invite.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrelin.homebox.R;
import com.evrelin.homebox.R;
import com.evrelin.homebox.base.BaseActivity;

public class RecommendActivity extends BaseActivity implements View.OnClickListener {

    private FrameLayout mainBack;
    private TextView title;
    private LinearLayout familyLayout;
    private LinearLayout friendLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend);

        // initView must run before initData and initListener because both dereference the fields
        // it fills. Reordering these calls would throw a NullPointerException.
        initView();
        initData();
        initListener();
    }

    private void initView() {
        mainBack = findViewById(R.id.mainback);
        title = findViewById(R.id.tv_maintitle);

        familyLayout = findViewById(R.id.recommend_family_layout);
        friendLayout = findViewById(R.id.recommend_friend_layout);
    }

    private void initData() {
        title.setText("推荐有奖");

    }

    private void initListener() {
        mainBack.setOnClickListener(this);

        familyLayout.setOnClickListener(this);
        friendLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Routing is by view id, and any other id falls through with no action. Each target screen
        // is started on top of this one, so pressing back there returns here.
        switch (v.getId()) {
            case R.id.mainback:
                finish();
                break;
            case R.id.recommend_family_layout :
                gotoFamily();
                break;
            case R.id.recommend_friend_layout :
                gotoFriend();
                break;
        }
    }

    private void gotoFamily() {
        Intent intent = new Intent(this, RecommendFamilyActivity.class);
        startActivity(intent);
    }

    private void gotoFriend() {
        Intent intent = new Intent(this, RecommendFriendActivity.class);
        startActivity(intent);
    }
}
