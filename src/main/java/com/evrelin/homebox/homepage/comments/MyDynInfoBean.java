/*
 * Wraps a feed item with its own progress, duration and last-id state, and can upload the item's
 * local media to the chosen homes. uploadMediaData registers an SDK listener, builds one
 * ResourceBean from this bean's fields, stores its thumbnail in the local ready-upload table, and
 * submits a ResourceTask listing the selected home ids. The inner UploadListener then updates
 * progress and forwards each SDK event to the caller's OnUploadListener, along with the url of the
 * first ready-upload row. setUploadListener must be called before the upload starts for the caller
 * to receive those events.
 */
package com.evrelin.homebox.homepage.comments;

import android.content.Context;
import android.text.TextUtils;

import com.belvilor.ability.BelvilorSdk;
import com.belvilor.ability.protocol.issue.BelvilorDynIssueManager;
import com.belvilor.ability.protocol.issue.ResourceBean;
import com.belvilor.ability.protocol.issue.ResourceTask;
import com.belvilor.ability.protocol.resource.dynlist.DynInfoBean;
import com.belvilor.base.json.BaseResponse;
import com.evrelin.homebox.base.MyApplication;
import com.evrelin.homebox.common.database.LitePalDBHelper;
import com.evrelin.homebox.common.database.UploadDBUtil;
import com.evrelin.homebox.common.database.bean.ReadyUploadAlbum;
import com.evrelin.homebox.common.util.AppUtils;
import com.evrelin.homebox.homepage.flow.LocalPhotoPicker;
import com.evrelin.homebox.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class MyDynInfoBean extends DynInfoBean {

    private BelvilorSdk belvilorSdk;
    private int progress;
    /**
     * Duration lives here rather than in the parent because getDuration and setDuration are
     * overridden; both the copy helper and the upload builder go through those overrides.
     */
    private long mDuration;
    private String mLastId;
    private Context mContext;
    private UploadListener upListener;
    /**
     * The caller's receiver. When it is null, the SDK callbacks only track progress and return
     * early.
     */
    private OnUploadListener uploadListener;

    public MyDynInfoBean() {
        super();
        belvilorSdk = BelvilorSdk.getInstance();
    }

    public void setUploadListener(OnUploadListener uploadListener) {
        this.uploadListener = uploadListener;
    }

    /**
     * @param context 上下文对象。
     */
    public void uploadMediaData(Context context, List<FamilyBean> selectFamilyBean) {
        mContext = context;
        initUploadListener();
        initUploadMediaData(selectFamilyBean);
    }

    /**
     * 获取sdk的上传接口
     */
    public void initUploadListener() {
        upListener = new UploadListener();
        belvilorSdk.userSetUploadListener(upListener);
        belvilorSdk.userUpdateDynIssueList();
    }

    public void initUploadMediaData(List<FamilyBean> selectFamilyBean) {
        String homeName = "";
        // Joins names with "、": homes A and B give "A、B". Because the test is on the accumulated
        // string, an empty first name lets the next name start the string again.
        for (int i = 0; i < selectFamilyBean.size(); i++) {
            if (TextUtils.isEmpty(homeName)) {
                homeName = selectFamilyBean.get(i).getHomeName();
            } else {
                homeName = homeName + "、" + selectFamilyBean.get(i).getHomeName();
            }
        }
        String tag = homeName;
        // The first selected home's id becomes the resource key. An empty list throws
        // IndexOutOfBoundsException here, because the loop above only yields an empty tag.
        String key = selectFamilyBean.get(0).getHomeId();
        ArrayList<ResourceBean> listResource = new ArrayList<>();
        //添加图片和视频数据源
        listResource.add(initPictureAndVideoUploadData(tag, key));
        startUploadTask(selectFamilyBean, listResource);
    }

    /**
     * 构建图片和视频的上传资源对象
     */
    private ResourceBean initPictureAndVideoUploadData(String tag, String key) {
        ResourceBean bean = new ResourceBean();
        bean.setUserId(MyApplication.getLoginInfo().getUserId());

        bean.setUrl(getResUrl());
        // resType "2" maps to upload type 2, and any other value maps to 0; a null resType throws
        // here.
        if (getResType().equals("2")) {
            bean.setType(2);
        } else {
            bean.setType(0);
        }

        bean.setVisitType(0);
        bean.setKey(key);
        bean.setTag(tag);

        // The local url doubles as the thumbnail, and startUploadTask stores this thumbnail in the
        // ready-upload table.
        bean.setThumbnail(getResUrl());
        bean.setFileSize(getFileSize());
        // 是否含有人脸标签
        bean.setIsFace(isHasFace());
        // Duration is sent as a decimal string; for example, 15000 becomes "15000".
        bean.setDuration(getDuration() + "");
        bean.setBuildTime(getBuildTime());
        bean.setIsPhoto(isPhoto(getResUrl()));
        bean.setMediaId(getMediaId());

        return bean;
    }

    private boolean isPhoto(String resUrl) {
        return Utils.isFromCameraDir(resUrl);
    }

    /**
     * 开启上传任务
     *
     * @param selectFamilyBean 所选择的家庭
     * @param listResource     数据
     */
    private void startUploadTask(List<FamilyBean> selectFamilyBean, ArrayList<ResourceBean> listResource) {
        if (listResource != null && listResource.size() > 0) {
            ResourceBean bean = listResource.get(0);
            if (bean != null) {
                // Saved before the task is submitted, so the record exists for the callbacks,
                // which read back the first ready-upload row's url.
                UploadDBUtil.saveLocalReadyUpload(bean.getThumbnail(), bean.getType());
            }
        }
        ResourceTask task = new ResourceTask();
        task.setDynDesc("");
        List<String> listHomeId = new ArrayList<>();
        if (selectFamilyBean != null && selectFamilyBean.size() > 0) {
            // Set to "0" whenever at least one home is chosen, and changed to "1" if any selected
            // home has exactly the literal name below. With no homes it is never set.
            task.setPersonalSpace("0");
            for (int i = 0; i < selectFamilyBean.size(); i++) {
                listHomeId.add(selectFamilyBean.get(i).getHomeId());
                //判断是否传过去一个私密空间
                if ("私密空间".equals(selectFamilyBean.get(i).getHomeName())) {
                    task.setPersonalSpace("1");
                }
            }
        }
        task.setListHomeId(listHomeId);
        task.setListResource(listResource);
        String key = null;
        if (selectFamilyBean != null && selectFamilyBean.size() > 0) {
            // The SDK call receives the first home's name, whereas the resource key set earlier is
            // the first home's id.
            key = selectFamilyBean.get(0).getHomeName();
        }
        BelvilorSdk.getInstance().userBatchUploadFile(task, key);
    }

    /**
     * 上传监听接口
     */
    public class UploadListener implements BelvilorDynIssueManager.onDynIssueManagerListener {
        /**
         * Kept across callbacks, so when the ready-upload table is empty the previous url
         * (initially "") is reported again.
         */
        private String url = "";

        @Override
        public void onStartUpload(List<ResourceBean> listSuccessResBean, int taskId) {
            // Progress is reset even when no caller listener is attached.
            progress = 0;
            if (null == uploadListener) return;
            List<ReadyUploadAlbum> mAllUploadMedia = LitePalDBHelper.getReadyUpload();
            if (mAllUploadMedia != null && mAllUploadMedia.size() > 0) {
                url = mAllUploadMedia.get(0).getLocationUrl();
            }
            uploadListener.onUpdate(url);
        }

        @Override
        public void onProgress(int progress, int taskId) {
            MyDynInfoBean.this.progress = progress;
            if (null == uploadListener) return;
            List<ReadyUploadAlbum> mAllUploadMedia = LitePalDBHelper.getReadyUpload();
            if (mAllUploadMedia != null && mAllUploadMedia.size() > 0) {
                url = mAllUploadMedia.get(0).getLocationUrl();
            }
            uploadListener.onProgress(progress, url);
        }

        @Override
        public void onSingleResouceUploadSuccess(ResourceBean resourceBean) {

        }

        @Override
        public void onFinish(boolean success, BaseResponse eventError, int taskId) {
            progress = 100;
            if (null == uploadListener) return;
            List<ReadyUploadAlbum> mAllUploadMedia = LitePalDBHelper.getReadyUpload();
            if (mAllUploadMedia != null && mAllUploadMedia.size() > 0) {
                ReadyUploadAlbum readyUploadAlbum = mAllUploadMedia.get(0);
                // parseInt throws NumberFormatException if the stored media type is not numeric.
                int mediaType = Integer.parseInt(readyUploadAlbum.getMediaType());
                url = readyUploadAlbum.getLocationUrl();
                // Only a successful upload records this bean's media id as uploaded and removes
                // the url from the local picker; the ready-upload record is deleted in either
                // case.
                if (success) {
                    UploadDBUtil.saveLocalUpload(getMediaId());
                    LocalPhotoPicker.removeMediaByUrl(url);
                }
                AppUtils.deleteUpload(url, String.valueOf(mediaType));
            }
            uploadListener.onFinish(success, eventError, url);
        }
    }

    public interface OnUploadListener {

        void onProgress(int progress, String thumbnail);

        void onFinish(boolean success, BaseResponse eventError, String thumbnail);

        void onUpdate(String thumbnail);
    }

    /**
     * Builds an upload-capable copy of a feed item with progress 0. setDuration here writes to
     * mDuration through the override.
     */
    public static MyDynInfoBean getMyDynInfoBean(DynInfoBean bean) {
        MyDynInfoBean myBean = new MyDynInfoBean();

        myBean.setProgress(0);

        myBean.setBrowseCount(bean.getBrowseCount());
        myBean.setCommentCount(bean.getCommentCount());
        myBean.setCreateTime(bean.getCreateTime());
        myBean.setDynDesc(bean.getDynDesc());
        myBean.setDynId(bean.getDynId());
        myBean.setHomeId(bean.getHomeId());
        myBean.setHomeName(bean.getHomeName());
        myBean.setIsPraised(bean.getIsPraised());
        myBean.setPraiseCount(bean.getPraiseCount());
        myBean.setReleaseTime(bean.getReleaseTime());
        myBean.setResBPreviewUrl(bean.getResBPreviewUrl());
        myBean.setResExIf(bean.getResExIf());
        myBean.setResId(bean.getResId());
        myBean.setResName(bean.getResName());
        myBean.setResPreviewUrl(bean.getResPreviewUrl());
        myBean.setResType(bean.getResType());
        myBean.setResUrl(bean.getResUrl());
        myBean.setShareCount(bean.getShareCount());
        myBean.setUserAvatar(bean.getUserAvatar());
        myBean.setUserId(bean.getUserId());
        myBean.setUserName(bean.getUserName());
        myBean.setUserName(bean.getUserName());
        myBean.setVisitType(bean.getVisitType());
        myBean.setVoiceExif(bean.getVoiceExif());
        myBean.setVoiceId(bean.getVoiceId());
        myBean.setVoiceUrl(bean.getVoiceUrl());
        myBean.setInteracts(bean.getInteracts());
        myBean.setComments(bean.getComments());
        myBean.setBuildTime(bean.getBuildTime());
        myBean.setFileSize(bean.getFileSize());
        myBean.setHasFace(bean.isHasFace());
        myBean.setMediaId(bean.getMediaId());

        myBean.setThumbnailHD(bean.getThumbnailHD());
        myBean.setPhotoSign(bean.getPhotoSign());
        myBean.setMobileSign(bean.getMobileSign());
        myBean.setWidth(bean.getWidth());

        myBean.setHeight(bean.getHeight());
        myBean.setDuration(bean.getDuration());

        return myBean;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
    }

    public String getLastId() {
        return mLastId;
    }

    public void setLastId(String lastId) {
        mLastId = lastId;
    }

    @Override
    public long getDuration() {
        return mDuration;
    }

    @Override
    public void setDuration(long duration) {
        mDuration = duration;
    }

    /**
     * 是否是来自本地相册的媒资
     *
     * @return true则是本地相册媒资
     */
    public boolean isFromLocal() {
        // Local-album entries are marked by the literal user name "LocationRes" on the parent, not
        // by a separate flag.
        return "LocationRes".equals(super.getUserName());
    }

    public boolean isVideo() {
        // Uses the same "2" code that the upload builder maps to type 2.
        return "2".equals(super.getResType());
    }

    private boolean isPicture() {
        return "0".equals(super.getResType());
    }
}
