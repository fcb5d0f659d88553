/*
 * Shows the album page for one selected family. A child NewAlbumFragment in
 * R.id.fragment_container holds the album content, and a header shows the family name and up to
 * four member avatars. The family list is loaded through the presenter; updateFamilyList then
 * picks the current home, stores its id, refreshes the child album and loads member avatars.
 * Switching family through the bottom popup, an EventBus event or changeFamily(String) rewrites
 * the shared fields homeId, mHomeName and the counts. Upload state comes from BelvilorSdk listener
 * callbacks (onStartUpload, onProgress, onFinish) and drives the cloud progress view; runningTask
 * keeps the task whose files are cleaned up and reported when the upload ends.
 */
package com.evrelin.homebox.main.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belvilor.ability.BelvilorSdk;
import com.belvilor.ability.base.SharedPreManager;
import com.belvilor.ability.callback.ApiCallback;
import com.belvilor.ability.protocol.contacts.homecontacts.gethomememberinfo.GetHomeMemberInfoResBean;
import com.belvilor.ability.protocol.contacts.homecontacts.gethomememberinfo.GetHomeMemberInfoResponse;
import com.belvilor.ability.protocol.home.get.FamilyBaseInfo;
import com.belvilor.ability.protocol.home.get.FriendBaseInfo;
import com.belvilor.ability.protocol.home.query.HomeQueryResponse;
import com.belvilor.ability.protocol.issue.BelvilorDynIssueManager;
import com.belvilor.ability.protocol.issue.ResourceBean;
import com.belvilor.ability.protocol.issue.ResourceTask;
import com.belvilor.ability.protocol.resource.dynadd.DynAddResponse;
import com.belvilor.ability.protocol.resource.dyngetuploaderlist.GetUploaderListResBean;
import com.belvilor.ability.protocol.resource.listaxis.ResourceListaxisResBean;
import com.belvilor.base.json.BaseResponse;
import com.belvilor.base.utils.StringUtil;
import com.evrelin.homebox.R;
import com.evrelin.homebox.album.model.dialog.FamilyInfo;
import com.evrelin.homebox.album.presenter.IFamilyAlbumPresenter;
import com.evrelin.homebox.album.presenter.implement.FamilyAlbumPresenterImple;
import com.evrelin.homebox.album.view.CircularProgressView;
import com.evrelin.homebox.album.view.IFamilyAlbumView;
import com.evrelin.homebox.album.view.IFragmentDataChangeListener;
import com.evrelin.homebox.album.view.child.AlbumTimeLineFragment;
import com.evrelin.homebox.albumnew.NewAlbumFragment;
import com.evrelin.homebox.base.ActivityManager;
import com.evrelin.homebox.base.BaseFragment;
import com.evrelin.homebox.base.MyApplication;
import com.evrelin.homebox.common.dialog.UploadDialog;
import com.evrelin.homebox.common.popupwindow.FamilyListBottomPopup;
import com.evrelin.homebox.common.util.AnimationUtil;
import com.evrelin.homebox.common.util.DataCacheCenter;
import com.evrelin.homebox.common.util.DisplayUtil;
import com.evrelin.homebox.common.util.PopupWindowUtil;
import com.evrelin.homebox.common.util.ToastUtil;
import com.evrelin.homebox.common.util.UserPreferences;
import com.evrelin.homebox.common.view.RecordBtn;
import com.evrelin.homebox.contact.base.ContactActivityHelper;
import com.evrelin.homebox.edit.view.EditAlbumActivity;
import com.evrelin.homebox.eventbus.CreateNewFamilyEvent;
import com.evrelin.homebox.eventbus.EventBusManager;
import com.evrelin.homebox.invite.activity.InviteFamilyMemberActivity;
import com.evrelin.homebox.main.MainActivity;
import com.evrelin.homebox.main.Refreshable;
import com.evrelin.homebox.mediamanage.view.AlbumDetailActivity;
import com.evrelin.homebox.network.model.activityprogress.ActivityType;
import com.evrelin.homebox.upload.model.UploadStateManagerContainer;
import com.evrelin.homebox.upload.view.upload.UploadManageActivity;
import com.evrelin.homebox.utils.HomeUtils;
import com.evrelin.homebox.utils.Utils;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import razerdp.basepopup.BasePopupWindow;

/**
 * 相册页面
 */
