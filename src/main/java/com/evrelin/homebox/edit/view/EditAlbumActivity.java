/*
 * Lets the user select photos and videos of a family album in a grid and then delete, download,
 * change permissions on, or sync them to another family. onCreate finds the views, then builds the
 * presenter and adapter and requests the first album page and the family list, then binds
 * listeners. That order matters because the listeners use the adapter. Each action first reads the
 * current selection from the adapter into selectMedias and hands it to the presenter. The
 * presenter reports back through the IEditAlbumView callbacks, which refresh the grid, clear the
 * selection and show a snackbar tip.
 */
package com.evrelin.homebox.edit.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvilor.ability.protocol.home.get.FamilyBaseInfo;
import com.belvilor.ability.protocol.home.get.FriendBaseInfo;
import com.belvilor.ability.protocol.resource.listaxis.ResourceListaxisResBean;
import com.evrelin.homebox.R;
import com.evrelin.homebox.base.BaseActivity;
import com.evrelin.homebox.base.MyApplication;
import com.evrelin.homebox.common.dialog.CommonDialog;
import com.evrelin.homebox.common.util.DisplayUtil;
import com.evrelin.homebox.common.util.NetworkUtils;
import com.evrelin.homebox.common.util.PopupWindowUtil;
import com.evrelin.homebox.common.util.ToastUtil;
import com.evrelin.homebox.common.view.snackbar.Prompt;
import com.evrelin.homebox.common.view.snackbar.TSnackBar;
import com.evrelin.homebox.edit.model.adapter.EditAlbumAdapter;
import com.evrelin.homebox.edit.model.family.FamilyListAdapter;
import com.evrelin.homebox.edit.presenter.IEditAlbumPresenter;
import com.evrelin.homebox.edit.presenter.implement.EditAlbumPresenterImple;
import com.evrelin.homebox.upload.album.activity.PickerConfig;
import com.evrelin.homebox.upload.album.adapter.MediaGridAdapter;
import com.evrelin.homebox.upload.album.adapter.SpacingDecoration;
import com.evrelin.homebox.upload.model.adapter.family.FamilyAdapter;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;

/**
 * @Description 家庭相册编辑页
 * @ClassName EditAlbumActivity
 */
public class EditAlbumActivity extends BaseActivity implements IEditAlbumView{

    private static final String TAG = EditAlbumActivity.class.getSimpleName();

