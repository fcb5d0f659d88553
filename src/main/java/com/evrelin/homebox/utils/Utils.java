/*
 * Static helpers that decide when to offer sharing an uploaded item, fetch share text and a share
 * link over Retrofit with RxJava and pass them to WXShareManager, and show several reward,
 * progress and info dialogs through MyDialogFragment and BasePopupWindow. Small settings are read
 * and written in SharedPreferences or SpUtils under fixed file and key names. Other helpers
 * convert between media models, group lists into sorted maps, resolve MediaStore URIs and streams,
 * and download bitmaps on an executor the caller supplies. Two pieces of static state are shared
 * across callers: the public ResourceListaxisResBeans list, and the UploadStateManagerContainer
 * with its single change listener.
 */
package com.evrelin.homebox.utils;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belvilor.ability.protocol.issue.ResourceBean;
import com.belvilor.ability.protocol.resource.dyngetinteraclist.CommonExlfBean;
import com.belvilor.ability.protocol.resource.dynlist.DynInfoBean;
import com.belvilor.ability.protocol.resource.dynlist.InteractVo;
import com.belvilor.ability.protocol.resource.listaxis.ResourceListaxisResBean;
import com.belvilor.app.context.ContextHolder;
import com.evrelin.homebox.R;
import com.evrelin.homebox.activityprogress.ActivityProgressDialogDecoratorFactory;
import com.evrelin.homebox.activityprogress.ActivityProgressDialogFragment;
import com.evrelin.homebox.album.view.SortTypeView;
import com.evrelin.homebox.base.MyApplication;
import com.evrelin.homebox.common.database.UploadDBUtil;
import com.evrelin.homebox.common.dialog.MyDialogFragment;
import com.evrelin.homebox.common.popupwindow.PictureInfoBottomPopup;
import com.evrelin.homebox.common.popupwindow.VideoInfoBottomPopup;
import com.evrelin.homebox.database.MyRoomDatabaseHelper;
import com.evrelin.homebox.eventbus.WxShareShowLoadingEvent;
import com.evrelin.homebox.homepage.AlbumTimeLineOrderCallback;
import com.evrelin.homebox.homepage.flow.LocalMedia;
import com.evrelin.homebox.homepage.share.ShareToWxDialogFragment;
import com.evrelin.homebox.main.fragment.DownloadRewardDialogFragment;
import com.evrelin.homebox.main.fragment.ShareMorePicDialogFragment;
import com.evrelin.homebox.main.fragment.UploadRewardDialogFragment;
import com.evrelin.homebox.network.HttpUtils;
import com.evrelin.homebox.network.base.ApiResponseHttpCallback;
import com.evrelin.homebox.network.interfaces.activityprgress.ActivityProgressService;
import com.evrelin.homebox.network.interfaces.platget.PlatGetHttpService;
import com.evrelin.homebox.network.interfaces.sharetip.ShareTipService;
import com.evrelin.homebox.network.model.activityprogress.ActivityProgressRequest;
import com.evrelin.homebox.network.model.activityprogress.ActivityProgressResponse;
import com.evrelin.homebox.network.model.activityprogress.ActivityType;
import com.evrelin.homebox.network.model.activityprogress.ActivityVo;
import com.evrelin.homebox.network.model.platget.MyPlatGetRequest;
import com.evrelin.homebox.network.model.platget.MyPlatGetResponse;
import com.evrelin.homebox.network.model.resource_info.ResourceVo;
import com.evrelin.homebox.network.model.sharetip.ShareTipRequest;
import com.evrelin.homebox.network.model.sharetip.ShareTipResponse;
import com.evrelin.homebox.network.model.sharetip.ShareTipType;
import com.evrelin.homebox.upload.album.entity.Media;
import com.evrelin.homebox.upload.model.UploadStateManagerContainer;
import com.evrelin.homebox.upload.util.ScoreUtil;
import com.evrelin.homebox.wxapi.WXShareManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.Executor;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;

import retrofit2.HttpException;

/**
 * Description :工具类
 */
public class Utils {


    public static ArrayList<ResourceListaxisResBean> ResourceListaxisResBeans;

    /**
     * 判断一个图片是否拍自相机文件夹
     * @param path
     * @return
     */
    public static boolean isFromCameraDir(String path) {
        // Builds DCIM/Camera under the public external storage directory and compares its absolute
        // path, ignoring case, with the photo's parent directory. Only direct children match:
        // DCIM/Camera/a.jpg returns true, DCIM/Camera/sub/a.jpg returns false, and a null path
        // returns false.
        if (null!=path) {
            File CheckFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            File CameraFile = new File(CheckFile, "Camera");
            File photoFile = new File(path);
            String cameraFileStr = CameraFile.getAbsolutePath();
            String checkFileStr = photoFile.getParentFile().getAbsolutePath();
            if (null!=cameraFileStr) {
                return cameraFileStr.equalsIgnoreCase(checkFileStr);
            }
        }
        return false;
    }

