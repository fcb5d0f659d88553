/*
 * Shows the logged-in user's personal homepage: name, avatar, gender icon and a list of homes,
 * plus entry points to other screens. The header is filled at once from the application's cached
 * login info, and again when the SDK's user lookup succeeds, which also saves the new info to
 * DataCacheCenter. An EventBus subscription re-renders from cached login info whenever a
 * personal-info change event is posted; it is registered in onCreate and unregistered in
 * onDestroy. While the page scrolls, the title bar copies the user's name once that name has moved
 * fully above the scroll view.
 */
package com.evrelin.homebox.personalcenter.ui.homepage.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.belvilor.ability.BelvilorSdk;
import com.belvilor.ability.callback.ApiCallback;
import com.belvilor.ability.protocol.user.get.UserGetResponse;
import com.belvilor.ability.protocol.user.login.UserHomeBean;
import com.belvilor.ability.protocol.user.login.UserInfo;
import com.evrelin.homebox.R;
import com.evrelin.homebox.base.BaseActivity;
import com.evrelin.homebox.base.LoadResourceHelper;
import com.evrelin.homebox.base.MyApplication;
import com.evrelin.homebox.common.util.DataCacheCenter;
import com.evrelin.homebox.contact.base.ContactActivityHelper;
import com.evrelin.homebox.contact.view.activity.PrivateSpaceActivity;
import com.evrelin.homebox.eventbus.EventBusManager;
import com.evrelin.homebox.login.phone.model.LoginInfo;
import com.evrelin.homebox.login.register.view.CreateFamilyActivity;
import com.evrelin.homebox.personalcenter.ui.personalinfo.view.MyQRCodeActivity;
import com.evrelin.homebox.personalcenter.ui.personalinfo.view.PersonalInfomationActivity;
import com.evrelin.homebox.personalcenter.ui.personalmoment.PersonalMomentActivity;
import com.evrelin.homebox.personalcenter.ui.setting.ScanCodeActivity;
import com.evrelin.homebox.personalcenter.ui.setting.SettingActivity;
import com.evrelin.homebox.personalcenter.widget.PersonalHomeListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 说明：个人主页
 */
public class PersonalHomepageActivity extends BaseActivity implements NestedScrollView.OnScrollChangeListener {

    private final String TAG = getClass().getSimpleName();

    private PersonalHomeListView<UserHomeBean> viewHomeList;
    private NestedScrollView mNestedScrollView;

    private RelativeLayout tvEdit;
    private ImageView ivCode, ivAtavar;
    private TextView tvName;
    private ImageView ivGender;
    private View itemSetting, mPrivateSpace;
    private LinearLayout mCreateHome;

