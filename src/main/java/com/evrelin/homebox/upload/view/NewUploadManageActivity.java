/*
 * Shows the upload records that the DAO's not-upload-success query returns for the logged-in user,
 * as a vertical list backed by LiveData from UploadManageViewModel. Each emission updates the
 * title with the remaining count and replaces the adapter's data. Failed rows offer delete and
 * re-upload. Both remove the database row on a background executor, and re-upload then hands the
 * media back to UploadService on the main thread. When destroyed, the activity posts a
 * ClearUploadIssuesEvent on the default EventBus.
 */
package com.evrelin.homebox.upload.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrelin.homebox.R;
import com.evrelin.homebox.base.BaseActivity;
import com.evrelin.homebox.database.MyRoomDatabaseHelper;
import com.evrelin.homebox.database.model.UploadResource;
import com.evrelin.homebox.eventbus.ClearUploadIssuesEvent;
import com.evrelin.homebox.upload.UploadService;
import com.evrelin.homebox.upload.album.entity.Media;
import com.evrelin.homebox.utils.ExecutorPool;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NewUploadManageActivity extends BaseActivity {
    private TextView mTitleTv;
    private RecyclerView mRecyclerView;
    private View mBackLayout;
    private NewUploadManageAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_upload_manage);
        // initView must run before observing, because the observer's first callback uses mTitleTv
        // and mAdapter.
        initView();
        final UploadManageViewModel uploadManageViewModel = ViewModelProviders.of(this).get(UploadManageViewModel.class);
        // Observing with the activity as lifecycle owner means deletes made from the adapter
        // callbacks come back through this observer when the query's data changes, so the list is
        // never edited directly.
        uploadManageViewModel.getNotUploadedLiveData().observe(this, new Observer<List<UploadResource>>() {
            @Override
            public void onChanged(@Nullable List<UploadResource> uploadResources) {
                // The title and the list are both taken from the same snapshot, so the count
                // always matches the rows shown.
                initTitleData(uploadResources.size());
                refreshUploadList(uploadResources);
            }
        });
    }

    private void initView() {
        mRecyclerView = findViewById(R.id.recycler_view);
        mTitleTv = findViewById(R.id.tv_maintitle);
        mBackLayout = findViewById(R.id.mainback);
        initRecyclerView();
        initBindEvent();
    }

    private void initBindEvent() {
        mBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * A non-zero size shows the remaining count, so 3 gives "添加中，剩余3个". Zero switches to the
     * completion text instead.
     */
    private void initTitleData(int size) {
        if (size != 0) {
            mTitleTv.setText(String.format("添加中，剩余%d个", size));
        } else {
            mTitleTv.setText("添加完成");
        }
    }


    private void initRecyclerView() {
        mAdapter = new NewUploadManageAdapter();

        LinearLayoutManager manager = new LinearLayoutManager(NewUploadManageActivity.this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnUploadClickListener(new NewUploadManageAdapter.OnUploadClickListener<UploadResource>() {
            @Override
            public void onReupload(int cardPosition, final UploadResource resourceBean) {
                // toMedia may return null. In that case nothing happens at all: the row is neither
                // deleted nor re-queued.
                final Media media = resourceBean.toMedia(NewUploadManageActivity.this);
                // The home id and name are read here so the UI-thread block below can use them as
                // effectively final values.
                final String homeId = resourceBean.getHomeId();
                final String homeName = resourceBean.getHomeName();

                if (media != null) {
                    ExecutorPool.getExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            // The database delete runs on the executor to keep it off the main
                            // thread. The service start is posted only after the delete returns,
                            // which keeps the order delete-then-start.
                            MyRoomDatabaseHelper.getFacePictureDatabase(NewUploadManageActivity.this).uploadResourceDao()
                                    .delete(resourceBean.getUserId(), resourceBean.getHomeId(), resourceBean.getMediaId());

                            //开始上传
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ArrayList<Media> mediaList = new ArrayList<>();
                                    mediaList.add(media);

                                    // The single media item is wrapped in a one-element list for
                                    // startUpload.
                                    UploadService.startUpload(NewUploadManageActivity.this, homeId, homeName, mediaList, true);
                                }
                            });
                        }
                    });
                }
            }

            @Override
            public void deleteUpload(int cardPosition, final UploadResource resourceBean) {
                ExecutorPool.getExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        MyRoomDatabaseHelper.getFacePictureDatabase(NewUploadManageActivity.this).uploadResourceDao()
                                .delete(resourceBean.getUserId(), resourceBean.getHomeId(), resourceBean.getMediaId());
                    }
                });
            }
        });
    }

    private void refreshUploadList(List<UploadResource> uploadResources) {
        // This guards against an emission arriving before initRecyclerView has created the
        // adapter.
        if (null != mAdapter) {
            mAdapter.updateView(uploadResources);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This is posted after super.onDestroy every time the activity is destroyed, including
        // when it is recreated.
        EventBus.getDefault().post(new ClearUploadIssuesEvent());
    }

}
