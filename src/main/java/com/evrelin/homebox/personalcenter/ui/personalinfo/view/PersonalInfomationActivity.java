/*
 * Shows the logged-in user's profile and lets the user edit it through dialogs and popups. On
 * creation the views are looked up, the user is read from MyApplication and drawn by
 * reFreshUserInfo, and then click listeners and an EventBus subscription are set up. The nickname,
 * birthday and gender edits each go through editUserInfo, which sends only the non-empty fields
 * plus the user id to BelvilorSdk.userMod. On success the returned UserInfo is cached and a
 * PersonalInfoChangeEventBus is posted, which this activity receives on the main thread and then
 * redraws from the login info. The avatar row instead hands a JSON request to
 * PersonalAvatarActivity.
 */
package com.evrelin.homebox.personalcenter.ui.personalinfo.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvilor.ability.BelvilorSdk;
import com.belvilor.ability.callback.ApiCallback;
import com.belvilor.ability.protocol.user.login.UserInfo;
import com.belvilor.ability.protocol.user.mod.UserModReqBean;
import com.belvilor.ability.protocol.user.mod.UserModResponse;
import com.evrelin.homebox.R;
import com.evrelin.homebox.base.BaseActivity;
import com.evrelin.homebox.base.LoadResourceHelper;
import com.evrelin.homebox.base.MyApplication;
import com.evrelin.homebox.common.dialog.EditTextDialog;
import com.evrelin.homebox.common.popupwindow.DateSelectBottomPopup;
import com.evrelin.homebox.common.popupwindow.GenderPicker;
import com.evrelin.homebox.common.util.DataCacheCenter;
import com.evrelin.homebox.common.util.DateUtil;
import com.evrelin.homebox.common.view.RoundImageView;
import com.evrelin.homebox.eventbus.EventBusManager;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import razerdp.basepopup.BasePopupWindow;

/**
 * Screen for viewing and editing the signed-in user's avatar, nickname, birthday and gender. Edits
 * are sent to BelvilorSdk, and the page refreshes through an EventBus event that this activity also
 * subscribes to.
 */
public class PersonalInfomationActivity extends BaseActivity implements EditTextDialog.OnEditTextCallBackListener, GenderPicker.OnConfirmClickListener {
    //头像
    private RelativeLayout llAvatar;
    //昵称
    private RelativeLayout llNickName;
    //生日
    private RelativeLayout llBirth;
    //性别
    private RelativeLayout llGender;
    //二维码
    private RelativeLayout llQRcode;
    //头像
    private RoundImageView mPortrait;
    //用户昵称
    private TextView mUsername;
    //用户生日
    private TextView mBirth;
    //用户性别
    private TextView mGender;
    //二维码
    private ImageView mQRcode;
    //标题栏返回按钮
    private FrameLayout mBack;
    //标题栏文本
    private TextView mtitle;
    //修改昵称对话框
    private EditTextDialog mEditNameDialog;
    //更新用户信息
    private BelvilorSdk mBelvilorSdk;
    //当前用户信息
    private UserInfo mUserInfo;
    //生日选择框
    private DateSelectBottomPopup mDatePickerBottomPopup;
    //年
    private int mYear;
    //月
    private int mMonth;
    //日
    private int mDay;

    /**
     * The order matters: initView must run first because initData fills the views it finds and
     * initBindEvent attaches listeners to them, and initBindEvent also registers for the event
     * that later refreshes the page.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_infomation);
        initView();
        initData();
        initBindEvent();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with registerEventBus in initBindEvent; without it the default EventBus would
        // keep a reference to this activity and keep delivering change events to it after it is
        // destroyed.
        destroyEventBus();
    }

    private void initView(){
        initTitle();
        llAvatar = findViewById(R.id.rl_avatar);
        llNickName = findViewById(R.id.rl_nickname);
        llBirth = findViewById(R.id.rl_birthday);
        llGender = findViewById(R.id.rl_gender);
        llQRcode = findViewById(R.id.rl_QRcode);
        mPortrait = findViewById(R.id.iv_portrait);
        mUsername = findViewById(R.id.tv_username);
        mBirth = findViewById(R.id.tv_birth);
        mGender = findViewById(R.id.tv_gender);
        mQRcode = findViewById(R.id.iv_QRcode);
    }

    /**
     * 初始化Title
     */
    private void initTitle(){
        mBack = findViewById(R.id.mainback);
        mtitle = findViewById(R.id.tv_maintitle);
        mtitle.setText(getText(R.string.text_personal_information));
    }

