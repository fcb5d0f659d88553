/*
 * Binds the share and upload strip of one feed item to a MyDynInfoBean. updateByBean picks a
 * share-only mode or an upload mode. In upload mode, setFamilys builds the "from local | upload
 * to" label and sets one of three button states: uploaded, uploading or ready. It decides by
 * checking AppUtils.isUpload, the SDK wait queue and the SDK's current task. A tap on the show
 * button goes through upTofamilys, which either uploads at once or fetches the user's families and
 * asks the user to choose before uploading. MyUploadListener then drives the progress bar and the
 * final label, while each popup pauses the shared AutoPlay2 player until it is dismissed.
 */
package com.evrelin.homebox.homepage.view.holder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belvilor.ability.BelvilorSdk;
import com.belvilor.ability.callback.ApiCallback;
import com.belvilor.ability.protocol.home.get.FamilyBaseInfo;
import com.belvilor.ability.protocol.home.get.HomeGetFamilyResponse;
import com.belvilor.ability.protocol.issue.ResourceBean;
import com.belvilor.ability.protocol.issue.ResourceTask;
import com.belvilor.ability.protocol.resource.dynadd.DynAddResponse;
import com.belvilor.ability.protocol.resource.dynlist.DynInfoBean;
import com.belvilor.ability.protocol.user.login.UserHomeBean;
import com.belvilor.base.json.BaseResponse;
import com.belvilor.base.utils.StringUtil;
import com.evrelin.homebox.R;
import com.evrelin.homebox.base.ActivityManager;
import com.evrelin.homebox.base.FragmentLoadActivity;
import com.evrelin.homebox.base.MyApplication;
import com.evrelin.homebox.common.dialog.DeletePhotoDialog;
import com.evrelin.homebox.common.popupwindow.ShareBottomPopup;
import com.evrelin.homebox.common.popupwindow.ShowToFamilyDialog;
import com.evrelin.homebox.common.popupwindow.UploadMoreDialogFragment;
import com.evrelin.homebox.common.util.AppUtils;
import com.evrelin.homebox.common.util.DataCacheCenter;
import com.evrelin.homebox.common.util.FamilyInfosManager;
import com.evrelin.homebox.common.util.NetworkUtils;
import com.evrelin.homebox.common.util.PermissionUtils;
import com.evrelin.homebox.common.util.ToastUtil;
import com.evrelin.homebox.contact.view.fragement.AddFamilyMembersFragment;
import com.evrelin.homebox.eventbus.EventBusManager;
import com.evrelin.homebox.homepage.comments.FamilyBean;
import com.evrelin.homebox.homepage.comments.MyDynInfoBean;
import com.evrelin.homebox.mine.activity.MineFeedFlowActivity;
import com.evrelin.homebox.network.model.activityprogress.ActivityType;
import com.evrelin.homebox.upload.album.activity.PickerActivity;
import com.evrelin.homebox.utils.AutoPlay2;
import com.evrelin.homebox.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;

/**
 * 动态条目中分享与上传区域的视图
 */

public class HomeShareHolder {
    private TextView tvShow;
    private TextView tvMore;
    public ImageView shareIv;
    public RelativeLayout shareLayout;
    private TextView shareCount;
    private ImageView mineMoreShare;
    /**
     * Set by updateByBean; click handlers and MyUploadListener always act on whichever bean was
     * bound last.
     */
    private MyDynInfoBean dynInfo;
    private ProgressBar progressBar;
    private TextView tvFromLocation;
    private TextView tvInviteFamily;
    /**
     * True when a single-resource task in the SDK wait queue carries this bean's resource path;
     * the tvShow tap handler does nothing while it is true.
     */
    private boolean isUploadThitRes;
    /**
     * True when the SDK's current upload task carries exactly this bean's resource path.
     */
    private boolean isThisRes;
    /**
     * Comes from AppUtils.isUpload on the media id and selects the "uploaded" state, which takes
     * priority over the other two states.
     */
    private boolean isUpload;
    private UploadMoreDialogFragment uploadMoreDialogFragment;
    /**
     * Adapter position of the bound item, sent with the delete event so the list can remove the
     * right row.
     */
    private int mPos;
    /**
     * Target families used for the label and for the success text in MyUploadListener; replaced by
     * setFamilys and by upload.
     */
    private List<FamilyBean> familyList;
    /**
     * Takes the value of familyList when an upload succeeds.
     */
    private List<FamilyBean> mFamilyList;
    /**
     * May be null; every pause and resume call checks it first.
     */
    private AutoPlay2<MyDynInfoBean> mAutoPlayer;
    private BelvilorSdk belvilorSdk = BelvilorSdk.getInstance();
    /**
     * Request id returned by getAllFamilyFromUid, kept so onRecycle can cancel a pending fetch.
     */
    private String familyReqId;
    /**
     * The bound view's context; it is cast to Activity for the permission request, so the view
     * must be inflated with an Activity context.
     */
    private Context context;