    /**
     * 如果当天第一次上传：
     * 1.显示分享到微信弹框
     * 2.保存上传时间
     * @param activity
     */
    public static void showShareToWxDialogWhenTodayFirstUpload(Activity activity, ResourceBean resourceBean) {
        // Only a FragmentActivity can host the dialog. Any other activity, a null bean, or a day
        // on which an upload date was already saved returns without showing anything.
        if (activity instanceof FragmentActivity) {
            if (resourceBean == null) {
                return;
            }

            if (todayHasUpload(activity)) {
                return;
            }
            final String previewUrl = resourceBean.getBelvilorResPreviewUrl();
            final String url = resourceBean.getBelvilorResUrl();

            // The date is saved before the dialog is shown, so the dialog appears at most once per
            // calendar day even if it is dismissed without sharing. A null resource URL leaves the
            // date unsaved, so a later upload that day can still trigger the dialog.
            if (null != url) {
                saveUploadDateString(activity, getDateString());
                FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
                ShareToWxDialogFragment.getInstance(activity, fragmentManager, new ShareToWxDialogFragment.ShareToWxCallback() {
                    @Override
                    public void shareToWx() {
                        // previewUrl and url are captured when the dialog is built; the resource
                        // type string picks which share tip is fetched.
                        shareToWeChat(activity, previewUrl, url, resourceBean.getBelvilorResType());

                    }
                }).showIfNotShowing(fragmentManager);
            }

        }
    }

    /**
     * 今天是否是上传照片
     *
     * @return
     */
    private static boolean todayHasUpload(Context context) {
        // Compares yyyy-MM-dd strings in the device's default time zone. If no date has been
        // saved, lastDate is null and the result is false.
        String todayDate = getDateString();
        String lastDate = getSavedUploadDateString(context);
        return todayDate.equals(lastDate);
    }

    private static String getDateString() {
        // A new formatter on each call keeps SimpleDateFormat, which is not thread-safe, out of
        // shared state. Month 3, day 5 comes out as "...-03-05", so saved strings compare exactly.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(new Date());
    }

    private static String getSavedUploadDateString(Context context) {
        String dateString = null;
        if (null!=context) {
            // Uses the same file name and key as saveUploadDateString. A null context yields null,
            // which todayHasUpload treats as no upload today.
            dateString = context.getSharedPreferences("UploadDateString", Context.MODE_PRIVATE).getString("UploadDateString", null);
        }
        return dateString;
    }

    private static void saveUploadDateString(Context context, String dateString) {
        if (null!=context) {
            // commit() writes synchronously, so the date is stored before the dialog is shown.
            context.getSharedPreferences("UploadDateString", Context.MODE_PRIVATE)
                    .edit().putString("UploadDateString", dateString).commit();
        }
    }

