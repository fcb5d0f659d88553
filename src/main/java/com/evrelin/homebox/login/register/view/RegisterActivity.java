/*
 * Runs the registration screen, where a new user picks a profile photo, enters a name and chooses
 * a birth date. TakePhotoActivity supplies the camera and gallery flow, and its takeSuccess
 * callback replaces the stored photo path. register() checks the inputs, writes them into the
 * shared LoginInfo and hands it to the presenter. The presenter answers through uploadSucceed or
 * uploadFailed; success opens CreateFamilyActivity for a result, and an OK result from it finishes
 * this screen with RESULT_OK. The enabled state of the register button is set from three places:
 * the name watcher, the date popup's confirm callback and the privacy checkbox.
 */
package com.evrelin.homebox.login.register.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrelin.homebox.R;
import com.evrelin.homebox.base.BaseHandler;
import com.evrelin.homebox.base.MyApplication;
import com.evrelin.homebox.common.dialog.DialogTakeOrSelectPic;
import com.evrelin.homebox.common.popupwindow.DateSelectBottomPopup;
import com.evrelin.homebox.common.util.AnimationUtil;
import com.evrelin.homebox.common.util.AppUtils;
import com.evrelin.homebox.common.util.LogUtil;
import com.evrelin.homebox.common.util.ToastUtil;
import com.evrelin.homebox.login.phone.model.LoginInfo;
import com.evrelin.homebox.login.register.presenter.IRegisterPresenter;
import com.evrelin.homebox.login.register.presenter.implement.RegisterPresenterImpl;
import com.gyf.barlibrary.ImmersionBar;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.util.Calendar;

import razerdp.basepopup.BasePopupWindow;

/**
 * As an IRegisterView it receives presenter results, and both callbacks move their work onto the
 * UI thread with runOnUiThread, so they can be called from any thread.
 */
public class RegisterActivity extends TakePhotoActivity implements IRegisterView {//需要在注册成功后跳转到创建Family界面

    private final String TAG=getClass().getSimpleName();
    /**
     * Requires at least one ASCII letter and one digit, with only letters and digits and a length
     * of 8 to 16; "abc12345" matches, "abcdefgh" and "abc123" do not.
     */
    private final String PATTERN_PASSWORD="^(?=.*?[a-zA-Z])(?=.*?[0-9])[a-zA-Z0-9]{8,16}$";
    /**
     * This is the application context, not the activity; it is used for colors, strings, toasts
     * and the presenter.
     */
    private Context mContext;
    private ImageView mProfilePhotoImgV;//用户头像
    private TextView mBirthDayTV;//生日
    private ImageView mClearTxtImgV;//清除用户名
    private EditText mPersonNameET;//用户名
    private Button mRegisterBtn;//注册按钮
    private CheckBox mPrivacyCheckBox;
    private IRegisterPresenter presenter;
    private BaseHandler mHandler;
    /**
     * Set to the default header resource URI in initData, then replaced by the compressed photo
     * path after a pick; register() refuses to continue while it is empty.
     */
    private String mProfilePhotoPath=null;
    public ImmersionBar mImmersionBar;
    private int mBtnEnableColor;
    private int mBtnDisableColor;
    private TextView mPrivacyTv;
    private DateSelectBottomPopup mDatePickerBottomPopup;
    /**
     * The date fields use a zero-based month, as Calendar and DatePicker do. showDatePickDialog
     * treats a value of 0 as unset.
     */
    private int mYear;
    private int mMonth;
    private int mDay;
    private DialogTakeOrSelectPic dialogTakeOrSelectPic;

