/*
 * Shows a spinning scan image while counting the photos the media loader reports, then moves on to
 * the upload screen. The loader calls onData, which starts a background thread that posts one
 * progress message per media item, 100 ms apart, to a handler. The handler callback writes the "n
 * of total" text and a whole-number percent, and on the last item stops the spin and opens the
 * upload screen. Lifecycle callbacks pause or resume the spin, and onStop sets a shared flag that
 * ends the counting loop and drops queued messages. A register presenter is attached, and its
 * upload results are shown as toasts.
 */
package com.evrelin.homebox.login.register.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evrelin.homebox.R;
import com.evrelin.homebox.base.BaseActivity;
import com.evrelin.homebox.base.BaseHandler;
import com.evrelin.homebox.base.MyApplication;
import com.evrelin.homebox.common.util.AppUtils;
import com.evrelin.homebox.common.util.LogUtil;
import com.evrelin.homebox.common.util.ToastUtil;
import com.evrelin.homebox.login.register.presenter.IRegisterPresenter;
import com.evrelin.homebox.login.register.presenter.implement.RegisterPresenterImpl;
import com.evrelin.homebox.upload.album.data.DataCallback;
import com.evrelin.homebox.upload.album.data.MediaLoader;
import com.evrelin.homebox.upload.album.entity.Folder;
import com.evrelin.homebox.upload.album.entity.Media;

import java.text.NumberFormat;
import java.util.ArrayList;

public class ScanPhotoActivity extends BaseActivity implements IRegisterView , DataCallback {

    /**
     * Message code for one counting step: arg1 holds the 1-based item number and arg2 the total.
     */
    private static final int HANDLER_MSG_SCANNER_PROGRESS = 1;

    private final String TAG = getClass().getSimpleName();

    private Context mContext;

    private IRegisterPresenter presenter;

    private ImageView mScannerImgView;
    private ObjectAnimator mCircleAnimator = null;
    private Button mScannerBtn;
    private ProgressBar mScannerProgressBar;
    private TextView mPercentTv;
    private TextView mProgressDescriptionTv;

    private ArrayList<Media> mAllMedias;
    private int mediaTotalCount = 0;
    private Handler myHandler = null ;

