/*
 * Screen that shows the progress of a batch upload held in an UploadStateManagerContainer obtained
 * from Utils. When a container exists, the Activity registers itself as the container's state
 * listener and builds its views, presenter and adapter, then sizes the progress bar to the total
 * number of uploads. A Utils change listener repeats the same steps whenever the container is
 * replaced. State changes arrive in onUploadStateChange, which swaps the matching item into the
 * adapter by URL and advances the bar and the title count. Items can be resubmitted through
 * BelvilorSdk or removed from the list, and on destroy the issue manager is cleared.
 */
package com.evrelin.homebox.upload.view.upload;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvilor.ability.BelvilorSdk;
import com.belvilor.ability.protocol.issue.BelvilorDynIssueManager;
import com.belvilor.ability.protocol.issue.ResourceBean;
import com.belvilor.ability.protocol.issue.ResourceTask;
import com.evrelin.homebox.R;
import com.evrelin.homebox.base.BaseActivity;
import com.evrelin.homebox.base.MyApplication;
import com.evrelin.homebox.upload.model.OnUploadStateChangeListener;
import com.evrelin.homebox.upload.model.UploadStateManagerContainer;
import com.evrelin.homebox.upload.model.adapter.upload.UploadManageAdapter;
import com.evrelin.homebox.upload.presenter.upload.IUploadManagePresenter;
import com.evrelin.homebox.upload.presenter.upload.implement.UploadManagePresenterImple;
import com.evrelin.homebox.utils.Utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class UploadManageActivity extends BaseActivity implements IUploadManageView, OnUploadStateChangeListener {
    private TextView mTitleTv;
    private FrameLayout mBackLayout;
    private ProgressBar mProgressBar;
    private IUploadManagePresenter mUploadManagePresenter;
    private UploadManageAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private Context mContext;
    /**
     * Cached container, assigned only in onCreate and in the container-change callback, and read
     * through getUploadStateManagerContainer.
     */
    private UploadStateManagerContainer mUploadMangerContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_manage);

        mUploadMangerContainer = createUploadMangerContainer();
        // Without a container no views are wired and nothing is shown beyond the bare layout,
        // until the change callback supplies one.
        if (getUploadStateManagerContainer() != null) {
            getUploadStateManagerContainer().setOnUploadStateChangeListener(this);
            initView();
            initData();
            initBindEvent();
            // Must follow initView, which assigns mProgressBar. The maximum equals the total
            // upload count, so progress is measured in upload positions.
            mProgressBar.setMax(getUploadStateManagerContainer().getTotalUploadSize());
        }

        Utils.setOnUploadStateManagerContainerChangeListener(new Utils.OnUploadStateManagerContainerChangeListener() {
            @Override
            public void onUploadStateManagerContainerChange(UploadStateManagerContainer container) {
                // The new container is read back from Utils rather than taken from the argument.
                // The full setup then runs again, creating a fresh presenter and adapter and
                // reloading the list, and initView runs before setMax here as well.
                mUploadMangerContainer = createUploadMangerContainer();
                if (getUploadStateManagerContainer() != null) {
                    getUploadStateManagerContainer().setOnUploadStateChangeListener(UploadManageActivity.this);
                    initView();
                    initData();
                    initBindEvent();
                    mProgressBar.setMax(getUploadStateManagerContainer().getTotalUploadSize());
                }
            }
        });

    }

    /**
     * 初始化View
     */
    private void initView() {
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mTitleTv = (TextView) findViewById(R.id.tv_maintitle);
        mBackLayout = (FrameLayout) findViewById(R.id.mainback);
        mProgressBar = (ProgressBar) findViewById(R.id.upload_progress_bar);

    }

    /**
     * 初始化数据
     */
    private void initData() {
        mContext = MyApplication.getInstance().getApplicationContext();
        initUploadManagePresenter();
        initRecyclerViewData();
        if (getUploadStateManagerContainer() != null) {
            refreshUploadList(getUploadStateManagerContainer().getAllUploadResources());
            // The title starts at zero of the total; for five uploads it reads 上传中( 0/5).
            initTitleData(0, getUploadStateManagerContainer().getTotalUploadSize());
        }
    }

    /**
     * 初始化事件绑定
     */
    private void initBindEvent() {
        mBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mAdapter.setOnUploadClickListener(new UploadManageAdapter.OnUploadClickListener<ResourceBean>() {
            @Override
            public void onReupload(int position, ResourceBean data) {
                // Re-uploads one item by wrapping it in a one-element ResourceTask. Its status is
                // set to 0 before submission, and its tag is passed to the SDK with the task.
                ResourceTask task = new ResourceTask();
                List<ResourceBean> list = new ArrayList<ResourceBean>();
                list.add(data);
                data.setStatus(0);
                task.setListResource(list);
                BelvilorSdk.getInstance().userBatchUploadFile(task , data.getTag());
            }

            @Override
            public void deleteUpload(int position, ResourceBean data) {
                if (mAdapter != null) {
                    List<ResourceBean> datas = mAdapter.getDatas();
                    if (datas != null) {
                        Iterator<ResourceBean> iterator = datas.iterator();
                        if (iterator != null) {
                            while (iterator.hasNext()) {
                                ResourceBean next = iterator.next();
                                // Items are matched by URL, the same key onUploadStateChange uses.
                                // Only the first match is removed, and the whole list is redrawn
                                // afterwards.
                                if (next.getUrl().equals(data.getUrl())) {
                                    iterator.remove();
                                    break;
                                }
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        });

    }

    /**
     * 初始化titledata
     */
    private void initTitleData(int currIndex, int totalIndex) {
        mTitleTv.setText("上传中" + "( " + currIndex + "/" + totalIndex + ")");
    }

    /**
     * 初始化uploadmanagepresentdata
     */
    private void initUploadManagePresenter() {
        mUploadManagePresenter = new UploadManagePresenterImple(mContext);
        mUploadManagePresenter.onCreate();
        mUploadManagePresenter.attachView(this);
    }

    private void initRecyclerViewData() {
        mAdapter = new UploadManageAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapter);
    }

    private void refreshUploadList(List<ResourceBean> sourceBeans) {
        // Copies the given list so the adapter gets a list separate from the one the container
        // returned; a null argument throws at addAll.
        List<ResourceBean> beans = new ArrayList<>();
        beans.addAll(sourceBeans);
        if (mAdapter != null) {
            mAdapter.updateView(beans);
        }
    }

    private UploadStateManagerContainer createUploadMangerContainer() {
        return Utils.getUploadStateManagerContainer();
    }

    @Override
    public void onUploadStateChange(final ResourceBean resourceBean, int currIndex) {
        // Posts the work to the UI thread, so the adapter and views are touched there whichever
        // thread the container calls this on.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mAdapter != null) {
                    List<ResourceBean> datas = mAdapter.getDatas();
                    if (datas != null) {
                        int index = -1;
                        for (int i = 0; i < datas.size(); i++) {
                            // Looks the item up by URL. If it is no longer in the list, for
                            // example after deleteUpload, nothing changes, the progress bar
                            // included.
                            if (datas.get(i).getUrl().equals(resourceBean.getUrl())) {
                                index = i;
                                break;
                            }
                        }
                        if (index != -1) {
                            datas.set(index, resourceBean);
                            mAdapter.notifyDataSetChanged();
                            // The position is the container's current index plus one, capped at
                            // the total. With 5 uploads, index 2 gives 3/5, and index 4 or higher
                            // gives 5/5.
                            int currPosition = Math.min(getUploadStateManagerContainer().getTotalUploadSize() , getUploadStateManagerContainer().getCurrIndex() + 1);
                            mProgressBar.setProgress(currPosition);
                            initTitleData(currPosition, getUploadStateManagerContainer().getTotalUploadSize());
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the issue manager obtained from getIntence when this screen is destroyed, after
        // super.onDestroy has run.
        BelvilorDynIssueManager.getIntence().clear();
    }

    /**
     * Returns the cached field without querying Utils again, so it can be null when no container
     * was available at setup.
     */
    public UploadStateManagerContainer getUploadStateManagerContainer() {
        return mUploadMangerContainer;
    }
}