    /**
     * 将图片或视频分享到微信
     * @param previewUrl
     * @param url
     * @param resType
     */
    private static void shareToWeChat(final Context context, final String previewUrl, final String url, String resType) {

        //resType  0图片  2视频
        if ("0".equals(resType)) {//图片
            // Requests photo share text. On a server error result the local string resources are
            // used instead, and a network error drops the share without any message. Both paths
            // call share with "8" as the request type.
            HttpUtils.getHttpService(ShareTipService.class).getShareTip(new ShareTipRequest(ShareTipType.PHOTO))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiResponseHttpCallback<ShareTipResponse>() {
                        @Override
                        protected void onReturnError(String errorCode, String errorMessage) {
                            String title = context.getString(R.string.tv_share_pic_title);
                            String description = context.getString(R.string.tv_share_pic);
                            share(context, "8", title, description, previewUrl, url);
                        }

                        @Override
                        protected void onSuccess(ShareTipResponse shareTipResponse) {
                            String description = shareTipResponse.getDescription();
                            String title = shareTipResponse.getTitle();
                            share(context, "8", title, description, previewUrl, url);
                        }

                        @Override
                        protected void onNetworkError(HttpException error) {

                        }
                    });
        } else if ("2".equals(resType)) {//视频
            // Same flow as the photo branch, but with the VIDEO tip type, the video string
            // resources and "7" as the request type. A resType other than "0" or "2" does nothing.
            HttpUtils.getHttpService(ShareTipService.class).getShareTip(new ShareTipRequest(ShareTipType.VIDEO))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiResponseHttpCallback<ShareTipResponse>() {

                        @Override
                        protected void onReturnError(String errorCode, String errorMessage) {
                            String title = context.getString(R.string.tv_share_video_title);
                            String description = context.getString(R.string.tv_share_video);
                            share(context, "7", title, description, previewUrl, url);
                        }

                        @Override
                        protected void onSuccess(ShareTipResponse shareTipResponse) {
                            String description = shareTipResponse.getDescription();
                            String title = shareTipResponse.getTitle();
                            share(context, "7", title, description, previewUrl, url);
                        }

                        @Override
                        protected void onNetworkError(HttpException error) {

                        }
                    });

        }
    }

    private static void share(final Context context, final String type, final String title, final String description,
                              final String cover,
                              final String url) {
        // The request is filled from the current login info, with the home id sent as null. The
        // cover URL is used both as the snapshot URL here and as the share thumbnail later.
        MyPlatGetRequest request = new MyPlatGetRequest();
        request.setType(type);
        request.setName(MyApplication.getLoginInfo().getUserName());
        request.setMobile(MyApplication.getLoginInfo().getMobile());
        request.setUserId(MyApplication.getLoginInfo().getUserId());
        request.setHomeId(null);
        request.setSnapUrl(cover);
        request.setSourceUrl(url);
        HttpUtils.getHttpService(PlatGetHttpService.class).getPlatGet(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiResponseHttpCallback<MyPlatGetResponse>() {
                    @Override
                    protected void onSuccess(MyPlatGetResponse myPlatGetResponse) {
                        // The link that gets shared is the one the server returns, not the
                        // resource URL. Title and description come from the earlier tip step.
                        String shareurl = myPlatGetResponse.getServiceList().getImageVideoShareUrl();
                        WXShareManager wxShareManager = WXShareManager.getInstance(context);
                        wxShareManager.shareByWeixin(
                                wxShareManager.new ShareContentWebpage
                                        (title, description, shareurl, R.drawable.icon_share_logo,
                                                cover),
                                0);
                        // Posts to the default EventBus after the share call so subscribers can
                        // show a loading state. A server or network error on this request posts
                        // nothing and shares nothing.
                        EventBus.getDefault().post(new WxShareShowLoadingEvent(true));
                    }

                    @Override
                    protected void onNetworkError(HttpException error) {
                    }

                    @Override
                    protected void onReturnError(String errorCode, String errorMessage) {

                    }
                });

    }

    /**
     * Closes without throwing when given null, and logs an IOException instead of rethrowing it.
     * This class uses it for both streams and cursors.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                Log.e("devuser", Log.getStackTraceString(e));
            }
        }
    }

    public static void printError(Exception e) {
        Log.e("devuser", Log.getStackTraceString(e));
    }

    public static void showShareMorePicDialog(Activity activity, List<LocalMedia> localMedias, int num,
                                              DialogChain.OnDialogChainDismissListener onDialogChainDismissListener) {
        // Ends without a dialog if the list is null or empty, the activity is not a
        // FragmentActivity, or the random pick is empty; num <= 0 always gives an empty pick.
        if (localMedias == null) {
            return;
        }
        if (localMedias.size() <= 0) {
            return;
        }
        if (activity instanceof FragmentActivity) {
            final ArrayList<LocalMedia> medias = getRandomNumMedias(localMedias, num);
            if (medias.size() <= 0) {
                return;
            }
            FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
            // The prepare callback puts the picked media into the arguments under KEY_MEDIAS. The
            // chain-dismiss listener is attached after the fragment is obtained and before it is
            // shown.
            ShareMorePicDialogFragment shareMorePicDialogFragment = MyDialogFragment.getDialog(activity, fragmentManager, ShareMorePicDialogFragment.class,
                    new MyDialogFragment.OnDialogFragmentPrepareCallback<ShareMorePicDialogFragment>() {
                        @Override
                        public void onPrepare(ShareMorePicDialogFragment fragment) {
                            Bundle bundle = new Bundle();
                            bundle.putParcelableArrayList("KEY_MEDIAS", medias);
                            fragment.setArguments(bundle);
                        }
                    });
            shareMorePicDialogFragment.setOnDialogChainDismissListener(onDialogChainDismissListener);
            shareMorePicDialogFragment.showIfNotShowing(fragmentManager);
        }
    }


    public static ArrayList<LocalMedia> getRandomNumMedias(List<LocalMedia> medias, int num) {
        // Picks are removed from a copy, so the caller's list is left unchanged.
        ArrayList<LocalMedia> medias_temp = new ArrayList<>(medias);

        ArrayList<LocalMedia> result = new ArrayList<>();

        // If the list is shorter than num, every item is returned in its original order. Otherwise
        // num items are drawn without replacement: 5 items with num 3 gives 3 picks, each removed
        // before the next draw, while 2 items with num 3 gives both items.
        if (medias.size() < num) {
            result.addAll(medias);
        } else {
            while (num > 0) {
                // Math.random() returns a value in [0,1), so the index always falls within
                // 0..size-1.
                LocalMedia media = medias_temp.get((int) (Math.random() * medias_temp.size()));
                result.add(media);
                medias_temp.remove(media);//删除已经取过的元素，防止下一次再取到。
                num--;
            }
        }
        return result;
    }

    /**
     * Wraps the progress values in a decorator chosen by ActivityProgressDialogDecoratorFactory,
     * then shows ActivityProgressDialogFragment if it is not already showing. A non-fragment
     * activity gets nothing.
     */
    private static void showActivityProgreeDialog(Activity activity, String homeId, ActivityType activityType, int prizeMoney, int maxScore, int score, int currentScore) {
        if (activity instanceof FragmentActivity) {
            FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
            MyDialogFragment.OnDialogFragmentPrepareCallback callback = new MyDialogFragment.OnDialogFragmentPrepareCallback<ActivityProgressDialogFragment>() {
                @Override
                public void onPrepare(ActivityProgressDialogFragment fragment) {
                    fragment.setDecorator(ActivityProgressDialogDecoratorFactory.getActivityProgressDialogDecorator(activity, homeId, activityType, prizeMoney, maxScore, score, currentScore));
                }
            };
            ActivityProgressDialogFragment dialogFragment = MyDialogFragment.getDialog(activity, fragmentManager, ActivityProgressDialogFragment.class, callback);
            dialogFragment.showIfNotShowing(fragmentManager);
        }
    }

    /**
     * 显示活动进度
     *
     * @param activityType 具体是哪种活动
     * @param prizeMoney   参与该活动能赚取的奖金数额（单位为分）
     */
    public static void showPromotionalActivities(final Activity activity, final ActivityType activityType, final String prizeMoney, final String homeId) {
        // Fetches progress for the given activity type. If the state is completed, the prize is
        // shown through ScoreUtil.showYuan; otherwise the progress dialog opens. A server error
        // shows the server's message in a toast, and a network error shows a fixed string.
        HttpUtils.getHttpService(ActivityProgressService.class)
                .getActvivityProgress(new ActivityProgressRequest(activityType))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ApiResponseHttpCallback<ActivityProgressResponse>() {

                    @Override
                    protected void onReturnError(String errorCode, String errorMessage) {
                        Toast.makeText(MyApplication.getAppContext(), errorMessage, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    protected void onSuccess(ActivityProgressResponse activityProgressResponse) {
                        ActivityVo activity1 = activityProgressResponse.getActivity();
                        if(activity1.isStateCompleted()) {
                            //showYuan
                            ScoreUtil.getInstance().showYuan(activity,"上传成功+", Utils.string2Int(prizeMoney, 0));
                        }else {
                            // Argument mapping: scoreRequired becomes maxScore, scoreDifference
                            // becomes score, and the current score becomes currentScore.
                            showActivityProgreeDialog(activity, homeId, activityType, Integer.parseInt(prizeMoney), activity1.getScoreRequired(),
                                    activity1.getScoreDifference(),
                                    activity1.getScore());
                        }
                    }

                    @Override
                    protected void onNetworkError(HttpException error) {
                        Toast.makeText(MyApplication.getAppContext(), R.string.network_error, Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * 转换积分（单位为分）返回积分（单位为元）
     * 100分=1元
     * @param prizeMoney
     * @return
     */
    public static String getYuan(float prizeMoney) {
        // Divides by 100 and formats with two decimals using the default locale: 150 gives "1.50"
        // and 5 gives "0.05".
        float yuan = prizeMoney / 100;
        return String.format("%.2f", yuan);
    }

    /**
     * Returns the parsed value, or defaultValue for null, empty, non-numeric or out-of-range text.
     * For example ("42", 0) gives 42 and ("4.2", 0) gives 0.
     */
    public static int string2Int(String stringInt, int defaultValue) {
        try {
            defaultValue = Integer.parseInt(stringInt);
        } catch (Exception e) {
        }
        return defaultValue;
    }

    /**
     * Records each bean's media id through UploadDBUtil, one call per bean. A null or empty list
     * does nothing.
     */
    public static void saveUploadInfoToDataBase(List<ResourceBean> list) {
        if (list != null && list.size() > 0) {
            for (ResourceBean resourceBean : list) {
                long mediaId = resourceBean.getMediaId();
                UploadDBUtil.saveLocalUpload(mediaId);
            }
        }
    }

    /**
     * Rebuilds each item's comments in place from its interacts list; null items are skipped.
     */
    public static void createCommonExlfBeans(List<DynInfoBean> list) {
        if (list != null) {
            for (DynInfoBean dynInfoBean : list) {
                createCommonExlfBeans(dynInfoBean);
            }
        }
    }

    private static void createCommonExlfBeans(DynInfoBean dynInfoBean) {
        if (dynInfoBean == null) {
            return;
        }
        // A list is always set, even an empty one when there are no interacts, so any earlier
        // comments are replaced rather than kept.
        List<CommonExlfBean> commonExlfBeans = convert(dynInfoBean);
        dynInfoBean.setComments(commonExlfBeans);
    }

    private static List<CommonExlfBean> convert(DynInfoBean dynInfoBean) {
        List<CommonExlfBean> commonExlfBeans = new ArrayList<>();
        if (dynInfoBean != null) {
            List<InteractVo> interacts = dynInfoBean.getInteracts();
            if (interacts != null) {
                for (InteractVo interact : interacts) {
                    // Every interact is given the parent's dynId; null entries produce no bean and
                    // are left out.
                    CommonExlfBean commonExlfBean = convert(dynInfoBean.getDynId(), interact);
                    if (commonExlfBean != null) {
                        commonExlfBeans.add(commonExlfBean);
                    }
                }
            }
        }
        return commonExlfBeans;
    }

    private static CommonExlfBean convert(String dynId, InteractVo interactVo) {
        if (interactVo != null) {
            CommonExlfBean commonExlfBean = new CommonExlfBean();
            commonExlfBean.setUserName(interactVo.getUserName());
            commonExlfBean.setpUserName(interactVo.getpUserName());
            commonExlfBean.setUserId(interactVo.getUserId());
            commonExlfBean.setDynId(dynId);
            // Both preview URLs are set to null; only the resource URL and type are copied from
            // the interact.
            commonExlfBean.setDynResBPreviewUrl(null);
            commonExlfBean.setDynResPreviewUrl(null);
            commonExlfBean.setDynResType(interactVo.getResType());
            commonExlfBean.setCommentTime(interactVo.getTime());
            commonExlfBean.setContent(interactVo.getContent());
            commonExlfBean.setDynResUrl(interactVo.getResUrl());
            commonExlfBean.setpId(interactVo.getpUserName());
            return commonExlfBean;
        }
        return null;
    }

    /**
     * 获取分享更多图片时需要选择的图片个数
     *
     * @return
     */
    public static int getShareMorePicCount(Context context) {
        // Reading the flag also sets it. The first call on a device returns 3 and stores true;
        // every later call, or any call with a null context, returns 9.
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("isFirstLogin", Context.MODE_PRIVATE);
            boolean isFirstLogin = sharedPreferences.getBoolean("mIsFirstLogin", false);
            if (isFirstLogin == false) {
                sharedPreferences.edit().putBoolean("mIsFirstLogin", true).commit();
                return 3;
            } else {
                return 9;
            }
        } else {
            return 9;
        }
    }

    public static long getMinUploadPicGetScoreBits() {
        // When nothing has been saved, the default is 2 * 1024 * 1024 = 2097152.
        long bits = getMinUploadPicGetScoreBitsFromSp(2 * 1024 * 1024);
        return (int) bits;
    }

    /**
     * Writes to the "config" preferences under the key that getMinUploadPicGetScoreBits reads.
     */
    public static void setMinUploadPicGetScoreBits(long bits) {
        saveMinUploadPicGetScoreBits2Sp(bits);
    }

    private static long getMinUploadPicGetScoreBitsFromSp(long defaultValue) {
        Context context = MyApplication.getAppContext();
        if (context != null) {
            // A null app context skips the preferences and returns the default directly.
            return context.getSharedPreferences("config", Context.MODE_PRIVATE).getLong("MinUploadPicGetScoreBits", defaultValue);
        } else {
            return defaultValue;
        }
    }

    private static void saveMinUploadPicGetScoreBits2Sp(long bits) {
        Context context = MyApplication.getAppContext();
        if (context != null) {
            context.getSharedPreferences("config", Context.MODE_PRIVATE)
                    .edit().putLong("MinUploadPicGetScoreBits", bits).commit();
        }
    }

    public static String formatTime(SimpleDateFormat simpleDateFormat, String timestemp, String defaultValue) {
        String formatTime;
        try {
            // Parses timestemp as epoch milliseconds. Null, non-numeric or overflowing text falls
            // back to defaultValue and logs the input; "0" formats the epoch start in the
            // formatter's time zone.
            formatTime = simpleDateFormat.format(Long.parseLong(timestemp));
        } catch (Exception e) {
            Log.e("devuser", "formatTime ERROR:" + timestemp);
            formatTime = defaultValue;
        }
        return formatTime;
    }

    /**
     * Shared upload-state container. Its getter and setter synchronize on Utils.class, and only
     * one change listener is held at a time.
     */
    private static UploadStateManagerContainer mUploadStateManagerContainer;
    private static OnUploadStateManagerContainerChangeListener mOnUploadStateManagerContainerChangeListener;

    public synchronized static UploadStateManagerContainer getUploadStateManagerContainer() {
        return mUploadStateManagerContainer;
    }

    public interface OnUploadStateManagerContainerChangeListener {
        void onUploadStateManagerContainerChange(UploadStateManagerContainer uploadStateManagerContainer);
    }

    /**
     * The listener fires only when the reference actually changes, including changes to or from
     * null, so setting the same instance twice notifies once. The callback runs while the class
     * lock is held.
     */
    public synchronized static void setUploadStateManagerContainer(UploadStateManagerContainer uploadStateManagerContainer) {
        boolean isChange = (mUploadStateManagerContainer != uploadStateManagerContainer);
        mUploadStateManagerContainer = uploadStateManagerContainer;
        if (isChange && mOnUploadStateManagerContainerChangeListener != null) {
            mOnUploadStateManagerContainerChangeListener.onUploadStateManagerContainerChange(mUploadStateManagerContainer);
        }
    }

    /**
     * Replaces any earlier listener; passing null stops notifications. This setter is not
     * synchronized.
     */
    public static void setOnUploadStateManagerContainerChangeListener(OnUploadStateManagerContainerChangeListener onUploadStateManagerContainerChangeListener) {
        mOnUploadStateManagerContainerChangeListener = onUploadStateManagerContainerChangeListener;
    }

    public static AlbumTimeLineOrderCallback getOrderCallback(int type) {
        // Any type other than shoot-time descending, including the upload-time default from
        // getSortType, gets upload-time ordering.
        if (type == SortTypeView.ORDER_BY_SHOOT_TIME_DESC) {
            return new AlbumTimeLineOrderCallback.OrderByShootTimeOrderCallback();
        } else {
            return new AlbumTimeLineOrderCallback.OrderByUploadTimeOrderCallback();
        }
    }

    /**
     * Groups a snapshot of the list into a TreeMap keyed by groupCallback and ordered by
     * kComparator, with each group held in a TreeSet ordered by vComparator. Values that
     * vComparator ranks equal within a group collapse to one, and keys equal under kComparator
     * share one set.
     */
    public static <K, V> TreeMap<K, TreeSet<V>> group(List<V> list, Comparator<K> kComparator, Comparator<V> vComparator, GroupCallback<K, V> groupCallback) {
        TreeMap<K, TreeSet<V>> map = new TreeMap<>(kComparator);
        List<V> list1;
        // The copy is made under the list's own monitor, so it does not race with writers that
        // lock the same list, such as one from Collections.synchronizedList. Grouping then
        // iterates the copy without holding the lock.
        synchronized (list) {
            list1 = new ArrayList<>(list);
        }
        for (V v : list1) {
            K k = groupCallback.getGroup(v);
            TreeSet<V> vTreeSet = map.get(k);
            if (vTreeSet == null) {
                vTreeSet = new TreeSet<>(vComparator);
                map.put(k, vTreeSet);
            }
            vTreeSet.add(v);
        }
        return map;
    }

    public static void saveSortType(Context context, int type) {
        // Stored in the "config" preferences; context must not be null.
        context.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putInt("sortType", type).commit();
    }

    public static int getSortType(Context context) {
        // With nothing saved, the result is upload-time descending.
        return context.getSharedPreferences("config", Context.MODE_PRIVATE).getInt("sortType", SortTypeView.ORDER_BY_UPLOAD_TIME_DESC);
    }

    public static ArrayList<Media> getMedias(List<LocalMedia> localMedias) {
        // Maps each LocalMedia to a Media field by field. The id is narrowed to int, and mediaType
        // is set to 1 for every item.
        final ArrayList<Media> medias = new ArrayList<>();
        IConvert<LocalMedia, Media> iConvert = new IConvert<LocalMedia, Media>() {
            @Override
            public Media convert(LocalMedia localMedia) {
                long id = localMedia.getId();
                long time = localMedia.getBuildTime();
                long size = localMedia.getFileSize();
                String path = localMedia.getPath();

                Media media = new Media();
                media.setWidth(localMedia.getWidth());
                media.setHeight(localMedia.getHeight());
                media.setPath(path);
                media.setId((int) id);
                media.setSize(size);
                media.setTime(time);
                media.setDuration(localMedia.getDuration());
                media.setMediaType(1);
                return media;
            }
        };
        for (LocalMedia localMedia : localMedias) {
            Media media = iConvert.convert(localMedia);
            medias.add(media);
        }
        return medias;
    }

    public static void showDownloadRewardDialog(Activity activity, final int intergral, DialogChain.OnDialogChainDismissListener listener) {
        // The activity must be a FragmentActivity, since it is cast directly. The reward amount
        // goes into the arguments under KEY_INTERGRAL.
        FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
        DownloadRewardDialogFragment dialogFragment = MyDialogFragment.getDialog(activity, fragmentManager, DownloadRewardDialogFragment.class, new MyDialogFragment.OnDialogFragmentPrepareCallback<DownloadRewardDialogFragment>() {
            @Override
            public void onPrepare(DownloadRewardDialogFragment fragment) {
                Bundle bundle = new Bundle();
                bundle.putInt("KEY_INTERGRAL", intergral);
                fragment.setArguments(bundle);
            }
        });
        dialogFragment.setOnDialogChainDismissListener(listener);
        dialogFragment.showIfNotShowing(fragmentManager);
    }

    public static void savePageIndex(Context context, int index) {
        // A null context skips the write.
        if (context != null) {
            context.getSharedPreferences("page_index", Context.MODE_PRIVATE).edit().putInt("page_index", index).commit();
        }
    }

    public static int getPageIndex(Context context) {
        int index = 0;
        if (context != null) {
            // A null context, or no saved value, gives 0.
            index = context.getSharedPreferences("page_index", Context.MODE_PRIVATE).getInt("page_index", 0);
        }
        return index;
    }

    public static int getScreenMode() {
        // Screen mode is stored through SpUtils under "select_text". The value 1 means all-screen
        // and is the default; 2 means standard. setScreenMode writes only these two values.
        return SpUtils.getInstance().getInt("select_text", 1);
    }

    public static boolean isAllScreenMode() {
        return getScreenMode() == 1;
    }

    public static boolean isStandardMode() {
        return getScreenMode() == 2;
    }

    public static void setScreenMode(boolean isAllScreen) {
        SpUtils.getInstance().save("select_text", isAllScreen ? 1 : 2);
    }

    /**
     * One-time flag: markHasCalledAllPhotoSign sets it to true, and nothing in this class clears
     * it.
     */
    public static boolean hasCalledAllPhotoSign() {
        return SpUtils.getInstance().getBoolean("callAllPhotoSign", false);
    }

    public static void markHasCalledAllPhotoSign() {
        SpUtils.getInstance().save("callAllPhotoSign", true);
    }
    /**
     * Resolves a MediaStore URI and returns a FileInputStream over a read-only file descriptor. An
     * input stream is opened and closed first, then the descriptor is opened. Returns null if
     * there is no app context, the mediaType is unsupported, or a FileNotFoundException occurs;
     * the caller must close the returned stream.
     */
    public static InputStream getMediaInputStream(int mediaType, long mediaId) {
        Context context = ContextHolder.INSTANCE.appContext();
        InputStream inputStream = null;
        if (context != null) {
            Uri uri = getMediaUri(mediaType, mediaId);
            if (uri != null) {
                try {
                    closeQuietly(context.getContentResolver().openInputStream(uri));
                    ParcelFileDescriptor parcelFileDescriptor = context.getContentResolver().openFileDescriptor(uri, "r");
                    inputStream = new FileInputStream(parcelFileDescriptor.getFileDescriptor());
                    Log.e("devuser", "getMediaInputStream mediaType:" + mediaType + " mediaId:" + mediaId + " fd:" + parcelFileDescriptor.getFileDescriptor() + " result:" + inputStream);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
        return inputStream;
    }


    /**
     * Only mediaType 1 (images) and 3 (video) map to external MediaStore content URIs with the id
     * appended. Any other type yields null, which callers here treat as not found.
     */
    public static Uri getMediaUri(int mediaType, long mediaId) {
        Uri uri = null;
        switch (mediaType) {
            case 1:
                uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mediaId);
                break;
            case 3:
                uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, mediaId);
                break;
        }
        return uri;
    }

    public static void showUploadRewardDialog(Activity activity, final String score, final String homeId) {
        // Nothing is shown unless the activity is a FragmentActivity and both score and homeId are
        // non-null. Both values go into the arguments as strings.
        if (activity instanceof FragmentActivity && score != null && homeId != null) {
            FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
            UploadRewardDialogFragment uploadRewardDialogFragment = MyDialogFragment.getDialog(activity, fragmentManager, UploadRewardDialogFragment.class, new MyDialogFragment.OnDialogFragmentPrepareCallback<UploadRewardDialogFragment>() {
                @Override
                public void onPrepare(UploadRewardDialogFragment fragment) {
                    Bundle bundle = new Bundle();
                    bundle.putString("KEY_HOME_ID", homeId);
                    bundle.putString("KEY_SCORE", score);
                    fragment.setArguments(bundle);
                }
            });
            uploadRewardDialogFragment.showIfNotShowing(fragmentManager);
        }
    }

    public interface CheckNotUploadResourcesCallback {
        void onGetNotUploadResources(int count);
    }

    /**
     * A null callback throws at once. The query for the logged-in user's upload-failed resources
     * runs on ExecutorPool, and only the count is posted through handler, so the callback runs on
     * the handler's thread.
     */
    public static void checkNotUploadResources(final CheckNotUploadResourcesCallback callback, final Handler handler) {
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null");
        }
        ExecutorPool.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                final List<?> list = MyRoomDatabaseHelper.getFacePictureDatabase(MyApplication.getAppContext()).uploadResourceDao().getUploadFailResources(MyApplication.getLoginInfo().getUserId());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onGetNotUploadResources(list.size());
                    }
                });
            }
        });
    }

    public static boolean isActivityNotDestroy(Activity activity){
        // True only for a non-null activity that is neither finishing nor destroyed.
        if(activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            return true;
        }
        return false;
    }



    public interface OnUrl2BitmapCallback {
        void onGetBitmap(Bitmap bitmap);
    }

    /**
     * Does nothing if the executor, URL or callback is null. Otherwise it downloads on the
     * executor and calls the callback from the finally block on that worker thread, not on the
     * main thread. For video, the play icon is merged into the decoded frame.
     */
    public static void url2Bitmap(final Executor executor, final String urlString, final boolean isVideo, final OnUrl2BitmapCallback callback) {
        if (executor != null && urlString != null && callback != null) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    Bitmap bitmap = null;
                    try {
                        URL url = new URL(urlString);
                        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                        connection.setRequestMethod("GET");
                        // Only HTTP 200 is decoded. Any other status, an undecodable body or an
                        // I/O error leaves bitmap null, and null is what the callback receives.
                        if ((HttpURLConnection.HTTP_OK) == connection.getResponseCode()) {
                            InputStream stream = connection.getInputStream();
                            bitmap = BitmapFactory.decodeStream(stream);

                            if (isVideo && bitmap != null) {
                                bitmap = addPlayIcon(bitmap);
                            }

                        }
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        callback.onGetBitmap(bitmap);
                    }
                }
            });
        }
    }
    private static Bitmap addPlayIcon(Bitmap bitmap) {
        // Decodes the play icon from resources on each call. mergeBitmap recycles both the frame
        // and the icon.
        Bitmap playBtnBitmap = BitmapFactory.decodeResource(MyApplication.getAppContext().getResources(), R.drawable.home_page_play);//需要叠加的图片
        return mergeBitmap(bitmap, playBtnBitmap);
    }

    /**
     * 将第一张图居中裁剪为高:宽 = 0.8 的比例，再把第二张图画在中心
     */
    private static Bitmap mergeBitmap(Bitmap firstBitmap, Bitmap secondBitmap) {
        Bitmap bitmap;
        int w;
        int h;
        float percent = 0.8f;
        float minLimit = 0;

        // Center-crops to height = 0.8 × width. A 1000x600 image: 600 < 800, so h=600, w=750 and
        // the x offset is 125. A 600x1000 image takes the else branch: w=600, h=480, y offset 260.
        if (firstBitmap.getHeight() < firstBitmap.getWidth() * percent) {
            h = firstBitmap.getHeight();
            w = (int) (h / percent);
            minLimit = (firstBitmap.getWidth() - w) / 2f;
            bitmap = Bitmap.createBitmap(firstBitmap, (int) minLimit, 0, w, h, null, false);
        } else {
            w = firstBitmap.getWidth();
            h = (int) (w * percent);
            minLimit = (firstBitmap.getHeight() - h) / 2f;
            bitmap = Bitmap.createBitmap(firstBitmap, 0, (int) minLimit, w, h, null, false);
        }

        // When the crop covers the whole source, createBitmap can return the same object. Copying
        // keeps the result valid after firstBitmap is recycled below.
        if (bitmap == firstBitmap) {
            bitmap = firstBitmap.copy(Bitmap.Config.ARGB_8888, true);
        }

        Canvas cv = new Canvas(bitmap);

        // Centers the icon in the cropped box using integer division. An icon larger than the box
        // gets negative offsets and is clipped at the edges.
        cv.drawBitmap(secondBitmap, (w - secondBitmap.getWidth()) / 2, (h - secondBitmap.getHeight()) / 2, null);

        // Both inputs are recycled, so callers must not use either bitmap after this returns.
        firstBitmap.recycle();
        secondBitmap.recycle();

        return bitmap;

    }

    public static void startServiceCompat(Context context, Intent intent) {
        // A null context or intent is ignored; otherwise this is a plain startService call.
        if (context != null && intent != null) {
            context.startService(intent);
        }
    }

    public static boolean isMediaExists(Context context, int mediaType, long mediaId) {
        if (context == null) {
            // A null context throws. Existence is checked by querying only the _ID column of the
            // item URI.
            throw new IllegalArgumentException("context can't be null");
        }
        Uri uri = getMediaUri(mediaType, mediaId);
        if (uri != null) {
            // A null or empty cursor from query() counts as missing. Unknown media types return false.
            Cursor query = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns._ID}, null, null, null);
            boolean exists = query != null && query.getCount() > 0;
            closeQuietly(query);
            return exists;
        }else {
            return false;
        }
    }

    public static void showResourceInfoDialog(Context context, ResourceVo resourceVo){
        // A null resource does nothing. Videos get VideoInfoBottomPopup and every other resource
        // gets PictureInfoBottomPopup.
        if(resourceVo != null) {
            if(resourceVo.isVideo()) {
                showVideoInfoDialog(context, resourceVo);
            }else {
                showPictureInfoDialog(context, resourceVo);
            }
        }

    }

    private static void showPictureInfoDialog(final Context context, ResourceVo resourceVo) {
        final PictureInfoBottomPopup popup = new PictureInfoBottomPopup(context, resourceVo);
        // Before each show, background blur is turned off, and true is returned so the popup goes
        // ahead and shows.
        popup.setOnBeforeShowCallback(new BasePopupWindow.OnBeforeShowCallback() {
            @Override
            public boolean onBeforeShow(View view, View view1, boolean b) {
                popup.setBlurBackgroundEnable(false);
                return true;
            }
        });
        popup.showPopupWindow();
    }

    private static void showVideoInfoDialog(final Context context, ResourceVo resourceVo) {
        final VideoInfoBottomPopup popup = new VideoInfoBottomPopup(context, resourceVo);
        // Same pre-show hook as the picture popup: blur off, and returning true lets the show
        // proceed.
        popup.setOnBeforeShowCallback(new BasePopupWindow.OnBeforeShowCallback() {
            @Override
            public boolean onBeforeShow(View view, View view1, boolean b) {
                popup.setBlurBackgroundEnable(false);
                return true;
            }
        });
        popup.showPopupWindow();
    }
}
