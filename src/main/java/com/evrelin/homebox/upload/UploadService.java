/*
 * Uploads a batch of picked media for one home as a service: it prepares each item through
 * EditMediaUtil and hands the results to the Belvilor SDK as a single batch upload. Callers use
 * startUpload, which packs the arguments into intent extras. onStartCommand unpacks them and calls
 * upload, which notifies the SDK and then waits for the edit callback before building the
 * ResourceTask on the main thread. While the service is alive it is subscribed to the default
 * EventBus. Each UploadInfoEventBus is written to the local upload database and its ok flag is
 * reposted as an UploadSucceedEventBus.
 */
package com.evrelin.homebox.upload;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.belvilor.ability.BelvilorSdk;
import com.belvilor.ability.protocol.issue.BelvilorDynIssueManager;
import com.belvilor.ability.protocol.issue.ResourceBean;
import com.belvilor.ability.protocol.issue.ResourceTask;
import com.evrelin.homebox.common.database.UploadDBUtil;
import com.evrelin.homebox.eventbus.EventBusManager;
import com.evrelin.homebox.upload.album.entity.Media;
import com.evrelin.homebox.upload.util.EditMediaUtil;
import com.evrelin.homebox.utils.ExecutorPool;
import com.evrelin.homebox.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UploadService extends Service {
    /**
     * Extra keys written by startUpload and read by onStartCommand, so both sides must use these
     * same constants. The family name and family id keys hold values that differ from their
     * constant names.
     */
    private static final String KEY_MEDIAS = "KEY_MEDIAS";
    private static final String KEY_FMAILY_NAME = "KEY_FAMILY_NAME";
    private static final String KEY_FMAILY_ID = "KEY_FAMILY_ID";
    private static final String KEY_SKIP_COMPRESS_PICTURE = "KEY_SKIP_COMPRESS_PICTURE";

    private static final String CHANNEL_ID = "com.evrelin.homebox.channel.upload";

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only ever started, never bound, so binding yields no interface.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registering in onCreate lets upload results posted during the service's life reach
        // uploadInfoEventBus.
        registerEventBus();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyEventBus();
        // Passing true also removes any foreground notification the service was showing.
        stopForeground(true);
    }

    private void registerEventBus() {
        // EventBus rejects a second registration of the same subscriber, so this check keeps a
        // repeated onCreate from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void destroyEventBus() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN mode delivers the event on the main thread whatever thread posted it, so the database
     * writes below run there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void uploadInfoEventBus(EventBusManager.UploadInfoEventBus uploadInfoEventBus) {
        if (uploadInfoEventBus != null) {
            saveUploadInfoToDataBase(uploadInfoEventBus.getUploadDataList());

            EventBusManager.UploadSucceedEventBus uploadSucceedEventBus = new EventBusManager.UploadSucceedEventBus();
            // Only the ok flag is forwarded; the resource list is consumed here.
            uploadSucceedEventBus.setOk(uploadInfoEventBus.isOk());

            EventBus.getDefault().post(uploadSucceedEventBus);
        }
    }

    private void saveUploadInfoToDataBase(List<ResourceBean> resourceBeans) {
        if (resourceBeans != null && resourceBeans.size() > 0) {
            for (ResourceBean resourceBean : resourceBeans) {
                // One database write per resource, keyed by its media id; a null or empty list
                // writes nothing.
                UploadDBUtil.saveLocalUpload(resourceBean.getMediaId());
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            ArrayList<Media> mediaList = intent.getParcelableArrayListExtra(KEY_MEDIAS);
            String homeName = intent.getStringExtra(KEY_FMAILY_NAME);
            String homeId = intent.getStringExtra(KEY_FMAILY_ID);
            // If the extra is missing, this defaults to true, so pictures skip compression.
            boolean skipCompress = intent.getBooleanExtra(KEY_SKIP_COMPRESS_PICTURE, true);
            // Repeats the checks in startUpload because a null or incomplete intent can still
            // arrive here, for example when the service is restarted; such intents start nothing.
            if (mediaList != null && mediaList.size() > 0 && homeId != null) {
                upload(homeId, homeName, mediaList, skipCompress);
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Does nothing when context or homeId is null or the list is empty. homeName may be null.
     */
    public static void startUpload(Context context, String homeId, String homeName, ArrayList<Media> mediaList, boolean skipCompressPicture) {
        if (context != null && homeId != null && mediaList != null && mediaList.size() > 0) {
            Intent intent = new Intent(context, UploadService.class);
            intent.putParcelableArrayListExtra(KEY_MEDIAS, mediaList);
            intent.putExtra(KEY_FMAILY_NAME, homeName);
            intent.putExtra(KEY_FMAILY_ID, homeId);
            intent.putExtra(KEY_SKIP_COMPRESS_PICTURE, skipCompressPicture);
            Utils.startServiceCompat(context, intent);
        }
    }

    private void upload(String homeId, String homeName, ArrayList<Media> mediaList, boolean skipCompressPicture) {
        if (homeId != null && mediaList != null && mediaList.size() > 0) {
            BelvilorSdk.getInstance().userUpdateDynIssueList();
            // The total is the count of picked media before editing, so it can exceed the number
            // of resources actually uploaded if editing returns fewer.
            BelvilorDynIssueManager.getIntence().notifyTotalUploadSize(mediaList.size());
            // startUploadTask runs only once editing has produced a non-empty resource list.
            getUploadResourceBeans(homeId, homeName, mediaList, skipCompressPicture, new GetUploadResourceBeansCallback() {
                @Override
                public void onResult(List<ResourceBean> resourceBeans) {
                    if (resourceBeans != null && resourceBeans.size() > 0) {
                        startUploadTask(homeId, homeName, resourceBeans);
                    }
                }
            });
        }
    }

    private void getUploadResourceBeans(String homeId, String homeName, ArrayList<Media> mediaList, boolean skipCompressPicture, GetUploadResourceBeansCallback callback) {
        if (mediaList != null && !mediaList.isEmpty()) {
            EditMediaUtil editMediaUtil = new EditMediaUtil(this);

            editMediaUtil.startEdit(mediaList, homeId, homeName, new EditMediaUtil.OnEditBackListener() {
                @Override
                public void onBack(final ArrayList<ResourceBean> resBeans) {
                    // Whatever thread onBack is called on, the callback is hopped onto the
                    // main-thread executor, so startUploadTask and its EventBus post run there.
                    ExecutorPool.getMainThreadExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            if (resBeans != null && !resBeans.isEmpty()) {
                                callback.onResult(resBeans);
                            }
                        }
                    });
                }
            }, new EditMediaUtil.OnSkipCompressMediaCallback() {
                @Override
                public boolean skipCompress(ResourceBean resourceBean) {
                    // Type 0 with skipCompressPicture true returns true and skips compression. Any
                    // other type, or a false flag, returns false.
                    return resourceBean.getType() == 0 && skipCompressPicture;
                }
            });

        }
    }

    private void startUploadTask(String homeId, String homeName, List<ResourceBean> resourceBeans) {
        if (resourceBeans != null && resourceBeans.size() > 0) {
            ResourceTask task = new ResourceTask();
            task.setDynDesc(""); // 分享说明
            List<String> list = new ArrayList<String>();
            list.add(homeId);
            // An exact match on this home name marks the task as personal space "1"; any other
            // name, including null, gives "0".
            if ("私密空间".equals(homeName)) {
                task.setPersonalSpace("1");
            } else {
                task.setPersonalSpace("0");
            }
            task.setListHomeId(list);

            task.setListResource(resourceBeans);

            if (resourceBeans != null) {
                for (ResourceBean bean : resourceBeans) {
                    // Every bean carries the home name as its tag.
                    bean.setTag(homeName);
                }
            }

            EventBusManager.FreshAlbumByHomeId freshAlbumByHomeId = new EventBusManager.FreshAlbumByHomeId(homeId);
            // The album refresh for this home is posted before the SDK batch upload is started.
            EventBus.getDefault().post(freshAlbumByHomeId);

            BelvilorSdk.getInstance().userBatchUploadFile(task, homeName);
        }
    }

    /**
     * Carries the edited resource list from getUploadResourceBeans back to upload.
     */
    private interface GetUploadResourceBeansCallback {
        void onResult(List<ResourceBean> resourceBeans);
    }
}