    /**
     * Finds every child view and wires the click handlers; the share icon, the share count and the
     * album "more" icon all open the same share popup.
     */
    HomeShareHolder(View view) {
        context = view.getContext();
        tvShow = (TextView) view.findViewById(R.id.tv_show);
        tvMore = (TextView) view.findViewById(R.id.tv_more);
        shareIv = (ImageView) view.findViewById(R.id.share_iv);
        shareLayout = (RelativeLayout) view.findViewById(R.id.share_layout);
        shareCount = (TextView) view.findViewById(R.id.share_tv);
        mineMoreShare = (ImageView) view.findViewById(R.id.album_more);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        tvFromLocation = (TextView) view.findViewById(R.id.tv_from_location);
        tvInviteFamily = (TextView) view.findViewById(R.id.tv_invite_family);
        mFamilyList = new ArrayList<>();
        shareIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog();
            }
        });

        shareCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog();
            }
        });

        mineMoreShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog();
            }
        });
        tvInviteFamily.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for READ_CONTACTS with request code 1009 and hands PermissionUtils the
                // runnable, which opens the add-member screen.
                PermissionUtils.askPermission((Activity) context, new String[]{"android.permission.READ_CONTACTS"},
                        1009, runnable);
            }
        });
        tvShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while the resource waits in the upload queue, and the network
                // check runs before any family lookup, so no upload starts while offline.
                if (!isUploadThitRes) {
                    if (!NetworkUtils.isNetworkAvailable(context)) {
                        ToastUtil.showByShortDuration(context, "网络异常，请检查网络设置");
                        return;
                    }
                    upTofamilys();
                }
            }
        });
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMoreDialog();
            }
        });
        //扩大点击区域
        expandLayoutClickArea((ViewGroup) view.findViewById(R.id.mine_album_more_layout), mineMoreShare);
    }

    /**
     * 此方法的作用
     * 扩大相册图片 more 按钮的点击区域
     *
     * @param touchDelegateLayout 需要监听点击事件的 layout
     * @param callPerformClickView 需要执行去点击事件的 view
     */
    private void expandLayoutClickArea(final ViewGroup touchDelegateLayout, final View callPerformClickView) {
        // If either argument is null, no listeners are set.
        if (touchDelegateLayout == null || callPerformClickView == null) {
            return;
        }
        List<View> touchDelegateChilds = new ArrayList<>();
        // The layout itself forwards clicks too, unless it is the target view, so taps on its
        // padding also reach the target.
        if (touchDelegateLayout.getId() != callPerformClickView.getId()) {
            touchDelegateChilds.add(touchDelegateLayout);
        }
        // Only direct children are covered; each child other than the target forwards its tap
        // through performClick, which runs the target's own listener (showShareDialog here).
        for (int i = 0; i < touchDelegateLayout.getChildCount(); i++) {
            View view = touchDelegateLayout.getChildAt(i);
            if (view != null && view.getId() != callPerformClickView.getId()) {
                touchDelegateChilds.add(view);
            }
        }
        for (View touchView : touchDelegateChilds) {
            touchView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callPerformClickView.performClick();
                }
            });
        }
    }



    /**
     * Kept as a field so every permission request passes the same action.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            AddFamily();
        }
    };

    /**
     * Opens FragmentLoadActivity hosting AddFamilyMembersFragment, named by class name; the home
     * id and name come from the first entry of the login home list, so that list must not be
     * empty.
     */
    private void AddFamily() {
        Intent intent = new Intent(context, FragmentLoadActivity.class);
        intent.putExtra("fragment_load_name", AddFamilyMembersFragment.class.getName());
        Bundle bundle = new Bundle();
        bundle.putString("home_id", MyApplication.getLoginInfo().getHomeList().get(0).getHomeId());
        bundle.putString("home_name", MyApplication.getLoginInfo().getHomeList().get(0).getHomeName());

        intent.putExtra("fragment_load_bundle", bundle);
        context.startActivity(intent);
    }

    /**
     * Cancels any pending family fetch and detaches the upload listener, so a recycled view stops
     * getting progress for the old bean.
     */
    void onRecycle() {
        belvilorSdk.cancelRequester(familyReqId);
        if (dynInfo != null) {
            dynInfo.setUploadListener(null);
        }
    }

    /**
     * 根据动态数据更新分享与上传区域
     *
     * @param dynInfo         动态的数据
     * @param position        动态的位置
     * @param isGoToMineAdapter true 显示上传相关视图  false 显示分享按钮
     */
    void updateByBean(MyDynInfoBean dynInfo, int position, boolean isGoToMineAdapter) {
        // Bean and position are stored first because setFamilys, the dialogs and the upload
        // callbacks all read these fields.
        this.dynInfo = dynInfo;
        this.mPos = position;

        // Mine mode shows the upload controls and recomputes their state; the other mode shows
        // only the share icon. shareLayout is hidden in both modes.
        if (isGoToMineAdapter) {
            shareIv.setVisibility(View.GONE);
            shareLayout.setVisibility(View.GONE);
            tvShow.setVisibility(View.VISIBLE);
            tvMore.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            tvInviteFamily.setVisibility(View.VISIBLE);
            setFamilys(dynInfo);
        } else {
            shareIv.setVisibility(View.VISIBLE);
            shareLayout.setVisibility(View.GONE);
            tvShow.setVisibility(View.GONE);
            tvMore.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            tvInviteFamily.setVisibility(View.GONE);
        }
    }

    /*
     *
     * 该方法用于确定是否显示上传进度
     *
     * */
    private void setFamilys(MyDynInfoBean dynInfo) {
        List<FamilyBaseInfo> baseInfoList = FamilyInfosManager.getInstance().getAllMyFamilys();
        familyList = FamilyInfosManager.getInstance().getSelectFamilys();
        StringBuilder sb = new StringBuilder();
        if (context != null) {
            sb.append(context.getResources().getString(R.string.from_local));
        }
        sb.append(" | 默认上传至");
        // Example: saved selection A and B gives "<from_local> | 默认上传至A、B"; deleteCharAt removes
        // the trailing "、".
        if (familyList != null && familyList.size() > 0) {
            for (FamilyBean familyBean : familyList) {
                sb.append(familyBean.getHomeName());
                sb.append("、");
            }
            sb.deleteCharAt(sb.length() - 1);
        } else if (baseInfoList != null && baseInfoList.size() > 0) {
            familyList = new ArrayList<>();
            FamilyBean bean = FamilyBean.toFamilyBean(baseInfoList.get(0), true);
            familyList.add(bean);
            FamilyInfosManager.getInstance().saveSelectFamilys(familyList);
            sb.append(baseInfoList.get(0).getHomeName());
        } else {
            sb = new StringBuilder();
            if (context != null)
                sb.append(context.getResources().getString(R.string.from_local));
        }


        /**
         * 用于区别初始化状态，以及想判断时候正在上传
         * */
        String resPath = dynInfo.getResUrl();
        // Paths match only single-resource tasks; see isThisTask.
        isUploadThitRes = isResInUploadList(resPath);
        /**
         * belvilorSdk.userGetUploadTask()
         * 获取当前正在上传的 TASK
         * */
        isThisRes = isThisTask(belvilorSdk.userGetUploadTask(), resPath);

        /**
         *  isUpload  如果上传了，这个是true 下面会走setUpView 方法
         *  如果没有传 就走 ELES 下的  isUploadThitRes  等判断方法
         * */
        isUpload = AppUtils.isUpload(dynInfo.getMediaId());

        // Priority: uploaded wins over queued or in progress, which wins over ready to upload.
        if (isUpload) {
            tvShow.setText("已上传");
            tvShow.setTextColor(ContextCompat.getColor(context, R.color.color_FFFFFF));
            tvShow.setBackgroundResource(R.drawable.frame_upload_finish);
            tvShow.setClickable(false);
            progressBar.setVisibility(View.GONE);
            // sb is passed as the fallback text for when familyList is empty.
            setUpView(sb, familyList);
        } else if (isUploadThitRes || isThisRes) {
            /**
             * 资源在等待队列中或正在上传，显示上传进度
             * */
            tvShow.setText("正在上传...");
            tvShow.setTextColor(ContextCompat.getColor(context, R.color.color_FFFFFF));
            tvShow.setBackground(null);
            tvShow.setClickable(false);
            // The progress bar is reset and the listener attached before initUploadListener is
            // called on the bean, so any callback it triggers reaches this holder.
            progressBar.setProgress(0);
            dynInfo.setUploadListener(new MyUploadListener());
            dynInfo.initUploadListener();
            tvFromLocation.setEllipsize(TextUtils.TruncateAt.END);
            tvFromLocation.setText(sb.toString());
            tvInviteFamily.setVisibility(View.GONE);
        } else {
            // Ready state: the button stays tappable and starts upTofamilys.
            tvShow.setText(R.string.show_to_family);
            tvShow.setTextColor(ContextCompat.getColor(context, R.color.color_FFFFFF));
            tvShow.setBackgroundResource(R.drawable.shape_show_bg);
            tvShow.setClickable(true);
            tvFromLocation.setEllipsize(TextUtils.TruncateAt.END);
            tvFromLocation.setText(sb.toString());
            tvInviteFamily.setVisibility(View.GONE);
        }

    }


    /**
     * Example: four families A, B, C, D give "#已上传至A、B、C、D等4个家"; three or fewer add no count
     * suffix.
     */
    private void setUpView(StringBuilder sb, List<FamilyBean> familyList1) {
        int size = familyList1 == null ? 0 : familyList1.size();
        if (size > 0) {
            StringBuilder s = new StringBuilder();
            s.append("#已上传至");
            for (FamilyBean familyBean : familyList1) {
                s.append(familyBean.getHomeName());
                s.append("、");
            }
            s.deleteCharAt(s.length() - 1);
            s.append(size > 3 ? ("等" + size + "个家") : "");
            List<UserHomeBean> homeList = MyApplication.getLoginInfo().getHomeList();
            // The invite prompt appears only when the user has exactly one home whose member count
            // string equals "1".
            if (homeList.size() == 1 && homeList.get(0).getMemberCount() != null
                    && homeList.get(0).getMemberCount().equals("1")) {
                s.append("，立即");
                tvInviteFamily.setVisibility(View.VISIBLE);
            } else {
                tvInviteFamily.setVisibility(View.GONE);
            }
            // Middle ellipsizing keeps both the "#已上传至" prefix and any count or invite suffix
            // visible on long lists.
            tvFromLocation.setEllipsize(TextUtils.TruncateAt.MIDDLE);
            tvFromLocation.setText(s);
        } else {
            tvFromLocation.setEllipsize(TextUtils.TruncateAt.END);
            tvFromLocation.setText(sb.toString());
            tvInviteFamily.setVisibility(View.GONE);
        }
    }


    private void showShareDialog() {
        int isFromMine = 0;

        // isFromMine becomes 1 only when the cache flag is set and the current activity is
        // MineFeedFlowActivity.
        if (DataCacheCenter.getInstance().isGoToMineActivity && ActivityManager.getInstance().currentActivity()
                instanceof MineFeedFlowActivity) {
            isFromMine = 1;
        }

        final ShareBottomPopup popup = new ShareBottomPopup(context, isFromMine);
        // Blur is turned off just before each show; returning true lets the show go ahead.
        popup.setOnBeforeShowCallback(new BasePopupWindow.OnBeforeShowCallback() {
            @Override
            public boolean onBeforeShow(View arg0, View arg1, boolean arg2) {
                popup.setBlurBackgroundEnable(false);
                return true;
            }
        });

        popup.setSynchronizeMedias(dynInfo);
        popup.setOnItemClickListener(new ShareBottomPopup.OnItemClickListener() {
            @Override
            public void itemClickListener(View view, DynInfoBean dynInfoBean) {
                // The popup's item callback is handled as a deletion: it posts
                // DeleteDynSuccessEvent with the dyn id and position. On the mine feed it also
                // posts an UploadSucceedEventBus with ok set to false and closes that activity.
                popup.dismiss();
                EventBus.getDefault().post(new EventBusManager.DeleteDynSuccessEvent(dynInfo.getDynId(), mPos));
                Activity activity = ActivityManager.getInstance().currentActivity();
                if (activity instanceof MineFeedFlowActivity) {
                    EventBusManager.UploadSucceedEventBus event = new EventBusManager.UploadSucceedEventBus();
                    event.setOk(false);
                    EventBus.getDefault().post(event);
                    activity.finish();
                }
            }
        });

        popup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                resumeAutoPlay();
            }
        });
        // The player is paused after the popup is shown, and the dismiss listener above resumes
        // it.
        popup.showPopupWindow();

        pauseAutoPlay();
    }

    /**
     * Launches PickerActivity from the current activity in "upload_one" mode, with a cap of 100
     * items and the size cap passed as given.
     */
    private void selectPicture() {
        Activity activity = ActivityManager.getInstance().currentActivity();
        Intent intent = new Intent(activity, PickerActivity.class);
        intent.putExtra("select_mode", 101);
        intent.putExtra("max_select_size", 188743680000000L);
        intent.putExtra("max_select_count", 100);
        intent.putExtra("upload_mode", "upload_one");
        activity.startActivity(intent);
    }

    /**
     * 上传动态数据
     */
    private void upTofamilys() {
        // With exactly one family, it always uploads there and overwrites the saved selection.
        // Otherwise a non-empty saved selection is used, and with neither, families are fetched
        // and the user chooses. Example: a user with one family never sees the selection dialog.
        List<FamilyBean> familyList = FamilyInfosManager.getInstance().getSelectFamilys();
        List<FamilyBaseInfo> baseInfoList = FamilyInfosManager.getInstance().getAllMyFamilys();
        if (baseInfoList.size() == 1) {
            familyList = new ArrayList<>();
            FamilyBean bean = FamilyBean.toFamilyBean(baseInfoList.get(0), true);
            familyList.add(bean);
            FamilyInfosManager.getInstance().saveSelectFamilys(familyList);
            upload(familyList);
        } else if (familyList != null && familyList.size() > 0) {
            upload(familyList);
        } else {
            getFamilyList(true);
        }
    }

    /**
     * 获取家庭列表
     *
     * @param userToUpload true 是立即上传 false 修改上传至的家庭
     */
    private void getFamilyList(final boolean userToUpload) {
        // Passing true makes the choice in the dialog start an upload; passing false only updates
        // the saved selection and the label.
        String userId = MyApplication.getLoginInfo().getUserId();

        familyReqId = FamilyInfosManager.getInstance().getAllFamilyFromUid(userId, new ApiCallback<HomeGetFamilyResponse>() {
            @Override
            public void onResponse(boolean isSuccess, int statusCode, HomeGetFamilyResponse response) {
                // A failed or empty response ends here, so no dialog appears and no upload starts.
                if (!isSuccess || response == null || response.getHomeBaseInfoList() == null) {
                    return;
                }
                // Copied into an ArrayList because updateFamilyList takes one.
                ArrayList<FamilyBaseInfo> familyBaseInfos = new ArrayList<>(response.getHomeBaseInfoList());
                updateFamilyList(familyBaseInfos, userToUpload);
            }
        });
    }

    /**
     * 加载所有的家庭信息
     */
    private void updateFamilyList(ArrayList<FamilyBaseInfo> list, boolean userToUpload) {
        // Builds an unselected bean per fetched family, then marks as selected each one whose
        // homeId matches an entry in the saved selection; if nothing is fetched, no dialog opens.
        if (list != null && list.size() > 0) {
            List<FamilyBean> allFamilys = new ArrayList<>();
            for (FamilyBaseInfo familyBaseInfo : list) {
                FamilyBean familyBean = new FamilyBean();
                familyBean.setSelect(false);
                familyBean.setHomeId(familyBaseInfo.getHomeId());
                familyBean.setHomeName(familyBaseInfo.getHomeName());
                allFamilys.add(familyBean);
            }
            if (allFamilys.size() > 0) {
                List<FamilyBean> allFamilysAsync = new ArrayList<>();
                /**
                 * 已选中的家庭标记为选中
                 */
                List<FamilyBean> selectFamily = FamilyInfosManager.getInstance().getSelectFamilys();
                if (selectFamily != null && selectFamily.size() > 0) {
                    allFamilysAsync.addAll(selectFamily);
                }
                if (allFamilysAsync.size() > 0) {
                    for (FamilyBean aSync : allFamilysAsync) {
                        for (FamilyBean familyBean : allFamilys) {
                            if (familyBean.getHomeId().equals(aSync.getHomeId())) {
                                familyBean.setSelect(true);
                            }
                        }
                    }
                }
                showToFamilyDialog(allFamilys, userToUpload);
            }
        }
    }


    private void showMoreDialog() {
        // The current activity must be a FragmentActivity for the cast and the support
        // FragmentManager.
        FragmentActivity activity = (FragmentActivity) ActivityManager.getInstance().currentActivity();
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        uploadMoreDialogFragment = UploadMoreDialogFragment.getInstance(activity, fragmentManager,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Dispatch by view id: "upload more" opens the picker and dismisses.
                        // "Modify" refetches families in relabel mode and leaves this dialog open,
                        // so showToFamilyDialog can refresh it. "Delete" opens DeletePhotoDialog
                        // for the bound bean and dismisses.
                        int viewId = view.getId();
                        if (viewId != R.id.tv_delete) {
                            if (viewId != R.id.tv_modify) {
                                if (viewId == R.id.tv_upload_more) {
                                    selectPicture();
                                    uploadMoreDialogFragment.dismiss();
                                }
                            } else {
                                getFamilyList(false);
                            }
                        } else {// 删除
                            if (dynInfo != null) {
                                FragmentActivity dialogActivity = (FragmentActivity) ActivityManager.getInstance()
                                        .currentActivity();
                                DeletePhotoDialog deletePhotoDialog = new DeletePhotoDialog(dialogActivity);
                                if (!deletePhotoDialog.isShowing()) {
                                    deletePhotoDialog.show();
                                }
                                deletePhotoDialog.setDate(dynInfo);
                            }
                            uploadMoreDialogFragment.dismiss();
                        }
                    }
                },
                new UploadMoreDialogFragment.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        Log.e("devtag", "onDismiss " + mAutoPlayer);
                        resumeAutoPlay();
                    }
                });
        // The player is paused only when the dialog is actually shown, so the dismiss listener's
        // resume stays paired with it.
        if (!uploadMoreDialogFragment.isDialogShow()) {
            uploadMoreDialogFragment.show(fragmentManager, UploadMoreDialogFragment.class.getName());
            pauseAutoPlay();
        }
    }

    /**
     * 添加私密空间
     */
    private List<FamilyBean> addPrivateSpace(List<FamilyBean> allFamilys) {
        // Prepends a pseudo-family whose id is the current time in milliseconds, so the id changes
        // on every call; the caller's list is changed in place and returned.
        FamilyBean bean = new FamilyBean();
        bean.setHomeName("私密空间");
        bean.setHomeId("" + System.currentTimeMillis());
        allFamilys.add(0, bean);
        return allFamilys;
    }

    /**
     * 上传至
     */
    private void showToFamilyDialog(List<FamilyBean> allFamilys, final boolean userToUpload) {
        // Whatever the user picks is saved first, then either uploaded or used to refresh the
        // label and, if it is still showing, the "more" dialog.
        FragmentActivity activity = (FragmentActivity) ActivityManager.getInstance().currentActivity();
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        ShowToFamilyDialog fragment = ShowToFamilyDialog.getInstance(activity, fragmentManager, allFamilys);
        fragment.setOnClickListener(new ShowToFamilyDialog.OnClickListener() {
            @Override
            public void onClickListener(List<FamilyBean> familyList) {
                FamilyInfosManager.getInstance().saveSelectFamilys(familyList);
                if (userToUpload) {
                    upload(familyList);
                } else {
                    setFamilys(dynInfo);
                    if (uploadMoreDialogFragment.isDialogShow()) {
                        uploadMoreDialogFragment.setFamilys();
                    }
                }
            }
        });
        if (!fragment.isDialogShow()) {
            fragment.show(fragmentManager, ShowToFamilyDialog.class.getName());
        }
    }

    private void upload(final List<FamilyBean> familyList) {
        // The families are stored so the success text lists them, and the listener is attached
        // before uploadMediaData so early callbacks reach this holder.
        this.familyList = familyList;
        tvShow.setText("正在上传...");
        tvShow.setBackground(null);
        tvShow.setClickable(false);
        progressBar.setProgress(0);
        dynInfo.setUploadListener(new MyUploadListener());
        dynInfo.uploadMediaData(context, familyList);
        String resPath = dynInfo.getResUrl();
        // The flags are recomputed after enqueueing so they reflect the queue right after the
        // upload starts.
        isUploadThitRes = isResInUploadList(resPath);
        isThisRes = isThisTask(belvilorSdk.userGetUploadTask(), resPath);
    }

    /**
     * 判断资源地址是否在上传队列中
     */
    private boolean isResInUploadList(String resPath) {
        // A null or empty wait queue means not queued.
        List<ResourceTask> list = belvilorSdk.getWaitTask();
        if (list == null || list.isEmpty())
            return false;

        for (ResourceTask task : list) {
            if (isThisTask(task, resPath))
                return true;
        }
        return false;
    }

    /**
     * 判断资源地址是否在此上传任务中
     */
    private boolean isThisTask(ResourceTask task, String resPath) {
        if (task != null && task.getListResource() != null) {
            List<ResourceBean> list = task.getListResource();
            // Only tasks with exactly one resource can match; a multi-resource task never counts,
            // even if it holds this path.
            if (list.size() == 1 && StringUtil.equals(list.get(0).getUrl(), resPath)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each callback acts only when resUrl equals the bound bean's resource URL, so events for
     * another resource leave these views unchanged.
     */
    public class MyUploadListener implements MyDynInfoBean.OnUploadListener {
        @Override
        public void onUpdate(String resUrl) {
            if (tvShow == null) return;
            if (resUrl.equals(dynInfo.getResUrl())) {
                tvShow.setText("正在上传...");
                tvShow.setBackground(null);
                tvShow.setClickable(false);
            }
        }

        @Override
        public void onProgress(int percent, String resUrl) {
            if (progressBar == null) return;
            if (resUrl.equals(dynInfo.getResUrl())) {
                progressBar.setProgress(percent);
            }
        }

        @Override
        public void onFinish(boolean isSuccess, BaseResponse baseResponse, String resUrl) {
            // The upload record is saved before any view checks and whatever the URL, so it is
            // stored even when the view shows another bean.
            if (baseResponse instanceof DynAddResponse) {
                saveUploadInfoToDataBase((DynAddResponse) baseResponse);
            }
            if (tvShow == null || progressBar == null || tvFromLocation == null) {
                return;
            }
            if (resUrl.equals(dynInfo.getResUrl())) {
                tvShow.setText(isSuccess ? "已上传" : "上传失败");
                tvShow.setTextColor(ContextCompat.getColor(context, R.color.color_FFFFFF));
                if (isSuccess) {
                    // A success with no target families returns here, before the background,
                    // clickability and progress bar are changed.
                    if (familyList == null || familyList.size() == 0) {
                        return;
                    }
                    int size = familyList.size();
                    if (size > 0) {
                        mFamilyList = familyList;
                        StringBuilder s = new StringBuilder();
                        s.append("#已上传至");
                        for (FamilyBean familyBean : mFamilyList) {
                            s.append(familyBean.getHomeName());
                            s.append("、");
                        }
                        s.deleteCharAt(s.length() - 1);
                        // Same label rule as setUpView: more than three families adds "等N个家", for
                        // example 5 gives "等5个家".
                        s.append(size > 3 ? ("等" + size + "个家") : "");
                        List<UserHomeBean> homeList = MyApplication.getLoginInfo().getHomeList();
                        if (homeList.size() == 1 && homeList.get(0).getMemberCount() != null
                                && homeList.get(0).getMemberCount().equals("1")) {
                            s.append("，立即");
                            tvInviteFamily.setVisibility(View.VISIBLE);
                        }
                        tvFromLocation.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                        tvFromLocation.setText(s);
                    }
                    tvShow.setBackgroundResource(R.drawable.frame_upload_finish);
                    tvShow.setClickable(false);
                    progressBar.setVisibility(View.GONE);
                } else {
                    // On failure the button becomes tappable again, so the user can retry through
                    // upTofamilys.
                    tvShow.setClickable(true);
                }
            }
        }

        /**
         * 保存上传信息到数据库
         */
        private void saveUploadInfoToDataBase(DynAddResponse baseResponse) {
            // Hands the response's resource beans to Utils for storage.
            if (null != baseResponse) {
                Utils.saveUploadInfoToDataBase(baseResponse.getResourceBeans());
            }
        }

        /**
         * Shows the promotional activity only when a context and a non-empty score are present,
         * passing the first uploaded home id.
         */
        private void updateScore(DynAddResponse baseResponse) {
            if (null != HomeShareHolder.this && null != HomeShareHolder.this.context
                    && null != baseResponse && null != baseResponse.getScore() && !baseResponse.getScore().isEmpty())
                Utils.showPromotionalActivities((Activity) context, ActivityType._50YUAN, baseResponse.getScore(),
                        getHomeId(baseResponse));
        }

        /**
         * Returns the first uploaded home id, or null when the list is missing or empty.
         */
        private String getHomeId(DynAddResponse baseResponse) {
            return null != baseResponse && null != baseResponse.getUploadHomeIdList()
                    && baseResponse.getUploadHomeIdList().size() > 0 ?
                    baseResponse.getUploadHomeIdList().get(0) : null;
        }
    }

    /**
     * Set by the owner of the feed so popups can pause and resume its player.
     */
    public void setAutoPlayer(AutoPlay2<MyDynInfoBean> autoPlayer) {
        mAutoPlayer = autoPlayer;
    }

    public AutoPlay2<MyDynInfoBean> getAutoPlayer() {
        return mAutoPlayer;
    }

    /**
     * Clears the menu flag before resuming; pauseAutoPlay sets it before pausing.
     */
    private void resumeAutoPlay() {
        if (mAutoPlayer != null) {
            mAutoPlayer.setIsShowMenu(false);
            mAutoPlayer.resumeAutoPlay();
        }
    }

    private void pauseAutoPlay() {
        if (mAutoPlayer != null) {
            mAutoPlayer.setIsShowMenu(true);
            mAutoPlayer.pauseAutoPlay();
        }
    }
}
