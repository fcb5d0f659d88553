/*
 * Loads media from the device's Camera or DCIM album folder, keeps it in a shared list that is
 * also cached as JSON, sorts it into face-photo, no-face-photo and video pools, and hands out
 * random picks that remove items from those pools. loadLocalMedia restores and sorts the cached
 * list, then starts the album loader; its callback rebuilds the list from the camera folder, saves
 * it, and starts a background face check. The face check marks each unchecked item, moves it
 * between pools and saves progress. Face-picture callbacks run on the main thread once the face
 * pool reaches their target size, or when the check ends.
 */
package com.evrelin.homebox.homepage.flow;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.belvilor.app.utils.LogN;
import com.belvilor.base.utils.StringUtil;
import com.evrelin.cachelibrary.bean.JsonCache;
import com.evrelin.cachelibrary.util.DataUtil;
import com.evrelin.homebox.base.MyApplication;
import com.evrelin.homebox.common.util.AppUtils;
import com.evrelin.homebox.common.util.DataCacheCenter;
import com.evrelin.homebox.common.util.HwFaceRec;
import com.evrelin.homebox.database.FacePictureHelper;
import com.evrelin.homebox.upload.album.data.DataCallback;
import com.evrelin.homebox.upload.album.data.MediaLoader;
import com.evrelin.homebox.upload.album.entity.Folder;
import com.evrelin.homebox.upload.album.entity.Media;
import com.evrelin.homebox.utils.ExecutorPool;
import com.evrelin.homebox.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class LocalPhotoPicker {

    public static final String LOCATION = "LocationRes";

    /**
     * Static, so every instance and removeMediaByUrl share it; it is null until the first cache
     * restore or loader result, and bundleMedias replaces it as a whole.
     */
    private static List<LocalMedia> mLocalMediaList;

    /**
     * Photos with hasFace 2 from the camera directory that are not uploaded; the pick methods
     * drain this pool and resetFaceMedias refills it.
     */
    private final List<LocalMedia> mNoFaceMedias =
            Collections.synchronizedList(new ArrayList<LocalMedia>());

    private final List<LocalMedia> mFaceMedias =
            Collections.synchronizedList(new ArrayList<LocalMedia>());

    private final List<LocalMedia> mVideoMedias =
            Collections.synchronizedList(new ArrayList<LocalMedia>());

    private LocalLoadListener mLocalLoadListener;
    private Folder mCameraFolder;
    private Activity mActivity;
    private Gson gson = new Gson();
    /**
     * Receives the album folders from MediaLoader and passes them to onMediaReturn.
     */
    private DataCallback mLocalAlbumCb = new DataCallback() {
        @Override
        public void onData(ArrayList<Folder> folders) {
            onMediaReturn(folders);
        }
    };

    /**
     * Callbacks still waiting for enough face photos; each one is removed once it has been posted,
     * so it fires at most once.
     */
    private List<LoadFacePictureCallback> mLoadFacePictureCallbacks =
            Collections.synchronizedList(new ArrayList<LoadFacePictureCallback>());
    /**
     * Callbacks are posted here so they run on the main thread, even when the background face
     * check triggers them.
     */
    Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * Removes only the first entry whose URL matches; the three pools are left unchanged.
     */
    public static void removeMediaByUrl(String url) {
        if (mLocalMediaList == null || mLocalMediaList.isEmpty()) {
            return;
        }

        Iterator<LocalMedia> iterator = mLocalMediaList.iterator();
        while (iterator.hasNext()) {
            LocalMedia media = iterator.next();
            if (StringUtil.equals(media.getUrl(), url)) {
                iterator.remove();
                return;
            }
        }
    }

    /**
     * 获取照片的接口
     */
    public LocalPhotoPicker(Activity activity) {
        mActivity = activity;
    }

    /**
     * Loader id 100 matches the one given to initLoader. After this call mActivity is null, so
     * loadLocalMedia and the persistence steps must not run again.
     */
    public void destroy() {
        mActivity.getLoaderManager().destroyLoader(100);
        mLocalLoadListener = null;
        mActivity = null;
    }

    /**
     * Expects a non-empty folder list, because index 0 is read without a check. The first folder
     * named Camera or DCIM (any case) becomes the source; if none is found, the list and pools are
     * left as they were.
     */
    private void onMediaReturn(List<Folder> folders) {
        DataCacheCenter.getInstance().mediaDataList = folders
                .get(0).getMedias();
        for (Folder folder : folders) {
            if ("Camera".equalsIgnoreCase(folder.name)
                    || "DCIM".equalsIgnoreCase(folder.name)) {
                mCameraFolder = folder;
                break;
            }
        }

        if (mCameraFolder != null) {
            List<Media> medias = mCameraFolder.getMedias();
            if (medias != null && !medias.isEmpty()) {
                bundleMedias(medias);
                startFaceCheck();//拍摄到的图片后台自动地运行检测程序
            }
        }
        if (mLocalMediaList == null) {
            mLocalMediaList = new CopyOnWriteArrayList<>();
        }

        // The listener is only stored when no cached media existed, so this is the first
        // notification it gets.
        if (mLocalLoadListener != null) {
            mLocalLoadListener.onLoadFinish();
        }
    }

    /**
     * 将图片信息从folders转到localMedia
     */
    private void bundleMedias(List<Media> medias) {
        // Existing entries are reused by id so that their hasFace result and type survive a
        // reload.
        Map<Long, LocalMedia> oldMap = new HashMap<>();
        if (mLocalMediaList != null && !mLocalMediaList.isEmpty()) {
            for (LocalMedia media : mLocalMediaList) {
                oldMap.put(media.getId(), media);
            }
        }

        mFaceMedias.clear();
        mNoFaceMedias.clear();
        mVideoMedias.clear();

        List<LocalMedia> localMedias = new ArrayList<>();
        for (Media media : medias) {
            // Media already uploaded is left out of the new list entirely.
            if (AppUtils.isUpload(media.id)) {
                continue;
            }

            // The map keys are Long, so the id is widened first; an Integer key would never match.
            LocalMedia localMedia = oldMap.get((long) media.id);
            if (localMedia == null) {
                localMedia = new LocalMedia();
                localMedia.setUrl(media.path);
                localMedia.setDuration(media.getDuration());
                // mediaType 3 is stored as type "2" (video); every other media type becomes "0",
                // which the pools treat as a photo.
                if (media.mediaType == 3) {
                    localMedia.setType("2");
                } else {
                    localMedia.setType("0");
                }
            }
            localMedias.add(localMedia);

            localMedia.setId(media.id);
            localMedia.setPath(media.path);
            localMedia.setFileSize(media.size);
            localMedia.setWidth(media.width);
            localMedia.setHeight(media.height);
            localMedia.setBuildTime(media.time);

            // Only photos known to have a face (hasFace 2), with mediaType 1, from the camera
            // directory and not uploaded go to the face pool. Unchecked or no-face photos go to
            // the no-face pool until the face check moves them.
            if (localMedia.getHasFace() == 2 && media.mediaType == 1
                    && Utils.isFromCameraDir(localMedia.getPath())
                    && !AppUtils.isUpload(localMedia.getId())) {
                addFacePicture(localMedia);
            } else {
                if (localMedia.getType().equals("2")) {
                    mVideoMedias.add(localMedia);
                } else {
                    mNoFaceMedias.add(localMedia);
                }
            }
        }

        mLocalMediaList = localMedias;
        // An empty list is saved as an empty string, so that loadLocalMedia skips parsing it on
        // the next start.
        if (mLocalMediaList.isEmpty()) {
            DataUtil.put(mActivity, DataUtil.KEY_LOCAL_MEDIA, "");
        } else {
            DataUtil.put(mActivity, DataUtil.KEY_LOCAL_MEDIA,
                    gson.toJson(mLocalMediaList));
        }
    }

    /**
     * 获取手机上的图片信息
     */
    public void loadLocalMedia(LocalLoadListener listener) {
        LogN.d("load local album...");
        if (listener == null) {
            LogN.e("load local media fail, listener must be set.");
            return;
        }

        // 先加载上次缓存的图片
        if (mLocalMediaList == null) {
            JsonCache jsonCache = DataUtil.get(mActivity, DataUtil.KEY_LOCAL_MEDIA);
            if (!TextUtils.isEmpty(jsonCache.getJson())) {
                mLocalMediaList = gson.fromJson(jsonCache.getJson(),
                        new TypeToken<List<LocalMedia>>() {
                        }.getType());

                dealWithLocalMedias(mLocalMediaList);
            }
        }

        // With a usable cached list the caller is notified at once, and the loader result later
        // replaces the data without a second notification. Otherwise the notification waits for
        // onMediaReturn.
        if (mLocalMediaList == null || mLocalMediaList.isEmpty()) {
            mLocalLoadListener = listener;
        } else {
            listener.onLoadFinish();
        }
        mActivity.getLoaderManager().initLoader(100, null, new MediaLoader(mActivity, mLocalAlbumCb));
    }

    /**
     * Rebuilds all three pools from a list without touching hasFace. A copy is iterated so that
     * changes to the source list cannot disturb the loop. Here photos are recognised by type "0"
     * rather than by mediaType.
     */
    private void dealWithLocalMedias(List<LocalMedia> localMedias) {
        if (localMedias == null) {
            return;
        }

        mFaceMedias.clear();
        mNoFaceMedias.clear();
        mVideoMedias.clear();

        List<LocalMedia> temp = new ArrayList<>(localMedias);
        for (LocalMedia media : temp) {
            if (media.getHasFace() == 2 && "0".equals(media.getType())
                    && Utils.isFromCameraDir(media.getPath())
                    && !AppUtils.isUpload(media.getId())) {
                addFacePicture(media);
            } else {
                if (media.getType().equals("2")) {
                    mVideoMedias.add(media);
                } else {
                    mNoFaceMedias.add(media);
                }
            }
        }

    }

    /**
     * Refills the pools from the shared list after the pick methods have drained them.
     */
    public void resetFaceMedias() {
        dealWithLocalMedias(mLocalMediaList);
    }

    /**
     * 获取全部图片
     */

    public List<LocalMedia> pickAllLocalMedia() {
        List<LocalMedia> sourceList = new ArrayList<>(mFaceMedias);
        mFaceMedias.clear();
        sourceList.addAll(mNoFaceMedias);
        mNoFaceMedias.clear();
        return sourceList;
    }

    /**
     * 从现有图片中获取随机图片
     */
    public List<LocalMedia> pickLocalMedia(int total, boolean checkHasFace) {
        // The loop runs ceil(total / 4) times, taking 3 photos and 1 video each round. For total
        // 10, i runs 0, 1 and 2 (2 < 2.5), giving up to 9 photos and 3 videos, 12 items; the
        // result is shorter when pools run dry.
        List<LocalMedia> localMedias = new ArrayList<>(total);
        for (int i = 0; i < total / 4.0; i++) {
            if (checkHasFace) {
                localMedias.addAll(pickLocalFacePhotoMedia(3));
            } else {
                localMedias.addAll(pickLocalPhotoMedia(3));
            }
            localMedias.addAll(pickLocalVideoMedia(1));
        }
        return localMedias;
    }

    /**
     * Each round flips between 1 and 2; on 1 it returns the drawn video if there is one, otherwise
     * the drawn face photo. The result can hold fewer than total items.
     */
    public List<LocalMedia> pickMedia(int total) {
        List<LocalMedia> localMedias = new ArrayList<>(total);
        for (int i = 0; i < total; i++) {
            int pickMediaType = new Random().nextInt(2) + 1;
            List<LocalMedia> videoMedia = pickLocalVideoMedia(1);
            List<LocalMedia> photoMedia = pickLocalFacePhotoMedia(1);
            if (pickMediaType == 1 && videoMedia != null && videoMedia.size() != 0) {
                localMedias.addAll(videoMedia);
            } else {
                localMedias.addAll(photoMedia);
            }
        }
        return localMedias;
    }

    /**
     * Takes face photos first and falls back to the no-face pool; it stops early once both pools
     * are empty.
     */
    public List<LocalMedia> pickLocalPhotoMedia(int number) {
        List<LocalMedia> localMedias = new ArrayList<>(number);
        while (number > 0) {
            if (!mFaceMedias.isEmpty()) {
                int randomIndex = getRandomIndex(mFaceMedias);
                if (randomIndex != -1) {
                    localMedias.add(mFaceMedias.get(randomIndex));
                    mFaceMedias.remove(randomIndex);
                } else {
                    continue;
                }
            } else {
                if (mNoFaceMedias.isEmpty()) {
                    break;
                }

                int randomIndex = getRandomIndex(mNoFaceMedias);
                if (randomIndex != -1) {
                    localMedias.add(mNoFaceMedias.get(randomIndex));
                    mNoFaceMedias.remove(randomIndex);
                } else {
                    continue;
                }
            }
            number--;
        }
        return localMedias;
    }

    /**
     * Draws only from the face pool and stops when it is empty, so the result may be shorter than
     * number.
     */
    public List<LocalMedia> pickLocalFacePhotoMedia(int number) {
        List<LocalMedia> localMedias = new ArrayList<>(number);
        while (number > 0 && !mFaceMedias.isEmpty()) {
            int randomIndex = getRandomIndex(mFaceMedias);
            if (randomIndex != -1) {
                localMedias.add(mFaceMedias.remove(randomIndex));
            } else {
                continue;
            }
            number--;
        }
        return localMedias;
    }

    /**
     * Each pick is removed from the video pool, so repeated calls never return the same item until
     * the pools are rebuilt.
     */
    public List<LocalMedia> pickLocalVideoMedia(int number) {
        List<LocalMedia> localMedias = new ArrayList<>(number);
        while (number > 0 && !mVideoMedias.isEmpty()) {
            int randomIndex = getRandomIndex(mVideoMedias);
            if (randomIndex != -1) {
                localMedias.add(mVideoMedias.get(randomIndex));
                mVideoMedias.remove(randomIndex);
            }
            number--;
        }
        return localMedias;
    }

    /**
     * Returns -1 for an empty list, 0 for a single item, and otherwise a uniform index in
     * 0..size-1.
     */
    private int getRandomIndex(List<?> list) {
        if (list.size() == 0) {
            return -1;
        } else if (list.size() == 1) {
            return 0;
        } else {
            Random random = new Random();
            return random.nextInt(list.size());
        }
    }

    /**
     * check face of pictures by facial recognition technology
     */
    private void startFaceCheck() {
        // Runs on the shared executor, so pool changes happen off the main thread; the pools are
        // synchronized lists for this reason.
        ExecutorPool.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                if (mLocalMediaList == null || mLocalMediaList.isEmpty()) {
                    return;
                }
                FacePictureHelper.IFilterFacePictureCallback filterCallback =
                        new FacePictureHelper.SimpleFilterFacePictureCallback();
                FacePictureHelper helper = new FacePictureHelper(
                        MyApplication.getAppContext(), filterCallback);
                AtomicInteger atomicInteger = new AtomicInteger(0);
                // A snapshot is iterated, so replacing or editing the shared list during the check
                // does not break the loop.
                for (LocalMedia media : new ArrayList<>(mLocalMediaList)) {
                    // hasFace 0 means unchecked; 1 (no face) and 2 (face) are final results and
                    // are skipped.
                    if (media.getHasFace() != 0) {
                        continue;
                    }

                    // A result stored earlier by the helper is reused first, so the recognizer
                    // does not run again on that photo.
                    FacePictureHelper.CheckIsFacePictureResult result = helper.checkIsFacePicture(media.getId());
                    if (result.hasInfo()) {
                        if (result.hasFace()) {
                            media.setHasFace(2);
                            addFacePicture(media);
                            checkLoadFacePicture(mFaceMedias);
                            mNoFaceMedias.remove(media);
                        } else {
                            media.setHasFace(1);
                            mFaceMedias.remove(media);
                            mNoFaceMedias.add(media);
                        }
                        continue;
                    }

                    try {
                        // Videos and other non-photo types without a stored result are left
                        // unchecked at 0.
                        if (!"0".equals(media.getType())) {
                            continue;
                        }

                        boolean hasFace = HwFaceRec.getInstance(mActivity).hasFace(media.getUrl());
                        if (hasFace) {
                            media.setHasFace(2);
                            // The filter decides only whether the photo joins the face pool; it is
                            // still marked 2, removed from the no-face pool, and its result is
                            // stored.
                            if (filterCallback.pass(media.getId(),
                                    media.getPath(), media.getFileSize())) {
                                addFacePicture(media);
                            }
                            checkLoadFacePicture(mFaceMedias);
                            mNoFaceMedias.remove(media);
                            helper.addFacePictureInfo(media.getPath(),
                                    media.getId(), media.getFileSize(), true);
                        } else {
                            media.setHasFace(1);
                            mNoFaceMedias.add(media);
                            mFaceMedias.remove(media);
                            helper.addFacePictureInfo(media.getPath(),
                                    media.getId(), media.getFileSize(), false);
                        }

                        // Only real recognizer runs are counted, so the cache is saved after every
                        // 20 recognitions and partial progress survives an interrupted check.
                        if (atomicInteger.addAndGet(1) >= 20) {
                            // 每检测完20张更新一次缓存
                            atomicInteger.set(0);
                            DataUtil.put(mActivity, DataUtil.KEY_LOCAL_MEDIA,
                                    gson.toJson(mLocalMediaList));
                        }
                    } catch (Exception e) {
                        LogN.x(e);
                    }
                }

                // 检测完后覆盖缓存
                DataUtil.put(mActivity, DataUtil.KEY_LOCAL_MEDIA,
                        gson.toJson(mLocalMediaList));
                // Once the whole pass has ended, every remaining callback fires, whatever its
                // target, so no caller waits for a face count that will never be reached.
                synchronized (mLoadFacePictureCallbacks) {
                    Iterator<LoadFacePictureCallback> iterator = mLoadFacePictureCallbacks.iterator();
                    if (iterator != null) {
                        while (iterator.hasNext()) {
                            final LoadFacePictureCallback callback = iterator.next();
                            mMainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onGetFacePictures();
                                }
                            });
                            iterator.remove();
                        }
                    }
                }
            }
        });
    }

    /**
     * Posts and removes each callback whose target is at most the current size of the list. For
     * example, with 5 face photos a callback asking for 3 fires, while one asking for 8 keeps
     * waiting.
     */
    private void checkLoadFacePicture(Collection<LocalMedia> list) {
        synchronized (mLoadFacePictureCallbacks) {
            Iterator<LoadFacePictureCallback> iterator = mLoadFacePictureCallbacks.iterator();
            if (iterator == null) {
                return;
            }
            while (iterator.hasNext()) {
                final LoadFacePictureCallback callback = iterator.next();
                if (list != null && callback != null && list.size() >= callback.getTargetNum()) {
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onGetFacePictures();
                        }
                    });
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Checks right after adding, so a callback whose target is already met fires at once instead
     * of waiting for the next face result.
     */
    public void addLoadFacePictureCallback(LoadFacePictureCallback loadFacePictureCallback) {
        mLoadFacePictureCallbacks.add(loadFacePictureCallback);
        checkLoadFacePicture(mFaceMedias);
    }

    private void addFacePicture(LocalMedia media) {
        // A synchronized list locks on itself, so holding its monitor makes contains and add one
        // step, and a media is never added twice.
        synchronized (mFaceMedias) {
            if (media != null && !mFaceMedias.contains(media)) {
                mFaceMedias.add(media);
            }
        }
    }

    public List<LocalMedia> pickRandomLocalFacePictures(int number) {
        List<LocalMedia> localMedias = new ArrayList<>();
        // The lock stops the background face check from changing the pool between computing an
        // index and removing that item.
        synchronized (mFaceMedias) {
            while (number > 0 && !mFaceMedias.isEmpty()) {
                int randomIndex = getRandomIndex(mFaceMedias);
                if (randomIndex != -1) {
                    localMedias.add(mFaceMedias.get(randomIndex));
                    mFaceMedias.remove(randomIndex);
                }
                number--;
            }
        }
        return localMedias;
    }

    /**
     * 加载图片的监听
     */
    public interface LocalLoadListener {

        void onLoadFinish();
    }

    /**
     * getTargetNum gives the face-pool size at which onGetFacePictures is posted; the call also
     * happens when the face check finishes.
     */
    public interface LoadFacePictureCallback {
        void onGetFacePictures();

        int getTargetNum();
    }
}