    /**
     * Returns true for every message, so each message counts as handled; the handler built on it
     * is used here mainly for the delayed keyboard runnable.
     */
    private Handler.Callback mCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
            }
            return true;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        mContext= MyApplication.getInstance().getApplicationContext();
        // Order matters: initView must run before initData, which sets the image on
        // mProfilePhotoImgV, and initData creates mHandler and the presenter that onResume and
        // onDestroy rely on.
        initView();
        initData();
        initBindEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplied on each resume so the bars go back to transparent after anything that
        // recolored them.
        initImmersionBarStatus();
        if(mPersonNameET!=null){
            mPersonNameET.setFocusable(true);
            mPersonNameET.setFocusableInTouchMode(true);
            mPersonNameET.requestFocus();
            // Posted through mHandler rather than run directly, so onPause can cancel it with
            // removeCallbacksAndMessages if the screen is left within 300 ms.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AppUtils.showKeyboard(mPersonNameET);
                }
            }, 300);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard and drops any still-pending show-keyboard runnable, so it cannot fire
        // while paused.
        AppUtils.hideKeyboard(this);
        if (mHandler != null)
            mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mImmersionBar != null)
            mImmersionBar.destroy();
        // Pairs with onCreate and attachView in initRegisterPresenter.
        presenter.onStop();
    }

    /**
     * Also called from the date popup's dismiss, cancel and confirm paths to undo the navigation
     * bar color that showDatePickDialog sets.
     */
    private void initImmersionBarStatus() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.transparentStatusBar();
        mImmersionBar.transparentNavigationBar();
        mImmersionBar.init();
    }

    /**
     * Stores the picked date and shows it as year-month-day, zero-padding the one-based month and
     * the day; (1990, 2, 5) shows "1990-03-05", and (1990, 10, 15) shows "1990-11-15".
     */
    private void initDateTextView(int year, int monthOfYear, int dayOfMonth) {
        mYear = year;
        mMonth = monthOfYear;
        mDay = dayOfMonth;
        String formatDate = "";
        if (mMonth + 1 < 10) {
            if (mDay < 10) {
                formatDate = new StringBuffer().append(mYear).append("-").append("0").append(mMonth + 1).append("-").append("0").append(mDay).toString();
            } else {
                formatDate = new StringBuffer().append(mYear).append("-").append("0").append(mMonth + 1).append("-").append(mDay).toString();
            }
        } else {
            if (mDay < 10) {
                formatDate = new StringBuffer().append(mYear).append("-").append(mMonth + 1).append("-").append("0").append(mDay).toString();
            } else {
                formatDate = new StringBuffer().append(mYear).append("-").append(mMonth + 1).append("-").append(mDay).toString();
            }
        }
        mBirthDayTV.setText(formatDate);
    }

    /**
     * A transparent highlight keeps a tapped clickable span from flashing a colored background.
     */
    private void avoidHighLightColor(View view) {
        if (view instanceof TextView)
            ((TextView) view).setHighlightColor(AppUtils.getColor(mContext, android.R.color.transparent));
    }

    /**
     * 设置按钮不同文字显示样式
     */
    private void initCheckBoxText(CheckBox checkBox) {
        String agree = getString(R.string.txt_read_accept);
        String privacy = getString(R.string.txt_evrelin_privacy_agreement);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // The spans below run from agree.length() to the end, so only the bracketed agreement
        // title, brackets included, is colored and clickable. With a 4-char agree and a 3-char
        // title, the text is 9 chars and the spans cover 4 to 9.
        spannableStringBuilder.append(agree + "《" + privacy + "》");
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                goToPrivacyAgreement();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        }, agree.length(), spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(
                new ForegroundColorSpan(AppUtils.getColor(mContext, R.color.color_1ea3ff)),
                agree.length(),
                spannableStringBuilder.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableStringBuilder.setSpan(
                new BackgroundColorSpan(AppUtils.getColor(mContext, R.color.transparent)),
                agree.length(),
                spannableStringBuilder.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        avoidHighLightColor(mPrivacyTv);
        // A ClickableSpan receives taps only when the TextView uses LinkMovementMethod.
        mPrivacyTv.setMovementMethod(LinkMovementMethod.getInstance());
        mPrivacyTv.setText(spannableStringBuilder);
        // Set after setMovementMethod, which can make the view focusable, so that the agreement
        // text does not take focus away from the name field.
        mPrivacyTv.setFocusable(false);
    }


    private void initView() {
        mBtnDisableColor= AppUtils.getColor(mContext,R.color.color_D1D7DD);
        mBtnEnableColor= AppUtils.getColor(mContext,R.color.color_ffffff);
        findViewById(R.id.tv_title_description_phoneNumber).setVisibility(View.GONE);
        ((TextView)findViewById(R.id.tv_activity_title)).setText(R.string.title_register);
        ((TextView)findViewById(R.id.tv_title_description)).setText(R.string.txt_input_real_name_for_communicate);
        mRegisterBtn=(Button)findViewById(R.id.btn_register);
        // The button starts disabled until the name and date checks, or the checkbox, enable it.
        mRegisterBtn.setEnabled(false);
        mProfilePhotoImgV=(ImageView)findViewById(R.id.iv_uploadProfilePhoto);
        mBirthDayTV=(TextView) findViewById(R.id.tv_birthday);
        mClearTxtImgV=(ImageView) findViewById(R.id.iv_clear_txt);
        mPersonNameET=(EditText)findViewById(R.id.et_personName);
        mPersonNameET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // A non-empty name shows the clear icon and enables the button only if a birth
                // date has already been shown; an empty name hides the icon and disables it.
                // onConfirmed applies the same rule from the date side.
                if(charSequence!=null &&charSequence.length()>0){
                    mClearTxtImgV.setVisibility(View.VISIBLE);
                    if(TextUtils.isEmpty(mBirthDayTV.getText())){
                        mRegisterBtn.setTextColor(mBtnDisableColor);
                        mRegisterBtn.setEnabled(false);
                    }else{
                        mRegisterBtn.setTextColor(mBtnEnableColor);
                        mRegisterBtn.setEnabled(true);
                    }
                }else{
                    mClearTxtImgV.setVisibility(View.GONE);
                    mRegisterBtn.setTextColor(mBtnDisableColor);
                    mRegisterBtn.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mPrivacyCheckBox=(CheckBox) findViewById(R.id.checkbox_privacy_agreement);
        mPrivacyTv=(TextView) findViewById(R.id.tv_agree_privacy);
        initCheckBoxText(mPrivacyCheckBox);
        // Sets the button's enabled state and color from the checkbox alone, replacing whatever
        // the name and date checks last set. For example, checking it with an empty name enables
        // the button, and register() then rejects the empty name.
        mPrivacyCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                mRegisterBtn.setEnabled(isChecked);
                if(isChecked){
                    mRegisterBtn.setTextColor(mBtnEnableColor);
                }else{
                    mRegisterBtn.setTextColor(mBtnDisableColor);
                }
            }
        });
    }

    private void initData(){
        initRegisterPresenter();
        // Created here, after initView, and before onResume first posts to it.
        mHandler = new BaseHandler(mCallback);
        // Gives mProfilePhotoPath a non-empty default, so the photo check in register() passes
        // even if no photo is ever picked.
        mProfilePhotoPath= AppUtils.getResourcesUri(mContext,R.mipmap.header);
        mProfilePhotoImgV.setImageURI(Uri.parse(mProfilePhotoPath));

    }



    private void initBindEvent(){
        // onClick also routes iv_uploadProfilePhoto to showDialog.
        mProfilePhotoImgV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            showDialog();
            }
        });
    }

    @Override
    public void uploadSucceed(String filePath,String userName) {
        // The same request code, 10004, is checked in onActivityResult to finish this screen once
        // a family is created.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                Intent intent= CreateFamilyActivity.getCreateFamilyWithDefaultNameIntent(mContext,userName);
                startActivityForResult(intent,10004);
            }
        });
    }

    @Override
    public void uploadFailed(String reason) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shows a fixed message; the reason string is not shown to the user.
                ToastUtil.showByShortDuration(mContext,"uploadFailed please try again");
            }
        });
    }


    /**
     * 初始化注册对象
     */
    private void initRegisterPresenter(){
        // The presenter is created, started and given this view here; onDestroy stops it.
        presenter=new RegisterPresenterImpl(mContext);
        presenter.onCreate();
        presenter.attachView(this);
    }

    /**
     * 展示图像选择对话框
     */
    private void showDialog() {
        // The dialog is built once and reused, but its callback is set again before each show.
        if (dialogTakeOrSelectPic == null){
            dialogTakeOrSelectPic = new DialogTakeOrSelectPic(this);
        }
        dialogTakeOrSelectPic.setDialogCallback(new DialogTakeOrSelectPic.DialogCallback() {
            @Override
            public void onChoose(String option) {
                choose(option);
            }
        });
        dialogTakeOrSelectPic.show();
    }

    /**
     * 对话框功能选择
     * @param option 选项类型
     */
    private void choose(String option){
        // The option strings must match what DialogTakeOrSelectPic passes to onChoose; any other
        // value does nothing.
        switch (option){
            case "takePicture":
                takePicture();
                break;
            case "selectPicture":
                selectPicture();
                break;
            case "cancel":
                dialogTakeOrSelectPic.dismiss();
                break;
        }
    }

    /**
     * 初始化临时文件
     */
    private File initTempFile(){
        // The temp file is named after the current time in milliseconds, inside a "temp" folder on
        // external storage; only its path is built here, and the file itself is not created.
        File file=new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        // Creates the folder if it is missing; otherwise it hands the existing folder to
        // AppUtils.deleteDirWithFile before reuse.
        if (!file.getParentFile().exists()){
            file.getParentFile().mkdirs();
        }else{
            AppUtils.deleteDirWithFile(file.getParentFile(),false);
        }
        return file;
    }

    /**
     * 使用相机拍照
     */
    private void takePicture(){
        // Compression is configured before the capture starts; the library then crops the result
        // into this URI and reports back through takeSuccess.
        final Uri uri=Uri.fromFile(initTempFile());
        LogUtil.i("file uri: "+uri.toString());
        TakePhoto takePhoto=getTakePhoto();
        configCompress(takePhoto);
        takePhoto.onPickFromCaptureWithCrop(uri,getCropOptions());
    }


    /**
     * 打开相册选取照片
     */
    private void selectPicture(){
        // Same flow as takePicture, except the source is the gallery.
        final Uri uri=Uri.fromFile(initTempFile());
        LogUtil.i("file uri: "+uri.toString());
        TakePhoto takePhoto=getTakePhoto();
        configCompress(takePhoto);
        takePhoto.onPickFromGalleryWithCrop(uri,getCropOptions());
    }


    /**
     * 图片压缩
     */
    private void configCompress(TakePhoto takePhoto){
        // "102400" is parsed and passed as the compression max size. The max pixel count is the
        // larger of width and height, both read from the same dimension, so here it equals that
        // dimension.
        String maxSize = "102400";
        int size = Integer.parseInt(maxSize);
        int width = (int) getResources().getDimension(R.dimen.x400);
        int height = (int) getResources().getDimension(R.dimen.x400);
        int maxPixel = width >= height ? width : height;
        // enableReserveRaw(false) passes false for keeping the raw image alongside the compressed
        // one.
        CompressConfig config = new CompressConfig.Builder().setMaxSize(size).setMaxPixel(maxPixel).enableReserveRaw(false).create();
        //是否显示进度条
        takePhoto.onEnableCompress(config, false);
    }

    /**
     *裁剪设置
     */
    private CropOptions getCropOptions(){
        int height = (int) getResources().getDimension(R.dimen.x400);
        int width = (int) getResources().getDimension(R.dimen.x400);
        CropOptions.Builder builder = new CropOptions.Builder();
        // The crop is fixed to a 1:1 square aspect.
        builder.setAspectX(1).setAspectY(1);
        //是否已有系统裁切工具
        builder.setWithOwnCrop(false);
        return builder.create();
    }


    private void setAvatarStatus(TResult result){
            // The field is overwritten before the check, so an empty compressed path also clears
            // any earlier photo, and register() will then ask for a photo.
            mProfilePhotoPath = result.getImage().getCompressPath();
            if(TextUtils.isEmpty(mProfilePhotoPath)){
                ToastUtil.showByShortDuration(mContext,"please select a profile photo");
                return;
            }
            LogUtil.i("mProfilePhotoPath: "+mProfilePhotoPath);
            Uri uri=Uri.parse(mProfilePhotoPath);
            mProfilePhotoImgV.setImageURI(uri);
    }

    private void register(){
        // Checks run in order: photo path, then a name of 1 to 10 characters, then the shown birth
        // date. The first failure shows a toast, shakes the field where one applies, and stops.
        if(TextUtils.isEmpty(mProfilePhotoPath)){
            ToastUtil.showByShortDuration(mContext,getString(R.string.msg_select_profile_photo));
            return;
        }
        String userName=mPersonNameET.getText().toString();
        if(TextUtils.isEmpty(userName)||userName.length()>10){//昵称不能超过10个字符
            ToastUtil.showByShortDuration(mContext,getString(R.string.msg_user_name_not_available));
            mPersonNameET.startAnimation(AnimationUtil.shakeAnimation(5));
            return;
        }
        String birthData=mBirthDayTV.getText().toString();
        if(TextUtils.isEmpty(birthData)){
            ToastUtil.showByShortDuration(mContext,getString(R.string.txt_input_birth_date));
            mBirthDayTV.startAnimation(AnimationUtil.shakeAnimation(5));
            return;
        }
        // Fills the app-wide LoginInfo in place instead of a copy; the outcome returns through
        // uploadSucceed or uploadFailed.
        LoginInfo info=MyApplication.getLoginInfo();
        info.setUserName(userName);
        info.setAvatar(mProfilePhotoPath);
        // Sent without zero padding, unlike the displayed text; (1990, 2, 5) gives "1990-3-5".
        info.setBirthDay(mYear+"-"+(mMonth+1)+"-"+mDay);
         presenter.register(info);
    }

    private void selectBirthDate() {
        AppUtils.hintKeyboard(mPersonNameET);
        showDatePickDialog();
    }

    private void showDatePickDialog() {
        // Darkens the navigation bar while the popup is open; initImmersionBarStatus restores it
        // on dismiss, cancel or confirm.
        mImmersionBar.navigationBarColor(R.color.color_0D0C1B);
        mImmersionBar.init();
        Calendar calendar = Calendar.getInstance();
        // Each zero field is replaced, giving a default of year 1988, month index 0 and day 1,
        // which is 1 January 1988. Because month index 0 is also January, a chosen January keeps
        // its value.
        if (mYear == 0) {
            mYear = calendar.get(Calendar.YEAR);
            mYear = 1988;
        }
        if (mMonth == 0) {
            mMonth = calendar.get(Calendar.MONTH);
            mMonth = 0;
        }
        if (mDay == 0) {
            mDay = calendar.get(Calendar.DAY_OF_MONTH);
            mDay = 1;
        }
        // The popup and its listeners are created once. updateStartDate then re-seeds it on every
        // show, so it opens on the last chosen date.
        if (mDatePickerBottomPopup == null){
            mDatePickerBottomPopup = new DateSelectBottomPopup(this, mYear, mMonth, mDay);
            mDatePickerBottomPopup.setOnBeforeShowCallback(new BasePopupWindow.OnBeforeShowCallback() {
                @Override
                public boolean onBeforeShow(View popupRootView, View popupContentView, boolean alignMode) {
                    mDatePickerBottomPopup.setBlurBackgroundEnable(false);
                    // Blur is turned off before each show, and returning true lets the show go
                    // ahead.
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
        mDatePickerBottomPopup.updateStartDate(mYear, mMonth, mDay);
        mDatePickerBottomPopup.showPopupWindow();
    }

    private void goToPrivacyAgreement(){
        ToastUtil.showByShortDuration(mContext,"go to view privacy agreement");
    }

    /**
     * Cancel only restores the bars and closes the popup, leaving any earlier date in place.
     */
    private DateSelectBottomPopup.OnDateSetCallBackListener dateSetListener = new DateSelectBottomPopup.OnDateSetCallBackListener() {
        @Override
        public void onCancel(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            initImmersionBarStatus();
            mDatePickerBottomPopup.dismiss();
        }

        @Override
        public void onConfirmed(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            initImmersionBarStatus();
            initDateTextView(year, monthOfYear, dayOfMonth);
            // Mirrors the name watcher: the button is enabled only when a name is present now that
            // a date is set.
            if(TextUtils.isEmpty(mPersonNameET.getText())){
                mRegisterBtn.setTextColor(mBtnDisableColor);
                mRegisterBtn.setEnabled(false);
            }else{
                mRegisterBtn.setTextColor(mBtnEnableColor);
                mRegisterBtn.setEnabled(true);
            }
            mDatePickerBottomPopup.dismiss();
        }
    };

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Calls the base class first, then takes the compressed path as the new avatar.
        setAvatarStatus(result);
    }

    /**
     * Failure and cancel only defer to the base class, so mProfilePhotoPath and the avatar image
     * are left as they were.
     */
    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    /**
     * Has the public void(View) shape that an android:onClick attribute needs, and dispatches on
     * the clicked view's id.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_register:
                register();
                break;
            case R.id.tv_birthday:
                selectBirthDate();
                break;
            case R.id.iv_clear_txt:
                // Clearing the text triggers the name watcher, which also disables the register
                // button.
                mPersonNameET.setText("");
                mClearTxtImgV.setVisibility(View.GONE);
                break;
            case R.id.iv_uploadProfilePhoto:
                showDialog();
                break;
            case R.id.iv_goBack:
                AppUtils.hideKeyboard(this);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.i("requestCode: "+requestCode +", resultCode: "+resultCode);
        // Only request 10004, the create-family screen, ending with RESULT_OK closes this screen,
        // and it passes RESULT_OK back to its own caller.
        if ( requestCode == 10004 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }

}
