/*
 * Shows a login screen whose login action sends a SendAuth authorization request through the api
 * object held by MyApplication, after checking that the target app is installed. A privacy
 * checkbox starts checked and gates the login button by enabling and recoloring it. Tapping either
 * protocol text opens NewWebViewActivity with a "type" extra naming which agreement to show, and
 * tapping the logo opens LoginActivity. The activity registers with the default EventBus in
 * onCreate and unregisters in onDestroy. While registered, an AccountBlockEvent shows a warning
 * dialog that can't be cancelled, and a CloseLoginActiviyEvent finishes the screen.
 */
package com.evrelin.homebox.login.phone.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.evrelin.homebox.R;
import com.evrelin.homebox.base.BaseActivity;
import com.evrelin.homebox.base.MyApplication;
import com.evrelin.homebox.common.util.AppUtils;
import com.evrelin.homebox.common.util.ToastUtil;
import com.evrelin.homebox.eventbus.AccountBlockEvent;
import com.evrelin.homebox.eventbus.CloseLoginActiviyEvent;
import com.evrelin.homebox.personalcenter.ui.setting.NewWebViewActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LoginByWXActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener{
	private Button mLoginBtn;
	private ImageView ivLogo;
	private TextView tvUseProtocol;
	private TextView tvPrivacyProtocol;
	private CheckBox checkboxPrivacy;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login_by_wx);

		initView();
		initBindEvent();

		// Registers the two @Subscribe methods below; the matching unregister in onDestroy stops
		// the bus from delivering events to this activity after it is destroyed.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void initView() {
		ivLogo = (ImageView) findViewById(R.id.iv_logo);
		mLoginBtn = (Button) findViewById(R.id.tv_login);
		tvUseProtocol = findViewById(R.id.tv_use_protocol);
		tvPrivacyProtocol = findViewById(R.id.tv_privacy_protocol);
		checkboxPrivacy = findViewById(R.id.checkbox_privacy_agreement);
	}

	private void initBindEvent() {
		// setChecked(true) runs before the listener is attached, so onCheckedChanged does not fire
		// here and the button keeps the text color set in the layout.
		mLoginBtn.setEnabled(true);
		checkboxPrivacy.setChecked(true);
		tvUseProtocol.setOnClickListener(this);
		tvPrivacyProtocol.setOnClickListener(this);
		checkboxPrivacy.setOnCheckedChangeListener(this);
		ivLogo.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_use_protocol:
				goToProtocal();
				break;
			case R.id.tv_privacy_protocol:
				goToTerms();
				break;
			case R.id.iv_logo:
				goToLoginByPhone();
				break;
			case R.id.tv_login:{
				// When the app that the api object targets is not installed, nothing is sent and
				// the user only sees a short toast.
				if (!MyApplication.getInstance().api.isWXAppInstalled()) {
					ToastUtil.showByShortDuration(this, "请先安装微信");
					return;
				}
				wxLogin();
				break;
			}
			default: break;
		}
	}

	private void goToProtocal() {
		Intent intent = new Intent(this, NewWebViewActivity.class);
		intent.putExtra("type", "SERVICE_AGREEMENT");
		startActivity(intent);
	}

	private void goToTerms() {
		Intent intent = new Intent(this, NewWebViewActivity.class);
		intent.putExtra("type", "PRIVACY_AGREEMENT");
		startActivity(intent);
	}

	private void goToLoginByPhone() {
		Intent intent = new Intent(this, LoginActivity.class);
		intent.putExtra("need_go_back", false);
		startActivity(intent);
	}

	public void wxLogin() {
		// scope asks for user-info authorization, and state is a fixed marker carried with the
		// request; no response is handled in this class.
		SendAuth.Req req = new SendAuth.Req();
		req.scope = "snsapi_userinfo";
		req.state = "diandi_wx_login";
		MyApplication.getInstance().api.sendReq(req);
	}

	@Override
	public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
		// b is the new checked state: checked gives white text and an enabled button, unchecked
		// gives grey text and a disabled button.
		if (b) {
			mLoginBtn.setTextColor(AppUtils.getColor(this, R.color.color_ffffff));
			mLoginBtn.setEnabled(true);
		} else {
			mLoginBtn.setTextColor(AppUtils.getColor(this, R.color.color_D1D7DD));
			mLoginBtn.setEnabled(false);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters only if still registered, mirroring the register call in onCreate.
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}

	@Subscribe
	public void onAccountBlocked(AccountBlockEvent event) {
		showAccountBlockDialog();
	}

	@Subscribe
	public void onCloseLoginActiviy(CloseLoginActiviyEvent event) {
		finish();
	}

	/**
	 * With a null positive listener, OK only dismisses the dialog; setCancelable(false) blocks
	 * back-press and outside taps, so OK is the only way to close it.
	 */
	private void showAccountBlockDialog() {
		new AlertDialog.Builder(this)
				.setIcon(null)
				.setTitle(R.string.warning)
				.setMessage(R.string.account_block)
				.setCancelable(false)
				.setPositiveButton(R.string.ok, null)
				.create().show();
	}

}
