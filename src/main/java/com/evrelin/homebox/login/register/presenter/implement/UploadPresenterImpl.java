/*
 * Turns local media into upload resources and hands them to the SDK's batch uploader for every
 * family of a user. onCreate must run first: it registers this object as the SDK's upload listener
 * and sets commonSdk, which hasFinishedAllTask needs. uploadToAllFamilyCloud rebuilds
 * uploadResourceBeanList from the media and, if it is non-empty, fetches the family list and
 * submits one task naming all home ids. Upload events reach the listener methods in this class,
 * which do nothing with them.
 */
package com.evrelin.homebox.login.register.presenter.implement;

import android.content.Context;

import com.belvilor.ability.BelvilorSdk;
import com.belvilor.ability.callback.ApiCallback;
import com.belvilor.ability.protocol.home.get.FamilyBaseInfo;
import com.belvilor.ability.protocol.home.get.HomeGetFamilyResponse;
import com.belvilor.ability.protocol.issue.BelvilorDynIssueManager;
import com.belvilor.ability.protocol.issue.ResourceBean;
import com.belvilor.ability.protocol.issue.ResourceTask;
import com.belvilor.ability.protocol.user.login.UserHomeBean;
import com.belvilor.base.json.BaseResponse;
import com.evrelin.homebox.base.IView;
import com.evrelin.homebox.base.MyApplication;
import com.evrelin.homebox.common.util.LogUtil;
import com.evrelin.homebox.login.register.presenter.IUploadPresenter;
import com.evrelin.homebox.login.register.view.IRegisterView;
import com.evrelin.homebox.upload.album.entity.Media;

import java.util.ArrayList;
import java.util.List;

public class UploadPresenterImpl implements IUploadPresenter, BelvilorDynIssueManager.onDynIssueManagerListener {
    private final String TAG = this.getClass().getSimpleName();
    private Context mContext;
    private IRegisterView iRegisterView;

    /**
     * Set in initBelvilorUploadListener and null until onCreate runs.
     */
    private BelvilorSdk commonSdk;
    /**
     * Snapshots taken in initBelvilorUploadListener; hasFinishedAllTask re-reads the running task
     * into this field but queries waiting tasks from the SDK directly.
     */
    private ResourceTask runningTask;// 正在运行的上传任务
    private List<ResourceTask> waitTasks;// 等待执行的上传任务
    private List<ResourceTask> errorTasks; // 执行失败的任务
    /**
     * Set as the key on every resource bean built here.
     */
    private String UPLOAD_KEY = "0123456789";
    private ArrayList<ResourceBean> uploadResourceBeanList = null;
    /**
     * Filled by startUploadToPrivateCloudTask from the first home in the login info.
     */
    private String userPrivateCloudId = "";// 当前个人私有云id

    public UploadPresenterImpl(Context context) {
        this.mContext = context;
        uploadResourceBeanList = new ArrayList<>();
    }

    @Override
    public void onCreate() {
        initBelvilorUploadListener();
    }

    @Override
    public void attachView(IView view) {
        iRegisterView = (IRegisterView) view;
    }

    @Override
    public void uploadToPrivateCloud(ArrayList<Media> pictures, String userId) {
        belvilorSDKUploadToPrivateCloud(pictures, userId);
    }

    @Override
    public void uploadToAllFamilyCloud(ArrayList<Media> pictures, String userId) {
        // The userId is passed on unchanged as the phone number argument of the family list
        // request.
        belvilorSDKUploadToFamilyCloud(pictures, userId);
    }