    /**
     * Written in onStop and onStart and read by the counting thread on each pass, so setting it
     * stops the loop before its next message.
     */
    private boolean breakThread = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_photo);
        mContext = MyApplication.getInstance().getApplicationContext();
        initView();
        initData();
        initBindEvent();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Cleared on each start so a counting thread launched afterwards is not stopped on its
        // first pass.
        breakThread = false;
        startRotateAnimation();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopRotateAnimation();
    }

    @Override
    protected void onStop() {
        super.onStop();

        if ( this.mCircleAnimator != null ) {
            this.mCircleAnimator.end();
        }
        // Setting the flag ends the loop, and clearing the queue discards progress already posted,
        // so no text update or navigation to the upload screen runs while this screen is stopped.
        if ( this.myHandler != null ) {
            breakThread = true;
            this.myHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the onCreate call in initRegisterPresenter.
        presenter.onStop();
    }

    private void initView() {

        initRegisterPresenter();

        // Built before initData starts the loader, because the counting thread in onData posts to
        // this handler.
        this.myHandler = new BaseHandler(mCallback) ;

        this.mScannerImgView = findViewById(R.id.iv_scanner_animation);
        this.mScannerBtn = findViewById(R.id.btn_stop_scanner);
        this.mPercentTv = findViewById(R.id.tv_percent);
        this.mProgressDescriptionTv = findViewById(R.id.tv_progress_description);

        this.mScannerProgressBar = findViewById(R.id.progress_bar_scanner);

        initScannerImageRotateAnimator(this.mScannerImgView);

    }

    private void initData() {
        // Loader id 101; MediaLoader delivers its folder list to this activity through onData.
        getLoaderManager().initLoader( 101, null  , new MediaLoader(this.mContext, this) );
    }

    private void initBindEvent() {
    }

    private void initRegisterPresenter() {
        this.presenter = new RegisterPresenterImpl(this.mContext);
        this.presenter.onCreate();
        this.presenter.attachView(this);
    }

    private void initScannerImageRotateAnimator(View target) {
        // One full turn per second at constant speed, restarting from 0° forever until paused or
        // ended.
        this.mCircleAnimator = ObjectAnimator.ofFloat( target , "rotation", 0f, 360.0f);
        this.mCircleAnimator.setDuration(1000);
        this.mCircleAnimator.setInterpolator(new LinearInterpolator());//不停顿
        this.mCircleAnimator.setRepeatCount(ValueAnimator.INFINITE);
        this.mCircleAnimator.setRepeatMode(ObjectAnimator.RESTART);
    }

    private void startRotateAnimation() {
        if(this.mCircleAnimator == null) return ;

        boolean isPaused = this.mCircleAnimator.isPaused();
        boolean isRunning = this.mCircleAnimator.isRunning();
        // A paused animator keeps its angle and resumes from there; otherwise start() runs it from
        // 0°, which is also the first-onStart case.
        if (isPaused && isRunning) {
            this.mCircleAnimator.resume();
        }else {
            this.mCircleAnimator.start();
        }

        setScannerButtonStatus(true);

    }

    private void stopRotateAnimation() {
        if(this.mCircleAnimator == null) return ;

        boolean isRunning = this.mCircleAnimator.isRunning();
        boolean isStarted = this.mCircleAnimator.isStarted();
        // An animator that never started is just ended, and a started one is paused so
        // startRotateAnimation can resume it at the same angle.
        if (!isRunning && !isStarted ) {
            this.mCircleAnimator.end();
        }else {
            this.mCircleAnimator.pause();
        }

        setScannerButtonStatus(false);
    }

    private void setScannerButtonStatus(boolean isScanning) {
        if (isScanning) {
            this.mScannerBtn.setText(R.string.txt_stop_scanner);
        }else {
            this.mScannerBtn.setText(R.string.txt_continue_scanner);
        }
    }

    /**
     * Marks this screen's result as OK, opens the upload screen with request code 10006 and
     * finishes this one at once.
     */
    private void goToUploadActivity() {
        setResult(RESULT_OK);

        Intent intent = new Intent(this.mContext, LoginUploadActivity.class);
        this.startActivityForResult(intent, 10006);

        this.finish();
    }

    @Override
    public void uploadSucceed(String json, String filePath) {
        ToastUtil.showByShortDuration(this.mContext, json);
    }

    @Override
    public void uploadFailed(String msg) {
        ToastUtil.showByShortDuration(this.mContext, "uploadFailed " + msg );
    }

    /**
     * The back icon hides the keyboard and closes the screen; the scan button toggles the spin and
     * then leaves for the upload screen.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_goBack:
                AppUtils.hideKeyboard(this);
                this.finish();
                break;

            case R.id.btn_stop_scanner:
                if ( this.mCircleAnimator.isPaused() ) {
                    startRotateAnimation();
                }else {
                    stopRotateAnimation();
                }

                // Runs after either branch, so a tap on the scan button always leaves this screen,
                // whether it paused or resumed the spin.
                this.goToUploadActivity();

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.i("requestCode: " + requestCode + ", resultCode: " + resultCode);

        // 10006 is the code used in goToUploadActivity; an OK result is passed up to this screen's
        // caller before closing.
        if (requestCode == 10006) {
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

    @Override
    public void onData(ArrayList<Folder> folders) {
        // With no folders, nothing is counted and the progress views keep their layout values.
        if (folders == null || folders.size() <= 0) {
            return;
        }
        // Only the first folder's media are counted.
        this.mAllMedias = folders.get(0).getMedias();

        if (this.mAllMedias == null) {
            return;
        }

        // The thread below loops up to this count, one message per item.
        this.mediaTotalCount = this.mAllMedias.size();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Example: 30 items give 30 messages with arg1 = 1 … 30 and arg2 = 30, spread over
                // about 3 seconds.
                for (int i = 0; i < ScanPhotoActivity.this.mediaTotalCount; i++) {
                    if (!breakThread) {
                        Message msgProgcess = ScanPhotoActivity.this.myHandler.obtainMessage();
                        msgProgcess.what = HANDLER_MSG_SCANNER_PROGRESS;
                        msgProgcess.arg1 = i + 1;
                        msgProgcess.arg2 = ScanPhotoActivity.this.mediaTotalCount;
                        ScanPhotoActivity.this.myHandler.sendMessage(msgProgcess);

                        try {
                            // Paces the updates so the count visibly advances; an interrupt is
                            // only logged and the loop carries on.
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            LogUtil.e("InterruptedException: " + e);
                        }
                    }else {
                        break;
                    }
                }
            }
        }).start();
    }

    private Handler.Callback mCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            switch (msg.what) {
                case HANDLER_MSG_SCANNER_PROGRESS:
                    ScanPhotoActivity.this.mProgressDescriptionTv.setText( getString(R.string.txt_scanner_description, msg.arg1 ,msg.arg2) );

                    // arg2 is at least 1 here, because the thread sends nothing when the count is
                    // 0. Example: arg1 7, arg2 20 gives 0.35.
                    float percent = msg.arg1 / ( msg.arg2 * 1.0f );

                    // The percent format multiplies by 100, so 0.35 becomes "35%"; no fraction
                    // digits, and at most three integer digits, which is enough for "100%".
                    NumberFormat num = NumberFormat.getPercentInstance();

                    num.setMaximumFractionDigits(0);
                    num.setMaximumIntegerDigits(3);
                    num.setMinimumFractionDigits(0);
                    num.setMinimumIntegerDigits(1);
                    String percentFormat = num.format(percent);

                    LogUtil.i("percentFormat: " + percentFormat);

                    ScanPhotoActivity.this.mPercentTv.setText(percentFormat);

                    // On the final item, stop the spin and move to the upload screen.
                    if ( msg.arg1 == ScanPhotoActivity.this.mediaTotalCount) {
                        ScanPhotoActivity.this.stopRotateAnimation();

                        goToUploadActivity();
                    }
                    break;
            }


            // Returns true to mark every message as handled by this callback.
            return true;
        }
    };
}
