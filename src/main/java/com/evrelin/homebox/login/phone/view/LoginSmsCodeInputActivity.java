/*
 * Takes a phone number from the launching intent, asks for a 4-digit SMS code and logs in through
 * an ILoginPresenter, with this activity serving as the presenter's ILoginView. processIntentData
 * runs from both onCreate and onNewIntent, rebinding the views, creating a new Handler and
 * presenter, and starting the resend countdown if it is idle. Entering the fourth digit calls
 * login(), which swaps the button for a progress bar and sets isInLogging so that input callbacks
 * are ignored until a success or failure callback clears it. Presenter callbacks switch to the UI
 * thread. On success the user goes to registration, family creation or the main screen, and the
 * result of the first two is passed on to this screen's caller.
 */
package com.evrelin.homebox.login.phone.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belvilor.ability.protocol.user.SmsValicodeRequest;
import com.evrelin.homebox.R;
import com.evrelin.homebox.base.BaseActivity;
import com.evrelin.homebox.base.MyApplication;
import com.evrelin.homebox.common.util.AppUtils;
import com.evrelin.homebox.common.util.LogUtil;
import com.evrelin.homebox.common.util.ToastUtil;
import com.evrelin.homebox.login.phone.model.LoginInfo;
import com.evrelin.homebox.login.phone.presenter.ILoginPresenter;
import com.evrelin.homebox.login.phone.presenter.implement.LoginPresenterImpl;
import com.evrelin.homebox.login.register.view.CreateFamilyActivity;
import com.evrelin.homebox.login.register.view.RegisterActivity;
import com.evrelin.homebox.main.MainActivity;
import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.OnKeyboardListener;
import com.tuo.customview.VerificationCodeView;

public class LoginSmsCodeInputActivity extends BaseActivity implements ILoginView, View.OnClickListener {
	private final String TAG = this.getClass().getSimpleName();

	private Context mContext;
	/**
	 * mCurrentPhoneText keeps the number as passed in, spaces included, for display;
	 * mCurrentPhoneNum is the same text with every space removed, and it is the value that gets
	 * validated and sent.
	 */
	private String mCurrentPhoneNum;
	private String mCurrentPhoneText;

	private Handler mHandler;

	/** 移动验证码输入View*/
	private VerificationCodeView smsCodeInputView;

	private LinearLayout mLoginLayout;
	/** 登录按钮*/
	private Button mLoginBtn;
	/** 登录时进度条*/
	private ProgressBar mLoginProgress;

	/** 获得短信验证码按钮*/
	private CountDownButton countDownButton;

	/** 登录 P层*/
	private ILoginPresenter loginPresenter;