    @Override
    public boolean hasFinishedAllTask() {
        // Returns true only when there is no running task or it has no resources, and the waiting
        // list is null or empty; failed tasks are not considered. A running task with zero
        // resources plus three waiting tasks gives false.
        runningTask = commonSdk.userGetUploadTask();
        if (runningTask == null || runningTask.getListResource().size() <= 0) {
            if (commonSdk.getWaitTask() == null || commonSdk.getWaitTask().size() <= 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onStop() {

    }

    private void belvilorSDKUploadToPrivateCloud(ArrayList<Media> pictures, String userId) {

    }

    /**
     * 上传本地图片到用户的 全部家庭云
     *
     * @param pictures: 手机本地待上传的图片资源
     * @param userId:   当前用户 id
     */
    private void belvilorSDKUploadToFamilyCloud(ArrayList<Media> pictures, String userId) {
        initPictureAndVideoUploadData(pictures);
        startUploadToFamilyCloudTask(userId);
    }

    private void belvilorSdkGetFamilyList(final String phoneNumber) {
        // Captured now, so the request uploads the list present at call time even if a later call
        // replaces the field before the response arrives.
        final ArrayList<ResourceBean> resourceList = uploadResourceBeanList;
        BelvilorSdk.getInstance().userHomeGetFamilyList(phoneNumber, new ApiCallback<HomeGetFamilyResponse>() {
            @Override
            public void onResponse(boolean isSuccess, int resultCode, HomeGetFamilyResponse homeGetFamilyResponse) {
                if (isSuccess) {
                    ResourceTask uploadTask = new ResourceTask();
                    List<String> listHomeId = new ArrayList<>();
                    ArrayList<FamilyBaseInfo> homeBaseInfoList = (ArrayList<FamilyBaseInfo>) homeGetFamilyResponse.getHomeBaseInfoList();
                    // A null or empty family list leaves listHomeId empty, and the task is still
                    // submitted with it.
                    if (homeBaseInfoList != null && homeBaseInfoList.size() > 0) {
                        int len = homeBaseInfoList.size();
                        for (int i = 0; i < len; i++) {
                            String homeId = homeBaseInfoList.get(i).getHomeId();
                            LogUtil.v(String.format("belvilorSdkGetFamilyList, homeId: %s", homeId));
                            listHomeId.add(homeId);
                        }
                    }
                    uploadTask.setListHomeId(listHomeId);
                    uploadTask.setListResource(resourceList);
                    // No callback is passed. Upload events arrive only through the listener
                    // registered in initBelvilorUploadListener.
                    BelvilorSdk.getInstance().userBatchUploadFile(uploadTask, null);
                } else {
                    // On failure nothing is uploaded and the view is not told; the error is only
                    // logged.
                    String message = homeGetFamilyResponse.getRetMsg() + ", resultCode: " + resultCode;
                    LogUtil.e(String.format("userHomeGetFamilyList, userId: %s, ErrorMsg: %s", phoneNumber, message));
                }
            }
        });
    }

    /**
     * 注册 BelvilorSDK 上传监听，并获取当前的上传任务
     */
    private void initBelvilorUploadListener() {
        // Registers this object as the upload listener and asks the SDK to refresh its issue list
        // before the task lists are read.
        commonSdk = BelvilorSdk.getInstance();
        commonSdk.userSetUploadListener(this);
        commonSdk.userUpdateDynIssueList();

        runningTask = commonSdk.userGetUploadTask();
        waitTasks = commonSdk.getWaitTask();
        errorTasks = commonSdk.getErrorTask();
    }

    @Override
    public void onStartUpload(List<ResourceBean> list, int vid) {

    }

    @Override
    public void onSingleResouceUploadSuccess(ResourceBean bean) {

    }

    @Override
    public void onFinish(boolean result, BaseResponse data, int resultCode) {

    }

    @Override
    public void onProgress(int taskId, int progress) {

    }

    /**
     * 初始化待上传的图片和视频数据
     */
    private void initPictureAndVideoUploadData(ArrayList<Media> pictures) {

        // Each call starts a fresh uploadResourceBeanList, so a later call carries only its own
        // entries.
        uploadResourceBeanList = new ArrayList<>();
        int len = pictures.size();
        if (pictures != null && len > 0) {
            for(int i = 0; i < len; i++) {
                ResourceBean uploadReourceBean = new ResourceBean();
                // Every bean carries the logged-in user's id from the application, not the userId
                // passed to the upload method.
                uploadReourceBean.setUserId(MyApplication.getInstance().getLoginInfo().getUserId());
                uploadReourceBean.setUrl(pictures.get(i).path);
                // Media type mapping: mediaType 3 becomes type 2, 1 becomes 0, and any other
                // value, for example 2, becomes 1.
                if (pictures.get(i).mediaType == 3) {
                    uploadReourceBean.setType(2);   //　连拍
                } else if (pictures.get(i).mediaType == 1) {
                    uploadReourceBean.setType(0);   //　图片
                } else {
                    uploadReourceBean.setType(1);   //　视频
                }
                uploadReourceBean.setVisitType(pictures.get(i).visitType);
                uploadReourceBean.setKey(UPLOAD_KEY);
                uploadResourceBeanList.add(uploadReourceBean);
            }
        }
    }

    /**
     * 开始执行上传到当前用户的私有云
     */
    private void startUploadToPrivateCloudTask(String phoneNumber) {
        // Treats the first entry of the login info's home list as the private cloud, so that list
        // must hold at least one entry.
        userPrivateCloudId = ((UserHomeBean) MyApplication.getInstance().getLoginInfo().getHomeList().get(0)).getHomeId();
        // Nothing is submitted when no resources were prepared.
        if (uploadResourceBeanList != null && uploadResourceBeanList.size() > 0) {
            ResourceTask uploadTask = new ResourceTask();
            List<String> listHomeId = new ArrayList<>();
            listHomeId.add(userPrivateCloudId);
            uploadTask.setListHomeId(listHomeId);
            uploadTask.setListResource(uploadResourceBeanList);
            BelvilorSdk.getInstance().userBatchUploadFile(uploadTask, null);
        }
    }

    /**
     * 开始执行上传到当前用户相关的全部家庭群
     */
    private void startUploadToFamilyCloudTask(String phoneNumber) {
        // Skips the family list request, and so any upload, when the prepared list is empty.
        if (uploadResourceBeanList != null && uploadResourceBeanList.size() > 0) {
            belvilorSdkGetFamilyList(phoneNumber);
        }
    }
}
