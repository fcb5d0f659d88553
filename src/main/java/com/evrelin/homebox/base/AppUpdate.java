/*
 * Asks the server for the latest app build and offers to open its download link. queryAppVersion
 * sends the version request through the SDK. appVersionDetection reacts to a usable reply by
 * reading the installed version from the package manager and logging both. askWhetherUpgrade shows
 * a confirm dialog whose positive button passes the URL to downloadNewApp. None of these methods
 * compares the remote and local versions; callers decide when to prompt.
 */
package com.evrelin.homebox.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import com.belvilor.ability.BelvilorSdk;
import com.belvilor.ability.callback.ApiCallback;
import com.belvilor.ability.protocol.user.versionupgrade.VersionUpgradeReqBean;
import com.belvilor.ability.protocol.user.versionupgrade.VersionUpgradeResponse;
import com.belvilor.base.utils.StringUtil;
import com.evrelin.homebox.R;
import com.evrelin.homebox.common.dialog.CommonDialog;
import com.evrelin.homebox.common.util.ToastUtil;
import com.evrelin.homebox.getui.download.FilePathUtil;

public class AppUpdate {
    private final String TAG = "AppUpdate_log";
    private int APP_NOTIFY_ID = 1001;

    public AppUpdate() {
    }

    //app版本检测
    public void appVersionDetection(final String phType){
        // Acts only on a successful reply that has both a version id and a download URL. Any other
        // reply is ignored silently.
        queryAppVersion(phType, new ApiCallback<VersionUpgradeResponse>() {
            @Override
            public void onResponse(boolean succ, int statCode, VersionUpgradeResponse result) {
                if (succ && result != null &&
                        !StringUtil.isEmpty(result.getVersionId()) &&
                        !StringUtil.isEmpty(result.getVersionUrl())){
                    final AppLocalVersionInfo mLocalInfo = queryLocalVersion();
                    logI(result.toJson().toString());
                    logI(mLocalInfo.toString());

                }
            }
        });

    }

    //弹框询问是否升级APP
    public void askWhetherUpgrade(Context context, String newUrl) {
        final CommonDialog commonDialog = new CommonDialog(context,
                R.style.CommentBottomInputDialog);
        commonDialog.setTitleContent("app检测升级");
        commonDialog.setContentStr("app新版本已发布，是否升级?");
        commonDialog.setCancelButtonText("暂不升级");
        commonDialog.setPositiveButtonText("现在升级");
        // Cancel just closes the dialog. Confirm closes it, logs the installed version and then
        // opens the URL.
        commonDialog.setOnCallBack(new CommonDialog.OnCallBackListener() {
            @Override
            public void onCancel() {
                commonDialog.dismiss();
            }

            @Override
            public void onConfirmed() {
                commonDialog.dismiss();
                final AppLocalVersionInfo mLocalInfo = queryLocalVersion();
                logI(mLocalInfo.toString());
                downloadNewApp(context, newUrl);
            }
        });
        commonDialog.show();
    }

    //下载新版本的app
    public void downloadNewApp(Context context, String newUrl) {
        // Passes the URL to whatever app handles ACTION_VIEW for it, which performs the download.
        // No new-task flag is added, so the context is expected to be an Activity.
        Uri uri = Uri.parse(newUrl);
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * 版本升级查询
     */
    public void queryAppVersion(String phType, ApiCallback<VersionUpgradeResponse> callback){
        // The language and client type are fixed values, and only phType comes from the caller.
        // The SDK delivers the reply to callback.
        VersionUpgradeReqBean bean = new VersionUpgradeReqBean();
        bean.setUserLan("Zh");
        bean.setCuType("3");
        bean.setPhType(phType);
        BelvilorSdk.getInstance().userVersionUpgrade(bean, callback);
    }

    /**
     * Reads the installed version through the application context. If the package lookup fails,
     * the stack trace is printed and the returned object keeps code 0 and a null name.
     */
    public AppLocalVersionInfo queryLocalVersion(){
        AppLocalVersionInfo mLocalInfo = new AppLocalVersionInfo();
        Context context = MyApplication.getAppContext();
        PackageManager manager = context.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            mLocalInfo.setAppVersionCode(info.versionCode);
            mLocalInfo.setAppVersionName(info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return mLocalInfo;
    }

    private String getUpdateFilePath(){
        // Uses plain string concatenation, so any path separator has to be at the end of the cache
        // directory string already.
        return FilePathUtil.getExternalCacheDir() + "HomeboxUpdate.apk";
    }

    /**
     * This is a non-static inner class, so instances are created through an AppUpdate, as
     * queryLocalVersion does.
     */
    public class AppLocalVersionInfo{
        private int appVersionCode;
        private String appVersionName;


        public int getAppVersionCode() {
            return appVersionCode;
        }

        public void setAppVersionCode(int appVersionCode) {
            this.appVersionCode = appVersionCode;
        }

        public String getAppVersionName() {
            return appVersionName;
        }

        public void setAppVersionName(String appVersionName) {
            this.appVersionName = appVersionName;
        }

        @Override
        public String toString() {
            return "AppLocalVersionInfo:{"
                    + "appVersionCode:" + appVersionCode + ","
                    + "appVersionName:" + appVersionName
                    + "}";
        }
    }

    private void logI(String msg) {
        Log.i(TAG, msg);
    }

    private void toastShort(String tip) {
        ToastUtil.showByShortDuration(MyApplication.getAppContext(), tip);
    }
}
