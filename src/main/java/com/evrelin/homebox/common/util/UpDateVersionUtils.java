/*
 * Checks the server for a newer app version and then drives the download and install of the
 * update. checkVersion sends the installed version code and name through the SDK's upgrade call.
 * The callback either hands the result to a HasNewListener or, when none is given and the server's
 * code is higher, shows NewVersionDialogFragment on the stored activity. Confirming in that dialog
 * runs the start runnable, which installs an APK already on disk or starts UpdateService to fetch
 * it. The single shared instance keeps mActivity and mUpListener between these steps, the onLoad
 * methods pass progress to the listener, and release clears both.
 */
package com.evrelin.homebox.common.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.belvilor.ability.BelvilorSdk;
import com.belvilor.ability.callback.ApiCallback;
import com.belvilor.ability.protocol.user.versionupgrade.VersionUpgradeReqBean;
import com.belvilor.ability.protocol.user.versionupgrade.VersionUpgradeResponse;
import com.evrelin.homebox.R;
import com.evrelin.homebox.base.MyApplication;
import com.evrelin.homebox.common.popupwindow.NewVersionDialogFragment;
import com.evrelin.homebox.getui.UpdateService;

import java.io.File;

public class UpDateVersionUtils {

    /**
     * Lazily created by getInstance; every caller shares this one instance and its activity and
     * listener state.
     */
    private static UpDateVersionUtils mInstance;
    private String[] mPermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Filled once by init from PackageInfo; if the lookup fails they stay null and 0, and
     * checkVersion then returns without contacting the server.
     */
    private String mCurrentVersionName;
    private int mCurrentVersionCode;
    /**
     * Activity used for the dialog and the service start; it is cleared on that activity's
     * ON_DESTROY or by release, and the later steps skip their work while it is null.
     */
    private FragmentActivity mActivity;
    private UpListener mUpListener;
    private Runnable startRunnable;
    private Runnable releaseRunnable;

    public interface UpListener{
        void onLoadPrepare();
        void onLoadPregress(int progressPercent);
        void onLoadFinish();
    }

    public interface HasNewListener{
        void hasNewVersion(boolean hasNewVersion, VersionUpgradeResponse versionUpgradeResponse);
    }

    private UpDateVersionUtils(){
        init();
    }

    /**
     * Synchronized so that two threads making the first call still create only one instance, and
     * package info is read only once.
     */
    public static synchronized UpDateVersionUtils getInstance(){
        if(mInstance == null){
            mInstance = new UpDateVersionUtils();
        }
        return mInstance;
    }

