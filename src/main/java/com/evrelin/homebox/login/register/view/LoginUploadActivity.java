/*
 * Shows a grid of recent device media so a newly registered user can upload it to the family cloud
 * or skip to the main screen. onCreate wires the presenter and an empty adapter, then asks for
 * storage access; once it is granted, a loader chosen by "select_mode" delivers folders to onData,
 * and setView shows up to nine items from the first folder with all of them selected. The upload
 * button hands the selection to the presenter and goes straight on to MainActivity. The presenter
 * reports back through uploadSucceed and uploadFailed, and the preview screens report back through
 * onActivityResult.
 */
package com.evrelin.homebox.login.register.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrelin.homebox.R;
import com.evrelin.homebox.base.BaseActivity;
import com.evrelin.homebox.base.MyApplication;
import com.evrelin.homebox.common.util.AppExitUtil;
import com.evrelin.homebox.common.util.ToastUtil;
import com.evrelin.homebox.login.register.presenter.ICreateFamilyPresenter;
import com.evrelin.homebox.login.register.presenter.IUploadPresenter;
import com.evrelin.homebox.login.register.presenter.implement.UploadPresenterImpl;
import com.evrelin.homebox.main.MainActivity;
import com.evrelin.homebox.upload.album.activity.PickerConfig;
import com.evrelin.homebox.upload.album.activity.PreviewActivity;
import com.evrelin.homebox.upload.album.adapter.SpacingDecoration;
import com.evrelin.homebox.upload.album.data.DataCallback;
import com.evrelin.homebox.upload.album.data.ImageLoader;
import com.evrelin.homebox.upload.album.data.MediaLoader;
import com.evrelin.homebox.upload.album.data.VideoLoader;
import com.evrelin.homebox.upload.album.entity.Folder;
import com.evrelin.homebox.upload.album.entity.Media;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 选择图片界面
 */

/**
 * 注册后上传媒体文件到家庭云
 */
public class LoginUploadActivity extends BaseActivity implements IRegisterView, DataCallback, View.OnClickListener {

    private RecyclerView recyclerView;
    private LoginUploadGridAdapter gridAdapter;
    private Button mUploadBtn;
    private CheckBox selectAllCheckBox;

    private Context mContext;
    private Intent argsIntent;
    /**
     * setView shows at most this many items, taken from the start of the first folder's list.
     */
    private int ITEM_COUNT_MAX = 9;
    private IUploadPresenter uploadPresenter;
    private ICreateFamilyPresenter familyPresenter;
    private String familyListId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        argsIntent = getIntent();
        setContentView(R.layout.activity_upload_in_login);

        // mContext is the application context, not this activity; it is what the presenter, the
        // toasts and the preview intents receive.
        mContext = MyApplication.getInstance().getApplicationContext();
        setTitleBar();

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mUploadBtn = (Button) findViewById(R.id.btn_upload);
        mUploadBtn.setOnClickListener(this);
        selectAllCheckBox = (CheckBox) findViewById(R.id.select_all_pic_check_box);
        // The box is hidden, but it still drives selection: setView checks it, and that fires the
        // listener set in bindEvent.
        selectAllCheckBox.setVisibility(View.GONE);

        // The presenter is created, started and only then given this view, so it can report
        // through uploadSucceed and uploadFailed.
        initUploadPresenter();

        // createAdapter must come before bindEvent and before any loader result, since both of
        // them dereference gridAdapter.
        createAdapter();
        getMediaData();
        bindEvent();
        AppExitUtil.getInstance().addActivity(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only getIntent() changes; argsIntent still holds the intent from onCreate, so every
        // later read of the extras uses the first launch's values.
        setIntent(intent);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The presenter is told each time the activity leaves the screen, not only when it is
        // destroyed.
        if (uploadPresenter != null) uploadPresenter.onStop();
    }