    private RecyclerView recyclerView;
    private GridLayoutManager gridLayoutManager;
    private EditAlbumAdapter adapter;
    /**
     * Backs the grid adapter; updateFamilyAlbum may swap it for the presenter's list, and loadMore
     * pages from its last item.
     */
    private ArrayList<ResourceListaxisResBean> albumDataList = new ArrayList<>();
    /**
     * Only the caller's own families from updateFamilyList; read each time the sync popup is
     * built.
     */
    private ArrayList<FamilyBaseInfo> familyInfoList = new ArrayList<>();
    private ImageView back;
    private ImageView delete;
    private CheckBox selectedAll;
    private Context mContext;
    private ImageView download;
    private ImageView modifyPermission;
    private ImageView synchronization;
    private TextView modifyPermissionTv;
    private TextView synchronizationTv;
    private View footer;
    private CommonDialog deleteDialog;
    private CommonDialog useMobileOrWifiDialog;
    private SpringView springView;
    private PopupWindow mPopupWindow;
    private IEditAlbumPresenter presenter;
    private String homeId;
    /**
     * Album filter from the intent, passed unchanged to both the first-page and load-more
     * requests.
     */
    private int mediaType = 0;
    private TextView pictureOrVideoCountTv;
    private TextView selectedTv;
    /**
     * Snapshot of the adapter's selection, refreshed by each action before it calls the presenter.
     */
    private ArrayList<ResourceListaxisResBean> selectMedias = new ArrayList<>();
    private ArrayList<FamilyBaseInfo> selectFamilyList = new ArrayList<>();
    private int photoCount;
    private int videoCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_album);
        initView();
        // Must run after initView, because initAlbumData writes to a view; must run before
        // initBindEvent, because that method uses the adapter created here.
        initData();
        initBindEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        recyclerView = findViewById(R.id.recycler_view);
        back = findViewById(R.id.btn_back);
        synchronization = findViewById(R.id.edit_album_synchro);
        synchronizationTv = findViewById(R.id.edit_album_synchro_title);
        footer = findViewById(R.id.footer);
        springView = findViewById(R.id.spring_view);
        delete = findViewById(R.id.edit_album_delete);
        selectedAll = findViewById(R.id.select_all_pic_check_box);
        pictureOrVideoCountTv = findViewById(R.id.video_and_picture_size_tv);
        download = findViewById(R.id.edit_album_download);
        modifyPermission = findViewById(R.id.edit_album_check_box);
        modifyPermissionTv = findViewById(R.id.edit_album_check_box_title);
        selectedTv = findViewById(R.id.select_size_tv);
    }

    private void initData() {
        // Application context, so toasts, inflation and network checks do not hold this activity.
        mContext = MyApplication.getInstance().getApplicationContext();
        initAlbumData();
        initEditAlbumPresenter();
        initRecycleViewData();
        initPullRefreshData();
        getAlbumList();
        getFamilyList();
    }

    private void initBindEvent() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Toggling select-all marks or unmarks every item and refreshes the "selected N" label.
        selectedAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (adapter != null) {
                    adapter.setSelectAll(b);
                }
                selectMedias = adapter.getSelectMedias();
                showSelectedCount();
            }
        });
        // Fires when the adapter's selection changes, keeping selectMedias and the label in step
        // with the grid.
        adapter.setOnSelectAllListener(new MediaGridAdapter.onSelectAllListener() {
            @Override
            public void onSelectAll() {
                selectMedias = adapter.getSelectMedias();
                showSelectedCount();
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDialog();
            }
        });
        // Only a footer is set, so pull-to-refresh does nothing and only load-more is handled.
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadmore() {
                loadMore();
            }
        });
        synchronization.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                synchronizationToFamily();
            }
        });
        synchronizationTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                synchronizationToFamily();
            }
        });
        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards run in order: network available, then at least one item selected, then a
                // mobile-data prompt; only Wi-Fi or confirmed mobile data reaches downloadData.
                if (!NetworkUtils.isNetworkAvailable(mContext)) {
                    ToastUtil.showByShortDuration(mContext, "网络异常，请检查网络设置");
                    return;
                }
                selectMedias = adapter.getSelectMedias();
                if (selectMedias.size() <= 0) {
                    ToastUtil.showByShortDuration(mContext, "请至少选择一张图片,再下载");
                    return;
                }
                if (NetworkUtils.isMobileNet(mContext)) {
                    showWifiOrMobileDialog();
                } else {
                    downloadData();
                }
            }
        });
        modifyPermissionTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectMedias = adapter.getSelectMedias();
                if (selectMedias.size() <= 0) {
                    ToastUtil.showByShortDuration(mContext, "请至少选择一张图片,再设置");
                    return;
                }
                modifyPermissionData();
            }
        });
        modifyPermission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectMedias = adapter.getSelectMedias();
                if (selectMedias.size() <= 0) {
                    ToastUtil.showByShortDuration(mContext, "请至少选择一张图片,再设置");
                    return;
                }
                modifyPermissionData();
            }
        });
    }

    private void modifyPermissionData() {
        if (presenter != null) {
            presenter.modifyPermission(selectMedias);
        }
    }

    private void showWifiOrMobileDialog() {
        // The dialog is created once and reused; its texts and callback are set again on every
        // show.
        if (useMobileOrWifiDialog == null) {
            useMobileOrWifiDialog = new CommonDialog(this, 0);
        }
        useMobileOrWifiDialog.setTitleContent("提示");
        useMobileOrWifiDialog.setContentStr("您即将使用手机流量传输，继续传输会产生流量费");
        useMobileOrWifiDialog.setCancelButtonText("流量传输");
        useMobileOrWifiDialog.setPositiveButtonText("仅WiFi传输");
        useMobileOrWifiDialog.setOnCallBack(new CommonDialog.OnCallBackListener() {
            @Override
            public void onCancel() {
                downloadData();
                useMobileOrWifiDialog.dismiss();
            }

            @Override
            public void onConfirmed() {
                useMobileOrWifiDialog.dismiss();
            }
        });
        useMobileOrWifiDialog.show();
    }

    /**
     * The tip comes from updateDownload, once the presenter has saved the selection.
     */
    private void downloadData() {
        if (presenter != null) {
            presenter.download(selectMedias);
        }
    }

    private void showSelectedCount() {
        selectedTv.setText("已选中" + selectMedias.size() + "项");
    }

    private void showDeleteDialog() {
        // Re-reads the selection so the count in the prompt and the list passed to deleteData
        // match what is ticked now.
        selectMedias = adapter.getSelectMedias();
        if (selectMedias.size() <= 0) {
            ToastUtil.showByShortDuration(mContext, "请至少选择一张图片,再删除");
            return;
        }
        if (deleteDialog == null) {
            deleteDialog = new CommonDialog(this, 0);
        }
        deleteDialog.setTitleContent("确认删除");
        deleteDialog.setContentStr("您确定要删除这" + adapter.getSelectMedias().size() +"张照片吗？");
        deleteDialog.setCancelButtonText("取消");
        deleteDialog.setPositiveButtonText("删除");
        deleteDialog.setOnCallBack(new CommonDialog.OnCallBackListener() {
            @Override
            public void onCancel() {
                deleteDialog.dismiss();
            }

            @Override
            public void onConfirmed() {
                deleteDate();
                deleteDialog.dismiss();
            }
        });
        deleteDialog.show();
    }

    private void deleteDate() {
        if (presenter != null) {
            presenter.deleteData(selectMedias);
        }
    }

    private void loadMore() {
        if (presenter != null) {
            // nothing loaded yet, so there is no last item to page from
            if (albumDataList.isEmpty()) {
                springView.onFinishFreshAndLoad();
                return;
            }
            // The cursor is the dynId of the last loaded item, so with 30 items loaded the next
            // page starts after item 30's dynId.
            String dynId = albumDataList.get(albumDataList.size() -1).getDynId();
            presenter.getFamilyAlbumListDataByLoadMore(homeId, mediaType, dynId);
        }
    }

    private void synchronizationToFamily() {
        selectMedias = adapter.getSelectMedias();
        if (selectMedias.size() <= 0) {
            ToastUtil.showByShortDuration(mContext, "请至少选择一张图片,再同步");
            return;
        }
        // The popup is anchored to the bottom footer bar.
        showFamilyListPopupWindow(footer);
    }

    private void showFamilyListPopupWindow(View anchorView) {
        View contentView = getPopupWindowContentView();
        // The size comes from dimension resources, and the final true makes the window focusable.
        int pwWidth = (int) getResources().getDimension(R.dimen.x490);
        int pwHeight = (int) getResources().getDimension(R.dimen.y543);

        mPopupWindow = new PopupWindow(contentView, pwWidth, pwHeight, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable());

        int[] cordinate = PopupWindowUtil.calculatePopWindowPos(anchorView, contentView);
        int screenWidth = DisplayUtil.getScreenWidth(mContext);
        // Shifts the computed x by a fifth of the screen width, e.g. 1080 px wide gives 216 px
        // subtracted, before showing with top-right gravity.
        int popWidth = screenWidth / 5;
        cordinate[0] = cordinate[0] - popWidth;
        PopupWindowUtil.isShowUpOrDown(anchorView, contentView);

        mPopupWindow.showAtLocation(anchorView, Gravity.TOP | Gravity.RIGHT, cordinate[0], cordinate[1]);
    }

    private View getPopupWindowContentView() {
        // A new list and adapter are built each time from the current familyInfoList, so families
        // loaded after a previous popup appear.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_synchro_family_list, null);
        RecyclerView recyclerView;
        // This local adapter shadows the grid adapter field within this method.
        FamilyListAdapter adapter;
        recyclerView = view.findViewById(R.id.recycler_view);

        adapter = new FamilyListAdapter(familyInfoList, mContext);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        initFamilyListListener(adapter);

        return view;
    }

    private void initFamilyListListener(FamilyListAdapter adapter) {
        // Both the selection callback and a plain item click treat the choice as final: they store
        // the chosen families, start the sync and close the popup.
        adapter.setOnSelectedListener(new FamilyAdapter.OnSelectedListener() {
            @Override
            public void onSelected(View view, RecyclerView.ViewHolder holder, Object item, int position) {
                if (adapter != null) {
                    selectFamilyList = adapter.getSelectMedias();
                }
               synchronousToFamily();
                mPopupWindow.dismiss();
            }
        });
        adapter.setOnItemClickListener(new FamilyListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, Object item, int position) {
                if (adapter != null) {
                    selectFamilyList = adapter.getSelectMedias();
                }
                synchronousToFamily();
                mPopupWindow.dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, Object item, int position) {
                return false;
            }
        });
    }

    private void synchronousToFamily() {
        if (presenter != null) {
            // Uses the media captured in synchronizationToFamily before the popup opened, paired
            // with the families chosen in it.
            presenter.synchronousToFamily(selectFamilyList, selectMedias);
        }
    }

    @Override
    public void updateDownload() {
        remindTip("下载完成");
    }

    private void initAlbumData() {
        // Absent extras give null for the home id and 0 for type and counts; e.g. 12 photos and 3
        // videos render as "(相片12视频3)".
        homeId = getIntent().getStringExtra("upload_family_list_id");
        mediaType = getIntent().getIntExtra("media_type", 0);
        photoCount = getIntent().getIntExtra("picture_count", 0);
        videoCount = getIntent().getIntExtra("video_count", 0);
        pictureOrVideoCountTv.setText("(相片" + photoCount + "视频" + videoCount + ")");
    }

    private void initEditAlbumPresenter() {
        // The presenter is created, started with onCreate, and given this view before any data
        // request; the getters below skip the request if it is null.
        presenter = new EditAlbumPresenterImple(this);
        presenter.onCreate();
        presenter.attachView(this);
    }

    private void getFamilyList() {
        if (presenter != null) {
            // The family list is requested for the logged-in user's id.
            String id = MyApplication.getLoginInfo().getUserId();
            presenter.getFamilyList(id);
        }
    }

    private void getAlbumList() {
        if (presenter != null) {
            presenter.getFamilyAlbumListData(homeId, mediaType);
        }
    }

    private void initPullRefreshData() {
        springView.setType(SpringView.Type.FOLLOW);
        DefaultFooter footer = new DefaultFooter(this);
        springView.setFooter(footer);
    }

    private void initRecycleViewData(){
        // The adapter receives the current albumDataList; later updates go through updateView
        // rather than relying on this reference.
        adapter = new EditAlbumAdapter(albumDataList, mContext);
        gridLayoutManager = new GridLayoutManager(mContext, PickerConfig.GridSpanCount_size);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new SpacingDecoration(PickerConfig.GridSpanCount_size, PickerConfig.GridSpace_size));
        //高度固定，监听数据变化，makeView时均不会重新测量，能提高性能
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void updateFamilyAlbum(ArrayList<ResourceListaxisResBean> result) {
        // The old list is cleared first, so an empty or null result leaves the grid empty; a
        // non-empty result replaces the list object itself.
        albumDataList.clear();
        if (result != null && result.size() > 0) {
            albumDataList = result;
        }
        adapter.updateView(albumDataList);
    }

    @Override
    public void updateFamilyAlbumByLoadMore(ArrayList<ResourceListaxisResBean> result) {
        // The footer animation is stopped first, so it ends even when the page is empty.
        springView.onFinishFreshAndLoad();
        if (result != null && result.size() > 0) {
            // New items are appended only when a first page already exists.
            if (albumDataList != null && albumDataList.size() > 0) {
                albumDataList.addAll(result);
                adapter.updateView(albumDataList);
            }
        }
    }

    @Override
    public void updateFamilyList(ArrayList<FamilyBaseInfo> locFamilyList,ArrayList<FriendBaseInfo> othFamilyList) {
        // Only the caller's own families are kept; other families are ignored, and an empty result
        // keeps the previous list.
        if (locFamilyList != null && locFamilyList.size() > 0) {
            familyInfoList = locFamilyList;
        }
    }

    @Override
    public void updateDeleteData() {
        // Reloads the first page so deleted items drop out, then clears the selection, since the
        // selected items no longer exist.
        getAlbumList();
        if (adapter != null) {
            adapter.setSelectAll(false);
        }
        remindTip("删除成功");
    }

    @Override
    public void updateModifyPermission() {
        if (adapter != null) {
            adapter.setSelectAll(false);
        }
        remindTip("修改权限成功");
    }

    @Override
    public void updateSynchronousToFamily() {
        if (adapter != null) {
            adapter.setSelectAll(false);
        }
        remindTip("同步家庭成功");
    }

    private void remindTip(String message){
        // Attaches the snackbar to the window's root view so it covers the whole screen; it uses
        // the success style and an action that only dismisses it.
        ViewGroup viewGroup = (ViewGroup) findViewById(android.R.id.content).getRootView();
        TSnackBar tSnackBar = TSnackBar.make(viewGroup, message, 0, 0);
        tSnackBar.setPromptThemBackground(Prompt.SUCCESS);
        tSnackBar.setAction("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        tSnackBar.show();
    }
}
