/*
 * Application entry point that, only in the app's main process, stores the static instance and
 * context and an empty login state. It then starts preferences, the Belvilor SDK, the player,
 * push, analytics, the WeChat API and the X5 web core. It also keeps local upload rows in the Room
 * database in step with upload events. At start it clears the upload queue and marks uploading
 * rows failed on executor threads; afterwards each status or progress event is written by a
 * background task, and finished uploads are deleted. In other processes onCreate only calls super,
 * so getInstance, getAppContext and getLoginInfo return null there.
 */
package com.evrelin.homebox.base;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alivc.player.AliVcMediaPlayer;
import com.belvilor.ability.BelvilorSdk;
import com.belvilor.ability.protocol.issue.BelvilorDynIssueManager;
import com.belvilor.ability.protocol.issue.ResourceBean;
import com.evrelin.homebox.common.cache.PreferencesLoader;
import com.evrelin.homebox.common.util.DataCacheCenter;
import com.evrelin.homebox.database.MyRoomDatabaseHelper;
import com.evrelin.homebox.database.dao.UploadResourceDao;
import com.evrelin.homebox.database.model.UploadResource;
import com.evrelin.homebox.getui.GetuiManager;
import com.evrelin.homebox.getui.NoticeBroadcastReceiver;
import com.evrelin.homebox.homepage.comments.FamilyBean;
import com.evrelin.homebox.login.phone.model.LoginInfo;
import com.evrelin.homebox.utils.ExecutorPool;
import com.evrelin.homebox.utils.HomeUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.commonsdk.UMConfigure;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class MyApplication extends Application {

    private static MyApplication instance;
    public static boolean isNotFirstOpen;
    /**
     * Replaced by a fresh empty LoginInfo at startup and on logout, never set to null by this
     * class.
     */
    private static LoginInfo loginInfo;
    private static Context mContext;
    public List<FamilyBean> selectedFamilies;
    public IWXAPI api;
    /**
     * Used both to create the WeChat API object and to register with it; the two uses must match.
     */
    public String APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String TAG = "HomeBoxApplication";

    /**
     * One receiver instance, so unregistStrongNoticeBroadcast removes the same object that
     * registStrongNoticeBroadcast added.
     */
    private NoticeBroadcastReceiver noticeBroadcastReceiver = new NoticeBroadcastReceiver();

    public static MyApplication getInstance() {
        return instance;
    }

    public static LoginInfo getLoginInfo() {
        return loginInfo;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Secondary processes have a different name from the package, so they skip all setup
        // below.
        if (isMainProcess()) {
            instance = this;
            mContext = getApplicationContext();
            LitePal.initialize(this);

            //加载用户信息
            loginInfo = new LoginInfo();
            selectedFamilies = new ArrayList<>();
            //加载首选项
            PreferencesLoader.init(instance);
            //初始化阿奇sdk
            String host = System.getProperty("homebox.api.host", "api.backend.example");
            String port = System.getProperty("homebox.api.port", "10002");
            BelvilorSdk.getInstance().init(mContext, host, Integer.parseInt(port));

            //初始化播放器
            AliVcMediaPlayer.init(getAppContext());

            //初始化个推
            GetuiManager.getIntence().init();

            // 初始化友盟统计
            UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);

            // 通过WXAPIFactory工厂，获得IWXAPI的实例
            api = WXAPIFactory.createWXAPI(this, APP_ID, true);
            // 将应用的appId注册到微信
            api.registerApp(APP_ID);

            /*反射解除反射的限制*/
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // Runs only on API 28 and later.
                closeAndroidPDialog();
            }

            //初始化腾讯X5内核
            QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
                @Override
                public void onCoreInitFinished() {

                }

                @Override
                public void onViewInitFinished(boolean b) {

                }
            };

            // Both callbacks are empty, so the X5 init result is not acted on.
            QbSdk.initX5Environment(getApplicationContext(), cb);
            //清理上传任务
            ExecutorPool.getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    BelvilorDynIssueManager.getIntence().clear();
                }
            });
            //重置未完成的上传任务
            ExecutorPool.getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    UploadResourceDao uploadResourceDao = MyRoomDatabaseHelper.getFacePictureDatabase(MyApplication.this)
                            .uploadResourceDao();
                    // After a process start no upload can still be running, so rows left in an
                    // uploading state are marked failed.
                    uploadResourceDao.updateUploadingStateToFail();
                }
            });

            // Each event converts the bean to an UploadResource and writes it in a separate
            // executor task; beans that convert to null are skipped.
            BelvilorDynIssueManager.getIntence().setOnStatusChangeListener(new ResourceBean.OnStatusChangeListener() {
                @Override
                public void onStatusChange(final ResourceBean resourceBean, int status) {
                    final UploadResourceDao uploadResourceDao = MyRoomDatabaseHelper.getFacePictureDatabase(MyApplication.this)
                            .uploadResourceDao();
                    ExecutorPool.getExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            UploadResource uploadResource = UploadResource.getFromResourceBean(resourceBean);
                            if (uploadResource != null) {
                                // 状态 3：上传完成，删除记录
                                if (uploadResource.getState() == UploadResource.STATE_UPLOAD_SUCCESS) {
                                    uploadResourceDao.delete(uploadResource.getUserId(), uploadResource.getHomeId(), uploadResource.getMediaId());
                                } else {
                                    uploadResourceDao.insertOrUpdate(uploadResource);
                                }
                            }
                        }
                    });
                }

                @Override
                public void onProgressChange(final ResourceBean resourceBean, int progress) {
                    final UploadResourceDao uploadResourceDao = MyRoomDatabaseHelper.getFacePictureDatabase(MyApplication.this)
                            .uploadResourceDao();
                    ExecutorPool.getExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            UploadResource uploadResource = UploadResource.getFromResourceBean(resourceBean);
                            if (uploadResource != null) {
                                // Each progress event stores the full current snapshot of the
                                // resource.
                                uploadResourceDao.insertOrUpdate(uploadResource);
                            }
                        }
                    });
                }
            });

        }
    }

    public static Context getAppContext() {
        return mContext;
    }

    /**
     * 注册强通知
     */
    public void registStrongNoticeBroadcast() {
        // Local broadcasts stay within this app; senders must use this exact action string.
        IntentFilter filter_dynamic = new IntentFilter();
        filter_dynamic.addAction("com.evrelin.homebox.main.NoticeBroadcast");
        LocalBroadcastManager.getInstance(mContext).registerReceiver(noticeBroadcastReceiver, filter_dynamic);
    }

    public void unregistStrongNoticeBroadcast() {
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(noticeBroadcastReceiver);
    }

    /**
     * Uses reflection, on API 28 and later only. The first block looks up a hidden
     * PackageParser$Package constructor and makes it accessible. The second sets
     * mHiddenApiWarningShown to true on the current ActivityThread, so the platform treats its
     * hidden-API warning as already shown. Each block logs and ignores its own failure, so one
     * failing does not stop the other.
     */
    private void closeAndroidPDialog() {
        try {
            Class aClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String getCurrentProcessName() {
        int pid = android.os.Process.myPid();
        String processName = "";
        ActivityManager manager = (ActivityManager)
                getSystemService(Context.ACTIVITY_SERVICE);
        // Scans every running process for this pid; if none matches, it returns "".
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            if (process.pid == pid) {
                processName = process.processName;
            }
        }
        return processName;
    }

    public boolean isMainProcess() {
        // An empty process name never equals the package name, so an unfound process counts as not
        // the main one.
        return getPackageName().equals(getCurrentProcessName());
    }

    /**
     * 退出登录，清理用户登陆数据
     */
    public void clearUserInfo() {
        // Resets to an empty LoginInfo rather than null, so code such as
        // getLoginInfo().getUserId() keeps running after logout; it also clears the saved home id
        // and the cached selected family.
        if (MyApplication.getLoginInfo() != null) {
            loginInfo = new LoginInfo();
            HomeUtils.saveCurrentSelectedHomeId(MyApplication.getAppContext(), null);
            DataCacheCenter.getInstance().currentSelectedFamily = null;
        }
    }
}