    @Override
    protected void onDestroy() {
        // Drops Glide's in-memory cache, which holds the grid thumbnails loaded for this screen.
        Glide.get(this).clearMemory();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    private void initUploadPresenter() {
        uploadPresenter = new UploadPresenterImpl(mContext);
        uploadPresenter.onCreate();
        uploadPresenter.attachView(this);
    }

    private void bindEvent() {
        selectAllCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (gridAdapter != null) {
                    gridAdapter.setSelectAll(isChecked);
                }
            }
        });
        // Each select-all change in the adapter refreshes the upload button label.
        gridAdapter.setOnSelectAllListener(new LoginUploadGridAdapter.onSelectAllListener() {
            @Override
            public void onSelectAll() {
                setButtonText();
            }
        });
    }

    private void setTitleBar() {
        int selectMode = argsIntent.getIntExtra("select_mode", 101);
        if (selectMode == 101) {
        }
    }

    private void createAdapter() {
        // The layout manager and the spacing decoration both use PickerConfig's span count, so the
        // gaps line up with the columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, PickerConfig.GridSpanCount);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new SpacingDecoration(PickerConfig.GridSpanCount, PickerConfig.GridSpace));
        recyclerView.setHasFixedSize(true);

        // The grid starts empty; the media only arrive later, through onData, setView and
        // updateAdapter.
        ArrayList<Media> medias = new ArrayList<>();

        // If "default_list" is absent, this is null and the adapter keeps its own empty selection.
        // The other two values are fallbacks for when the caller sets no limit.
        ArrayList<Media> defaultList = argsIntent.getParcelableArrayListExtra("default_list");
        int maxSelectCount = argsIntent.getIntExtra("max_select_count", 100);
        long maxSelectSize = argsIntent.getLongExtra("max_select_size", 188743680000000L);
        gridAdapter = new LoginUploadGridAdapter(medias, this, defaultList, maxSelectCount, maxSelectSize);
        recyclerView.setAdapter(gridAdapter);
    }

    private void setView(ArrayList<Folder> folders) {
        ArrayList<Media> medias = new ArrayList<>();
        // Precondition: the loader must deliver at least one folder, since only index 0 is read.
        ArrayList<Media> dataList = folders.get(0).getMedias();
        // Both bounds are needed. For example, a folder of 25 items gives 9 shown, and a folder of
        // 4 gives 4.
        for (int i = 0; i < ITEM_COUNT_MAX && i < dataList.size(); i++) {
            medias.add(dataList.get(i));
        }

        gridAdapter.updateAdapter(medias);
        setButtonText();
        // Tapping a thumbnail previews just that one item, with the check button hidden, so the
        // preview cannot change the selection.
        gridAdapter.setOnItemClickListener(new LoginUploadGridAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, Media media, ArrayList<Media> medias) {
                setButtonText();
                ArrayList<Media> previewList = new ArrayList<>();
                previewList.add(media);
                Intent intent = new Intent(mContext, PreviewActivity.class);
                intent.putExtra("max_select_count", argsIntent.getIntExtra("max_select_count", 100));
                intent.putExtra("pre_raw_List", previewList);
                intent.putExtra("pre_display_check_btn", false);
                startActivity(intent);
            }
        });
        // Everything shown starts selected. This goes through setSelectAll, which skips the
        // adapter's count and size limits.
        selectAllCheckBox.setChecked(true);
        gridAdapter.setSelectAll(true);
    }

    private void setButtonText() {
        gridAdapter.getSelectMedias().size();
        // The label is the same fixed string whatever the selection holds.
        String text = mContext.getString(R.string.txt_upload_immediately);
        mUploadBtn.setText(text);
    }

    private void back(ArrayList<Media> selected) {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("select_result", selected);
        // This is the same code that onActivityResult treats as "upload these" when it comes back
        // from PreviewActivity; back always sends an empty list.
        setResult(19901026, intent);
        finish();
    }

    private void done(ArrayList<Media> medias) {
        // A null or empty list only shows a toast and stays on this screen.
        if (medias != null && medias.size() > 0) {
            String currentUserId = MyApplication.getLoginInfo().getUserId();
            // 开始上传已选择的文件
            uploadAllMediaFileToFamilyCloud(medias, currentUserId);
            // MainActivity opens right after the list is handed to the presenter, so upload
            // results may arrive after this activity has finished.
            goToFeedFlowActivity();
        } else {
            ToastUtil.showByShortDuration(mContext, R.string.select_null);
        }
    }

    private void goToFeedFlowActivity() {
        setResult(RESULT_OK);
        Intent intent = new Intent(mContext, MainActivity.class);
        startActivity(intent);
        finish();
    }

    private void uploadAllMediaFileToFamilyCloud(ArrayList<Media> medias, String currentUserId) {
        uploadPresenter.uploadToAllFamilyCloud(medias, currentUserId);
    }

    @Override
    public void uploadSucceed(final String str, final String localPath) {
        // The presenter's callbacks may arrive off the main thread, so each toast is posted to the
        // UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showByShortDuration(mContext, str);
            }
        });
    }

    @Override
    public void uploadFailed(final String str) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showByShortDuration(mContext, "uploadFailed: " + str);
            }
        });
    }

    /**
     * EasyPermissions calls this method again once request 1004 is granted, so the code must match
     * the one passed to requestPermissions below.
     */
    @AfterPermissionGranted(1004)
    private void getMediaData() {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            int selectMode = argsIntent.getIntExtra("select_mode", 101);
            // The loader id is the mode itself. A mode other than 100, 101 or 102 starts no
            // loader, and the grid stays empty.
            if (selectMode == 101) {// 图片视频
                getLoaderManager().initLoader(selectMode, null, new MediaLoader(this, this));
            } else if (selectMode == 100) {// 图片
                getLoaderManager().initLoader(selectMode, null, new ImageLoader(this, this));
            } else if (selectMode == 102) {// 视频
                getLoaderManager().initLoader(selectMode, null, new VideoLoader(this, this));
            }
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.READ_EXTERNAL_STORAGE),
                    1004,
                    Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // This forwarding is what lets EasyPermissions run the @AfterPermissionGranted method once
        // access is given.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onData(ArrayList<Folder> data) {
        setView(data);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.preview:
                // Previewing needs at least one selected item; the result comes back under 10002.
                if (gridAdapter.getSelectMedias().size() <= 0) {
                    Toast.makeText(LoginUploadActivity.this, getString(R.string.select_null), Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(LoginUploadActivity.this, PreviewActivity.class);
                    intent.putExtra("max_select_count", argsIntent.getIntExtra("max_select_count", 100));
                    intent.putExtra("pre_raw_List", gridAdapter.getSelectMedias());
                    startActivityForResult(intent, 10002);
                }
                break;
            case R.id.btn_back:
                back(new ArrayList<Media>());
                break;
            case R.id.btn_upload:
                done(gridAdapter.getSelectMedias());
                break;
            case R.id.btn_skip:
                goToFeedFlowActivity();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 10002) {
            // The list is read before the result code is checked, for either code.
            ArrayList<Media> resultMediaList = data.getParcelableArrayListExtra("select_result");
            // Code 1990 replaces the adapter's selection with the preview's list, and 19901026
            // uploads that list at once.
            if (resultCode == 1990) {//预览返回
                gridAdapter.updateSelectAdapter(resultMediaList);
                setButtonText();
            } else if (resultCode == 19901026) {//预览添加
                done(resultMediaList);
            }
        }
    }
}
