/*
 * Shows a live camera scanner and turns a scanned code into navigation. The scanned text is cut to
 * the part after its first '?', decrypted with DesUtils, then split on '?' into a type tag and a
 * value. A "user" tag opens the user info screen through ContactActivityHelper, and a "device" tag
 * opens ScanResultActivity with the value under the extra "device_info_number". The title bar's
 * right-hand text opens an input dialog instead, and a typed device number reaches the same
 * ScanResultActivity. Recognition starts in onStart and the camera stops in onStop, so scanning
 * runs only while the screen is visible.
 */
package com.evrelin.homebox.personalcenter.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.belvilor.base.utils.StringUtil;
import com.evrelin.homebox.R;
import com.evrelin.homebox.R;
import com.evrelin.homebox.base.BaseActivity;
import com.evrelin.homebox.common.dialog.EditTextDialog;
import com.evrelin.homebox.common.util.LogUtil;
import com.evrelin.homebox.common.util.ToastUtil;
import com.evrelin.homebox.common.view.qrcode.QRCodeView;
import com.evrelin.homebox.common.view.qrcode.ZXingView;
import com.evrelin.homebox.contact.base.ContactActivityHelper;
import com.evrelin.homebox.qrcode.DesUtils;

/**
 * The activity handles scan results, clicks and dialog input itself, so each of these is wired to
 * `this`.
 */
public class ScanCodeActivity extends BaseActivity implements QRCodeView.Delegate, View.OnClickListener, EditTextDialog.OnEditTextCallBackListener {


    private ZXingView zXingView;
    private View mBack;
    private TextView mBindDevices;
    private TextView mTitle;
    /**
     * Created on the first tap of the bind text and reused after that, so the callback is attached
     * only once.
     */
    private EditTextDialog mDevicesDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_code);
        // initView must run first, because initListener attaches handlers to the views it looks
        // up.
        initView();
        initListener();
    }

    private void initListener() {
        zXingView.setDelegate(this);
        mBack.setOnClickListener(this);
        mBindDevices.setOnClickListener(this);
    }

    private void initView() {
        zXingView = findViewById(R.id.zxingview);
        mBack = findViewById(R.id.mainback);
        mBindDevices = findViewById(R.id.tv_rightText);
        mTitle = findViewById(R.id.tv_maintitle);

        mTitle.setText(getResources().getString(R.string.text_scan_code));
        mBindDevices.setVisibility(View.VISIBLE);
        mBindDevices.setTextColor(getResources().getColor(R.color.color_ffffff));
        mBindDevices.setText(getResources().getString(R.string.text_bind_devices));
    }

    private void showDevicesDialog() {
        if (mDevicesDialog == null) {
            mDevicesDialog = new EditTextDialog(this, 0);
            mDevicesDialog.setTitleContent("输入设备号进行绑定");
            mDevicesDialog.setHintText("请输入设备号");
            mDevicesDialog.setOnEditTextCallBack(this);
        }
        // Clears any text left from an earlier opening, so the dialog always starts empty.
        mDevicesDialog.setSearchText("");
        mDevicesDialog.show();

    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        Log.i("ScanCode","result:" + result);
        if(result == null || result.length() == 0){
            return;
        }
        int questionmarkIndex = result.indexOf("?");
        if(questionmarkIndex > 0){
            result = result.substring(questionmarkIndex+1);
        }
        try{
            result = DesUtils.decrypt(result, DesUtils.KEY);
            // The '?' is escaped because split takes a regex. Decrypted "device?SN1" gives
            // ["device", "SN1"]. Fewer than two parts, or an unknown tag, opens nothing.
            String[] type = result.split("\\?");
            if(type.length > 1){
                if("user".equals(type[0])){
                    ContactActivityHelper.enterUserInfoActivity(this, type[1]);
                }else if("device".equals(type[0])){
                    Intent intent = new Intent(ScanCodeActivity.this, ScanResultActivity.class);
                    intent.putExtra("device_info_number", type[1]);
                    startActivity(intent);
                }
            }
            LogUtil.i(TAG, "result=" + result);
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            // The scanner closes after any non-empty scan, whether or not decryption throws.
            finish();
        }
        // If decrypt threw, result still holds the undecrypted text, so that is what the toast
        // shows.
        Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onScanQRCodeOpenCameraError() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with stopCamera in onStop, so scanning restarts each time the screen returns to
        // view.
        zXingView.startSpotAndShowRect(); // 显示扫描框，并开始识别
    }

    @Override
    protected void onStop() {
        super.onStop();
        zXingView.stopCamera(); // 停止摄像头的使用
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        zXingView.onDestroy();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (R.id.mainback == id) {
            finish();
        } else if (R.id.tv_rightText == id) {
            showDevicesDialog();
        }
    }

    /**
     * 取消
     */
    @Override
    public void onCancel(String searchText) {
        mDevicesDialog.dismiss();
    }

    /**
     * 确定输入
     *
     * @param searchText 内容
     */
    @Override
    public void onConfirmed(String searchText) {
        // Empty input keeps the dialog open and shows a hint. Any other text is passed on
        // unchanged as the device number.
        if (!StringUtil.isEmpty(searchText)) {
            mDevicesDialog.dismiss();
            Intent intent = new Intent(ScanCodeActivity.this, ScanResultActivity.class);
            intent.putExtra("device_info_number", searchText);
            startActivity(intent);
        } else {
            ToastUtil.showByShortDuration(ScanCodeActivity.this, "请输入设备号");
        }
    }
}
