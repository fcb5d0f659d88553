/*
 * Lets the user pick photos and videos from device albums, preview them, choose a target family,
 * and hand the selection to a background upload. onCreate binds the views and starts an
 * asynchronous family-list request. It creates the grid and folder adapters before loading media,
 * because the media callback onData, bindEvent and setButtonText all dereference those adapters.
 * The chosen family is kept in selectFamilyList and its JSON copy familyListJson, set either from
 * the stored or current home when the family list arrives, or from the family dialog. Preview runs
 * as a child activity under request code 200, and its result either updates the selection or
 * confirms the upload.
 */
package com.evrelin.homebox.upload.album.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvilor.ability.BelvilorSdk;
import com.belvilor.ability.callback.ApiCallback;
import com.belvilor.ability.protocol.home.get.FamilyBaseInfo;
import com.belvilor.ability.protocol.home.get.HomeGetFamilyResponse;
import com.belvilor.ability.protocol.issue.ResourceBean;
import com.belvilor.ability.protocol.issue.ResourceTask;
import com.evrelin.homebox.R;
import com.evrelin.homebox.base.BaseActivity;
import com.evrelin.homebox.base.MyApplication;
import com.evrelin.homebox.base.SharedManager;
import com.evrelin.homebox.base.WeakDataHolder;
import com.evrelin.homebox.common.popupwindow.ShowToFamilyDialog;
import com.evrelin.homebox.common.util.AppExitUtil;
import com.evrelin.homebox.common.util.FamilyInfosManager;
import com.evrelin.homebox.common.util.NetworkUtils;
import com.evrelin.homebox.common.util.ToastUtil;
import com.evrelin.homebox.eventbus.EventBusManager;
import com.evrelin.homebox.homepage.comments.FamilyBean;
import com.evrelin.homebox.upload.UploadService;
import com.evrelin.homebox.upload.album.adapter.FolderAdapter;
import com.evrelin.homebox.upload.album.adapter.HeaderViewAdapter;
import com.evrelin.homebox.upload.album.adapter.MediaGridAdapter;
import com.evrelin.homebox.upload.album.adapter.SpacingDecoration;
import com.evrelin.homebox.upload.album.data.DataCallback;
import com.evrelin.homebox.upload.album.data.ImageLoader;
import com.evrelin.homebox.upload.album.data.MediaLoader;
import com.evrelin.homebox.upload.album.data.VideoLoader;
import com.evrelin.homebox.upload.album.entity.Folder;
import com.evrelin.homebox.upload.album.entity.Media;
import com.evrelin.homebox.upload.album.utils.ScreenUtils;
import com.evrelin.homebox.upload.model.FamilyInfo;
import com.evrelin.homebox.upload.util.EditMediaUtil;
import com.evrelin.homebox.upload.view.UploadTipView;
import com.evrelin.homebox.utils.HomeUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Picture selection page
 * Select pictures, preview pictures, switch directories
 */

public class PickerActivity extends BaseActivity implements DataCallback, View.OnClickListener {

    RecyclerView recyclerView;
    TextView preview;
    TextView tvFamily;//默认上传家庭
    TextView updateFamily;
    TextView tvUpload;
    LinearLayout llPreview;

    Button done;
    Button category_btn;
    Context mContext;
    ListPopupWindow mFolderPopupWindow;
    MediaGridAdapter gridAdapter;

    /**
     * The launch intent, captured once in onCreate; onNewIntent replaces getIntent() but not this
     * field, so the select mode and limits always come from the first launch.
     */
    Intent argsIntent;

    /**
     * Filled only by setSelect, from the JSON extra of a later intent.
     */
    private ArrayList<Media> selectedMediasList;//选择的数据集合

    /**
     * Media of the folder currently shown; replaced by setView and by folder clicks, and its size
     * is the denominator of the upload counter.
     */
    private ArrayList<Media> mediasList;

