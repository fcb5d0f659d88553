/*
 * Shows one family's photo album as a time-line list, with a header for the current family, its
 * member avatars, a sort control and a strip of pictures suggested for upload. The view model's
 * homeId is the shared selection: loadData seeds it, and events, the family popup and new families
 * change it, most often before reloading the family list. The home-list observer turns that id
 * into a current family, whose observer saves it, loads members and album data and renames the
 * header. Album updates fill both bindings and end pull-to-refresh, and upload callbacks from the
 * SDK drive a progress view and reload the album. EventBus and upload-listener registration start
 * in onActivityCreated and end in onDestroy.
 */
package com.evrelin.homebox.albumnew;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvilor.ability.BelvilorSdk;
import com.belvilor.ability.protocol.contacts.homecontacts.gethomememberinfo.GetHomeMemberInfoResBean;
import com.belvilor.ability.protocol.home.get.FamilyBaseInfo;
import com.belvilor.ability.protocol.issue.BelvilorDynIssueManager;
import com.belvilor.ability.protocol.issue.ResourceBean;
import com.belvilor.ability.protocol.resource.listaxis.ResourceListaxisResBean;
import com.belvilor.base.json.BaseResponse;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.evrelin.homebox.R;
import com.evrelin.homebox.album.model.AlbumTime;
import com.evrelin.homebox.album.model.adapter.AlbumTimeLineAdapter;
import com.evrelin.homebox.album.view.SortTypeView;
import com.evrelin.homebox.album.view.UploadMorePictureView;
import com.evrelin.homebox.albumnew.model.SortTypeUtils;
import com.evrelin.homebox.albumnew.repository.net.Resource;
import com.evrelin.homebox.albumnew.view.INewAlbumFragmentView;
import com.evrelin.homebox.albumnew.viewmodel.NewAlbumFragmentViewModel;
import com.evrelin.homebox.base.MyApplication;
import com.evrelin.homebox.base.SharedManager;
import com.evrelin.homebox.common.net.MyClicker;
import com.evrelin.homebox.common.popupwindow.FamilyListBottomPopup;
import com.evrelin.homebox.common.util.DataCacheCenter;
import com.evrelin.homebox.contact.base.ContactActivityHelper;
import com.evrelin.homebox.databinding.FragmentNewAlbumBinding;
import com.evrelin.homebox.databinding.HeaderNewAlbumBinding;
import com.evrelin.homebox.eventbus.CreateNewFamilyEvent;
import com.evrelin.homebox.eventbus.EventBusManager;
import com.evrelin.homebox.eventbus.FamilyMemberInvitedEvent;
import com.evrelin.homebox.eventbus.InviteFamilyEvent;
import com.evrelin.homebox.homepage.flow.HomeDynDataHolder;
import com.evrelin.homebox.homepage.flow.LocalMedia;
import com.evrelin.homebox.invite.activity.InviteFamilyMemberActivity;
import com.evrelin.homebox.main.MainActivity;
import com.evrelin.homebox.main.Refreshable;
import com.evrelin.homebox.mine.activity.MineFeedFlowActivity;
import com.evrelin.homebox.upload.album.activity.PickerActivity;
import com.evrelin.homebox.upload.view.NewUploadManageActivity;
import com.evrelin.homebox.utils.FacePictureDataSource;
import com.evrelin.homebox.utils.HomeUtils;
import com.evrelin.homebox.utils.Utils;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import razerdp.basepopup.BasePopupWindow;

/**
 * Serves as the view of its view model and listens for adapter item clicks, main-page switches,
 * SDK upload events, the host's refresh request and the pull-to-refresh layout.
 */
