/*
 * Tells the user how many photos were found and lets them start uploading or skip, both leading to
 * the create-family screen. On each resume, the media loader is initialised and delivers folders
 * to onData, which writes the count from the first folder and keeps its media list. The start
 * button is disabled while the upload presenter reports unfinished tasks. The start button hands
 * the kept list and the logged-in user's id to the presenter, whose results come back as toasts.
 * An OK result from the create-family screen is passed on and this screen closes. Back is
 * disabled.
 */
package com.evrelin.homebox.login.register.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evrelin.homebox.R;
import com.evrelin.homebox.base.BaseActivity;
import com.evrelin.homebox.base.MyApplication;
import com.evrelin.homebox.common.util.AppUtils;
import com.evrelin.homebox.common.util.LogUtil;
import com.evrelin.homebox.common.util.ToastUtil;
import com.evrelin.homebox.login.register.presenter.IUploadPresenter;
import com.evrelin.homebox.login.register.presenter.implement.UploadPresenterImpl;
import com.evrelin.homebox.upload.album.data.DataCallback;
import com.evrelin.homebox.upload.album.data.MediaLoader;
import com.evrelin.homebox.upload.album.entity.Folder;
import com.evrelin.homebox.upload.album.entity.Media;

import java.util.ArrayList;

public class UploadDescriptionActivity extends BaseActivity implements IRegisterView, DataCallback {

    private final String TAG = getClass().getSimpleName();

    private TextView mDescriptionTv;
    private Button mStartBtn;

    private Context mContext;

    private IUploadPresenter presenter;

    private ArrayList<Media> mAllMedias;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_description);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the photo count and the start button state are refreshed each
        // time the screen returns to the front.
        initData();
        initBindEvent();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppUtils.hideKeyboard(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the onCreate call in initUploadPresenter.
        presenter.onStop();
    }

    private void initView() {
        // The application context is used for the presenter, the loader and the toasts.
        this.mContext = MyApplication.getInstance().getApplicationContext();
        this.mDescriptionTv = findViewById(R.id.tv_description);
        this.mStartBtn = findViewById(R.id.btn_start);
        initUploadPresenter();
    }

    private void initData() {
        getLoaderManager().initLoader( 101, null  , new MediaLoader(this.mContext, this) );

        // While the presenter still has unfinished upload tasks, the button reads "uploading" and
        // is disabled. Once all are done it is enabled again, but its text is not set back here.
        if (!this.presenter.hasFinishedAllTask() ) {
            this.mStartBtn.setText(R.string.txt_uploading);
            this.mStartBtn.setEnabled(false);
        }else {
            this.mStartBtn.setEnabled(true);
        }
    }

    private void initBindEvent() {
    }

    @Override
    public void onData(ArrayList<Folder> folders) {
        // A missing or empty folder list shows a count of 0.
        if (folders == null || folders.size() <= 0) {
            this.mDescriptionTv.setText( getString(R.string.txt_discover_photo, 0));
            return;
        }

        // Keeps the first folder's media, which the start button later uploads.
        this.mAllMedias = folders.get(0).getMedias();

        if (this.mAllMedias == null) {
            this.mDescriptionTv.setText( getString(R.string.txt_discover_photo, 0));
            return;
        }

        this.mDescriptionTv.setText( getString(R.string.txt_discover_photo, this.mAllMedias.size()));

    }

    @Override
    public void uploadSucceed(final String json, String filePath) {

        // The toast is posted through runOnUiThread, so it shows whichever thread the presenter
        // calls from.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showByShortDuration(UploadDescriptionActivity.this.mContext, json);
            }
        });
        
    }

    @Override
    public void uploadFailed(final String msg) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showByShortDuration(UploadDescriptionActivity.this.mContext, "uploadFailed " + msg );
            }
        });

    }

    private void initUploadPresenter() {
        this.presenter = new UploadPresenterImpl(this.mContext);
        this.presenter.onCreate();
        this.presenter.attachView(this);
    }

    private void goToCreateHomeActivity() {

        Intent intent = new Intent(this.mContext, CreateFamilyActivity.class);
        // 10004 is the code checked in onActivityResult.
        startActivityForResult(intent, 10004);
    }

    private void uploadAllMediaFileToPrivateCloud() {
        this.presenter.uploadToPrivateCloud(this.mAllMedias, MyApplication.getLoginInfo().getUserId() );
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_jumpOver:
                AppUtils.hideKeyboard(this);
                goToCreateHomeActivity();
                break;
                
            case R.id.btn_start:
                // The upload is started and the screen moves on at once without waiting for it;
                // results arrive later through uploadSucceed or uploadFailed.
                uploadAllMediaFileToPrivateCloud();
                goToCreateHomeActivity();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.i("requestCode: " + requestCode + ", resultCode: " + resultCode);

        // On an OK result from the create-family screen, pass OK to this screen's caller and
        // close.
        if (requestCode == 10004) {
            if (resultCode == RESULT_OK) {
                this.setResult(RESULT_OK, new Intent());
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen
    }
}
