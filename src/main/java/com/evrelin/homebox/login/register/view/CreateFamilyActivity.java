/*
 * Screen where a user names and creates a family space, renames an existing one, or sees the
 * families they already belong to. Launch extras pick a mode, and refreshUI lays out the views for
 * that mode through initData. A mode of 0 first asks the presenter for the family list, whose
 * callback then picks the mode. The presenter reports results through the ICreateFamilyView
 * callbacks, which move their work onto the UI thread. The enter button either sends a create or
 * rename request to the presenter or goes straight to MainActivity.
 */
package com.evrelin.homebox.login.register.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.belvilor.ability.protocol.home.get.FamilyBaseInfo;
import com.belvilor.ability.protocol.user.login.UserHomeBean;
import com.evrelin.homebox.R;
import com.evrelin.homebox.base.BaseActivity;
import com.evrelin.homebox.base.BaseHandler;
import com.evrelin.homebox.base.MyApplication;
import com.evrelin.homebox.common.util.AnimationUtil;
import com.evrelin.homebox.common.util.AppUtils;
import com.evrelin.homebox.common.util.FamilyInfosManager;
import com.evrelin.homebox.common.util.LogUtil;
import com.evrelin.homebox.common.util.ToastUtil;
import com.evrelin.homebox.eventbus.CreateNewFamilyEvent;
import com.evrelin.homebox.login.phone.model.LoginInfo;
import com.evrelin.homebox.login.register.presenter.ICreateFamilyPresenter;
import com.evrelin.homebox.login.register.presenter.implement.CreateFamilyPresenterImpl;
import com.evrelin.homebox.main.MainActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CreateFamilyActivity extends BaseActivity implements ICreateFamilyView {

    /**
     * Extra holding the id of the home to rename; when present, the enter button renames that home
     * instead of creating one.
     */
    private static final String KEY_MODIFYED_HOME_ID = "MODIFY_HOME_ID";
    /**
     * Extra holding the user name that initFamilyNameByIntent turns into the default family name.
     */
    private static final String KEY_USER_NAME = "USER_NAME";
    //创建一个空间
    public static final int ACTIVITY_MODE_CREATE_NEW_FAMILY = 1;
    //已有空花间
    public static final int ACTIVITY_MODE_HAS_FAMILY = 2;
    // 个人空间 创建空间
    public static final int ACTIVITY_MODE_PERSONAL_CREATE_NEW_FAMILY = 3;

    private final String TAG = getClass().getSimpleName();
    /**
     * Read with a default of ACTIVITY_MODE_CREATE_NEW_FAMILY, so only an explicit 0 triggers the
     * family-list fetch in processExtraData.
     */
    private final String EXTRA_NAME_ACTIVITY_MODE = "ACTIVITY_MODE";
    public static final String EXTRA_NAME_HOME_LIST = "HOME_LIST";

    private BaseHandler mHandler;
    private Context mContext;
    private TextView mTitleTv;
    private TextView mFamilyTitleDescriptionTV;
    private LinearLayout mEnterBtnLayout;
    private ProgressBar mLoadingProgressBar;
    private ListView hasFamilyListView;
    private TextView mCreateNewFamilyTV;
    private Button mEnterBtn;
    private ImageView mClearTxtImgV;
    private EditText mFamilyNameET;
    private int mBtnDisableColor, mBtnEnableColor;

    private ICreateFamilyPresenter presenter;
    /**
     * Mode currently shown; it starts at 0, which matches no mode constant, so the first refreshUI
     * call always lays out the views.
     */
    private int activityMode;
    /**
     * Set in getFamilyListSuccess on the calling thread and read later by the Runnable that runs
     * on the UI thread.
     */
    private int tempMode;
    /**
     * List from the last successful fetch, kept so initHasFamilyNameTextView can fill the list
     * view.
     */
    private ArrayList<FamilyBaseInfo> familyList = null;
    private LoginInfo mCurrentUserInfo;

    /**
     * No mode extra is set, so the screen opens in ACTIVITY_MODE_CREATE_NEW_FAMILY.
     */
    public static Intent getCreateFamilyWithDefaultNameIntent(Context context, String userName) {
        Intent intent = new Intent(context, CreateFamilyActivity.class);
        intent.putExtra(KEY_USER_NAME, userName);
        return intent;
    }

    /**
     * Adds the home id, so goToNextActivity takes the rename path and skips the length check.
     */
    public static Intent getModifyFamilyNameIntent(Context context, String userName, String homeId) {
        Intent intent = new Intent(context, CreateFamilyActivity.class);
        intent.putExtra(KEY_USER_NAME, userName);
        intent.putExtra(KEY_MODIFYED_HOME_ID, homeId);
        return intent;
    }

    /**
     * The presenter and views must exist before processExtraData uses them. initFamilyNameByIntent
     * runs last, so its text replaces the default name that initData writes.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_family);
        mContext = MyApplication.getInstance().getApplicationContext();
        initCreateFamilyPresenter();
        initView();
        processExtraData();
        initFamilyNameByIntent();
    }

    /**
     * With no user name extra the field is cleared, which also fires the text watcher and disables
     * the enter button.
     */
    private void initFamilyNameByIntent() {
        String userName = getIntent().getStringExtra(KEY_USER_NAME);
        if (!TextUtils.isEmpty(userName)) {
            String familyName = getFamilyName(userName);
            mFamilyNameET.setText(familyName);
        } else {
            mFamilyNameET.setText("");
        }
    }

    private String getFamilyName(String userName) {
        // For example, a user name of "Tom" gives "Tom的家庭相册".
        return userName + "的家庭相册";
    }

    /**
     * Called when the activity is re-launched with a new intent.
     *
     * @param intent new Intent
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent in processExtraData would still return the first launch's
        // extras.
        setIntent(intent);
        processExtraData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initImmersionBarStatus();
        if (mFamilyNameET != null) {
            mFamilyNameET.setFocusable(true);
            mFamilyNameET.setFocusableInTouchMode(true);
            mFamilyNameET.requestFocus();
            // The keyboard is shown after a 300 ms delay, after the focus request above; onPause
            // removes this callback if the screen leaves first.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AppUtils.showKeyboard(mFamilyNameET);
                }
            }, 300);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        AppUtils.hideKeyboard(this);

        if (mHandler != null) {
            // Clears the pending keyboard Runnable so it cannot run after the activity is paused.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the presenter stop its work once the view is destroyed.
        presenter.onStop();
    }

    /**
     * May be called off the UI thread, so the event post, result and finish are all moved onto it.
     */
    @Override
    public void createSuccess(final String msg) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //EventBus通知刷新界面
                EventBus.getDefault().post(new CreateNewFamilyEvent(msg));
                // In personal mode the new family id goes back to the caller as "family_info_id";
                // other modes open MainActivity instead.
                if (activityMode == ACTIVITY_MODE_PERSONAL_CREATE_NEW_FAMILY) {//个人空间创建空间
                    Intent intent = new Intent();
                    intent.putExtra("family_info_id", msg);
                    setResult(RESULT_OK, intent);
                } else {
                    //跳转到空间界面
                    Intent intent = new Intent(mContext, MainActivity.class);
                    startActivity(intent);
                    setResult(RESULT_OK);
                }

                finish();
            }
        });
    }

    @Override
    public void createFailed(final String msg) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showByShortDuration(mContext, "Create family failed, " + msg);
            }
        });
    }

    /**
     * An empty or null list counts as having no family, so the create layout is shown.
     */
    @Override
    public void getFamilyListSuccess(ArrayList<FamilyBaseInfo> familyList) {
        this.familyList = familyList;
        if (familyList != null && familyList.size() > 0) {
            //有空间
            tempMode = ACTIVITY_MODE_HAS_FAMILY;
        } else {
            //没有空间
            tempMode = ACTIVITY_MODE_CREATE_NEW_FAMILY;
        }
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshUI(tempMode);
            }
        });
    }

    @Override
    public void getFamilyListFailed(final String msg) {
        LogUtil.e("getFamilyListFailed, " + msg);
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showByShortDuration(mContext, msg);
                //获取空间失败，显示创建空间
                refreshUI(ACTIVITY_MODE_CREATE_NEW_FAMILY);
            }
        });
    }

    private void initImmersionBarStatus() {
        mImmersionBar.transparentStatusBar();
        mImmersionBar.transparentNavigationBar();
        mImmersionBar.init();
    }

    /**
     * Finishes at once if no user is logged in, because both the fetch and initData read that
     * user.
     */
    private void processExtraData() {
        //默认为无空间
        int mode = getIntent().getIntExtra(EXTRA_NAME_ACTIVITY_MODE, ACTIVITY_MODE_CREATE_NEW_FAMILY);

        mCurrentUserInfo = MyApplication.getLoginInfo();
        if (mCurrentUserInfo == null) {
            LogUtil.e("processExtraData userInfo is null, finish activity");
            finish();
            return;
        }

        // Hides the enter button and shows the spinner until getFamilyListSuccess or
        // getFamilyListFailed calls refreshUI.
        if (mode == 0) {
            //先获取空间列表
            mLoadingProgressBar.setVisibility(View.VISIBLE);
            mEnterBtn.setVisibility(View.GONE);
            mEnterBtnLayout.setEnabled(false);
            presenter.goToGetFamilyList(mCurrentUserInfo.getUserId());
        } else {
            refreshUI(mode);
        }
    }

    /**
     * Binds views, reads the button colours, and installs the watcher that ties the button state
     * to whether the name field has text.
     */
    private void initView() {
        mHandler = new BaseHandler(mCallback);
        mBtnDisableColor = AppUtils.getColor(mContext, R.color.color_D1D7DD);
        mBtnEnableColor = AppUtils.getColor(mContext, R.color.color_ffffff);
        mTitleTv = (TextView) findViewById(R.id.tv_activity_title);
        mTitleTv.setText(R.string.title_create_family);
        mFamilyTitleDescriptionTV = (TextView) findViewById(R.id.tv_title_description);
        mFamilyTitleDescriptionTV.setText(R.string.title_description_create_family);

        findViewById(R.id.layout_title_description).setVisibility(View.GONE);
        findViewById(R.id.iv_goBack).setVisibility(View.GONE);

        mEnterBtnLayout = (LinearLayout) findViewById(R.id.layout_enter);
        mLoadingProgressBar = (ProgressBar) findViewById(R.id.progress_bar_loading);
        mLoadingProgressBar.setVisibility(View.GONE);
        hasFamilyListView = (ListView) findViewById(R.id.lv_hasFamilyName);
        mCreateNewFamilyTV = (TextView) findViewById(R.id.tv_create_new_family);
        mEnterBtn = (Button) findViewById(R.id.btn_enter);
        mClearTxtImgV = (ImageView) findViewById(R.id.iv_clear_txt);
        mFamilyNameET = (EditText) findViewById(R.id.et_familyName);
        mFamilyNameET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Worked case: clearing the field to length 0 hides the clear icon and greys out
                // and disables the enter button.
                if (s != null && s.length() > 0) {
                    //有内容，显示清空按钮，启用确认按钮
                    mClearTxtImgV.setVisibility(View.VISIBLE);
                    mEnterBtnLayout.setEnabled(true);
                    mEnterBtn.setEnabled(true);
                    mEnterBtn.setTextColor(mBtnEnableColor);
                } else {
                    //无内容，隐藏清空按钮，禁用确认按钮
                    mClearTxtImgV.setVisibility(View.GONE);
                    mEnterBtnLayout.setEnabled(false);
                    mEnterBtn.setEnabled(false);
                    mEnterBtn.setTextColor(mBtnDisableColor);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * No message types are handled; the handler here only carries delayed Runnables.
     */
    private Handler.Callback mCallback = new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {

            }
            return true;
        }
    };

    /**
     * Create and personal-create modes show the name field with a default name. Any other mode
     * hides the field and shows the joined-family list and the create-new link.
     */
    private void initData() {
        if (activityMode == ACTIVITY_MODE_CREATE_NEW_FAMILY
                || activityMode == ACTIVITY_MODE_PERSONAL_CREATE_NEW_FAMILY) {//创建空间
            mEnterBtn.setTextColor(mBtnDisableColor);
            mEnterBtn.setEnabled(false);
            findViewById(R.id.layout_create_new_family).setVisibility(View.GONE);
            findViewById(R.id.edit_underLineView).setVisibility(View.VISIBLE);
            mFamilyNameET.setVisibility(View.VISIBLE);
            String beginTxt = getString(R.string.txt_family_name);
            // The format string gets the logged-in user's name; initFamilyNameByIntent may later
            // replace this text.
            mFamilyNameET.setText(String.format(beginTxt, mCurrentUserInfo.getUserName()));
            hasFamilyListView.setVisibility(View.GONE);
            mFamilyTitleDescriptionTV.setText(getString(R.string.title_description_create_family));
            if (activityMode == ACTIVITY_MODE_PERSONAL_CREATE_NEW_FAMILY) {//个人空间创建空间
                mEnterBtn.setText(getString(R.string.btn_txt_create));
                findViewById(R.id.iv_goBack).setVisibility(View.VISIBLE);
            }
        } else {//有空间
            mEnterBtn.setTextColor(mBtnEnableColor);
            mEnterBtn.setEnabled(true);
            findViewById(R.id.layout_create_new_family).setVisibility(View.VISIBLE);
            findViewById(R.id.edit_underLineView).setVisibility(View.GONE);
            mClearTxtImgV.setVisibility(View.GONE);
            mFamilyNameET.setVisibility(View.GONE);
            initHasFamilyNameTextView();
            mFamilyTitleDescriptionTV.setText(getString(R.string.title_has_joined_family));
        }
    }

    private void initCreateFamilyPresenter() {
        presenter = new CreateFamilyPresenterImpl(mContext);
        presenter.onCreate();
        presenter.attachView(this);
    }

    /**
     * Always clears the loading state, even when the mode has not changed, so a repeated result
     * still hides the spinner.
     */
    private void refreshUI(int mode) {
        mLoadingProgressBar.setVisibility(View.GONE);
        mEnterBtn.setVisibility(View.VISIBLE);
        mEnterBtnLayout.setEnabled(true);

        // 模式未变，什么都不做，直接返回
        if (activityMode == mode) {
            return;
        }

        activityMode = mode;
        initData();
        initBindEvent();
    }

    /**
     * Dispatches by view id.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_goBack:
                AppUtils.hintKeyboard(mFamilyNameET);
                finish();
                break;
            case R.id.iv_clear_txt:
                mFamilyNameET.setText("");
                mClearTxtImgV.setVisibility(View.GONE);
                break;
            case R.id.btn_enter:
                AppUtils.hintKeyboard(mFamilyNameET);
                goToNextActivity();
                break;
            case R.id.tv_create_new_family:
                // Opens a new instance of this screen forced into create mode, moving from the
                // joined-family list to creating a family.
                Intent intent = new Intent(mContext, CreateFamilyActivity.class);
                intent.putExtra(EXTRA_NAME_ACTIVITY_MODE, ACTIVITY_MODE_CREATE_NEW_FAMILY);
                startActivity(intent);
                break;
            default:
        }
    }

    private void initBindEvent() {
    }

    /**
     * The rename path runs whenever a home id extra is present, whatever the mode, and returns
     * before the create logic.
     */
    private void goToNextActivity() {

        String userName = mFamilyNameET.getText().toString();

        String homeId = getIntent().getStringExtra(KEY_MODIFYED_HOME_ID);
        if (!TextUtils.isEmpty(homeId)) {
            //修改家庭名字。
            presenter.modifyFamilyName(homeId, userName, new ICreateFamilyPresenter.ModifyFamilyNameSuccessCallback() {
                @Override
                public void onModifySuccess(String homeId, String homeName) {
                    //更新内存中数据
                    List<FamilyBaseInfo> infos = FamilyInfosManager.getInstance().getAllMyFamilys();
                    // Renames every matching cached entry in place, so screens that read these
                    // shared lists see the new name.
                    for (FamilyBaseInfo info : infos) {
                        if (homeId.equals(info.getHomeId())) {
                            info.setHomeName(homeName);
                        }
                    }

                    List<UserHomeBean> homeList = MyApplication.getLoginInfo().getHomeList();
                    for (UserHomeBean bean : homeList) {
                        if (homeId.equals(bean.getHomeId())) {
                            bean.setHomeName(homeName);
                        }
                    }
                    //跳转主页面
                    Intent intent = new Intent(mContext, MainActivity.class);
                    startActivity(intent);
                    setResult(RESULT_OK);
                    finish();
                }
            });

            return;
        }

        if (activityMode == ACTIVITY_MODE_CREATE_NEW_FAMILY
                || activityMode == ACTIVITY_MODE_PERSONAL_CREATE_NEW_FAMILY) {//创建空间
            // Names longer than 10 characters are rejected. For example, "Tom的家庭相册" has 8 and
            // passes, but a 6-letter user name plus the 5-character suffix makes 11 and is
            // refused.
            if (TextUtils.isEmpty(userName) || userName.length() > 10) {
                ToastUtil.showByShortDuration(mContext, R.string.msg_user_name_not_available);
                mFamilyNameET.startAnimation(AnimationUtil.shakeAnimation(5));
                return;
            }

            presenter.createFamily(userName);
        } else {
            startActivity(new Intent(mContext, MainActivity.class));
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * 设置已经有空间List显示
     */
    private void initHasFamilyNameTextView() {
        // Each row is numbered from 1 with a "、" suffix, so the second family shows as "2、".
        int i = 1;
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();

        if (familyList != null && familyList.size() > 0) {

            for (FamilyBaseInfo familyBaseInfo : familyList) {
                Map<String, String> map = new HashMap<String, String>();
                map.put("id", String.valueOf(i) + "、");
                map.put("name", familyBaseInfo.getHomeName());
                list.add(map);
                i++;
            }
        }

        // Each map's "id" and "name" values go to tv_list_id and tv_family_name in the item
        // layout.
        SimpleAdapter listAdapter = new SimpleAdapter(mContext, list,
                R.layout.item_register_has_family_list, new String[]{"id",
                "name"}, new int[]{R.id.tv_list_id,
                R.id.tv_family_name});
        hasFamilyListView.setAdapter(listAdapter);
        // Adds empty header and footer views around the rows.
        hasFamilyListView.addHeaderView(new View(CreateFamilyActivity.this));
        hasFamilyListView.addFooterView(new View(CreateFamilyActivity.this));
    }
}