public class NewAlbumFragment extends Fragment implements INewAlbumFragmentView, MyClicker,
        MainActivity.OnMainPageChangeListener, BelvilorDynIssueManager.onDynIssueManagerListener, Refreshable,
        OnRefreshListener {
    /**
     * Binding of the fragment layout, which holds the list, the refresh layout, the upload button,
     * the progress view and the empty and loading views.
     */
    FragmentNewAlbumBinding mBinding;
    private NewAlbumFragmentViewModel mViewModel;
    /**
     * True until the first delayed hideLoading has run; it decides whether the loading overlay
     * stays up for another second.
     */
    private boolean mIsFirst = true;
    /**
     * Binding of the list header, inflated separately and added to the adapter as its header view,
     * so the header scrolls with the albums.
     */
    private HeaderNewAlbumBinding mHeaderBinding;
    private AlbumTimeLineAdapter mAlbumTimeLineAdapter;
    /**
     * Handler on the main looper that the pending-upload checks receive; onDestroy drops whatever
     * is still queued on it.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Id of a family announced by a create-family event, kept until the next successful home list
     * so that family gets selected; cleared once applied.
     */
    private String mNewCreateFamilyId;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_new_album, container, false);
        // The header is inflated without being attached, because initViews hands its root to the
        // adapter.
        mHeaderBinding = DataBindingUtil.inflate(inflater, R.layout.header_new_album, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
        initUploadListener();
        // The view model must exist before loadData, which calls it directly; the listeners set up
        // in initViews reach it only later, when the user acts.
        bindViewModel();
        loadData();
        // The check prevents a second registration if this method runs again, since EventBus
        // rejects registering a subscriber twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // Asks for the number of resources that are still not uploaded and shows that count as the
        // progress view's error state.
        Utils.checkNotUploadResources(new Utils.CheckNotUploadResourcesCallback() {
            @Override
            public void onGetNotUploadResources(int notUploadResources) {
                mBinding.uploadProgressView.showError(notUploadResources);
            }
        }, mHandler);
    }

    private void bindViewModel() {
        mViewModel = ViewModelProviders.of(this).get(NewAlbumFragmentViewModel.class);
        // Each album emission feeds both bindings, moves the empty view below the header and stops
        // any pull-to-refresh spinner.
        mViewModel.getAlbumTimesLiveData().observe(this, new Observer<List<AlbumTime>>() {
            @Override
            public void onChanged(List<AlbumTime> albumTimes) {
                mBinding.setAlbumTimes(albumTimes);
                mHeaderBinding.setAlbumTimes(albumTimes);
                resetEmptyViewHeight();
                mBinding.refreshLayout.setRefreshing(false);
            }
        });

        mViewModel.getHomeMembers().observe(this, new Observer<Resource<List<GetHomeMemberInfoResBean>>>() {
            @Override
            public void onChanged(Resource<List<GetHomeMemberInfoResBean>> listResource) {
                // Only SUCCESS and ERROR have an effect; any other state goes to the default
                // branch and is ignored.
                switch (listResource.getState()) {
                    default:
                        break;
                    case SUCCESS:
                        hideLoading();
                        showFamilyMemberInfos(listResource.getData());
                        break;
                    case ERROR:
                        hideLoading();
                        break;
                }
            }
        });
        // Runs whenever a family becomes current, either from the home-list observer or from the
        // popup: it persists and caches the family, points the view model at its id, then loads
        // members and album data and shows its name.
        mViewModel.getCurrSelectedFamilyInfo().observe(this, new Observer<FamilyBaseInfo>() {
            @Override
            public void onChanged(FamilyBaseInfo familyBaseInfo) {
                HomeUtils.saveCurrentSelectedHomeId(MyApplication.getAppContext(), familyBaseInfo.getHomeId());
                DataCacheCenter.getInstance().currentSelectedFamily = familyBaseInfo;
                mViewModel.setHomeId(familyBaseInfo.getHomeId());
                mViewModel.loadHomeMembers(familyBaseInfo.getHomeId());
                mViewModel.loadAlbumData();
                mHeaderBinding.setFamilyName(familyBaseInfo.getHomeName());
            }
        });

        // Resolves homeId to a family. Example: a new family "h9" is pending while the list is
        // [h1, h9], so h9 replaces the current id and is selected. With no id, the first family is
        // used. An id that is not in the list selects nothing.
        mViewModel.getHomeListsLiveData().observe(this, new Observer<Resource<List<FamilyBaseInfo>>>() {
            @Override
            public void onChanged(Resource<List<FamilyBaseInfo>> listResource) {
                switch (listResource.getState()) {
                    default:
                        break;
                    case SUCCESS:
                        hideLoading();
                        List<FamilyBaseInfo> data = listResource.getData();
                        if (data != null && data.size() > 0) {
                            FamilyBaseInfo currSeletedFamily = null;
                            // A newly created family takes precedence over any current id and is
                            // applied only once, because the field is cleared here.
                            if (mNewCreateFamilyId != null) {
                                mViewModel.setHomeId(mNewCreateFamilyId);
                                mNewCreateFamilyId = null;
                            }
                            if (mViewModel.getHomeId() != null) {
                                for (FamilyBaseInfo familyBaseInfo : data) {
                                    if (mViewModel.getHomeId().equals(familyBaseInfo.getHomeId())) {
                                        currSeletedFamily = familyBaseInfo;
                                        break;
                                    }
                                }
                            } else {
                                currSeletedFamily = data.get(0);
                            }
                            // Choosing a family lets its observer load the album, and that load is
                            // what ends the spinner. Without a match, nothing changes but the
                            // spinner, so the header keeps the previous family.
                            if (currSeletedFamily != null) {
                                mViewModel.setCurrSeletedFamilyInfo(currSeletedFamily);
                            } else {
                                mBinding.refreshLayout.setRefreshing(false);
                            }
                        } else {
                            // An empty or missing home list leaves the current selection alone and
                            // only ends refreshing.
                            mBinding.refreshLayout.setRefreshing(false);
                        }
                        break;
                    case ERROR:
                        hideLoading();
                        mBinding.refreshLayout.setRefreshing(false);
                        break;
                }
            }
        });
    }

    /**
     * Centres the empty view in the space left below the header. Example: root 1800 px and header
     * 600 px give a top margin of (1800 − 600) / 2 = 600.
     */
    private void resetEmptyViewHeight() {
        mHeaderBinding.getRoot().invalidate();
        // Posting waits for the next layout pass, so both heights are measured after the header
        // has redrawn with the new data.
        mHeaderBinding.getRoot().post(new Runnable() {
            @Override
            public void run() {
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mBinding.layoutAlbumEmpty.layoutRoot.getLayoutParams();
                int height = mBinding.getRoot().getHeight() - mHeaderBinding.getRoot().getHeight();
                params.topMargin = height / 2;
                mBinding.layoutAlbumEmpty.layoutRoot.setLayoutParams(params);
            }
        });
    }

    /**
     * Chooses the starting home id: the stored preference first, then the argument if one is
     * given. The family list then resolves that id to an actual family.
     */
    private void loadData() {
        // 先从缓存中获取 homeId
        String homdIdFromSP = HomeUtils.getCurrentSelectedHomedId(MyApplication.getAppContext(), null);
        mViewModel.setHomeId(homdIdFromSP);
        // A home handed in by the host (FamilyAlbumActivity's "home_id") is the one to show.
        if (getArguments() != null && getArguments().getString("home_id") != null) {
            mViewModel.setHomeId(getArguments().getString("home_id"));
        }
        FragmentActivity activity = getActivity();
        if (activity instanceof MainActivity) {
            HomeDynDataHolder dataHolder = ((MainActivity) activity).getDataHolder();
            if (dataHolder != null) {
                // Suggested pictures are gathered only when the host is MainActivity and it has a
                // data holder; otherwise the upload strip keeps its layout default.
                FacePictureDataSource.SimpleFacePictureDataSource simpleFacePictureDataSource = new FacePictureDataSource.SimpleFacePictureDataSource(dataHolder, 3) {
                    @Override
                    public void onDataPrepared(List<LocalMedia> pictures) {
                        showUploadMorePictureView(pictures);
                    }
                };
                simpleFacePictureDataSource.loadData();
            }
        }
        mViewModel.loadFamilyList();
    }

    private void initViews() {
        // The adapter starts empty, and the fragment is its click handler, so item taps arrive in
        // myClick.
        mAlbumTimeLineAdapter = new AlbumTimeLineAdapter(new ArrayList<>(), this);
        mAlbumTimeLineAdapter.setHeaderView(mHeaderBinding.getRoot(), 0);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mBinding.rvTime.setLayoutManager(layoutManager);
        mBinding.rvTime.setAdapter(mAlbumTimeLineAdapter);
        // The sort control starts from the saved sort type's ordinal; a change stores the new
        // type, reloads the album and jumps back to the top.
        mHeaderBinding.orderBy.init(SortTypeUtils.getSortType(getActivity()).ordinal(), new SortTypeView.OnOrderByStateChangeListener() {
            @Override
            public void onOrderByStateChange(int newState) {
                if (mViewModel != null) {
                    mViewModel.setSortType(newState);
                    mViewModel.loadAlbumData();
                    scrollToTop();
                }
            }
        });

        // Pages in more albums when scrolling stops on the last adapter position. Example: a
        // header plus 20 items gives a count of 21, so loadMore runs once the last visible
        // position is 20.
        mBinding.rvTime.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int mLastVisibleItemPosition;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mLastVisibleItemPosition == mAlbumTimeLineAdapter.getItemCount() - 1) {
                    NewAlbumFragmentViewModel viewModel = mViewModel;
                    if (viewModel != null) {
                        viewModel.loadMore();
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                // A result of -1 means no item is visible; the last known position is kept
                // instead.
                if (lastVisibleItemPosition != -1) {
                    mLastVisibleItemPosition = lastVisibleItemPosition;
                }
            }
        });
        // The floating upload button and the empty view's upload link both open the picker for the
        // current home.
        mBinding.uploadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addAlbum();
            }
        });
        // Tapping the progress view opens the upload management screen.
        mBinding.uploadProgressView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), NewUploadManageActivity.class);
                        startActivity(intent);
                    }
                }
        );
        mBinding.layoutAlbumEmpty.layoutUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addAlbum();
            }
        });
        // uploadMore的点击上传
        mHeaderBinding.uploadMore.setUploadMorePictureCallback(new UploadMorePictureView.UploadMorePictureCallback() {
            // An empty selection does nothing; otherwise the pictures are uploaded under the
            // logged-in user and the strip is hidden.
            @Override
            public void onClickUpload(List<LocalMedia> list) {
                if (list.size() > 0) {
                    String userId = MyApplication.getLoginInfo().getUserId();
                    if (mViewModel != null && list.size() > 0) {
                        mViewModel.upload(userId, list);
                    }
                    mHeaderBinding.uploadMore.setVisibility(View.GONE);
                }
            }
        });
        mHeaderBinding.rlInfo.imgOtherFamily.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSelectFamilyPopupWindow();
            }
        });
        // 设置邀请更多家庭
        mHeaderBinding.rlInfo.btnInviteMoreFamily.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String homeId = mViewModel.getHomeId();
                if (TextUtils.isEmpty(homeId)) { // 没有选中任何homeId不能邀请
                    return;
                }
                InviteFamilyMemberActivity.startInviteFamilyMemberActivity(getActivity(), homeId, null);
            }
        });
        mHeaderBinding.rlInfo.layoutRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String homeId = mViewModel.getHomeId();
                if (TextUtils.isEmpty(homeId)) { // 没有选中任何homeId不能查看家庭信息
                    return;
                }
                ContactActivityHelper.enterFamilyInfoActivity(getActivity(), homeId);
            }
        });
        //=========swipetoLoadlayout===================================
        //1.look target
        mBinding.refreshLayout.setTargetView(mBinding.rvTime);
        //2.turn off auto load more
        mBinding.refreshLayout.setLoadMoreEnabled(false);
        // The fragment itself handles pull-to-refresh; onRefresh reloads the family list, and the
        // observers above stop the spinner.
        mBinding.refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void myClick(Object data) {
        // Only album items open the feed; other click payloads are ignored.
        if (data instanceof ResourceListaxisResBean) {
            goToFeedFlowActivity((ResourceListaxisResBean) data);
        }
    }

    /**
     * Opens the feed-flow screen at the tapped album. The screen opens only if the fragment is
     * attached, a home is selected and the loaded list is not empty.
     */
    private void goToFeedFlowActivity(ResourceListaxisResBean data) {
        if (getActivity() != null) {

            ArrayList<ResourceListaxisResBean> resourceListaxisResBeans = mViewModel.getResourceListaxisResBeans();
            String homeId = mViewModel.getHomeId();
            if (homeId != null) {
                if (resourceListaxisResBeans.size() > 0) {
                    try {
                        Intent intent = new Intent(getActivity(), MineFeedFlowActivity.class);
                        // The list goes through a static field, not the intent, and the cache flag
                        // tells the feed screen to read it from there.
                        Utils.ResourceListaxisResBeans = resourceListaxisResBeans;
                        intent.putExtra("ALBUM_TO_MINE_GET_FROM_CACHE", true);
                        intent.putExtra("album_to_mine_feed_flow_data_type", 0);
                        intent.putExtra("home_id", homeId);
                        // An item missing from the loaded list opens the feed at position 0.
                        int indexOf = resourceListaxisResBeans.indexOf(data);
                        if (indexOf < 0)
                            indexOf = 0;
                        intent.putExtra("album_to_mine_feed_flow_data_position", indexOf);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }


    @Override
    public void addAlbum() {
        if (mViewModel != null) {
            // The home id is passed even when it is null; selectPicture stores it as it is.
            selectPicture(mViewModel.getHomeId());
        }
    }

    @Override
    public void showSelectFamilyPopupWindow() {
        // Returns without showing anything when there is no home list, no current id, or the
        // current id is not in the list; the popup needs a valid selected index.
        String currHomeId = mViewModel.getHomeId();
        List<FamilyBaseInfo> homeLists = mViewModel.getHomeLists();
        if (homeLists == null || homeLists.size() <= 0 || currHomeId == null) {
            return;
        }
        int select = -1;
        for (int i = 0; i < homeLists.size(); i++) {
            FamilyBaseInfo familyBaseInfo = homeLists.get(i);
            if (currHomeId.equals(familyBaseInfo.getHomeId())) {
                select = i;
                break;
            }
        }
        if (select == -1)
            return;
        // The popup gets its own ArrayList copy of the view model's list.
        ArrayList<FamilyBaseInfo> familyBaseInfos = new ArrayList<>();
        familyBaseInfos.addAll(homeLists);
        final FamilyListBottomPopup popup = new FamilyListBottomPopup(getActivity(), familyBaseInfos, select);
        popup.setOnBeforeShowCallback(new BasePopupWindow.OnBeforeShowCallback() {
            @Override
            public boolean onBeforeShow(View popupContentView, View popupAnchorView, boolean showByDefault) {
                // Background blur is turned off right before every show, and returning true lets
                // the show go ahead.
                popup.setBlurBackgroundEnable(false);
                return true;
            }
        });
        popup.setOnChangeFamilyListener(new FamilyListBottomPopup.OnChangeFamilyListener() {
            @Override
            public void onChangeFamily(FamilyBaseInfo familyBaseInfo, int familyCurr) {
                if (familyBaseInfo == null)
                    return;
                // Picking a family goes through the current-family LiveData, so the observer above
                // does the saving and the reloading.
                mViewModel.setCurrSeletedFamilyInfo(familyBaseInfo);
            }
        });
        popup.showPopupWindow();
    }

    @Override
    public void showFamilyMemberInfos(List<GetHomeMemberInfoResBean> listResource) {
        // The invite banner appears when at most one member has a user id. Example: members with
        // ids u1, null and u2 count as 2, so the banner is hidden.
        if (getRealHomeMemberCount(listResource) <= 1) {
            mHeaderBinding.rlInfo.layoutInviteFamilyGetCrash.setVisibility(View.VISIBLE);
        } else {
            mHeaderBinding.rlInfo.layoutInviteFamilyGetCrash.setVisibility(View.GONE);
        }
        mHeaderBinding.rlInfo.layoutInviteFamilyGetCrash.setVisibility(getRealHomeMemberCount(listResource) <= 1 ? View.VISIBLE : View.GONE);
        if (listResource != null && listResource.size() > 0) {
            // Slot 0 is null so that slot i matches list index i; img1 is loaded separately, and
            // the loop fills img2 to img4 from indices 1 to 3.
            RoundedImageView[] roundedImageViews = {null, mHeaderBinding.rlInfo.img2, mHeaderBinding.rlInfo.img3, mHeaderBinding.rlInfo.img4};
            Glide.with(getActivity()).load(listResource.get(0).getAvatar()).into(mHeaderBinding.rlInfo.img1);
            for (int i = 1; i < roundedImageViews.length; i++) {
                final RoundedImageView roundedImageView = roundedImageViews[i];
                // Slots are reused on every member refresh, so the old listener is cleared before
                // a new one is set or the slot is hidden.
                roundedImageView.setOnClickListener(null);
                final GetHomeMemberInfoResBean memberInfoResBean;
                if (i < listResource.size()) {
                    roundedImageView.setVisibility(View.VISIBLE);
                    memberInfoResBean = listResource.get(i);
                    // A member without a user id is drawn square and, when tapped, starts an
                    // invite for that member type; a real member is drawn round and, when tapped,
                    // opens the family info.
                    if (memberInfoResBean.getUserId() == null) {
                        roundedImageView.setOval(false);
                        roundedImageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mViewModel == null)
                                    return;
                                String homeId = mViewModel.getHomeId();
                                if (TextUtils.isEmpty(homeId)) {
                                    return;
                                }
                                mViewModel.inviteFamilyMember(getActivity(), homeId, memberInfoResBean.getMemberType());
                            }
                        });
                    } else {
                        roundedImageView.setOval(true);
                        roundedImageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mViewModel == null)
                                    return;
                                String homeId = mViewModel.getHomeId();
                                if (TextUtils.isEmpty(homeId)) {
                                    return;
                                }
                                ContactActivityHelper.enterFamilyInfoActivity(getActivity(), homeId);
                            }
                        });
                    }
                    Glide.with(getActivity()).load(listResource.get(i).getAvatar()).into(roundedImageView);

                } else {
                    // Slots beyond the list are hidden. Example: a two-member list shows img2 and
                    // hides img3 and img4.
                    roundedImageView.setVisibility(View.GONE);
                }
            }
        }

    }

    @Override
    public void showLoading() {
        // The overlay's animation starts only when the image holds an AnimationDrawable.
        mBinding.layoutLoading.setVisibility(View.VISIBLE);
        ImageView imageView = mBinding.imgLoading;
        if (imageView != null) {
            Drawable drawable = imageView.getDrawable();
            if (drawable != null && drawable instanceof AnimationDrawable) {
                ((AnimationDrawable) drawable).start();
            }
        }
    }

    @Override
    public void hideLoading() {
        // The first hide is delayed by 1000 ms so the overlay stays visible at least that long;
        // mIsFirst flips only when that delayed task runs, so any call made before then also
        // delays.
        if (mIsFirst) {
            mBinding.getRoot().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mBinding.layoutLoading.setVisibility(View.GONE);
                    ImageView imageView = mBinding.imgLoading;
                    if (imageView != null) {
                        Drawable drawable = imageView.getDrawable();
                        if (drawable != null && drawable instanceof AnimationDrawable) {
                            ((AnimationDrawable) drawable).stop();
                        }
                    }
                    mIsFirst = false;
                }
            }, 1000);
        } else {
            mBinding.layoutLoading.setVisibility(View.GONE);
            ImageView imageView = mBinding.imgLoading;
            if (imageView != null) {
                Drawable drawable = imageView.getDrawable();
                if (drawable != null && drawable instanceof AnimationDrawable) {
                    ((AnimationDrawable) drawable).stop();
                }
            }
        }
    }

    @Override
    public void showUploadMorePictureView(List<LocalMedia> pictures) {
        // A null or empty picture list hides the strip, and nothing happens before the header
        // binding exists.
        if (mHeaderBinding != null) {
            if (pictures != null && pictures.size() > 0) {
                mHeaderBinding.uploadMore.setVisibility(View.VISIBLE);
                mHeaderBinding.uploadMore.showPictures(pictures);
            } else {
                mHeaderBinding.uploadMore.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Counts only entries with a non-empty user id, leaving out placeholder slots; a null list
     * counts as 0.
     */
    private int getRealHomeMemberCount(List<GetHomeMemberInfoResBean> listResource) {
        int memberCount = 0;
        if (listResource != null) {
            for (GetHomeMemberInfoResBean getHomeMemberInfoResBean : listResource) {
                if (!TextUtils.isEmpty(getHomeMemberInfoResBean.getUserId()))
                    memberCount++;
            }
        }
        return memberCount;
    }

    /**
     * Saves the target home id under "album_home_id" in shared preferences, then starts the picker
     * for a result with request code 200.
     */
    public void selectPicture(String homeId) {
        SharedManager.setString(getActivity(), "album_home_id", homeId);
        Intent getAlbum = new Intent(getActivity(), PickerActivity.class);
        getAlbum.putExtra("select_mode", 101);
        getAlbum.putExtra("max_select_size", 188743680000000L);
        getAlbum.putExtra("max_select_count", 100);
        getAlbum.putExtra("upload_mode", "upload_two");
        startActivityForResult(getAlbum, 200);
    }

    public void scrollToTop() {
        if (mBinding != null) {
            // Stopping the scroll first keeps an ongoing fling from moving the list again after
            // the jump.
            mBinding.rvTime.stopScroll();
            mBinding.rvTime.scrollToPosition(0);
        }
    }

    /**
     * Does nothing before the view model is bound. The home-list observer then selects that
     * home's family, as the family popup does: header, members and album data.
     */
    public void loadAlbumData(String homeId) {
        if (mViewModel != null) {
            mViewModel.setHomeId(homeId);
            mViewModel.loadFamilyList();
        }
    }

    @Override
    public void onPageChange(Fragment selectedFragment) {
        // Selecting this page again in the main activity scrolls the album back to the top.
        if (selectedFragment == this) {
            scrollToTop();
        }
    }

    private void initUploadListener() {
        // Registers this fragment for upload callbacks, then asks the SDK to refresh its issue
        // list.
        BelvilorSdk instance = BelvilorSdk.getInstance();
        instance.userSetUploadListener(this);
        instance.userUpdateDynIssueList();
    }

    @Override
    public void onStartUpload(List<ResourceBean> resourceBeans, int totalCount) {
        if (mBinding.uploadProgressView != null) {
            // Resets the progress view to the total number of items in this upload.
            mBinding.uploadProgressView.initUploadUpdate(totalCount);
        }
    }

    @Override
    public void onProgress(int dynOrder, int size) {
        if (mBinding.uploadProgressView != null) {
            mBinding.uploadProgressView.showProgress(size, dynOrder);
            // Each progress step reloads the album, so newly finished items appear while the
            // upload is still running.
            mViewModel.loadAlbumData();
        }
    }

    @Override
    public void onFinish(boolean isAllSuccess, BaseResponse baseResponse, int successCount) {
        if (mBinding.uploadProgressView != null) {
            // Checks the pending count again: zero shows the finished state with the success
            // count, and anything else shows an error with that count.
            Utils.checkNotUploadResources(new Utils.CheckNotUploadResourcesCallback() {
                @Override
                public void onGetNotUploadResources(int notUploadResources) {
                    if (notUploadResources == 0) {
                        mBinding.uploadProgressView.uploadFinish(isAllSuccess, successCount);
                    } else {
                        mBinding.uploadProgressView.showError(notUploadResources);
                    }
                }
            }, mHandler);

        }
        // The album is reloaded whether or not the progress view exists.
        mViewModel.loadAlbumData();
    }

    @Override
    public void onSingleResouceUploadSuccess(ResourceBean resourceBean) {
        if (mViewModel != null) {
            // A single finished resource also reloads the album, but only once the view model is
            // bound.
            mViewModel.loadAlbumData();
        }
    }

    /*
    * 创建了一个新的家庭之后就会通知到这里
    **/
    @Subscribe
    public void onCreateNewFamily(CreateNewFamilyEvent createNewFamilyEvent) {
        // Has no thread mode, so it runs on the posting thread. The new id waits in
        // mNewCreateFamilyId until the reloaded list arrives, and the home-list observer then
        // selects it.
        String homeId = createNewFamilyEvent.getHomeId();
        if (!TextUtils.isEmpty(homeId)) {
            mNewCreateFamilyId = homeId;
            mViewModel.loadFamilyList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteDynSuccess(EventBusManager.DeleteDynSuccessEvent event) {
        // Deleting a dynamic reloads the album of the current home.
        mViewModel.loadAlbumData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding the upload listener and unregistering from EventBus here pair with the
        // registration in onActivityCreated.
        BelvilorSdk.getInstance().unbindUploadListener(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Passing null removes every queued callback and message, so no pending-upload result
        // touches the bindings after destroy.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void doRefresh() {
        // A refresh request from the host only scrolls to the top; onRefresh is what reloads data.
        scrollToTop();
    }


    // 家庭信息变化时会通知到这里, 类型 1 和 2 时清除当前选中的家庭
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFamilyInfoChange(EventBusManager.FamilyInfoChangeEventBus event) {
        Log.e("album_debug", "onFamilyInfoChange " + event);
        int action = event.getType();
        if (action == EventBusManager.FamilyInfoChangeEventBus.TYPE_QUIT
                || action == EventBusManager.FamilyInfoChangeEventBus.TYPE_DISSOLVE) {
            // Clearing the id, the stored preference and the cached family makes the reloaded list
            // fall back to its first family.
            mViewModel.setHomeId(null);
            HomeUtils.saveCurrentSelectedHomeId(MyApplication.getAppContext(), null);
            DataCacheCenter.getInstance().currentSelectedFamily = null;
        }
        mViewModel.loadFamilyList();
    }

    // 当选择了不同的家庭
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectFamilyChange(EventBusManager.FreshAlbumByHomeId event) {
        // The event's id becomes current only if the reloaded list contains it; otherwise nothing
        // is selected.
        String changFamilyId = event.getChangFamilyId();
        mViewModel.setHomeId(changFamilyId);
        mViewModel.loadFamilyList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInviteFamily(InviteFamilyEvent inviteFamilyEvent) {
        // An invite event with a home id selects that home; without one, the family chooser opens
        // instead.
        String homeId = inviteFamilyEvent.getHomeId();
        if (homeId != null) {
            mViewModel.setHomeId(homeId);
            mViewModel.loadFamilyList();
        } else {
            showSelectFamilyPopupWindow();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFamilyMemberInvitedEvent(FamilyMemberInvitedEvent event) {
        // Reloading the list selects the current family again, which reloads its members so new
        // invitees appear.
        mViewModel.loadFamilyList();
    }

    /**
     * Searches the album groups bound to the fragment in order and returns the first album whose
     * dyn id matches; a null id or no match returns null.
     */
    private ResourceListaxisResBean findResourceListaxisResBeanById(String id) {
        if (id != null) {
            List<AlbumTime> albumTimes = mBinding.getAlbumTimes();
            if (albumTimes != null) {
                for (AlbumTime albumTime : albumTimes) {
                    List<ResourceListaxisResBean> albums = albumTime.getAlbums();
                    if (albums != null) {
                        for (ResourceListaxisResBean album : albums) {
                            if (album != null && id.equals(album.getDynId())) {
                                return album;
                            }
                        }
                    }
                }
            }
        }

        return null;
    }

    @Override
    public void onRefresh() {
        // The spinner is set before reloading and is stopped by the album observer or by the
        // home-list observer's failure and no-match paths.
        mBinding.refreshLayout.setRefreshing(true);
        mViewModel.loadFamilyList();
    }
}
