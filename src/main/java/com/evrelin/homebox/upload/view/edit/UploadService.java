/*
 * A started service that listens on the default EventBus for upload-info events. For each event it
 * stores the media id of every uploaded resource through UploadDBUtil, then posts an
 * UploadSucceedEventBus carrying the incoming event's ok flag. Registration happens in
 * onStartCommand and is undone in onDestroy; binding is not offered, as onBind returns null.
 */
package com.evrelin.homebox.upload.view.edit;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import androidx.annotation.Nullable;
import android.util.Log;

import com.belvilor.ability.protocol.issue.ResourceBean;
import com.evrelin.homebox.base.MyApplication;
import com.evrelin.homebox.common.database.UploadDBUtil;
import com.evrelin.homebox.eventbus.EventBusManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 保存上传信息到本地数据库并通知上传结果
 */
public class UploadService extends Service {

    private static final String TAG = "UploadService";

    private Context mContext;

    public UploadService() {
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        mContext = MyApplication.getInstance().getApplicationContext();
        // onStartCommand runs on every start request, so registerEventBus checks isRegistered
        // first, because EventBus rejects a second registration of the same subscriber.
        registerEventBus();
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyEventBus();
    }

    private void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void destroyEventBus() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread, so the calls to UploadDBUtil are made there. The success event is
     * posted even when the list is null or empty, with the ok flag copied unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void uploadInfoEventBus(EventBusManager.UploadInfoEventBus event) {
        if (event != null) {
            List<ResourceBean> uploadDataList = event.getUploadDataList();
            Log.e(TAG, "uploadDataList : " + uploadDataList);
            saveUploadInfoToDataBase(uploadDataList);

            EventBusManager.UploadSucceedEventBus uploadSucceedEventBus = new EventBusManager.UploadSucceedEventBus();
            uploadSucceedEventBus.setOk(event.isOk());
            EventBus.getDefault().post(uploadSucceedEventBus);
        }
    }

    private void saveUploadInfoToDataBase(List<ResourceBean> uploadDataList) {
        // A null or empty list saves nothing. Only the media id of each bean is stored.
        if (uploadDataList != null && uploadDataList.size() > 0) {
            for (ResourceBean bean : uploadDataList) {
                UploadDBUtil.saveLocalUpload(bean.getMediaId());
            }
        }
    }
}
