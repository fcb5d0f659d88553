/*
 * Answers the sign-in view's two carrier requests with failure. Each request logs, then posts the
 * matching failure callback to the main thread, so the view hears back on a later pass of the main
 * loop even when the call is made on that thread. attachView must come before a request for the
 * result to reach anyone. onStop cancels pending results and detaches the view.
 */
package com.evrelin.homebox.login.cmccauth.presenter.implement;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.evrelin.homebox.base.IView;
import com.evrelin.homebox.common.util.LogUtil;
import com.evrelin.homebox.login.cmccauth.presenter.ICMCCAuthPresenter;
import com.evrelin.homebox.login.cmccauth.view.ICMCCAuthView;

/**
 * Carrier one-click sign-in. The carrier's sign-in service is not part of this build, so this
 * stand-in finds no carrier number: the phone info pre-fetch and the explicit login both report
 * failure to the view, which then falls back to signing in by SMS code. Results are delivered on
 * the main thread after the call returns, as the carrier service does.
 */
public class CMCCAuthPresenterImpl implements ICMCCAuthPresenter {

    private final Context mContext;
    /**
     * Bound to the main looper, so posted results always run on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ICMCCAuthView mView;

    public CMCCAuthPresenterImpl(Context context) {
        mContext = context;
    }

    @Override
    public void attachView(IView view) {
        mView = (ICMCCAuthView) view;
    }

    @Override
    public void onCreate() {
    }

    /**
     * Pre-fetches the carrier number of this device. No carrier service is available, so the
     * view is told the phone info could not be had.
     */
    @Override
    public void umcLoginPre() {
        LogUtil.i("carrier sign-in service unavailable: no carrier phone number");
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Checked because a request may be made before any view is attached.
                if (mView != null) {
                    mView.onGetPhoneInfoFailed();
                }
            }
        });
    }

    /**
     * Asks the carrier for a sign-in token for this device's number. No carrier service is
     * available, so the view is told the token could not be had.
     */
    @Override
    public void explicitLogin() {
        LogUtil.i("carrier sign-in service unavailable: no sign-in token");
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mView != null) {
                    mView.onGetTokenFailed();
                }
            }
        });
    }

    /**
     * Drops the view and any result not yet delivered.
     */
    @Override
    public void onStop() {
        // A null token removes every runnable this handler has queued, so a failure posted just
        // before stopping never reaches a stopped screen.
        mHandler.removeCallbacksAndMessages(null);
        mView = null;
    }
}