public class AlbumFragment extends BaseFragment implements IFamilyAlbumView,
        BelvilorDynIssueManager.onDynIssueManagerListener,
        IFragmentDataChangeListener, Refreshable, MainActivity.OnMainPageChangeListener {

    /**
     * Preference key for the one-time remind tip; the delayed runnable reads it and then stores
     * true.
     */
    private static final String REMIND_STATUS = "remind_status";
    private LinearLayout llFamily;
    private CircleImageView img1;
    private RoundedImageView img2;
    private RoundedImageView img3;
    private RoundedImageView img4;
    private ImageView imgMoreFamily;
    /**
     * Set from getActivity() in onAttach and cleared in onDetach; async callbacks such as the
     * member-info response check it for null before touching views.
     */
    private FragmentActivity mContext;

    private TextView familyAlbumNameTv;
    private TextView familyInvite;
    private IFamilyAlbumPresenter presenter;
    /**
     * Starts empty so the popup and changeFamily(String) work before data arrives;
     * updateFamilyList replaces it only with a non-empty list, so an empty result keeps the
     * previous families.
     */
    private ArrayList<FamilyBaseInfo> familyInfoList = new ArrayList<>();
    private int tempHigh = 0;
    /**
     * Current home. It can come from the "home_id" argument, a pending mNewHomeId, the persisted
     * selection, the first family, the popup, or a FreshAlbumByHomeId event.
     */
    private String homeId;
    private String mHomeName;
    private int photoCount;
    private int videoCount;
    private int familyCount;
    private int publisherPosition;
    /**
     * Passed to AlbumTimeLineFragment.loadAlbumData and as the "media_type" extra of
     * EditAlbumActivity.
     */
    private int mediaType = 0;    //筛选
    private int permissionType = 0;
    /**
     * Written by changeFamily(FamilyBaseInfo) to SharedPreManager under
     * "family_list_home_familyType" on each family switch.
     */
    private String familyType = "family_list_home_family";
    /**
     * Index into familyInfoList; the popup receives it to mark the selected row, and it is kept in
     * step with homeId on each switch.
     */
    private int currentSelectedFamilyPosition;
    private CircularProgressView progressView;
    private ImageView ivUpload;
    private ArrayList<GetUploaderListResBean> uploaderList;
    /**
     * Uploader filter for the timeline child: null after changePublisher with position 0,
     * otherwise that publisher's user id.
     */
    private String useId;
    /**
     * Home id from CreateNewFamilyEvent; the next updateFamilyList uses it as homeId once and
     * clears it, so a newly created family becomes the selection.
     */
    private String mNewHomeId;
    private NewAlbumFragment mNewAlbumTimeLineFragment;
    private AlbumTimeLineFragment albumTimeLineFragment;
    private BelvilorSdk belvilorSdk;
    /**
     * Invite banner; the member-info callback shows it when the home has at most one member entry.
     */
    private View layoutInviteFamilyGetCrash;
    private UploadDialog uploadDeleteDialog;

    /**
     * mStartX, mStartY, mTouchSlop and mDragger are shared by the touch listener from
     * getMainTouchRightListener and hold the gesture in progress between events.
     */
    private float mStartY;
    private float mStartX;
    private int mTouchSlop;
    private boolean mDragger;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Held as a FragmentActivity because deleteCompressResources needs isFinishing and
        // isDestroyed.
        mContext = getActivity();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: the child fragment is committed into the container, views are bound
        // before initData so presenter callbacks can set familyAlbumNameTv, and the loading layer
        // stays up until updateFamilyList hides it. getView() is already non-null here because
        // onCreateView has run.
        mNewAlbumTimeLineFragment = new NewAlbumFragment();
        getChildFragmentManager().beginTransaction().replace(R.id.fragment_container, mNewAlbumTimeLineFragment).commit();
        initView(getView());
        initData();
        initBindEvent();
        showLoading();
    }

    /**
     * initUploadListener must run first, because requestFamilyInfo and initUploadStatus read
     * belvilorSdk, which is assigned there. The touch listener is registered on every resume because
     * onPause removes it.
     */
    @Override
    public void onResume() {
        super.onResume();
        initUploadListener();
        // homeId is null or empty when no argument was given and no list has arrived yet; this
        // query only stores mHomeName and does not update the title view.
        if (!StringUtil.isEmpty(homeId)) {
            requestFamilyInfo();
        }
        // Minimum movement in pixels before the touch listener counts a move as a drag.
        mTouchSlop = ViewConfiguration.get(MyApplication.getAppContext()).getScaledTouchSlop();
        if (mContext instanceof MainActivity) {
            ((MainActivity) mContext).registerMainTouchRightListener(getMainTouchRightListener());
        }
        // Reloads families on every resume, so name, counts and avatars follow changes made on
        // other screens.
        loadFamilyList();
        // Hides the cloud indicator when the SDK has no running task; initUploadStatus may show it
        // again with the error icon if failed tasks remain.
        if (progressView != null && belvilorSdk.userGetUploadTask() == null) {
            progressView.setVisibility(View.GONE);
        }
        initUploadStatus();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root layout parameters of fragment_albums are not
        // resolved against the container.
        View view = View.inflate(mContext, R.layout.fragment_albums, null);
        return view;
    }

    /**
     * Binds header views; img1 holds the first member's avatar and img2 to img4 hold the next
     * three.
     */
    private void initView(View view) {
        llFamily = view.findViewById(R.id.ll_family);
        img1 = view.findViewById(R.id.img1);
        img2 = view.findViewById(R.id.img2);
        img3 = view.findViewById(R.id.img3);
        img4 = view.findViewById(R.id.img4);
        imgMoreFamily = view.findViewById(R.id.img_other_family);
        familyAlbumNameTv = view.findViewById(R.id.tv_name);
        familyInvite = view.findViewById(R.id.btn_invite_more_family);
        progressView = view.findViewById(R.id.progress_view);
        ivUpload = view.findViewById(R.id.iv_upload);
        layoutInviteFamilyGetCrash = view.findViewById(R.id.layout_invite_family_get_crash);
    }

    private void initData() {
        // Without arguments homeId stays null; with arguments a missing "home_id" gives an empty
        // string. Both count as empty for StringUtil.isEmpty checks.
        Bundle arguments = getArguments();
        if (arguments != null) {
            homeId = arguments.getString("home_id", "");
        }
        FamilyAlbumPresenter();
        registerEventBus();
    }

    /**
     * Creates the presenter with the activity, runs its onCreate, then attaches this fragment as
     * the view that receives family list, uploader and album results.
     */
    private void FamilyAlbumPresenter() {
        presenter = new FamilyAlbumPresenterImple(mContext);
        presenter.onCreate();
        presenter.attachView(this);
    }

    private void registerEventBus() {
        // The guard keeps a second initData from registering twice, which greenrobot EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Does nothing before initData has created the presenter; the request is keyed by the
     * logged-in user's id, not by homeId.
     */
    private void loadFamilyList() {
        //获取家庭列表
        if (presenter != null) {
            presenter.getFamilyList(MyApplication.getLoginInfo().getUserId());
        }
    }

    /**
     * Tapping the progress circle opens the upload manager, and its other record callbacks do
     * nothing. The family row and the name both open family info for the current homeId. The more
     * icon opens the family popup, and invite starts the invite screen with a null member type.
     */
    private void initBindEvent() {
        progressView.setOnRecordListener(new RecordBtn.OnRecordListener() {
            @Override
            public void onClick() {
                watchUploadStatus();
            }

            @Override
            public void onLongClick() {

            }

            @Override
            public void onTouchEvent(MotionEvent event) {

            }

            @Override
            public void stopRecord() {

            }
        });
        llFamily.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContactActivityHelper.enterFamilyInfoActivity(mContext, homeId);
            }
        });
        familyAlbumNameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContactActivityHelper.enterFamilyInfoActivity(mContext, homeId);
            }
        });
        imgMoreFamily.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopListView();
            }
        });
        familyInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InviteFamilyMemberActivity.startInviteFamilyMemberActivity(getActivity(), homeId, null);
            }
        });
    }

    /**
     * On every event it asks the parent of imgMoreFamily not to intercept touches. A down stores
     * the start point and clears mDragger. A move sets mDragger once horizontal travel passes
     * mTouchSlop and exceeds vertical travel, and later moves are ignored until up or cancel
     * clears it. Example: start (100,200), move to (112,205), slop 8: dx=12, dy=5, so it is a
     * drag.
     */
    private MainActivity.MainTouchRightListener getMainTouchRightListener() {
        return new MainActivity.MainTouchRightListener() {
            @Override
            public void onTouch(MotionEvent event) {
                imgMoreFamily.getParent().requestDisallowInterceptTouchEvent(true);
                float mDownX;
                float mDownY;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mDownY = event.getY();
                        mDownX = event.getX();

                        mStartY = mDownY;
                        mStartX = mDownX;

                        mDragger = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (mDragger) {
                            return;
                        }
                        mDownY = event.getY();
                        mDownX = event.getX();

                        float xDistance = Math.abs(mDownX - mStartX);
                        float yDistance = Math.abs(mDownY - mStartY);

                        // Local copy of the field set in onResume; the name shadows the field on
                        // purpose for the comparison below.
                        int mTouchSlop = AlbumFragment.this.mTouchSlop;

                        if (xDistance > mTouchSlop && xDistance > yDistance) {
                            mDragger = true;
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        mDragger = false;
                        break;
                }
            }
        };
    }

    /**
     * Public hook for other screens to reload the family list and, through it, the selection and
     * album.
     */
    public void getHomeIdAndFamilyList() {
        loadFamilyList();
    }

    @Override
    public void doRefresh() {
    }

    /**
     * The Handler binds to the calling thread's looper. Removing pending callbacks first means
     * repeated calls restart the 500 ms delay instead of queueing more runs.
     */
    public void showRemindPopupWindow() {
        if (mHandler == null) {
            mHandler = new Handler();
        }
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(runnable, 500);//延时500毫秒执行
    }

    private Handler mHandler;
    /**
     * Calls initRemindTipPopupWindow only while the stored flag is false, then stores true
     * whatever happened, so the tip is attempted once per stored preference.
     */
    private Runnable runnable = new Runnable() {
        public void run() {
            if (!UserPreferences.loadBoolean(MyApplication.getAppContext(), REMIND_STATUS, false)) {
                initRemindTipPopupWindow();
            }
            saveRemindStatus(true);
        }
    };

    private void saveRemindStatus(boolean flag) {
        UserPreferences.saveBoolean(MyApplication.getAppContext(), REMIND_STATUS, flag);
    }

    //修改家庭封面回调
    @Override
    public void modifyHomeBackSuccess() {
        ToastUtil.showByShortDuration(mContext, "修改家庭背景图片成功！");
    }

    /**
     * Builds the popup from the current list and selected index. onBeforeShow turns off background
     * blur and returns true so showing goes ahead. A chosen family is applied at once through
     * changeFamily, and the list is then reloaded from the presenter.
     */
    private void showPopListView() {
        FamilyListBottomPopup popup = new FamilyListBottomPopup(mContext, familyInfoList, currentSelectedFamilyPosition);
        popup.setOnBeforeShowCallback(new BasePopupWindow.OnBeforeShowCallback() {
            @Override
            public boolean onBeforeShow(View popupContentView, View attachedView, boolean showByLocation) {
                popup.setBlurBackgroundEnable(false);
                return true;
            }
        });
        popup.setOnChangeFamilyListener(new FamilyListBottomPopup.OnChangeFamilyListener() {
            @Override
            public void onChangeFamily(FamilyBaseInfo family, int position) {
                if (family == null) return;
                currentSelectedFamilyPosition = position;
                changeFamily(family);
                loadFamilyList();
            }
        });
        popup.showPopupWindow();
    }

    /**
     * familyType is written even when the switch is skipped. With a presenter and a non-null
     * family, the new home is persisted, cached in DataCacheCenter, copied into the fields and
     * title, then the album, member avatars and visitor count are refreshed for it.
     */
    private void changeFamily(FamilyBaseInfo info) {
        SharedPreManager.getIntence(MyApplication.getAppContext()).setString("family_list_home_familyType", familyType);
        if (presenter != null && info != null) {
            HomeUtils.saveCurrentSelectedHomeId(MyApplication.getAppContext(), info.getHomeId());
            DataCacheCenter.getInstance().currentSelectedFamily = info;
            homeId = info.getHomeId();
            mHomeName = info.getHomeName();
            photoCount = info.getPhotoCount();
            videoCount = info.getVideoCount();
            familyCount = info.getMemberCount();
            familyAlbumNameTv.setText(mHomeName);
            refreshAlbumData();
            requestFamilyHomeMemberInfo();
            lockRefreshCount();
            releaseRefreshCountLock();
            presenter.getVisitorCount(homeId);
        }
    }

    public void lockRefreshCount() {

    }

    public void releaseRefreshCountLock() {

    }

    /**
     * presenter must be set, meaning initData has run. Nothing changes unless the family list
     * holds the home.
     */
    public void changeFamily(String homeId) {
        int i = presenter.getFamilyIndex(homeId, familyInfoList);
        FamilyBaseInfo info = null;
        // getFamilyIndex gives a negative value when the home is not in the list, and then the
        // method returns without changes.
        if (i >= 0) {
            info = familyInfoList.get(i);
        }
        if (info == null) return;
        currentSelectedFamilyPosition = i;
        changeFamily(info);
    }

    /**
     * Copies id, name, video and photo counts, avatar and member count from a dialog FamilyInfo
     * into a new FamilyBaseInfo; other fields keep their defaults.
     */
    private FamilyBaseInfo getFamilyBaseInfo(FamilyInfo familyInfo) {
        FamilyBaseInfo familyBaseInfo = new FamilyBaseInfo();
        familyBaseInfo.setHomeId(familyInfo.getHomeId());
        familyBaseInfo.setHomeName(familyInfo.getHomeName());
        familyBaseInfo.setVideoCount(familyInfo.getVideoCount());
        familyBaseInfo.setPhotoCount(familyInfo.getPhotoCount());
        familyBaseInfo.setHomeAvatar(familyInfo.getHomeAvatar());
        familyBaseInfo.setMemberCount(familyInfo.getMemberCount());
        return familyBaseInfo;
    }

    private void goToMediaManage() {
        Intent intent = new Intent(mContext, AlbumDetailActivity.class);
        startActivity(intent);
    }

    /**
     * Passes the current home, filter and counts as extras, so the editor sees the values of the
     * last family switch.
     */
    private void goToEditMedia() {
        Intent intent = new Intent(mContext, EditAlbumActivity.class);
        intent.putExtra("upload_family_list_id", homeId);
        intent.putExtra("media_type", mediaType);
        intent.putExtra("picture_count", photoCount);
        intent.putExtra("video_count", videoCount);
        startActivity(intent);
    }

    private void watchUploadStatus() {
        Intent intent = new Intent(mContext, UploadManageActivity.class);
        startActivity(intent);
    }

    /**
     * Requests uploaders for the current home; updateUploadList stores non-empty results in
     * uploaderList.
     */
    private void loadUploaderData() {
        if (presenter != null) {
            presenter.getUploadList(homeId);
        }
    }

    @Override
    public void updateFamilyAlbum(ArrayList<ResourceListaxisResBean> familyAlbumList) {
        if (familyAlbumList != null) {
            int size = familyAlbumList.size();
        }
    }

    @Override
    public void updateFamilyAlbumByLoadMore(ArrayList<ResourceListaxisResBean> familyAlbumList) {

    }

    @Override
    public void updateFamilyList(ArrayList<FamilyBaseInfo> familyInfoList, ArrayList<FriendBaseInfo> friendInfoList) {
        // A home created since the last load takes priority over the previous homeId.
        if (mNewHomeId != null) {
            homeId = mNewHomeId;
            mNewHomeId = null;
        }

        // Hidden before any checks, so the loading layer also goes away when the list is null or
        // empty.
        hideLoading();

        String currentSelectedHomedId = "";
        FamilyBaseInfo currentSelectedFamilyInfo = null;
        // Keeps the previous families when the result is null or empty, so the popup still has
        // entries.
        if (familyInfoList != null && familyInfoList.size() > 0) {
            this.familyInfoList = familyInfoList;
        }

        // Selection order: the current homeId if the list holds it, else the persisted selection
        // if the list holds it, else the first family. Example: list [A,B], homeId empty, saved id
        // "B": homeId becomes "B" and the position 1. The branch uses the parameter list, not the
        // field.
        if (familyInfoList != null && familyInfoList.size() > 0) {
            currentSelectedHomedId = HomeUtils.getCurrentSelectedHomedId(MyApplication.getAppContext(), "");

            if (!StringUtil.isEmpty(homeId) && presenter.isContantHomeid(homeId, familyInfoList)) {
                currentSelectedFamilyInfo = presenter.getFamilyFromId(homeId, familyInfoList);
                DataCacheCenter.getInstance().currentSelectedFamily = currentSelectedFamilyInfo;
                int familyIndex = presenter.getFamilyIndex(homeId, familyInfoList);
                if (familyIndex >= 0) {
                    currentSelectedFamilyPosition = presenter.getFamilyIndex(homeId, familyInfoList);
                }
            } else if (!StringUtil.isEmpty(currentSelectedHomedId) && presenter.isContantHomeid(currentSelectedHomedId, familyInfoList)) {
                homeId = currentSelectedHomedId;
                int familyIndex = presenter.getFamilyIndex(homeId, familyInfoList);
                if (familyIndex >= 0) {
                    currentSelectedFamilyPosition = presenter.getFamilyIndex(homeId, familyInfoList);
                }
                currentSelectedFamilyInfo = presenter.getFamilyFromId(currentSelectedHomedId, familyInfoList);
                DataCacheCenter.getInstance().currentSelectedFamily = currentSelectedFamilyInfo;
            } else {
                DataCacheCenter.getInstance().currentSelectedFamily = familyInfoList.get(0);
                currentSelectedFamilyPosition = 0;
                homeId = familyInfoList.get(0).getHomeId();
                currentSelectedFamilyInfo = familyInfoList.get(0);
            }

            // Persisting the choice lets the next load fall back to the same home when homeId is
            // empty.
            HomeUtils.saveCurrentSelectedHomeId(MyApplication.getAppContext(), homeId);

            // Counts and name come from the chosen entry, which matches homeId in all three
            // branches.
            photoCount = currentSelectedFamilyInfo.getPhotoCount();
            videoCount = currentSelectedFamilyInfo.getVideoCount();
            familyCount = currentSelectedFamilyInfo.getMemberCount();
            mHomeName = currentSelectedFamilyInfo.getHomeName();
            familyAlbumNameTv.setText(mHomeName);
            refreshAlbumData();

            loadUploaderData();
            if (!StringUtil.isEmpty(homeId) && presenter != null) {
                presenter.getVisitorCount(homeId);
            }
        }
        // Runs even when the list was empty, using whatever homeId is then set, which may be null
        // or empty.
        requestFamilyHomeMemberInfo();
    }

    @Override
    public void updateUploadList(ArrayList<GetUploaderListResBean> uploaderList) {
        if (uploaderList != null && uploaderList.size() > 0) {
            this.uploaderList = uploaderList;
        }
    }

    /**
     * 上传状态
     */
    private List<ResourceTask> errorTasks;
    private List<ResourceTask> waitTasks;
    private ResourceTask runningTask;

    /**
     * Registers this fragment as the SDK upload listener on every resume. It also snapshots the
     * running, waiting and failed tasks. onStartUpload refreshes the runningTask snapshot, which
     * later upload callbacks use to find files to delete.
     */
    private void initUploadListener() {
        belvilorSdk = BelvilorSdk.getInstance();
        belvilorSdk.userSetUploadListener(this);
        belvilorSdk.userUpdateDynIssueList();
        runningTask = belvilorSdk.userGetUploadTask();
        waitTasks = belvilorSdk.getWaitTask();
        errorTasks = belvilorSdk.getErrorTask();
    }

    private void requestFamilyInfo() {
        belvilorSdk.userHomeQuery(homeId, new ApiCallback<HomeQueryResponse>() {
            @Override
            public void onResponse(boolean success, int resultCode, HomeQueryResponse response) {
                if (success && response != null) {
                    mHomeName = response.getHomeName();
                }
            }
        });
    }

    /**
     * The callback returns if the fragment is detached or the response is null. Member 0 goes into
     * img1 and members 1 to 3 into img2 to img4; array slot 0 is null because the loop starts at
     * 1. Example: 3 members show img2 and img3 and hide img4. Members past the fourth are not
     * shown, and a null or empty list leaves the avatars unchanged.
     */
    private void requestFamilyHomeMemberInfo() {
        belvilorSdk.userHomeContactsGetHomeMemberInfo(homeId, new ApiCallback<GetHomeMemberInfoResponse>() {
            @Override
            public void onResponse(boolean success, int resultCode, GetHomeMemberInfoResponse response) {
                if (mContext == null || response == null) return;
                List<GetHomeMemberInfoResBean> homeMemberInfoList = response.getHomeMemberInfoList();
                if (layoutInviteFamilyGetCrash != null && homeMemberInfoList != null) {
                    layoutInviteFamilyGetCrash.setVisibility(homeMemberInfoList.size() <= 1 ? View.VISIBLE : View.GONE);
                }
                if (homeMemberInfoList == null || homeMemberInfoList.size() <= 0) return;
                final RoundedImageView[] imgAvs = {null, img2, img3, img4};
                Glide.with(mContext).load(homeMemberInfoList.get(0).getAvatar()).into(img1);
                for (int i = 1; i < imgAvs.length; i++) {
                    RoundedImageView imageView = imgAvs[i];
                    // Clears any listener from an earlier response, so a slot that now shows a
                    // joined member does not still open the invite screen.
                    imageView.setOnClickListener(null);
                    if (i < homeMemberInfoList.size()) {
                        imageView.setVisibility(View.VISIBLE);
                        final GetHomeMemberInfoResBean memberInfoResBean = homeMemberInfoList.get(i);
                        // A member without a user id has not joined yet; its avatar gets square
                        // corners and a tap invites someone for that member type.
                        if (memberInfoResBean.getUserId() == null) {
                            //待加入
                            imageView.setOval(false);
                            imageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    InviteFamilyMemberActivity.startInviteFamilyMemberActivity(getActivity(), homeId, memberInfoResBean.getMemberType());
                                }
                            });
                        } else {
                            imageView.setOval(true);
                        }
                        Glide.with(mContext).load(homeMemberInfoList.get(i).getAvatar()).into(imageView);
                    } else {
                        imageView.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    public void onTimeLineAlbumListener(ArrayList<ResourceListaxisResBean> list) {
        if (list != null) {
            int size = list.size();
        }
    }

    @Override
    public void onCategoryAlbumListener() {

    }

    @Override
    public void onSingleResouceUploadSuccess(ResourceBean resourceBean) {

    }

    /**
     * Shows the uploading icon and the animated arrow, labels the circle with the task count, and
     * sets a maximum of 100 for the progress values from onProgress.
     */
    private void initUploadUpdate(int taskSize) {
        progressView.setVisibility(View.VISIBLE);
        progressView.setImageResource(R.drawable.ic_cloud_uploading);
        ivUpload.setVisibility(View.VISIBLE);
        AnimationUtil.startPlayAnimator(ivUpload, R.drawable.upload_anim);
        progressView.setText("" + taskSize);
        progressView.setMax(100);
    }

    /**
     * Does nothing while a task is running, since the callbacks then drive the view. Otherwise
     * each failed task sets the error icon, zero progress and its resource count, so the label
     * ends with the last task's count. Example: two failed tasks with 3 and 5 resources show "5".
     * A null error list leaves the view as it was.
     */
    private void initUploadStatus() {
        ResourceTask tasks = belvilorSdk.userGetUploadTask();
        if (tasks != null) {
            return;
        }
        errorTasks = belvilorSdk.getErrorTask();
        if (errorTasks != null) {
            for (int i = 0; i < errorTasks.size(); i++) {
                List<ResourceBean> listResource = errorTasks.get(i).getListResource();
                progressView.setVisibility(View.VISIBLE);
                progressView.setImageResource(R.drawable.ic_cloud_upload_error);
                progressView.setProgress(0);
                if (listResource != null && !listResource.isEmpty()) {
                    progressView.setText("" + listResource.size());
                } else {
                    progressView.setText("0");
                }
                ivUpload.setVisibility(View.GONE);
                AnimationUtil.stopPlayAnimator(ivUpload, R.drawable.upload_anim);
            }
        }
    }

    /**
     * The label shows items not yet failed. Example: mTotalSize 10 and 2 failures show "8".
     */
    private void initUploadProgress(int currentSize, int taskSize, int erroTasksize) {
        progressView.setText("" + (taskSize - erroTasksize));
        progressView.setProgress(currentSize);
    }

    /**
     * Size of the current upload from onStartUpload; onProgress subtracts failures from it, and
     * onFinish resets it to 0.
     */
    private int mTotalSize = 0;

    /**
     * Snapshots the SDK's running task so onFinish and the success event later know which files to
     * clean up and report.
     */
    @Override
    public void onStartUpload(List<ResourceBean> list, int size) {

        mTotalSize = size;
        runningTask = belvilorSdk.userGetUploadTask();

        initUploadUpdate(mTotalSize);

        // If the upload manager screen is on top and already has a state container, that container
        // is kept. Otherwise a fresh SimpleUploadStateManagerContainer for this list is installed
        // through Utils.
        if (list != null) {
            Activity activity = ActivityManager.getInstance().currentActivity();
            if (activity instanceof UploadManageActivity) {
                UploadStateManagerContainer container = ((UploadManageActivity) activity).getUploadStateManagerContainer();
                if (container == null) {
                    Utils.setUploadStateManagerContainer(new UploadStateManagerContainer.SimpleUploadStateManagerContainer(list));
                }
            } else {
                Utils.setUploadStateManagerContainer(new UploadStateManagerContainer.SimpleUploadStateManagerContainer(list));
            }
        }
    }

    @Override
    public void onProgress(int currentSize, int erroTasksize) {

        // A hidden arrow means the uploading layout is not on screen (for example after an error
        // state), so it is rebuilt, labelled with the total minus failures.
        if (ivUpload.getVisibility() == View.GONE) {
            initUploadUpdate(mTotalSize - erroTasksize);
        }

        initUploadProgress(currentSize, mTotalSize, erroTasksize);
    }

    //回调方法操作
    @Override
    public void onFinish(boolean isOk, final BaseResponse response, int taskSize) {
        if (isOk) {
            progressView.setVisibility(View.GONE);

            ResourceTask task = runningTask;
            if (task != null) {
                List<ResourceBean> list = task.getListResource();
                deleteCompressResources(list);
            }

            updateScore(response);
            if(response instanceof DynAddResponse) {
                saveUploadInfoToDataBase((DynAddResponse) response);
            }
        } else {
            progressView.setImageResource(R.drawable.ic_cloud_upload_error);
        }
        ivUpload.setVisibility(View.GONE);
        AnimationUtil.stopPlayAnimator(ivUpload, R.drawable.upload_anim);
        refreshAlbumData();
        loadFamilyList();

        updateLocationUploadDataBase(isOk);
        mTotalSize = 0;
    }

    /**
     * Posts an UploadInfoEventBus with the snapshotted task's resource list and the outcome;
     * nothing is posted when there is no snapshot.
     */
    private void updateLocationUploadDataBase(boolean isOk) {
        ResourceTask runningTask = this.runningTask;
        if (runningTask == null) {
            return;
        }
        List<ResourceBean> uploadSuccessData = runningTask.getListResource();

        EventBusManager.UploadInfoEventBus b = new EventBusManager.UploadInfoEventBus();
        b.setUploadDataList(uploadSuccessData);
        b.setOk(isOk);
        EventBus.getDefault().post(b);
    }

    /**
     * Only a DynAddResponse with a non-empty score shows the promotion, tagged with the first
     * uploaded home id or null when the response lists none.
     */
    private void updateScore(BaseResponse response) {
        if(response instanceof  DynAddResponse) {
            DynAddResponse dynAddResponse = (DynAddResponse) response;
            if (dynAddResponse == null) return;
            String score = dynAddResponse.getScore();
            if (score != null && !score.isEmpty()) {
                String homeId = getHomeId(dynAddResponse);
                Utils.showPromotionalActivities(getActivity(), ActivityType._50YUAN, score, homeId);
            }
        }
    }

    private String getHomeId(DynAddResponse dynAddResponse) {
        if (dynAddResponse != null && dynAddResponse.getUploadHomeIdList() != null && dynAddResponse.getUploadHomeIdList().size() > 0) {
            return dynAddResponse.getUploadHomeIdList().get(0);
        }
        return null;
    }

    /**
     * Skips deletion while the hosting activity is finishing or destroyed.
     */
    private void deleteCompressResources(List<ResourceBean> list) {
        if (mContext.isFinishing() || mContext.isDestroyed()) {
            return;
        }
        deleteCompressedRes(list);
    }

    /**
     * Adds the sizes of existing thumbnail files and formats them with two decimals, in MB below 1
     * GiB and in GB otherwise. Example: 5,242,880 bytes gives "5.00M"; 2,147,483,648 bytes gives
     * "2.00G". An empty or null list gives "0.00M".
     */
    private String getUploadSize(List<ResourceBean> list) {
        double siezeByte = 0;
        if (list != null
                && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                String fileUrl = list.get(i).getThumbnail();
                File file = new File(fileUrl);
                if (file.exists() && file.isFile()) {
                    siezeByte = siezeByte + file.length();
                }
            }
        }
        String siezeString;
        if (siezeByte < 1024 * 1024 * 1024) {
            DecimalFormat df = new DecimalFormat("#0.00");
            double siezeMB = siezeByte / 1048576;
            siezeString = df.format(siezeMB) + "M";
        } else {
            DecimalFormat df = new DecimalFormat("#0.00");
            double siezeGB = siezeByte / 1073741824;
            siezeString = df.format(siezeGB) + "G";
        }
        return siezeString;
    }

    /**
     * Deletes each existing thumbnail file and asks the media scanner to rescan its path; the
     * toast appears even when no file was deleted.
     */
    private void deleteLocationPicture(List<ResourceBean> list) {
        if (list != null
                && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                String fileUrl = list.get(i).getThumbnail();
                File file = new File(fileUrl);
                if (file.exists() && file.isFile()) {
                    file.delete();
                    //通知系统图库刷新
                    refreshMedia(fileUrl);
                }
            }
        }
        ToastUtil.showByShortDuration(mContext, "删除成功");
    }

    /**
     * Deletes only resources of type 2 whose url lies under the app's temp video folder, so files
     * outside that folder are not touched.
     */
    private void deleteCompressedRes(List<ResourceBean> list) {
        if (list != null
                && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                int resType = list.get(i).getType();
                String fileUrl = list.get(i).getUrl();
                if (resType == 2 && fileUrl.contains("/DCIM/mianhua/temp/video/")) {
                    File file = new File(fileUrl);
                    if (file.exists() && file.isFile()) {
                        file.delete();
                    }
                }
            }
        }
    }

    /**
     * 刷新图库
     */
    private void refreshMedia(String filePath) {
        // Sends ACTION_MEDIA_SCANNER_SCAN_FILE for the file Uri so the system gallery updates its
        // entry for the deleted file.
        Uri data = Uri.fromFile(new File(filePath));
        Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, data);
        mContext.sendBroadcast(scannerIntent);
    }

    @Override
    public void updateVisitorCount(String belvilor_code, String msg) {

    }

    /**
     * A null publisher is ignored; position 0 sets useId to null whatever the publisher holds.
     */
    private void changePublisher(GetUploaderListResBean publisher, int position) {
        if (publisher == null) return;
        if (position == 0) {
            useId = null;
        } else {
            useId = publisher.getUserId();
        }
    }

    /**
     * Pushes the current homeId to the child fragments; the new album child gets only the home id,
     * while the timeline child also gets the filter, uploader and permission values.
     */
    private void refreshAlbumData() {
        if (albumTimeLineFragment != null) {
            albumTimeLineFragment.loadAlbumData(homeId, mediaType, useId, permissionType);
        }
        if (mNewAlbumTimeLineFragment != null) {
            mNewAlbumTimeLineFragment.loadAlbumData(homeId);
        }
    }

    @Override
    public void onStandardAlbumListener(ArrayList<ResourceListaxisResBean> standardList) {
        if (standardList != null) {
            int size = standardList.size();
        }
    }

    private PopupWindow mPopupWindow;

    /**
     * Builds a focusable popup sized from dimens, with an empty ColorDrawable background so
     * touches outside can dismiss it. The x position is moved left by the screen width divided by
     * the x5 dimension. Example: width 1080 and x5 of 5 give a 216 px shift.
     */
    private void showRemindTipPopupWindow(View view) {
        View contentView = getPopupWindowContentView();
        int pop_width = (int) getResources().getDimension(R.dimen.x559);
        int pop_high = (int) getResources().getDimension(R.dimen.y277);
        mPopupWindow = new PopupWindow(contentView, pop_width, pop_high, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable());
        int[] pos = PopupWindowUtil.calculatePopWindowPos(view, contentView);
        int PopupWindowOffset = DisplayUtil.getScreenWidth(MyApplication.getAppContext()) / (int) getResources().getDimension(R.dimen.x5);
        pos[0] = pos[0] - PopupWindowOffset;
        PopupWindowUtil.isShowUpOrDown(view, contentView);
        mPopupWindow.showAtLocation(view,
                Gravity.TOP | Gravity.CENTER,
                pos[0], pos[1]);
    }

    private void initRemindTipPopupWindow() {
    }

    /**
     * The OK button dismisses mPopupWindow, so the popup must be assigned before the button can be
     * pressed.
     */
    private View getPopupWindowContentView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_remind_tip, null);
        view.findViewById(R.id.remind_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        return view;
    }

    /**
     * Delivered on the main thread. On success, it deletes compressed files of the snapshotted
     * running task, if there is one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UploadSucceedEventBus(EventBusManager.UploadSucceedEventBus b) {
        if (b.isOk()) {
            progressView.setVisibility(View.GONE);
            if (runningTask != null) {
                deleteCompressResources(runningTask.getListResource());
            }
        } else {
            progressView.setImageResource(R.drawable.ic_cloud_upload_error);
        }
        ivUpload.setVisibility(View.GONE);
        AnimationUtil.stopPlayAnimator(ivUpload, R.drawable.upload_anim);
        // Unlike onFinish, this path does not reload the family list, post UploadInfoEventBus or
        // reset mTotalSize.
        refreshAlbumData();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mContext = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mContext instanceof MainActivity) {
            ((MainActivity) mContext).unregisterMainTouchRightListener();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        belvilorSdk.unbindUploadListener(this);
        destroyEventBus();
        AnimationUtil.stopPlayAnimator(ivUpload, R.drawable.upload_anim);
    }

    private void destroyEventBus() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void familyInfoChangeEvent(EventBusManager.FamilyInfoChangeEventBus b) {
        loadFamilyList();
    }

    /**
     * Does nothing before a view exists; the spinner animates only when the image's drawable is an
     * AnimationDrawable.
     */
    public void showLoading() {
        View view = getView();
        if (view != null) {
            View loadingLayout = view.findViewById(R.id.loadingLayout);
            loadingLayout.setVisibility(View.VISIBLE);
            ImageView loadingImageView = view.findViewById(R.id.loadingImageView);
            if (loadingImageView != null) {
                Drawable drawable = loadingImageView.getDrawable();
                if (drawable instanceof AnimationDrawable) {
                    ((AnimationDrawable) drawable).start();
                }
            }
        }
    }

    public void hideLoading() {
        View view = getView();
        if (view != null) {
            View loadingLayout = view.findViewById(R.id.loadingLayout);
            loadingLayout.setVisibility(View.GONE);
            ImageView loadingImageView = view.findViewById(R.id.loadingImageView);
            if (loadingImageView != null) {
                Drawable drawable = loadingImageView.getDrawable();
                if (drawable instanceof AnimationDrawable) {
                    ((AnimationDrawable) drawable).stop();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeFamilyByHomeid(EventBusManager.FreshAlbumByHomeId f) {
        for (FamilyBaseInfo info : familyInfoList) {
            if (f.getChangFamilyId().equals(info.getHomeId())) {
                DataCacheCenter.getInstance().currentSelectedFamily = info;
                homeId = info.getHomeId();
                mHomeName = info.getHomeName();
                photoCount = info.getPhotoCount();
                videoCount = info.getVideoCount();
                familyCount = info.getMemberCount();
                familyAlbumNameTv.setText(mHomeName);
            }
        }
    }

    /**
     * Stores the resources returned by the add call through Utils; a null response is ignored.
     */
    private void saveUploadInfoToDataBase(DynAddResponse response) {
        if(response != null) {
            List<ResourceBean> resourceBeans = response.getResourceBeans();
            Utils.saveUploadInfoToDataBase(resourceBeans);
        }
    }

    @Override
    public void onPageChange(Fragment fragment) {
        if (this == fragment) {
            if (albumTimeLineFragment != null) {
                albumTimeLineFragment.scrollToTop();
            }
            if (mNewAlbumTimeLineFragment != null) {
                mNewAlbumTimeLineFragment.scrollToTop();
            }
        }
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void homepageLoadFinishEventBus(EventBusManager.HomepageLoadFinishEvent e) {

    }

    /**
     * No thread mode is given, so this runs on the posting thread and only stores the id for the
     * next updateFamilyList.
     */
    @Subscribe
    public void onCreateNewFamily(CreateNewFamilyEvent e) {
        mNewHomeId = e.getHomeId();
    }

}