    private void initData(){
        // The SDK instance must be set before any edit, since editUserInfo calls userMod on it.
        mBelvilorSdk = BelvilorSdk.getInstance();
        requestPersonalInfo();
    }

    /**
     * 请求数据
     */
    private void requestPersonalInfo(){
        // Reads the user held by MyApplication rather than calling the SDK, so each refresh shows
        // whatever login info the application currently holds.
        UserInfo loginInfo = MyApplication.getLoginInfo();
        reFreshUserInfo(loginInfo);
    }

    private void reFreshUserInfo(UserInfo userInfo){
        // A null user leaves mUserInfo and all views unchanged; the click handlers read mUserInfo,
        // so they depend on a non-null user having arrived here at least once.
        if(userInfo !=null){
            mUserInfo = userInfo;
            LoadResourceHelper.getIntence().loadAvatar(this,mUserInfo.getAvatar(),mPortrait);
            mUsername.setText(userInfo.getUserName());
            String birthday = mUserInfo.getBirthday();
            mBirth.setText(birthday);
            // Sex is a string code: "0", "1" and "2" each get their own label, and any other
            // value, including null, falls through to the not-chosen label; confirmClickListener
            // produces codes in this same form.
            if("0".equals(userInfo.getSex())) {
                mGender.setText("保密");
            }else if("1".equals(userInfo.getSex())) {
                mGender.setText("男");
            }else if("2".equals(userInfo.getSex())){
                mGender.setText("女");
            }else {
                mGender.setText("未选择");
            }
        }
    }