    private String textStr;
    private String voicePath;
    private String familyListId;
    /**
     * Key handed to media editing; initUploadMediaData overwrites it with the first family's home
     * id when families are known.
     */
    private String UPLOAD_KEY = "0123456789";
    /**
     * Snapshots of the SDK's upload queues, filled by initUploadListener.
     */
    private List<ResourceTask> errorTasks;
    private ResourceTask runningTask;
    private List<ResourceTask> waitTasks;
    private BelvilorSdk belviLorSdk;
    /**
     * Edited resources produced by EditMediaUtil and consumed by startUploadTask.
     */
    private ArrayList<ResourceBean> uploadResourceBeanList  = new ArrayList<>();
    private HeaderViewAdapter headerViewAdapter;
    private FolderAdapter mFolderAdapter;
    /**
     * Home info as returned by the server, reordered so the default home is first;
     * initUploadMediaData may replace it by parsing familyListJson.
     */
    private ArrayList<FamilyBaseInfo> familyList = new ArrayList<>();
    /**
     * Families chosen as the upload target; upload and startUploadTask read only element 0.
     */
    private ArrayList<FamilyBean>selectFamilyList = new ArrayList<>();
    /**
     * One unselected FamilyBean per loaded home, handed to the family dialog as its choices.
     */
    private List<FamilyBean> list = new ArrayList<>();
    private CheckBox selectAllCheckBox;
    private TextView selectSizeTv;
    private String selectedMediasListJson;
    private String familyListJson;
    private String uploadMode;
    /**
     * Starts empty and is only ever appended to by initUploadMediaData, which joins home names
     * with "、".
     */
    private String uploadFamilyStr = "";
    private FamilyInfo familyInfo = new FamilyInfo();
    /**
     * Whether images skip compression; driven by the upload-source checkbox and forced to true at
     * the end of onCreate.
     */
    private boolean mNeedSkipCompress;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before setTitleBar, createAdapter and getMediaData, which all read their
        // options from argsIntent.
        argsIntent = getIntent();
        setContentView(R.layout.activity_picker);
        recyclerView = findViewById(R.id.recycler_view);
        findViewById(R.id.btn_back).setOnClickListener(this);

        // Toasts and network checks below use the application context rather than the activity.
        mContext = MyApplication.getInstance().getApplicationContext();

        setTitleBar();

        findViewById(R.id.mainback).setOnClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(this);
        done = findViewById(R.id.done);
        category_btn = findViewById(R.id.category_btn);
        preview = findViewById(R.id.preview);
        tvFamily = findViewById(R.id.tv_family);
        updateFamily = findViewById(R.id.update_family);
        tvUpload = findViewById(R.id.tv_upload);
        llPreview = findViewById(R.id.ll_preview);
        done.setOnClickListener(this);
        category_btn.setOnClickListener(this);
        preview.setOnClickListener(this);
        updateFamily.setOnClickListener(this);
        tvUpload.setOnClickListener(this);
        llPreview.setOnClickListener(this);

        selectSizeTv = findViewById(R.id.select_size_tv);
        selectAllCheckBox = findViewById(R.id.select_all_pic_check_box);

        // Asynchronous; until its callback runs, list is empty and familyListJson is unset, so a
        // quick upload tap shows the "select a family" toast instead of uploading.
        getFamilyList(MyApplication.getLoginInfo().getUserId());
        // Order matters: bindEvent and onData dereference gridAdapter, and onData also updates
        // mFolderAdapter, so both adapters must exist before media loading starts.
        createAdapter();
        createFolderAdapter();
        getMediaData();

        bindEvent();