	/**
	 * Exact code length required before login starts; the completion and deletion callbacks both
	 * compare against it.
	 */
	private final int LENGTH_SMS_VERIFICATION_CODE = 4;
	/**
	 * True from login() until onLoginSucceed or onLoginFailed; while it is set, the input
	 * callbacks return early, so a single code cannot start a second login.
	 */
	private boolean isInLogging = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sms_verify_code_input);
        mContext = MyApplication.getInstance().getApplicationContext();

        processIntentData(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		setIntent(intent);

        processIntentData(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		initImmersionBarStatus();
		// Focus is requested on every resume, and the keyboard is shown 300 ms later through
		// mHandler; onPause removes that pending runnable if the screen is paused first.
		if(smsCodeInputView.getEditText() != null){
			smsCodeInputView.getEditText().setFocusable(true);
			smsCodeInputView.getEditText().setFocusableInTouchMode(true);
			smsCodeInputView.getEditText().requestFocus();

			//延迟弹出键盘
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					AppUtils.showKeyboard(smsCodeInputView.getEditText());
				}
			}, 300);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		AppUtils.hideKeyboard(this);
		mHandler.removeCallbacksAndMessages(null);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The countdown is cancelled only if it is still running.
		loginPresenter.onStop();
		if(!countDownButton.isFinish()) {
			countDownButton.cancel();
		}
	}

	private void initImmersionBarStatus() {
		mImmersionBar.transparentBar();
		mImmersionBar.hideBar(BarHide.FLAG_HIDE_BAR);
		mImmersionBar.hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR);
		mImmersionBar.keyboardEnable(true);
		// When the keyboard hides (b is false), the status bar is hidden again.
		mImmersionBar.setOnKeyboardListener(new OnKeyboardListener() {
			@Override
			public void onKeyboardChange(boolean b, int i) {
				if (!b) {
					mImmersionBar.hideBar(BarHide.FLAG_HIDE_BAR);
				}
			}
		});
		mImmersionBar.init();
	}

	/**
	 * 处理Intent数据
	 * @param intent
	 */
    private void processIntentData(Intent intent) {
        Intent receiveIntent = intent;
        mCurrentPhoneText = receiveIntent.getStringExtra("phoneNumber");
		// Example: "138 0000 1111" is kept for display as is and becomes "13800001111" for
		// validation and requests.
		mCurrentPhoneNum = mCurrentPhoneText.replaceAll(" ","");

        // All three init steps rerun for each new intent, so the views, the Handler and the
        // presenter are set up again for the new number.
        initView();
        initData();
        initBindEvent();
    }

	/**
	 * 初始化View控件
	 */
	private void initView() {
		TextView titleView = (TextView) findViewById(R.id.tv_activity_title);
		titleView.setText(R.string.msg_input_sms_code);

		TextView phoneNumTextView = findViewById(R.id.tv_title_description);
		phoneNumTextView.setText(getString(R.string.txt_send_code_to_phone));
		TextView phoneNumTextViewPhoneNumber = findViewById(R.id.tv_title_description_phoneNumber);
		phoneNumTextViewPhoneNumber.setText(mCurrentPhoneText);

		countDownButton = (CountDownButton) findViewById(R.id.btn_getSmsVerifyCode);
		// The countdown starts on open only when it is idle, so a new intent that arrives
		// mid-countdown does not restart it; no code request is sent here.
		if(countDownButton.isFinish()){
			countDownButton.start();
		}

		mLoginLayout = (LinearLayout) findViewById(R.id.layout_login);
		/** 登录按钮*/
		mLoginBtn = (Button) findViewById(R.id.btn_login);
		mLoginProgress = (ProgressBar) findViewById(R.id.progress_circular_logging);

		// The login button starts visible but disabled until a full code is entered.
		setLoginBarStatus(false, true);

		smsCodeInputView = (VerificationCodeView) findViewById(R.id.icv_sms_code_input);
		smsCodeInputView.setInputCompleteListener(new VerificationCodeView.InputCompleteListener() {
			@Override
			public void inputComplete() {
				if(isInLogging) return;

				String inputCode = smsCodeInputView.getInputContent();
				// Example: typing the last digit of "1234" passes the length check, enables the
				// bar and calls login() at once, with no tap needed.
				if(!TextUtils.isEmpty(inputCode) && inputCode.length() == LENGTH_SMS_VERIFICATION_CODE){
					setLoginBarStatus(true,true);
					login();
				}
			}

			@Override
			public void deleteContent() {
				if(isInLogging) return;

				String inputCode = smsCodeInputView.getInputContent();
				// Deleting any digit drops the length below 4, which disables the button again.
				if(TextUtils.isEmpty(inputCode) || inputCode.length() != LENGTH_SMS_VERIFICATION_CODE){
					setLoginBarStatus(false,true);
				}
			}
		});

		// 如果手机号为空 或者 非法手机号，返回
		if(TextUtils.isEmpty(mCurrentPhoneNum) || !AppUtils.isPhoneLegal(mCurrentPhoneNum)) {
			ToastUtil.showByShortDuration(mContext, R.string.msg_phone_number_illegal);
			finish();
		}
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		mHandler= new Handler();
		initLoginPresenter();
	}

	/**
	 * 初始化登录 Presenter
	 */
    private void initLoginPresenter(){
		// Built with the application context; onStop is called on it from this activity's
		// onDestroy.
		loginPresenter = new LoginPresenterImpl(mContext);
		loginPresenter.onCreate();
		loginPresenter.attachView(this);
	}

	/**
	 * 初始化事件绑定
	 */
	private void initBindEvent() {

	}

	/**
	 * 设置登录栏禁用状态
	 * @param enabled - 是否可用
	 * @param isReset - 是否重置
	 */
	private void setLoginBarStatus(boolean enabled, boolean isReset){
		// enabled sets clickability, and isReset picks which view shows: true shows the button and
		// hides the progress bar, false does the reverse. The calls used here are (false,true)
		// when idle, (true,true) when the code is complete, and (false,false) while logging in.
		mLoginBtn.setEnabled(enabled);
		mLoginLayout.setEnabled(enabled);
		if(isReset){
			mLoginBtn.setVisibility(View.VISIBLE);
			mLoginProgress.setVisibility(View.GONE);
		}else {
			mLoginBtn.setVisibility(View.GONE);
			mLoginProgress.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 设置登录参数
	 */
	private void login(){
		// The progress bar replaces the button before the request is made; the mobile sent is the
		// space-free number, and the code is read fresh from the input view.
		setLoginBarStatus(false,false);

		LoginInfo loginInfo = new LoginInfo();
		loginInfo.setMobile(mCurrentPhoneNum);
		loginInfo.setSmsAuthCode(smsCodeInputView.getInputContent());
		loginPresenter.login(loginInfo);

		isInLogging = true;
	}

	/** 获取短信验证码*/
	private void getSmsAuthCode(){
		// A new code is requested only when the countdown is idle; starting the countdown first
		// blocks repeat requests while it runs.
		if(countDownButton.isFinish()){
			countDownButton.start();
			loginPresenter.getVerificationCode(mCurrentPhoneNum, SmsValicodeRequest.SMS_TYPE_LOGIN);
		}else{
			LogUtil.i("countDown is not finish, so please wait");
		}
	}

	@Override
	public void getVerificationCodeSucceed(String message) {
		// Presenter callbacks are marshalled with runOnUiThread before any toast is shown.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ToastUtil.showByShortDuration(mContext, "Get sms verification code success");
			}
		});
	}

	@Override
	public void getVerificationCodeFailed(String message) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ToastUtil.showByShortDuration(mContext, "Get sms verification code failed");
			}
		});
	}

	@Override
	public void onLoginSucceed(final boolean isFirstLogin, final boolean hasFamily) {
		isInLogging = false;

		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if(imm != null){
					imm.hideSoftInputFromWindow(smsCodeInputView.getEditText().getWindowToken(), 0);
				}

                // A first login opens RegisterActivity. A returning user with a family goes
                // straight to MainActivity, and this screen finishes with RESULT_OK. A returning
                // user without a family gets CreateFamilyActivity. Both sub-screens use request
                // code 10003, which onActivityResult handles.
                if (isFirstLogin) {
                    startActivityForResult(new Intent(mContext, RegisterActivity.class), 10003);
                } else {
					if (hasFamily) {
                    	startActivity(new Intent(mContext, MainActivity.class));
                    	setResult(RESULT_OK);
                    	finish();
					} else {
						startActivityForResult(new Intent(mContext, CreateFamilyActivity.class), 10003);
					}
                }
			}
		});
	}

	@Override
	public void onLoginFailed(String errorMessage) {
		isInLogging = false;

		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ToastUtil.showByShortDuration(mContext, "Login failed, please try again");
				// Clearing the input lets the user type a fresh 4-digit code, and completing it
				// triggers login again.
				smsCodeInputView.clearInputContent();
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.iv_goBack: {
				AppUtils.hideKeyboard(this);
				finish();
				break;
			}
			case R.id.btn_getSmsVerifyCode:{
				getSmsAuthCode();
				break;
			}
			case R.id.btn_login: {
				AppUtils.hideKeyboard(this);
				login();
				break;
			}
			default:
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LogUtil.i("requestCode: " + requestCode + ", resultCode: " + resultCode);
		// The result code from RegisterActivity or CreateFamilyActivity is copied to this screen's
		// result with a new, empty Intent, so extras from data are not carried over; then this
		// screen closes.
		if (requestCode == 10003) {
			setResult(resultCode, new Intent());
			finish();
		}
	}

}