    private void initBindEvent(){
        registerEventBus();

        llAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进入头像选择界面 携带当前头像信息
                UserModReqBean userModReqBean = new UserModReqBean();
                // Only the user id and current avatar go into the request; Gson turns it into a
                // JSON string passed to PersonalAvatarActivity under the personal_user_info extra
                // key.
                userModReqBean.setUserId(mUserInfo.getUserId());
                userModReqBean.setAvatar(mUserInfo.getAvatar());
                Gson gson = new Gson();
                String json = gson.toJson(userModReqBean);
                Intent intent = new Intent(PersonalInfomationActivity.this,PersonalAvatarActivity.class);
                intent.putExtra("personal_user_info",json);
                startActivity(intent);
            }
        });
        llNickName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //弹窗输入昵称
                showEditNameDialog();
            }
        });

        llBirth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //日期选择框 生效日期显示以及修改
                showDateDialog();
            }
        });
        llGender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 修改性别弹窗
                    showGenderPopu();

            }
        });

        llQRcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //进入我的二维码界面
                Intent intent = new Intent(PersonalInfomationActivity.this,MyQRCodeActivity.class);
                startActivity(intent);
            }
        });

        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void showEditNameDialog(){
        // The dialog is built once and reused, but the name is preset on each show so it reflects
        // the latest mUserInfo; confirm and cancel come back to this activity's onConfirmed and
        // onCancel.
        if(mEditNameDialog == null){
            mEditNameDialog = new EditTextDialog(this, 0);
            mEditNameDialog.setTitleContent("修改昵称");
            mEditNameDialog.setOnEditTextCallBack(this);
        }
        mEditNameDialog.setSearchText(mUserInfo.getUserName());
        mEditNameDialog.show();
    }

    private void showDateDialog(){
        // The navigation bar is recoloured for the popup; every close path (cancel, confirm,
        // dismiss) calls initImmersionBarStatus to make it transparent again.
        mImmersionBar.navigationBarColor(R.color.color_0D0C1B);
        mImmersionBar.init();
        Calendar instance = Calendar.getInstance();
        // With no stored birthday the picker starts at today's date; otherwise the string is
        // parsed by DateUtil. mMonth holds the zero-based Calendar month, so March is 2.
        if(TextUtils.isEmpty(mUserInfo.getBirthday())){
            mYear = instance.get(Calendar.YEAR);
            mMonth = instance.get(Calendar.MONTH);
            mDay = instance.get(Calendar.DATE);
        }else{
            Date str2Date = DateUtil.getStr2Date(mUserInfo.getBirthday());
            Calendar instance1 = Calendar.getInstance();
            instance1.setTime(str2Date);
            mYear = instance1.get(Calendar.YEAR);
            mMonth = instance1.get(Calendar.MONTH);
            mDay = instance1.get(Calendar.DATE);
        }
        // The popup is created once with the first date, and later openings move it to the current
        // values through updateStartDate.
        if(mDatePickerBottomPopup == null){
            mDatePickerBottomPopup = new DateSelectBottomPopup(this,mYear,mMonth,mDay);
            mDatePickerBottomPopup.setOnBeforeShowCallback(new BasePopupWindow.OnBeforeShowCallback() {
                @Override
                public boolean onBeforeShow(View contentView, View anchorView, boolean alignMent) {
                    mDatePickerBottomPopup.setBlurBackgroundEnable(false);
                    return true;
                }
            });
            mDatePickerBottomPopup.setOnDateSetCallBackListener(dateSetListener);
            mDatePickerBottomPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                   initImmersionBarStatus();

                }
            });
        }
        mDatePickerBottomPopup.updateStartDate(mYear,mMonth,mDay);
        mDatePickerBottomPopup.showPopupWindow();
    }

    private DateSelectBottomPopup.OnDateSetCallBackListener dateSetListener = new DateSelectBottomPopup.OnDateSetCallBackListener() {
        @Override
        public void onCancel(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            initImmersionBarStatus();
            mDatePickerBottomPopup.dismiss();
        }

        @Override
        public void onConfirmed(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // The date arrives in DatePicker form, so the month is still zero-based when passed to
            // editBirthDay.
            initImmersionBarStatus();
            editBirthDay(year,monthOfYear,dayOfMonth);
            mDatePickerBottomPopup.dismiss();
        }
    };

    private void initImmersionBarStatus(){
        // A fresh ImmersionBar bound to this activity replaces the inherited field, undoing the
        // navigation bar colour set in showDateDialog.
        mImmersionBar = ImmersionBar.with(this);
        //沉浸栏
        mImmersionBar.transparentStatusBar();
        mImmersionBar.transparentNavigationBar();
        mImmersionBar.init();
    }

    /**
     * 修改时间控件尺寸
     */
    private void resizePicker(FrameLayout pickContainer){
        // Applies the same layout params to every NumberPicker that findNumberPicker returns from
        // the container.
        List<NumberPicker> numberPickerList = findNumberPicker(pickContainer);
        for(NumberPicker numberPicker : numberPickerList){
            resizeNumberPicker(numberPicker);
        }
    }

    /**
     * Walks the children depth-first: NumberPicker children are collected and LinearLayout
     * children are searched recursively. The first LinearLayout that yields any pickers returns
     * its list at once, dropping pickers already gathered at this level. A null group gives an
     * empty list.
     */
    private ArrayList<NumberPicker> findNumberPicker(ViewGroup viewGroup){
        ArrayList<NumberPicker> npList = new ArrayList<NumberPicker>();
        ArrayList<NumberPicker> childList;

        if(viewGroup != null){
            for(int i = 0; i < viewGroup.getChildCount(); i++){
                View child = viewGroup.getChildAt(i);
                if(child instanceof NumberPicker){
                    npList.add((NumberPicker)child);
                }else if(child instanceof LinearLayout){
                    childList = findNumberPicker((ViewGroup)child);
                    if(childList.size() > 0){
                        return childList;
                    }
                }
            }
        }
        return npList;
    }

    private void resizeNumberPicker(NumberPicker np){
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Each picker gets wrap-content size with 10 px left and right margins and 5 px top and
        // bottom margins.
        params.setMargins(10, 5, 10, 5);
        np.setLayoutParams(params);
    }

    @Override
    public void onCancel(String taskName) {
        // Cancelling only closes the dialog; no request is sent.
        mEditNameDialog.dismiss();
    }

    @Override
    public void onConfirmed(String taskName) {
        // taskName carries the text entered in the dialog, and the other fields are passed empty
        // so editUserInfo leaves them out of the request.
        mEditNameDialog.dismiss();
        //修改昵称，确定完刷新页面
        editUserInfo(taskName,"","","");
    }

    private void editUserInfo(String userName, String avatar, String birthday,String sex){
        UserModReqBean userModReqBean = new UserModReqBean();
        // TextUtils.isEmpty is true for both null and "", so a field given as either is not set
        // and only the intended change is sent; the user id is always set.
        if(!TextUtils.isEmpty(userName)){
            userModReqBean.setUserName(userName);
        }
        if(!TextUtils.isEmpty(avatar)){
            userModReqBean.setAvatar(avatar);
        }
        if(!TextUtils.isEmpty(birthday)){
            userModReqBean.setBirthday(birthday);
        }
        if(!TextUtils.isEmpty(sex)){
            userModReqBean.setSex(sex);
        }
        userModReqBean.setUserId(mUserInfo.getUserId());
        mBelvilorSdk.userMod(userModReqBean, new ApiCallback<UserModResponse>() {
            @Override
            public void onResponse(boolean b, int i, UserModResponse userModResponse) {
                // Only success is handled, so on failure nothing changes and the page keeps its
                // old values. On success the response's UserInfo replaces mUserInfo and is saved
                // to DataCacheCenter, and the posted event leads back to personalInfoChangeEvent.
                if(b){
                    UserInfo userInfo = userModResponse.getUserInfo();
                    mUserInfo = userInfo;
                    //保存用户信息
                    DataCacheCenter.getInstance().saveLoginUserInfo(mUserInfo);
                    //通知个人信息发生改变
                    callInfoChnage();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void personalInfoChangeEvent(EventBusManager.PersonalInfoChangeEventBus eventBus){
        // Runs on the main thread, so requestPersonalInfo may update views; it is reached both
        // from this activity's own edits and from any other poster of this event.
        requestPersonalInfo();
    }
    private void registerEventBus(){
        EventBus.getDefault().register(this);
    }

    private void destroyEventBus(){
        EventBus.getDefault().unregister(this);
    }

    private void callInfoChnage(){
        // Posting reaches every registered subscriber of this event type, this activity included.
        EventBusManager.PersonalInfoChangeEventBus eventBus = new EventBusManager.PersonalInfoChangeEventBus();
        EventBus.getDefault().post(eventBus);
    }

    private void editBirthDay(int year, int month, int dayOfMonth){
        mYear = year;
        mMonth = month;
        mDay = dayOfMonth;
        // Builds the birthday string from the zero-based month: month+1 and day are zero-padded
        // below 10, and the day is followed by the 日 character. For example, year 1990, month 2,
        // day 5 gives "1990-03-05日", and month 10, day 12 gives "1990-11-12日". The name is passed
        // as null and the others as empty, so only the birthday is sent.
        editUserInfo(null,"",mMonth+1 < 10 ? mDay < 10 ? new StringBuffer().append(mYear).append("-").append("0").append(mMonth + 1).append("-").append("0").append(mDay).append("日").toString():new StringBuffer().append(mYear).append("-").append("0").append(mMonth + 1).append("-").append(mDay).append("日").toString()
                : mDay < 10 ? new StringBuffer().append(mYear).append("-").append(mMonth + 1).append("-").append("0").append(mDay).append("日").toString():new StringBuffer().append(mYear).append("-").append(mMonth + 1).append("-").append(mDay).append("日").toString(),"");
    }

    private void showGenderPopu(){
        // A new picker is built on each opening, unlike the reused date popup.
        GenderPicker popup = new GenderPicker(this);
        popup.setOnBeforeShowCallback(new BasePopupWindow.OnBeforeShowCallback() {
            @Override
            public boolean onBeforeShow(View contentView, View anchorView, boolean alignMent) {
                popup.setBlurBackgroundEnable(false);
                return true;
            }
        });
        // Only code "2" preselects the woman option; "1", "0" and unset values all start on man.
        if("2".equals(mUserInfo.getSex())){
            popup.setGender(GenderPicker.GENDER_WOMAN);
        }else{
            popup.setGender(GenderPicker.GENDER_MAN);
        }
        popup.setOnItemClickListener(this);
        popup.showPopupWindow();

    }

    @Override
    public void confirmClickListener(int position) {
        // The picker position becomes the sex code by adding one, so position 0 sends "1" and
        // position 1 sends "2"; the code "0" is never produced here.
        editUserInfo("","","",position+1+"");
    }
}