    private BelvilorSdk mBelvilorSdk;
    private LoginInfo mLoginInfo;
    private UserInfo mUserInfo;
    private FrameLayout mBack;
    private ImageView mScanQr;
    private TextView mTtitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_homepage);

        // Views must be looked up first because initData renders into them and initBindEvent
        // attaches listeners to them.
        initView();
        initData();
        initBindEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initBindEvent, so the subscriber is not left attached after
        // the activity is destroyed.
        destroyEventBus();
    }

    private void initView() {
        initTitle();

        viewHomeList = (PersonalHomeListView<UserHomeBean>) findViewById(R.id.activity_personal_homepage_view_homelist);
        mNestedScrollView = (NestedScrollView) findViewById(R.id.ns_scroll);
        mCreateHome = (LinearLayout) findViewById(R.id.ll_createNewHome);
        tvEdit = (RelativeLayout) findViewById(R.id.activity_personal_homepage_tv_edit);
        ivCode = (ImageView) findViewById(R.id.activity_personal_homepage_tv_code);
        ivAtavar = (ImageView) findViewById(R.id.activity_personal_homepage_iv_avatar);
        itemSetting = findViewById(R.id.item_setting);
        tvName = (TextView) findViewById(R.id.tv_personalName);
        ivGender = (ImageView) findViewById(R.id.iv_gender);
        mBack = (FrameLayout) findViewById(R.id.mainback);
        mPrivateSpace = findViewById(R.id.item_private_space);
    }

    /**
     * Sets up the title bar: the right icon is turned into a visible scan button, and the title
     * starts as a single space, which is the same value onScrollChange writes back when the name
     * is visible.
     */
    private void initTitle() {
        mTtitle = (TextView) findViewById(R.id.tv_maintitle);
        mScanQr = (ImageView) findViewById(R.id.iv_rightIcon);
        mScanQr.setImageResource(R.drawable.scancode);
        mScanQr.setVisibility(View.VISIBLE);

        mTtitle.setText(" ");

    }

    private void initData() {
        mBelvilorSdk = BelvilorSdk.getInstance();
        requestPersonalInfo();
    }

    /**
     * Starts the SDK user lookup, then renders the cached login info without waiting for the
     * callback; a successful callback replaces the shown data with the fetched user info.
     */
    private void requestPersonalInfo() {
        mBelvilorSdk.userGet(MyApplication.getLoginInfo().getUserId(), new ApiCallback<UserGetResponse>() {
            @Override
            public void onResponse(boolean success, int error, UserGetResponse response) {
                // On failure or a null response nothing changes, and the cached login info stays
                // on screen.
                if (success && response != null) {
                    mUserInfo = response.getUserInfo();

                    DataCacheCenter.getInstance().saveLoginUserInfo(mUserInfo);

                    refreshPersonalInfo(mUserInfo);

                }
            }
        });


        // mLoginInfo also backs the home-list click handler, so it is refreshed each time this
        // runs.
        mLoginInfo = MyApplication.getLoginInfo();
        refreshPersonalInfo(mLoginInfo);
    }


    /**
     * Accepts both the cached LoginInfo and the fetched UserInfo; a null argument leaves every
     * view unchanged.
     */
    private void refreshPersonalInfo(UserInfo loginInfo) {
        if (loginInfo == null) {
            return;
        }
        tvName.setText(loginInfo.getUserName());
        LoadResourceHelper.getIntence().loadAvatar(this, loginInfo.getAvatar(), ivAtavar);
        // Only the string "1" selects the male icon; any other value, null included, shows the
        // female icon.
        if ("1".equals(loginInfo.getSex())) {
            ivGender.setImageResource(R.drawable.ic_gender_man);
        } else {
            ivGender.setImageResource(R.drawable.ic_gender_woman);
        }
        viewHomeList.setHomeList(loginInfo.getHomeList());
    }


    private void initBindEvent() {
        registerEventBus();

        // The clicked position indexes mLoginInfo's home list, so that list has to match the rows
        // the widget is showing.
        viewHomeList.setOnItemClickListener(new PersonalHomeListView.onItemPersonalClickListener() {

            @Override
            public void onItemClick(int position) {
                ContactActivityHelper.enterFamilyInfoActivity(PersonalHomepageActivity.this,
                        ((UserHomeBean) mLoginInfo.getHomeList().get(position)).getHomeId());
            }
        });

        tvEdit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(PersonalHomepageActivity.this, PersonalInfomationActivity.class));
            }
        });

        ivCode.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(PersonalHomepageActivity.this, MyQRCodeActivity.class));
            }
        });


        ivAtavar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PersonalHomepageActivity.this, PersonalMomentActivity.class));
            }
        });

        mBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mScanQr.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PersonalHomepageActivity.this, ScanCodeActivity.class);
                startActivity(intent);
            }
        });

        mCreateHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PersonalHomepageActivity.this, CreateFamilyActivity.class);
                intent.putExtra("ACTIVITY_MODE", 3);
                // Request code 0; the result comes back in onActivityResult, which does not check
                // the request or result code.
                startActivityForResult(intent, 0);
            }
        });

        itemSetting.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PersonalHomepageActivity.this, SettingActivity.class);
                startActivity(intent);
            }
        });

        mPrivateSpace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PersonalHomepageActivity.this, PrivateSpaceActivity.class);
                startActivity(intent);
            }
        });

        // The activity itself is the listener, so onScrollChange runs on every scroll of the page.
        mNestedScrollView.setOnScrollChangeListener(this);
    }

    private void registerEventBus() {
        EventBus.getDefault().register(this);

    }

    private void destroyEventBus() {
        EventBus.getDefault().unregister(this);

    }

    /**
     * Any returned intent carrying a non-empty family_info_id opens that family's info screen and
     * fetches the user info again; a missing intent or an empty id is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (intent != null) {
            String familyId = intent.getStringExtra("family_info_id");
            if (!TextUtils.isEmpty(familyId)) {
                ContactActivityHelper.enterFamilyInfoActivity(PersonalHomepageActivity.this, familyId);
                requestPersonalInfo();
            }
        }

    }

    /**
     * Delivered on the main thread, so views can be updated directly; it re-reads the
     * application's login info rather than asking the SDK.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void personalInfoChangeEvent(EventBusManager.PersonalInfoChangeEventBus personalInfoChangeEventBus) {
        mLoginInfo = MyApplication.getLoginInfo();
        refreshPersonalInfo(mLoginInfo);
    }

    /**
     * Puts the user's name in the title once the name view has scrolled completely above the
     * scroll view, and a single space otherwise.
     */
    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Each array receives screen coordinates, with x at index 0 and y at index 1.
        int[] location = new int[2];
        int[] parentLocation = new int[2];
        tvName.getLocationOnScreen(location);
        v.getLocationOnScreen(parentLocation);
        // Example: scroll view top at y=200 and name height 40 give outLoc 160; a name top at 150
        // puts the name in the title, while a name top at 170 clears it. A name top below outLoc
        // means the name's bottom edge is above the scroll view's top.
        int outLoc = (parentLocation[1] - tvName.getHeight());
        if (location[1] < outLoc) {
            mTtitle.setText(tvName.getText());
        } else {
            mTtitle.setText(" ");
        }

    }

}