        AppExitUtil.getInstance().addActivity(this);
        final CheckBox cb = findViewById(R.id.cb_upload_src);
        // Tapping anywhere on the row toggles the checkbox, and its change listener then updates
        // the compression flag.
        findViewById(R.id.layout_upload_src).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cb.setChecked(!cb.isChecked());
            }
        });
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setNeedSkipCompress(isChecked);
            }
        });
        // Writes the field only; the checkbox keeps whatever state the layout gave it and does not
        // fire its listener here.
        setNeedSkipCompress(true);
    }
    /**
     * 获取家庭列表
     */
    private void getFamilyList(String userId) {
        // The callback fills familyList, the dialog's list and possibly the default selection;
        // nothing here runs until the server answers.
        BelvilorSdk.getInstance().userHomeGetFamilyList(userId, new ApiCallback<HomeGetFamilyResponse>() {
            @Override
            public void onResponse(boolean isSuccess, int code, HomeGetFamilyResponse response) {
                ArrayList<FamilyBaseInfo> familyBeans = (ArrayList<FamilyBaseInfo>) response.getHomeBaseInfoList();
                // A null or empty home list leaves all family state untouched, so the dialog would
                // have nothing to offer.
                if (familyBeans != null && familyBeans.size() > 0) {
                    familyList = changeFamilyList(familyBeans);
                    familyInfo.setFamilyList(familyList);
                    // Appends one unselected FamilyBean per home without clearing list first; the
                    // order matches familyList after changeFamilyList has moved the default home
                    // to the front.
                    for (FamilyBaseInfo familyBaseInfo : familyList) {
                        FamilyBean familyBean = new FamilyBean();
                        familyBean.setSelect(false);
                        familyBean.setBackground(familyBaseInfo.getBackground());
                        familyBean.setDevCount(familyBaseInfo.getDevCount());
                        familyBean.setHomeAvatar(familyBaseInfo.getHomeAvatar());
                        familyBean.setHomeId(familyBaseInfo.getHomeId());
                        familyBean.setHomeName(familyBaseInfo.getHomeName());
                        familyBean.setImGroupId(familyBaseInfo.getImGroupId());
                        familyBean.setMemberCount(familyBaseInfo.getMemberCount());
                        familyBean.setPhotoCount(familyBaseInfo.getPhotoCount());
                        familyBean.setVideoCount(familyBaseInfo.getVideoCount());
                        list.add(familyBean);
                    }
                }
            }
        });
    }

    /**
     * Chooses the default home: the stored "album_home_id" preference, or else the currently
     * selected home. It moves that home to index 0, shows it as the default label and records it
     * as the single selected family in both selectFamilyList and familyListJson. For example,
     * homes [A,B,C] with a stored id of C become [C,A,B] with the label showing C. With no id, the
     * label shows the first home and nothing is selected; with an id matching no home, the list
     * and label stay as they were. Assumes a non-empty list, since get(0) is read.
     */
    public ArrayList<FamilyBaseInfo> changeFamilyList(ArrayList<FamilyBaseInfo> familyBaseInfos) {
        String homeId = SharedManager.getString(PickerActivity.this, "album_home_id", "");
        if (homeId == null || homeId.isEmpty()) {
            homeId = HomeUtils.getCurrentSelectedHomedId(mContext, null);
        }
        if (TextUtils.isEmpty(homeId)) {
            tvFamily.setText("默认上传至：" + familyBaseInfos.get(0).getHomeName());
            return familyBaseInfos;
        } else {
            for (int i = 0; i < familyBaseInfos.size(); i++) {
                // Calls equals on the home's id, so each home is expected to carry a non-null id.
                if (familyBaseInfos.get(i).getHomeId().equals(homeId)) {
                    FamilyBaseInfo temp = familyBaseInfos.get(i);
                    // Removing then inserting at 0 keeps the other homes in their original
                    // relative order.
                    familyBaseInfos.remove(i);
                    familyBaseInfos.add(0, temp);
                    tvFamily.setText("默认上传至：" + temp.getHomeName());
                    FamilyBean face = new FamilyBean();
                    face.setSelect(false);
                    face.setBackground(temp.getBackground());
                    face.setDevCount(temp.getDevCount());
                    face.setHomeAvatar(temp.getHomeAvatar());
                    face.setHomeId(temp.getHomeId());
                    face.setHomeName(temp.getHomeName());
                    face.setImGroupId(temp.getImGroupId());
                    face.setMemberCount(temp.getMemberCount());
                    face.setPhotoCount(temp.getPhotoCount());
                    face.setVideoCount(temp.getVideoCount());
                    selectFamilyList.add(face);
                    Gson gson = new Gson();
                    familyListJson = gson.toJson(selectFamilyList);
                    // Stops at the first match; continuing would also walk a list just modified in
                    // place.
                    break;
                }
            }
            return familyBaseInfos;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Makes getIntent() return the new intent; argsIntent is deliberately left alone.
        this.setIntent(intent);
        getUploadActivityData(intent);
        // Must follow getUploadActivityData, which sets the JSON that setSelect parses.
        setSelect();
    }

    private void getUploadActivityData(Intent intent) {
        // Each field is overwritten, so extras missing from the new intent become null.
        if(intent == null){
            return;
        }
        textStr = intent.getStringExtra("upload_text_content");
        voicePath = intent.getStringExtra("upload_voice_path");
        familyListId = intent.getStringExtra("upload_family_list_id");
        selectedMediasListJson = intent.getStringExtra("location_selected_picture");
    }
    private void setSelect() {
        // With empty JSON, a selection parsed by an earlier call is reused as is.
        if(!TextUtils.isEmpty(selectedMediasListJson)) {
            Gson gson = new Gson();
            selectedMediasList = gson.fromJson(selectedMediasListJson,new TypeToken<List<Media>>(){}.getType());
        }
        if(selectedMediasList == null || selectedMediasList.size()<0 || gridAdapter == null) {
            return;
        }
        // Pushes the restored selection into the grid, then redraws so the check marks match.
        gridAdapter.modifySelectedMedias(selectedMediasList);
        gridAdapter.notifyDataSetChanged();
    }

    private void bindEvent() {
        // Requires createAdapter to have run, since the listeners below are set on gridAdapter.
        selectAllCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (gridAdapter != null) {
                    gridAdapter.setSelectAll(isChecked);
                }
            }
        });

        gridAdapter.setOnSelectAllListener(new MediaGridAdapter.onSelectAllListener() {
            @Override
            public void onSelectAll() {
                // A select-all change alters the count, so the counters and preview style are
                // refreshed.
                setButtonText();
            }
        });

        gridAdapter.setPreviewListener(new MediaGridAdapter.OnPreviewListener() {
            @Override
            public void onPreview(Media media, int position) {
                previewPicture(position);
            }
        });
    }

    /**
     * Opens the preview on the tapped item. The whole current folder travels through
     * WeakDataHolder rather than the intent, while the current selection and start position go as
     * extras. Request code 200 routes the answer to onActivityResult.
     */
    private void previewPicture(int position) {
        Intent intent = new Intent(this, PreviewActivity.class);
        intent.putExtra("max_select_count", argsIntent.getIntExtra("max_select_count", 100));
        WeakDataHolder.getIntence().saveData("picker.album.raw.id", mediasList);
        intent.putExtra("pre_select_List", gridAdapter.getSelectMedias());
        intent.putExtra("pre_current_position", position);
        startActivityForResult(intent, 200);
    }
    /**
     * Same as previewPicture, but the raw data is only the selected items and paging starts at 0,
     * so the preview walks through the selection alone.
     */
    private void previewAllSelectedPicture() {
        Intent intent = new Intent(this, PreviewActivity.class);
        intent.putExtra("max_select_count", argsIntent.getIntExtra("max_select_count", 100));
        WeakDataHolder.getIntence().saveData("picker.album.raw.id", gridAdapter.getSelectMedias());
        intent.putExtra("pre_select_List", gridAdapter.getSelectMedias());
        int currentPosition = 0;
        intent.putExtra("pre_current_position", currentPosition);
        startActivityForResult(intent, 200);
    }
    /**
     * set title bar
     */
    public void setTitleBar() {
        // The mode read here is local and unused further; only uploadMode is kept.
        int mode = argsIntent.getIntExtra("select_mode", 101);
        uploadMode = argsIntent.getStringExtra("upload_mode");
    }

    /**
     * Builds the grid empty; onData fills it later. Items in "default_list" start selected, and
     * count and size limits come from the launch extras with fixed fallbacks.
     */
    void createAdapter() {
        recyclerView.addItemDecoration(new SpacingDecoration(PickerConfig.GridSpanCount, PickerConfig.GridSpace));
        recyclerView.setHasFixedSize(true);
        // This local shadows the field, so the field mediasList stays null until setView runs.
        ArrayList<Media> mediasList = new ArrayList<Media>();
        ArrayList<Media> selectList = argsIntent.getParcelableArrayListExtra("default_list"); // get selected image
        int maxSelectCount = argsIntent.getIntExtra("max_select_count", 100);
        long maxSelectSize = argsIntent.getLongExtra("max_select_size", 188743680000000L);
        gridAdapter = new MediaGridAdapter(mediasList, this, selectList, maxSelectCount, maxSelectSize);
        GridLayoutManager layoutManager = new GridLayoutManager(this, PickerConfig.GridSpanCount);

        // The tip header at position 0 spans all GridSpanCount columns while shown; every other
        // cell spans one column.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (headerViewAdapter != null && headerViewAdapter.showHeader() && position == 0) {
                    return PickerConfig.GridSpanCount;
                }
                return 1;
            }
        });


        recyclerView.setLayoutManager(layoutManager);
        final RelativeLayout uploadLayout = findViewById(R.id.layout_root);
        // Inflated against the root for its layout params but not attached, since the header
        // adapter places it.
        final UploadTipView uploadTipView = (UploadTipView) LayoutInflater.from(PickerActivity.this).inflate(R.layout.layout_upload_tip, uploadLayout, false);
        headerViewAdapter = new HeaderViewAdapter(gridAdapter, uploadTipView);

        // Closing the tip swaps in a header adapter built without a view; the span lookup reads
        // the field, so it consults the new adapter from then on.
        uploadTipView.setOnCloseListener(new UploadTipView.OnCloseListener() {
            @Override
            public void onClose() {
                headerViewAdapter = new HeaderViewAdapter(gridAdapter, null);
                recyclerView.setAdapter(headerViewAdapter);
            }
        });


        recyclerView.setAdapter(headerViewAdapter);
    }


    /**
     * Starts with no folders until onData supplies them.
     */
    void createFolderAdapter() {
        ArrayList<Folder> folders = new ArrayList<Folder>();
        mFolderAdapter = new FolderAdapter(folders, this);

        mFolderPopupWindow = new ListPopupWindow(this);
        mFolderPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        mFolderPopupWindow.setAdapter(mFolderAdapter);
        // Sixty percent of the screen height, e.g. a 2000 px screen gives a 1200 px list.
        mFolderPopupWindow.setHeight((int) (ScreenUtils.getScreenHeight(this) * 0.6));
        mFolderPopupWindow.setAnchorView(findViewById(R.id.footer));
        mFolderPopupWindow.setModal(true);
        mFolderPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks the folder, renames the button, swaps the grid data and refreshes
                // counters; replacing the mediasList field makes the counter's denominator the new
                // folder's size.
                mFolderAdapter.setSelectIndex(position);

                category_btn.setText(mFolderAdapter.getItem(position).name);

                mediasList = mFolderAdapter.getSelectMedias();
                gridAdapter.updateAdapter(mediasList);
                setButtonText();

                mFolderPopupWindow.dismiss();
            }
        });
    }

    /**
     * 异步加载图片媒体数据方法
     * MediaLoader负责读取数据
     */
    @AfterPermissionGranted(119)
    void getMediaData() {
        // @AfterPermissionGranted(119) calls this again once request 119 is granted. select_mode
        // 101 uses MediaLoader, 100 ImageLoader and 102 VideoLoader, with the mode doubling as the
        // loader id; any other mode loads nothing.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            int mode = argsIntent.getIntExtra("select_mode", 101);
            if (mode == 101) {
                getLoaderManager().initLoader(mode, null, new MediaLoader(this, this));
            } else if (mode == 100) {
                getLoaderManager().initLoader(mode, null, new ImageLoader(this, this));
            } else if (mode == 102) {
                getLoaderManager().initLoader(mode, null, new VideoLoader(this, this));
            }

        } else {
            // ask for permissions
            EasyPermissions.requestPermissions(
                    this,
                    getString(R.string.READ_EXTERNAL_STORAGE),
                    119,
                    Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    @Override
    public void onData(ArrayList<Folder> data) {
        setView(data);
        category_btn.setText(data.get(0).name);
        mFolderAdapter.updateAdapter(data);

    }

    /**
     * set up view
     */
    void setView(ArrayList<Folder> data) {
        // Shows the first folder and registers an item listener so each selection toggle refreshes
        // the counters.
        mediasList = data.get(0).getMedias();
        gridAdapter.updateAdapter(mediasList);
        setButtonText();

        gridAdapter.setOnItemClickListener(new MediaGridAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View itemView, Media data, ArrayList<Media> mediaData) {
                setButtonText();
            }
        });
    }

    /**
     * Refreshes the done label, the preview style and the upload counter. With 3 selected in a
     * folder of 40, tvUpload reads the upload string followed by "(3/40)". Preview turns white
     * with the selected icon when anything is selected, and grey with the unselected icon
     * otherwise.
     */
    void setButtonText() {
        int selectedImages = gridAdapter.getSelectMedias().size();
        String buttonStr = "下一步";
        done.setText(buttonStr);
        if (selectedImages > 0) {
            preview.setTextColor(getResources().getColor(R.color.color_ffffff));
            Drawable drawable = getResources().getDrawable(R.drawable.preview_selected);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set
            // explicitly to a square of the x34 dimension.
            drawable.setBounds(0, 0, (int) getResources().getDimension(R.dimen.x34),
                    (int) getResources().getDimension(R.dimen.x34));
            preview.setCompoundDrawables(drawable, null, null, null);
        } else {
            preview.setTextColor(getResources().getColor(R.color.color_C3C5D1));
            Drawable drawable = getResources().getDrawable(R.drawable.preview_unselected);
            drawable.setBounds(0, 0, (int) getResources().getDimension(R.dimen.x34),
                    (int) getResources().getDimension(R.dimen.x34));
            preview.setCompoundDrawables(drawable, null, null, null);

        }
        preview.setText("预览");
        String upload = getResources().getString(R.string.upload);
        int selectCount = gridAdapter.getSelectMedias().size();
        // The folder list can still be null before the first onData, which counts as zero.
        int mediasCount = mediasList == null ? 0 : mediasList.size();
        tvUpload.setText(upload + "(" + selectCount + "/" + mediasCount + ")");

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
            // Both back buttons finish with an empty result, discarding the selection.
            case R.id.mainback:
                back(new ArrayList<Media>());
                break;
            case R.id.category_btn://显示隐藏相册目录列表
                if (mFolderPopupWindow.isShowing()) {
                    mFolderPopupWindow.dismiss();
                } else {
                    mFolderPopupWindow.show();
                }
                break;
            case R.id.done://完成选择并上传
                done(gridAdapter.getSelectMedias());
                break;
            case R.id.tv_upload:// 上传所选图片或视频
                // Both done and tv_upload run the same selection-and-upload path.
                done(gridAdapter.getSelectMedias());
                break;
            case R.id.ll_preview://预览所选图片或视频
                // An empty selection only shows a toast and does not open the preview.
                if(gridAdapter.getSelectMedias().size() <= 0){
                    Toast.makeText(PickerActivity.this, getString(R.string.select_null), Toast.LENGTH_SHORT).show();
                    return;
                }
                previewAllSelectedPicture();
                break;
            case R.id.preview://预览所选图片或视频
                if(gridAdapter.getSelectMedias().size() <= 0){
                    Toast.makeText(PickerActivity.this, getString(R.string.select_null), Toast.LENGTH_SHORT).show();
                    return;
                }
                previewAllSelectedPicture();
                break;
            case R.id.update_family://显示调整家庭对话框
                FragmentManager fm =getSupportFragmentManager();
                // The dialog edits list; its callback replaces the whole selection, rewrites
                // familyListJson and labels the first chosen family as the default.
                ShowToFamilyDialog showToFamilyDialog = ShowToFamilyDialog.getInstance(PickerActivity.this,fm,list);
                showToFamilyDialog.setOnClickListener(new ShowToFamilyDialog.OnClickListener() {
                    @Override
                    public void onClickListener(List<FamilyBean> list) {
                        selectFamilyList.clear();
                        selectFamilyList.addAll(list);
                        Gson gson = new Gson();
                        familyListJson = gson.toJson(selectFamilyList);
                        tvFamily.setText("默认上传至："+selectFamilyList.get(0).getHomeName());
                    }
                });
                // Guards against showing the dialog a second time while it is already up.
                if(!showToFamilyDialog.isDialogShow()) {
                    showToFamilyDialog.show(fm, ShowToFamilyDialog.class.getName());
                }
                break;
        }
    }

    private void back(ArrayList<Media> list) {

        // Returns an empty list under result code 19901026, so the caller sees no selection.
        Intent data = new Intent();
        data.putParcelableArrayListExtra("select_result", list);
        setResult(19901026, data);

        finish();
    }

    /**
     * Sets the selection as result and starts the upload if anything is selected.
     */
    public void done(ArrayList<Media> list) {
        // The result is set before the emptiness check, so the caller receives the list even when
        // only the toast is shown.
        Intent data = new Intent();
        data.putParcelableArrayListExtra("select_result", list);
        setResult(19901026, data);
        if (list != null && list.size() > 0) {
            goToUploadActivity(list);
        } else {
            ToastUtil.showByShortDuration(mContext, "请选择图片或者视频");
        }

    }

    /**
     * 检查网络后上传
     */
    private void goToUploadActivity(ArrayList<Media> list) {
        // Without a network the user gets a toast and stays on the page with the selection intact.
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            ToastUtil.showByShortDuration(mContext, "网络异常，请检查网络设置");
            return;
        }
        upload(list);
    }

    /**
     * 保存所选家庭并启动上传服务
     */
    private void upload(ArrayList<Media> list) {
        // Refuses to start while familyListJson is empty. Only the first selected family is saved
        // and passed to UploadService, together with the compression flag; the page then finishes.
        if (list != null && list.size() > 0) {
            if(TextUtils.isEmpty(familyListJson)){
                ToastUtil.showByLongDuration(mContext,"请至少选择一个家庭");
                return;
            }

            FamilyBean familyBean = selectFamilyList.get(0);
            FamilyInfosManager.getInstance().saveSelectFamilys(Arrays.asList(familyBean));
            UploadService.startUpload(PickerActivity.this,familyBean.getHomeId(),familyBean.getHomeName(),list,needSkipCompress());
            finish();
        }
    }

    private void initUploadListener() {
        // Asks the SDK to refresh its list, then copies its running, waiting and failed tasks into
        // the fields.
        belviLorSdk = BelvilorSdk.getInstance();
        belviLorSdk.userUpdateDynIssueList();
        runningTask = belviLorSdk.userGetUploadTask();
        waitTasks = belviLorSdk.getWaitTask();
        errorTasks = belviLorSdk.getErrorTask();
    }

    /**
     * Parses familyListJson into FamilyBaseInfo objects and joins their names, e.g. homes A and B
     * give "A、B". It takes the first home id as the key, saves the families, and then runs media
     * editing. The editing callback stores the resulting resources and starts the upload task.
     */
    private void initUploadMediaData(ArrayList<Media> mediaList) {
        if(!TextUtils.isEmpty(familyListJson)) {
            Gson gson = new Gson();
            familyList = gson.fromJson(familyListJson,new TypeToken<List<FamilyBaseInfo>>(){}.getType());
        }
        if(familyList != null && familyList.size() > 0){
            for(int i=0;i<familyList.size();i++){
                if(TextUtils.isEmpty(uploadFamilyStr)){
                    uploadFamilyStr = familyList.get(i).getHomeName();
                }else{
                    uploadFamilyStr = uploadFamilyStr+"、"+familyList.get(i).getHomeName();
                }
                // Assigned on every pass, but always from element 0.
                UPLOAD_KEY = familyList.get(0).getHomeId();
            }
            toSaveFamilys(familyList);
        }

        if (mediaList != null && !mediaList.isEmpty()) {
            new EditMediaUtil(this).startEdit(mediaList, UPLOAD_KEY, uploadFamilyStr, new EditMediaUtil.OnEditBackListener() {
                @Override
                public void onBack(final ArrayList<ResourceBean> resBeans) {
                    // Whatever thread delivers onBack, the list update and the task start run on
                    // the main thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (resBeans != null && !resBeans.isEmpty()) {
                                uploadResourceBeanList.clear();
                                uploadResourceBeanList.addAll(resBeans);
                                uploadPictureAndVideo();
                            }
                        }
                    });
                }
            }, new EditMediaUtil.OnSkipCompressMediaCallback() {
                @Override
                public boolean skipCompress(ResourceBean resourceBean) {
                    // Only resources of type 0 can skip compression, and only while the flag is
                    // set.
                    return resourceBean.getType() == 0 && needSkipCompress();
                }
            });
        }
    }

    private boolean needSkipCompress() {
        return mNeedSkipCompress;
    }

    private void setNeedSkipCompress(boolean needSkipCompress) {
        this.mNeedSkipCompress = needSkipCompress;
    }

    private void toSaveFamilys(ArrayList<FamilyBaseInfo> familyBeans) {
        List<FamilyBean> list = new ArrayList<>();
        for (FamilyBaseInfo fb : familyBeans) {
            // Each home is converted with the flag argument true before being saved.
            list.add(FamilyBean.toFamilyBean(fb, true));
        }
        if (list.size() > 0) {
            FamilyInfosManager.getInstance().saveSelectFamilys(list);
        }
    }

    private void uploadPictureAndVideo() {
        startUploadTask();
    }

    /**
     * Builds one task for the edited resources: an empty description, every home id in familyList,
     * and a personal-space flag. It posts an album refresh for the first selected family, starts
     * the batch upload under that family's name and finishes. With homes [A, 私密空间], both ids are
     * sent and the flag is "1".
     */
    private void startUploadTask() {
        if(uploadResourceBeanList != null && uploadResourceBeanList.size() > 0) {
            final ResourceTask task = new ResourceTask();

                task.setDynDesc("");
                List<String> keyList = new ArrayList<>();
                // With no families, the id list stays empty and the personal-space flag is never
                // set.
                if(familyList != null && familyList.size() > 0) {
                    // Every selected home id goes into the task. The personal-space flag is
                    // set when any selected family is the private space.
                    task.setPersonalSpace("0");
                    for(int i=0;i<familyList.size();i++){
                        keyList.add(familyList.get(i).getHomeId());
                        if ("私密空间".equals(familyList.get(i).getHomeName())) {
                            task.setPersonalSpace("1");
                        }
                    }
                }
                task.setListHomeId(keyList);
                task.setListResource(uploadResourceBeanList);

                // The refresh event is posted before the upload starts, keyed by the first
                // selected home.
                EventBus.getDefault().post(new EventBusManager.FreshAlbumByHomeId(selectFamilyList.get(0).getHomeId()));
                BelvilorSdk.getInstance().userBatchUploadFile(task,selectFamilyList.get(0).getHomeName());

                finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Drops Glide's in-memory thumbnails before the activity is torn down.
        Glide.get(this).clearMemory(); // Clear cache
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Sets an empty result and finishes; super then runs the default back handling.
        back(new ArrayList<Media>());
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    //自动调用集合权限
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets EasyPermissions fire @AfterPermissionGranted(119), which reruns
        // getMediaData.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
    //来自PreviewActivity的返回结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Expects the preview to return data. Code 1990 syncs the grid with the preview's
        // selection, and 19901026 confirms it and goes straight to done.
        if(requestCode == 200){
            ArrayList<Media> list = data.getParcelableArrayListExtra("select_result");

            if(resultCode == 1990){
                gridAdapter.updateSelectAdapter(list);
                setButtonText();
            }else if(resultCode == 19901026){
                done(list);
            }
        } else if(requestCode == 1007){
            // From request 1007, finishes only when the "cancel_upload" extra carries that same
            // value.
            if(data != null) {
                String upload = data.getStringExtra("cancel_upload");
                if("cancel_upload".equals(upload)) {
                    finish();
                }
            }
        }
    }
}
