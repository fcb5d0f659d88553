/*
 * Shows one family's shared album as a grid inside a sliding-up panel, together with family
 * switching, filter menus and an upload-progress button. On creation it builds the views, then the
 * presenter and adapter, then the listeners, and asks the presenter for the user's families. The
 * presenter calls back into updateFamilyList, which selects the first family and loads its album;
 * updateFamilyAlbum and updateFamilyAlbumByLoadMore then fill the grid, with paging keyed on the
 * last item's dynId. The homeId, mediaType and permissionType fields are the shared filter state
 * that every reload sends. On resume it registers with the upload SDK, so progress redraws the
 * button and a finished upload reloads the album; inside MainActivity it also watches forwarded
 * touches to close the secondary menu on a rightward swipe.
 */
package com.evrelin.homebox.main.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvilor.ability.BelvilorSdk;
import com.belvilor.ability.protocol.home.get.FamilyBaseInfo;
import com.belvilor.ability.protocol.home.get.FriendBaseInfo;
import com.belvilor.ability.protocol.issue.BelvilorDynIssueManager;
import com.belvilor.ability.protocol.issue.ResourceBean;
import com.belvilor.ability.protocol.issue.ResourceTask;
import com.belvilor.ability.protocol.resource.dyngetuploaderlist.GetUploaderListResBean;
import com.belvilor.ability.protocol.resource.listaxis.ResourceListaxisResBean;
import com.belvilor.app.utils.LogN;
import com.belvilor.base.json.BaseResponse;
import com.evrelin.homebox.R;
import com.evrelin.homebox.album.model.adapter.FamilyAlbumAdapter;
import com.evrelin.homebox.album.model.dialog.FamilyInfo;
import com.evrelin.homebox.album.presenter.IFamilyAlbumPresenter;
import com.evrelin.homebox.album.presenter.implement.FamilyAlbumPresenterImple;
import com.evrelin.homebox.album.view.CircularProgressView;
import com.evrelin.homebox.album.view.FamilyAlbumActivity;
import com.evrelin.homebox.album.view.IFamilyAlbumView;
import com.evrelin.homebox.album.view.panel.SlidingUpPanelLayout;
import com.evrelin.homebox.base.BaseFragment;
import com.evrelin.homebox.base.MyApplication;
import com.evrelin.homebox.common.dialog.DialogFamilyAlbum;
import com.evrelin.homebox.common.dialog.DialogTakeOrSelectPic;
import com.evrelin.homebox.common.listener.OnRvItemClickListener;
import com.evrelin.homebox.common.popupwindow.CustomPopWindow;
import com.evrelin.homebox.common.popupwindow.FamilyListBottomPopup;
import com.evrelin.homebox.common.popupwindow.FamilyPicListSearchPopup;
import com.evrelin.homebox.common.util.DataCacheCenter;
import com.evrelin.homebox.common.util.LogUtil;
import com.evrelin.homebox.common.view.RecordBtn;
import com.evrelin.homebox.edit.view.EditAlbumActivity;
import com.evrelin.homebox.main.MainActivity;
import com.evrelin.homebox.mediamanage.view.AlbumDetailActivity;
import com.evrelin.homebox.mine.activity.MineFeedFlowActivity;
import com.evrelin.homebox.upload.album.activity.PickerActivity;
import com.evrelin.homebox.upload.album.activity.PickerConfig;
import com.evrelin.homebox.upload.album.adapter.SpacingDecoration;
import com.evrelin.homebox.upload.view.upload.UploadManageActivity;
import com.google.gson.Gson;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.widget.SpringView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class RightPanelFragment extends BaseFragment implements IFamilyAlbumView, BelvilorDynIssueManager.onDynIssueManagerListener {
    private final static String TAG = "RightPanelFragment";


    private static final int UPLOAD_PICTURE = 0;


    public double MAX_HIGH = -473;
    private FamilyAlbumAdapter adapter;
    private Context mContext;
    private DialogTakeOrSelectPic dialogTakeOrSelectPic;
    /**
     * Starts as the empty list the adapter is built on, but updateFamilyAlbum later swaps in the
     * presenter's list object, which has a blank entry at index 0 for the picker cell.
     */
    private ArrayList<ResourceListaxisResBean> albumDataList = new ArrayList<>();
    private ArrayList<FamilyBaseInfo> familyInfoList = new ArrayList<>();
    private ArrayList<FriendBaseInfo> friendInfoList = new ArrayList<>();
    private ImageView back;
    private LinearLayout familyAlbumSelectLayout;
    private RecyclerView recyclerView;
    private TextView navigationFamilyAlbumNameTv;
    private GridLayoutManager gridLayoutManager;
    private RelativeLayout emptyLayout;
    private RelativeLayout emptyAlbumLayout;
    private IFamilyAlbumPresenter presenter;
    private DialogFamilyAlbum dialogFamilyAlbum;
    private LinearLayout albumManageLayout;
    private LinearLayout selectAllLayout;
    private LinearLayout selectPictureLayout;
    private LinearLayout selectVideoLayout;
    private LinearLayout selectFriendSeeLayout;
    private RelativeLayout cancelLayout;
    private RelativeLayout navigationBarLayout;
    private CircularProgressView progressView;
    private SlidingUpPanelLayout mLayout;
    private SpringView springView;
    private LinearLayout editAllLayout;
    private LinearLayout rangeAllLayout;
    private LinearLayout rangeFamilyLayout;
    private String voiceResId;
    private CustomPopWindow mMenuPopWindow;
    /**
     * Index of the family chosen in the bottom popup, passed back to the popup so it can mark the
     * current row; set only by onChangeFamily.
     */
    private int currentSelectedFamilyPosition;
    /**
     * Id of the family whose album is shown; every reload, page request and edit screen uses it,
     * and it stays null until a family list with at least one family arrives.
     */
    private String homeId;
    private String useId;
    private TextView familyAlbumNameTv;
    private TextView pictureCountTv;
    private TextView videoCountTv;
    private int photoCount;
    private int videoCount;
    private LinearLayout llMore;
    /**
     * Media filter sent with each album request: selectAll sets 0, selectPic sets 1 and
     * selectVideo sets 2.
     */
    private int mediaType = 0;
    /**
     * Visibility filter sent with each album request; the range menu items set 0, 1 or 2.
     */
    private int permissionType = 0;
    private LinearLayout familyAlbumInfoLayout;
    private List<ResourceTask> waitTasks;
    private List<ResourceTask> errorTasks;
    /**
     * Snapshot taken in onResume; initUploadProgress reads its success count, so the label shows
     * that snapshot and not a live value.
     */
    private ResourceTask runningTask;
    private BelvilorSdk belvilorSdk;
    private float mStartX;
    private float mStartY;
    private int mTouchSlop;
    /**
     * True once the current gesture has been judged a horizontal drag, so later MOVE events of the
     * same gesture are ignored until the next DOWN, UP or CANCEL.
     */
    private boolean mDragger;
    private View rootView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Order matters: initView must find the views first, initData needs them to build the
        // adapter and presenter, and initBindEvent needs the adapter to exist before it attaches
        // the item listener.
        initView(container);

        initData();
        initBindEvent();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-registers on every resume, so the progress button also catches uploads started from
        // other screens while this one was paused.
        initUploadListener();

        // mContext is set in onCreateView via initData, so the slop is read only after it exists.
        mTouchSlop = ViewConfiguration.get(mContext).getScaledTouchSlop();
        // Only MainActivity forwards touches here, so the listener below, and the unchecked casts
        // it reaches, only ever run with a MainActivity host.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).registerMainTouchRightListener(mainTouchRightListener);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    private boolean isSecondaryMenuShowing() {
        // Casts without a check; it is only reached from mainTouchRightListener, which is
        // registered only when the host is MainActivity.
        return ((MainActivity) getActivity()).isSecondaryMenuShowing();
    }

    public boolean isLeftMenuShowing() {
        return ((MainActivity) getActivity()).isLeftMenuShowing();
    }

    /**
     * Decides whether a forwarded gesture is a rightward swipe that should close the secondary
     * menu. Example with a slop of 8: DOWN at (100, 200), MOVE to (115, 205) gives xDiff 15 and
     * yDiff 5; 15 > 8 and 15 > 5, so it counts as a drag, and because xEnd is +15 the menu is
     * closed if the secondary menu is showing.
     */
    private MainActivity.MainTouchRightListener mainTouchRightListener =new MainActivity.MainTouchRightListener() {
        @Override
        public void onTouch(MotionEvent ev) {
            LogN.dt("HomePageFragment", "right panel on touch.");
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mStartY = ev.getY();
                    mStartX = ev.getX();
                    // Each new gesture starts undecided, so one swipe cannot carry its drag state
                    // into the next.
                    mDragger = false;
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mDragger = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (mDragger) {
                        return;
                    }
                    float y = ev.getY();
                    float x = ev.getX();

                    float xDiffPress = Math.abs(x - mStartX);
                    float yDiffPress = Math.abs(y - mStartY);
                    // Signed distance; a positive value means the finger moved right, which is the
                    // only direction that closes the menu.
                    float xEnd =  x- mStartX;

                    //判断是否是打开或关闭action
                    if (xDiffPress > mTouchSlop&& xDiffPress > yDiffPress) {
                        // Set before acting, so a long swipe closes the menu at most once.
                        mDragger = true;
                        isLeftMenuShowing();
                        boolean isSecondaryMenuShowing=isSecondaryMenuShowing();
                        if (xEnd>0&&isSecondaryMenuShowing&&getActivity() instanceof MainActivity){
                            ((MainActivity) getActivity()).closeSlidingMenu();
                        }
                        return;
                    }
                    break;
            }
        }

    };



    private void initView(ViewGroup container) {
        // Inflates with attachToRoot false because the fragment returns rootView and the
        // FragmentManager adds it to the container itself.
        rootView = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.fragment_family_album_panel, container, false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view_list);
        back = (ImageView) rootView.findViewById(R.id.family_album_back);
        familyAlbumSelectLayout = (LinearLayout) rootView.findViewById(R.id.family_album_select_layout);
        llMore = (LinearLayout) rootView.findViewById(R.id.more);
        navigationBarLayout = (RelativeLayout) rootView.findViewById(R.id.navigation_bar);
        springView = (com.liaoinstan.springview.widget.SpringView) rootView.findViewById(R.id.spring_view);
        navigationFamilyAlbumNameTv = (TextView) rootView.findViewById(R.id.family_album_select_tv_name);
        familyAlbumNameTv = (TextView) rootView.findViewById(R.id.family_album_name);
        pictureCountTv = (TextView) rootView.findViewById(R.id.family_album_picture_size);
        videoCountTv = (TextView) rootView.findViewById(R.id.family_album_video_size);
        progressView = (CircularProgressView) rootView.findViewById(R.id.progress_view);
        emptyLayout = (RelativeLayout) rootView.findViewById(R.id.layout_album_empty);
        emptyAlbumLayout = (RelativeLayout) rootView.findViewById(R.id.upload_picture_empty_layout);
        familyAlbumInfoLayout = (LinearLayout) rootView.findViewById(R.id.family_album_info_layout);
        mLayout = (SlidingUpPanelLayout) rootView.findViewById(R.id.sliding_layout);
    }

    private void initData() {
        // Taken first because the presenter, adapter, layout manager and footer below are all
        // built with it.
        mContext = MyApplication.getInstance().getApplicationContext();
        FamilyAlbumPresenter();
        initRecycleViewData();
        initPullRefreshData();
        initDragViewData();
        // Runs last; its callback, updateFamilyList, triggers the first album load, which needs
        // the adapter and views set up above.
        loadFamilyList();

    }

    private void initBindEvent() {

        // The album header and the navigation bar title both open the same family picker, so
        // either can switch families.
        familyAlbumInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopListView();
            }
        });

        mLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                Log.i(TAG, "onPanelSlide, offset " + slideOffset);
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                Log.i(TAG, "onPanelStateChanged " + newState);
            }
        });
        // Tapping the faded area outside the panel collapses it instead of leaving it at the
        // anchor set in initDragViewData.
        mLayout.setFadeOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
        });
        emptyAlbumLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPicture();
            }
        });

        progressView.setOnRecordListener(new RecordBtn.OnRecordListener() {
            @Override
            public void onClick() {
                watchUploadStatus();
            }

            @Override
            public void onLongClick() {


            }

            @Override
            public void stopRecord() {


            }

            @Override
            public void onTouchEvent(MotionEvent motionEvent) {

            }
        });
        llMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMenu();
            }
        });

        // Behaves according to the host: closes the whole screen in FamilyAlbumActivity, or slides
        // the menu shut in MainActivity; other hosts do nothing.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() instanceof FamilyAlbumActivity) {
                    ((FamilyAlbumActivity) getActivity()).exitActivity();
                }else if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).closeSlidingMenu();
                }
            }
        });

        // Pull-down refresh has no action; only pulling up fetches the next page.
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadmore() {
                loadMore();
            }
        });

        familyAlbumSelectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopListView();
            }
        });


        adapter.setOnItemClickListener(new OnRvItemClickListener<ArrayList<ResourceListaxisResBean>>() {
            @Override
            public void onItemClick(View v, RecyclerView.ViewHolder holder, ArrayList<ResourceListaxisResBean> resourceListaxisResBeen, int position) {
                handlerPicture(position);
            }

            @Override
            public boolean onItemLongClick(View v, RecyclerView.ViewHolder holder, ArrayList<ResourceListaxisResBean> resourceListaxisResBeen, int position) {
                return false;
            }
        });
    }

    /**
     * Grid position 0 holds the blank entry getAlbumDataList inserts, which acts as the add-photos
     * cell; any other position is a real item and opens the preview.
     */
    private void handlerPicture(int position) {
        if (position != 0) {
            previewPictures(position);
        } else {
            selectPicture();
        }
    }




    /**
     * 自定义拍照和选择照片的dialog
     */
    private void showMultifunctionDialog() {
        // Created once and reused; the callback is set again on every show, which replaces any
        // earlier callback.
        if (dialogTakeOrSelectPic == null)
            dialogTakeOrSelectPic = new DialogTakeOrSelectPic(getActivity());
        dialogTakeOrSelectPic.setDialogCallback(new DialogTakeOrSelectPic.DialogCallback() {
            @Override
            public void onChoose(String chooseType) {
                RightPanelFragment.this.choose(chooseType);
            }
        });
        dialogTakeOrSelectPic.show();
    }

    private void choose(String chooseType) {
        // Only "cancel" dismisses the dialog here; unknown strings fall through and do nothing.
        switch (chooseType) {
            case "takePicture":
                takePicture();
                break;
            case "selectPicture":
                selectPicture();
                break;
            case "cancel":
                dialogTakeOrSelectPic.dismiss();
                break;
        }
    }

    private void takePicture() {
        // Builds a timestamped JPEG path under a temp folder in external storage, e.g.
        // /temp/<millis>.jpg, and creates that folder when it is missing so a later write into it
        // has a parent directory.
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) file.getParentFile().

                mkdirs();
    }


    private void configCompress(TakePhoto takePhoto) {
        // Parses to the int 102400, passed as the maximum size for the compressed output.
        int maxSize = Integer.parseInt("102400");
        // Width and height both come from the same dimension resource, so they are equal and
        // setMaxPixel below gets that single value.
        int width = (int) getResources().

                getDimension(R.dimen.x100);
        int height = (int) getResources().

                getDimension(R.dimen.x100);
        boolean showProgressBar = false;
        boolean enableRawFile = true;
        CompressConfig config;
        config = new CompressConfig.Builder()
                .setMaxSize(maxSize)
                .setMaxPixel(width >= height ? width : height)
                .enableReserveRaw(enableRawFile)
                .create();
        // Compression runs without a progress bar, and enableReserveRaw(true) asks the library to
        // keep the uncompressed original.
        takePhoto.onEnableCompress(config, showProgressBar);
    }

    private CropOptions getCropOptions() {
        // Both sides use the same dimension, so the crop output is square; setWithOwnCrop(false)
        // chooses the library's non-built-in cropper.
        int height = (int) this.getResources().getDimension(R.dimen.x100);
        int width = (int) this.getResources().getDimension(R.dimen.x100);
        CropOptions.Builder builder = new CropOptions.Builder();
        builder.setOutputX(width).setOutputY(height);
        builder.setWithOwnCrop(false);
        return builder.create();
    }


    private void addPicture(final TResult result) {

        result.getImage().getOriginalPath();

    }

    private void previewPictures(int position) {


        try {
            Intent intent = new Intent(getActivity(), MineFeedFlowActivity.class);
            // The whole current list is sent as JSON, including the blank entry at index 0 that
            // getAlbumDataList adds.
            intent.putExtra("album_to_mine_feed_flow_data", new Gson().toJson(albumDataList));
            intent.putExtra("album_to_mine_feed_flow_data_type", mediaType);
            intent.putExtra("home_id", homeId);
            // Sends the tapped position minus one, e.g. tapping grid cell 3 sends 2.
            intent.putExtra("album_to_mine_feed_flow_data_position", position - 1);

            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void selectPicture() {
        Intent intent = new Intent(getActivity(), PickerActivity.class);
        intent.putExtra("select_mode", 101);

        long maxSelectSize = 188743680000000L;
        int maxSelectNum = 10000;

        intent.putExtra("max_select_size", maxSelectSize);
        intent.putExtra("max_select_count", maxSelectNum);

        // Opens the picker for a result under request code 200, with the mode and limits passed as
        // the extras above.
        startActivityForResult(intent, 200);

    }

    private void showPopListView() {
        // The popup gets the list held right now; if updateFamilyList later replaces the list,
        // only popups opened afterwards see the new one.
        final FamilyListBottomPopup popup = new FamilyListBottomPopup(getActivity(), familyInfoList, currentSelectedFamilyPosition);
        popup.setOnBeforeShowCallback(new BasePopupWindow.OnBeforeShowCallback() {
            @Override
            public boolean onBeforeShow(View popupContentView, View popupAnchorView, boolean showByAnchor) {
                // Returning true lets the popup show; blur is turned off just before it appears.
                popup.setBlurBackgroundEnable(false);
                return true;
            }
        });
        popup.setOnChangeFamilyListener(new FamilyListBottomPopup.OnChangeFamilyListener() {
            @Override
            public void onChangeFamily(FamilyBaseInfo familyBaseInfo, int position) {
                currentSelectedFamilyPosition = position;
                changeFamily(familyBaseInfo);

            }
        });
        popup.showPopupWindow();
    }

    /**
     * 改变家庭
     */
    private void changeFamily(FamilyBaseInfo familyBaseInfo) {
        // Without a presenter no reload could be sent, so the header is left unchanged as well.
        if (presenter == null) {
            return;
        }
        if (familyBaseInfo == null) {
            return;
        }
        // The cache holds the same type that updateFamilyList stores.
        DataCacheCenter.getInstance().currentSelectedFamily = familyBaseInfo;

        // Header counts come from the family record itself, not from the items loaded, so they do
        // not change with the media or range filter.
        homeId = familyBaseInfo.getHomeId();
        String homeName = familyBaseInfo.getHomeName();
        photoCount = familyBaseInfo.getPhotoCount();
        videoCount = familyBaseInfo.getVideoCount();
        familyAlbumNameTv.setText(homeName);
        pictureCountTv.setText(photoCount + "");
        videoCountTv.setText(videoCount + "");
        navigationFamilyAlbumNameTv.setText(homeName);

        // Reloads from the first page and keeps the current mediaType and permissionType, so
        // switching family keeps the active filters.
        presenter.getFamilyAlbumListData(homeId, mediaType, MyApplication.getLoginInfo().getUserId(), permissionType, 0);

    }

    /**
     * Copies id, name, video count, photo count and avatar from the dialog model into a new
     * FamilyBaseInfo; other fields stay at their defaults.
     */
    private FamilyBaseInfo getFamilyBaseInfo(FamilyInfo familyInfo) {
        FamilyBaseInfo familyBaseInfo = new FamilyBaseInfo();
        familyBaseInfo.setHomeId(familyInfo.getHomeId());
        familyBaseInfo.setHomeName(familyInfo.getHomeName());
        familyBaseInfo.setVideoCount(familyInfo.getVideoCount());
        familyBaseInfo.setPhotoCount(familyInfo.getPhotoCount());
        familyBaseInfo.setHomeAvatar(familyInfo.getHomeAvatar());
        return familyBaseInfo;
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        if (presenter == null) {
            return;
        }
        int listSize = albumDataList.size();
        // With nothing loaded there is no cursor to page from, so the footer's loading state is
        // ended at once.
        if (listSize == 0) {
            springView.onFinishFreshAndLoad();
            return;
        }
        // The last item's dynId is the cursor; the presenter's answer arrives in
        // updateFamilyAlbumByLoadMore.
        String dynId = albumDataList.get(listSize - 1).getDynId();
        presenter.getFamilyAlbumListDataByLoadMore(homeId, mediaType, dynId, 0, null);

    }

    /**
     * 显示菜单
     */
    private void showMenu() {
        showPopMenu();
    }

    private void showPopMenu() {

        final FamilyPicListSearchPopup popup = new FamilyPicListSearchPopup(getActivity());
        popup.setOnBeforeShowCallback(new BasePopupWindow.OnBeforeShowCallback() {
            @Override
            public boolean onBeforeShow(View popupContentView, View popupAnchorView, boolean showByAnchor) {
                popup.setBlurBackgroundEnable(false);
                return true;
            }
        });
        // Shown before the click listener is set below; the listener only matters once the user
        // taps an item.
        popup.showPopupWindow();
        //设置回调监听
        popup.setOnViewClickListener(new FamilyPicListSearchPopup.OnViewClickListener() {
            @Override
            public void selectAll() {
                LogUtil.i("AppConstants.ALBUM_SEE_ALL");
                mediaType = 0;
                loadAlbumData();
                popup.dismiss();
            }

            @Override
            public void selectVideo() {
                mediaType = 2;
                loadAlbumData();
                popup.dismiss();
            }

            @Override
            public void selectPic() {
                mediaType = 1;
                loadAlbumData();
                popup.dismiss();
            }

            @Override
            public void selectRangeAll() {
                // Unlike the media filters, this and selectRangeFamily only store the value,
                // without reloading or dismissing; it takes effect on the next load.
                permissionType = 0;
            }

            @Override
            public void selectRangeFamily() {
                permissionType = 1;
            }

            @Override
            public void selectRangeFriend() {
                // Only the friend range reloads at once and closes the popup.
                permissionType = 2;
                loadAlbumData();
                popup.dismiss();
            }

            @Override
            public void selectEditAll() {
                goToEditMedia();
                popup.dismiss();
            }

            @Override
            public void selectAlbumManage() {
                goToMediaManage();
                popup.dismiss();

            }

        });


    }

    private void goToMediaManage() {
        Intent intent = new Intent(getActivity(), AlbumDetailActivity.class);
        startActivity(intent);

    }

    private void goToEditMedia() {
        Intent intent = new Intent(getActivity(), EditAlbumActivity.class);
        // The edit screen receives the current family, media filter and the header counts, so it
        // opens on the same view the grid shows.
        intent.putExtra("upload_family_list_id", homeId);
        intent.putExtra("media_type", mediaType);
        intent.putExtra("picture_count", photoCount);
        intent.putExtra("video_count", videoCount);
        startActivity(intent);


    }

    /**
     * 观看上传状态
     */
    private void watchUploadStatus() {
        Intent intent = new Intent(getActivity(), UploadManageActivity.class);
        startActivity(intent);
    }

    /**
     * 根据筛选条件加载数据
     */
    private void loadAlbumData() {
        if (presenter == null) {
            return;
        }
        // Always asks for the first page (last argument 0) for the logged-in user, replacing the
        // grid through updateFamilyAlbum.
        presenter.getFamilyAlbumListData(homeId, mediaType, MyApplication.getLoginInfo().getUserId(), permissionType, 0);
    }


    /**
     * initiation data
     */
    private void loadFamilyList() {
        if (presenter == null) {
            return;
        }
        presenter.getFamilyList(MyApplication.getLoginInfo().getUserId());

    }

    /**
     * 初始化拖拽数据
     */
    private void initDragViewData() {

        // Anchors at 0.6 of the panel's travel and opens there, so the panel starts part-way open
        // rather than collapsed or fully expanded.
        mLayout.setAnchorPoint(0.6f);
        mLayout.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);

    }

    /**
     * 初始化上拉加载更多数据
     */
    private void initPullRefreshData() {
        // FOLLOW makes the footer move with the list as it is pulled.
        springView.setType(SpringView.Type.FOLLOW);
        springView.setFooter(new DefaultFooter(mContext));
    }

    /**
     * 初始化
     */
    private void initRecycleViewData() {
        // The adapter starts on this empty list; every later update passes the current list
        // through updateView.
        adapter = new FamilyAlbumAdapter(albumDataList, mContext);
        gridLayoutManager = new GridLayoutManager(mContext, PickerConfig.GridSpanCount_size);
        recyclerView.setLayoutManager(gridLayoutManager);
        // The spacing decoration uses the same span count as the layout manager so the gaps line
        // up with the columns.
        recyclerView.addItemDecoration(new SpacingDecoration(PickerConfig.GridSpanCount_size, PickerConfig.GridSpace_size));
        // Item changes do not resize the RecyclerView itself, which lets it skip a layout pass of
        // its parent on updates.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }


    private void FamilyAlbumPresenter() {
        // Order matters: onCreate before attachView, and both before any load, since every loader
        // returns early while presenter is null.
        presenter = new FamilyAlbumPresenterImple(mContext);
        presenter.onCreate();
        presenter.attachView(this);
    }


    @Override
    public void updateFamilyAlbum(ArrayList<ResourceListaxisResBean> familyAlbumList) {
        // A null or empty page shows the empty layout and leaves the adapter's old data untouched.
        if (familyAlbumList != null && familyAlbumList.size() > 0) {
            springView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            // getAlbumDataList inserts the picker cell at index 0 of the incoming list, so that
            // list object itself becomes albumDataList.
            albumDataList = getAlbumDataList(familyAlbumList);
            adapter.updateView(albumDataList);
        } else {
            springView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void updateFamilyAlbumByLoadMore(ArrayList<ResourceListaxisResBean> familyAlbumList) {
        // Ends the footer's loading state first, so the spinner stops even when the page is empty
        // or rejected below.
        springView.onFinishFreshAndLoad();

        // Appends only when both the page and the current list have items; e.g. a page of 20 on a
        // list of 21 gives 41 entries.
        if (familyAlbumList != null && familyAlbumList.size() > 0 && albumDataList != null && albumDataList.size() > 0) {
            springView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            albumDataList.addAll(familyAlbumList);
            adapter.updateView(albumDataList);
        }

    }

    @Override
    public void updateFamilyList(ArrayList<FamilyBaseInfo> familyInfoList, ArrayList<FriendBaseInfo> friendInfoList) {
        // Also enters this branch when only friends are present. When a family exists, the first
        // one becomes the selected one.
        if ((familyInfoList != null && familyInfoList.size() > 0) || (friendInfoList != null && friendInfoList.size() > 0)) {
            springView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);

            this.familyInfoList = familyInfoList;
            this.friendInfoList = friendInfoList;
            // With friends but no families the lists are stored and the method stops, so homeId,
            // the header and the grid keep their previous state.
            if (familyInfoList == null || familyInfoList.isEmpty()) {
                return;
            }
            DataCacheCenter.getInstance().currentSelectedFamily = familyInfoList.get(0);

            homeId = familyInfoList.get(0).getHomeId();
            FamilyBaseInfo familyBaseInfo = familyInfoList.get(0);
            photoCount = familyBaseInfo.getPhotoCount();
            videoCount = familyBaseInfo.getVideoCount();
            String homeName = familyBaseInfo.getHomeName();
            familyAlbumNameTv.setText(homeName);
            pictureCountTv.setText(photoCount + "");
            videoCountTv.setText(videoCount + "");
            navigationFamilyAlbumNameTv.setText(homeName);
            // The first album load after startup starts here, using the family chosen just above.
            loadAlbumData();


        } else {
            springView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void modifyHomeBackSuccess() {

    }


    public void onUpdate() {

    }

    private void initUploadListener() {
        belvilorSdk = BelvilorSdk.getInstance();
        // Registers this fragment for upload events, then refreshes the SDK's issue list before
        // reading the running, waiting and failed tasks.
        belvilorSdk.userSetUploadListener(this);
        belvilorSdk.userUpdateDynIssueList();
        runningTask = belvilorSdk.userGetUploadTask();
        waitTasks = belvilorSdk.getWaitTask();
        errorTasks = belvilorSdk.getErrorTask();
    }

    private void initUploadProgress(int progress) {
        progressView.setVisibility(View.VISIBLE);
        int successCount = 0;
        if (runningTask != null) {
            successCount = runningTask.getSuccessCount();
        }
        // The label is the success count of the runningTask snapshot, or 0 if none was running at
        // resume; the max of 100 makes progress a percentage.
        progressView.setImageResource(R.drawable.ic_cloud_uploading);
        progressView.setText(successCount + "");
        progressView.setMax(100);
        progressView.setProgress(progress);

    }

    @Override
    public void onStartUpload(List<ResourceBean> totalResouceList, int totalbytes) {
    }

    @Override
    public void onSingleResouceUploadSuccess(ResourceBean bean) {
    }

    @Override
    public void onProgress(int progress, int successCount) {
        initUploadProgress(progress);

    }

    @Override
    public void onFinish(boolean finish, BaseResponse resp, int successCount) {
        // Hides the button and reloads the first page so newly uploaded items appear; this happens
        // whatever the finish flag or response say.
        progressView.setVisibility(View.GONE);
        loadAlbumData();

    }

    @Override
    public void updateUploadList(ArrayList<GetUploaderListResBean> getUploaderListResBeen) {

    }

    @Override
    public void updateVisitorCount(String count, String countDay) {

    }

    /**
     * Works on the list passed in: inserts one blank bean at index 0 when it has items and returns
     * the same object. Example: 5 items in, 6 out, with the blank first, which handlerPicture
     * treats as the add-photos cell. A null or empty list is returned as it is.
     */
    private ArrayList<ResourceListaxisResBean> getAlbumDataList(ArrayList<ResourceListaxisResBean> albumDataList) {

        ResourceListaxisResBean resourceListaxisResBean = new ResourceListaxisResBean();

        if (albumDataList != null && albumDataList.size() > 0) {
            albumDataList.add(0, resourceListaxisResBean);
        }
        return albumDataList;
    }


}