    private void init(){
        PackageManager packageManager =  MyApplication.getInstance().getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(MyApplication.getInstance().getPackageName(), 0);
            mCurrentVersionCode = packageInfo.versionCode;
            mCurrentVersionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void checkVersion(FragmentActivity activity, String phoneType, HasNewListener hasNewListener){
        // Without a known current version there is nothing to compare a server reply against, so
        // no request is sent.
        if(mCurrentVersionCode == 0 || TextUtils.isEmpty(mCurrentVersionName)){
            return;
        }
        if(activity == null){
            return;
        }
        mActivity = activity;
        // Drops the stored activity when it is destroyed, so a reply that arrives later finds null
        // and shows no dialog; it only clears when the reference still points at this activity,
        // because a newer checkVersion call may have replaced it.
        activity.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    source.getLifecycle().removeObserver(this);
                    if (mActivity == source) {
                        mActivity = null;
                    }
                }
            }
        });

        VersionUpgradeReqBean versionUpgradeReqBean = new VersionUpgradeReqBean();
        versionUpgradeReqBean.setUserLan("Zh");
        versionUpgradeReqBean.setCuType("3");
        versionUpgradeReqBean.setPhType(phoneType);
        // The code goes out as a string, and the reply's version id is parsed back to a number for
        // the comparison below.
        versionUpgradeReqBean.setVersionId(String.valueOf(mCurrentVersionCode));
        versionUpgradeReqBean.setVersionDesc(mCurrentVersionName);
        versionUpgradeReqBean.setSystemVersion(Build.VERSION.RELEASE);
        BelvilorSdk.getInstance().userVersionUpgrade(versionUpgradeReqBean, new ApiCallback<VersionUpgradeResponse>() {
            @Override
            public void onResponse(boolean success, int errorId, VersionUpgradeResponse versionUpgradeResponse) {
                if (success){
                    String versionId = versionUpgradeResponse.getVersionId();
                    // An empty id returns without calling the listener, so a caller waiting on
                    // hasNewVersion gets no answer in this case.
                    if (TextUtils.isEmpty(versionId)) {
                        return;
                    }
                    // For example, a reply of "42" against an installed code of 41 gives 42 > 41,
                    // which counts as a new version.
                    Integer newVersion = Integer.valueOf(versionId);
                    // With a listener, the caller gets the decision and the response and no dialog
                    // is shown; without one, the dialog appears only for a higher code while the
                    // activity is still alive.
                    if(hasNewListener != null){
                        hasNewListener.hasNewVersion(newVersion > mCurrentVersionCode, versionUpgradeResponse);
                    }else{
                        if (newVersion > mCurrentVersionCode && mActivity != null) {
                            showNewVersionDialog(mActivity, mActivity.getSupportFragmentManager(), versionUpgradeResponse);
                        }
                    }
                }else{
                    // A failed call reports false with a null response; with no listener the
                    // failure passes silently.
                    if(hasNewListener != null){
                        hasNewListener.hasNewVersion(false, null);
                    }
                }
            }
        });
    }

    private void showNewVersionDialog(FragmentActivity context, FragmentManager fm, final VersionUpgradeResponse versionUpgradeResponse){
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()){
                    case R.id.tv_cancel:
                        release();
                        break;
                    case R.id.tv_confirm:
                        // Confirm starts the install or download through the shared start
                        // runnable; cancel clears the stored activity and listener.
                        getStartRunnable(versionUpgradeResponse).run();
                        break;
                    default:
                        break;
                }
            }
        };
        Bundle bundle = new Bundle();
        // The dialog receives the whole response as a JSON string under a key taken from a string
        // resource.
        bundle.putString(context.getString(R.string.new_version_key), versionUpgradeResponse.toJson().toString());
        final NewVersionDialogFragment dialogFragment = NewVersionDialogFragment.getInstance(context, fm, bundle, onClickListener);
        // Guards against stacking a second copy when the fragment is already showing.
        if (!dialogFragment.isDialogShow()) {
            dialogFragment.show(fm, NewVersionDialogFragment.class.getName());
        }
    }

    private void checkIsAndroidO(Activity currentActivity, VersionUpgradeResponse versionUpgradeResponse){
        if(currentActivity == null){
            return;
        }
        toIntentServiceUpdate(currentActivity, versionUpgradeResponse);
    }

    private void toIntentServiceUpdate(Context context, VersionUpgradeResponse versionUpgradeResponse){
        if (versionUpgradeResponse == null) {
            return;
        }
        // The APK is named after the server version id, for example "42.apk", so an earlier
        // complete or partial download of that version is found by name.
        String fileName = versionUpgradeResponse.getVersionId() + ".apk";
        File file = null;
        // From Android N on the file goes in the app's files directory; older releases build the
        // path from the package name instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            file = new File(context.getFilesDir(), fileName);
        else
            file = new File("/data/data/" + context.getPackageName(), fileName);
        // An APK that is already present is installed at once instead of being downloaded again.
        if (file.exists()) {
            FileUtil.installApk(file);
        } else {
            // The service is told the target file, the version id and the download URL, each under
            // a key from string resources; mActivity is the same object passed in as context here.
            Intent serviceIntent = new Intent(mActivity, UpdateService.class);
            serviceIntent.setAction("com.evrelin.homebox.action.UPDATE");
            serviceIntent.putExtra("file", file);
            serviceIntent.putExtra(mActivity.getString(R.string.new_version_code_key), versionUpgradeResponse.getVersionId());
            serviceIntent.putExtra(mActivity.getString(R.string.new_version_url_key), versionUpgradeResponse.getVersionUrl());
            mActivity.startService(serviceIntent);
        }
    }

    public void setmUpListener(UpListener mUpListener) {
        this.mUpListener = mUpListener;
    }

    public void onLoadPrepare(){
        if(mUpListener != null){
            mUpListener.onLoadPrepare();
        }
    }

    public void onLoadPregress(int progressPercent){
        if(mUpListener != null){
            mUpListener.onLoadPregress(progressPercent);
        }
    }

    /**
     * Notifies the listener once and then drops it, and release also clears the activity, so a new
     * checkVersion is needed before another update.
     */
    public void onLoadFinish(){
        if(mUpListener != null){
            mUpListener.onLoadFinish();
            mUpListener = null;
        }
        release();
    }

    public void release(){
        mUpListener = null;
        mActivity = null;
    }

    /**
     * Built only once: later calls return the same runnable, which keeps the response from the
     * first call, and it checks mActivity when it runs rather than when it is built.
     */
    public synchronized Runnable getStartRunnable(final VersionUpgradeResponse versionUpgradeResponse) {
        if (startRunnable == null) {
            startRunnable = new Runnable() {
                @Override
                public void run() {
                    if(mActivity != null){
                        checkIsAndroidO(mActivity, versionUpgradeResponse);
                    }
                }
            };
        }
        return startRunnable;
    }

    /**
     * Lets a caller post release as a Runnable; the same instance is reused on every call.
     */
    public synchronized Runnable getReleaseRunnable() {
        if (releaseRunnable == null) {
            releaseRunnable = new Runnable() {
                @Override
                public void run() {
                    release();
                }
            };
        }
        return releaseRunnable;
    }
}
