/*
 * Shows a three-column grid of videos for the family currently selected in DataCacheCenter, with
 * pull-to-refresh and load-more driven by a SpringView. onCreate finds the views, then creates and
 * attaches the presenter and requests the first page. The presenter answers through the
 * MoreAlbumView callbacks: updateAlbumVideo replaces the list and updateAlbumVideoByLoadMore
 * appends to it. Paging is cursor based, because each load-more request sends the dynId of the
 * last video currently held, so videoList must stay in the order the pages arrived.
 */
package com.evrelin.homebox.album.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvilor.ability.protocol.home.get.FamilyBaseInfo;
import com.belvilor.ability.protocol.resource.listaxis.ResourceListaxisResBean;
import com.belvilor.ability.protocol.resource.listbymorevideo.ListByMoreVideoResponse;
import com.belvilor.ability.protocol.resource.listtomorecategory.ListToMoreCategoryResponse;
import com.evrelin.homebox.R;
import com.evrelin.homebox.album.model.adapter.AlbumCategoryMoreVideoAdapter;
import com.evrelin.homebox.album.presenter.AlbumCategoryMorePresenter;
import com.evrelin.homebox.album.presenter.implement.AlbumCategoryPresenterMoreImple;
import com.evrelin.homebox.album.view.MoreAlbumView;
import com.evrelin.homebox.base.BaseActivity;
import com.evrelin.homebox.base.MyApplication;
import com.evrelin.homebox.common.listener.OnRvItemClickListener;
import com.evrelin.homebox.common.util.DataCacheCenter;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

public class AlbumCategoryMoreVideoActivity extends BaseActivity implements MoreAlbumView, OnRvItemClickListener {

    public static final String TAG = AlbumCategoryMoreVideoActivity.class.getSimpleName();

    private Context mContext;

    private AlbumCategoryMorePresenter presenter;

    private AlbumCategoryMoreVideoAdapter adapter;

    private FrameLayout backLayout;
    private TextView titleTv;
    private SpringView springView;
    private RecyclerView recyclerView;

    /**
     * Backing list handed to the adapter at construction. The code only changes it in place with
     * clear and addAll, each followed by notifyDataSetChanged, so the adapter and the paging
     * cursor in loadData read the same data.
     */
    private List<ResourceListaxisResBean> videoList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_category_more_list);

        processIntentData(getIntent());

        // initView must run before initData, which sets the title and configures the RecyclerView
        // and SpringView found there. initBindEvent runs last because its refresh listeners call
        // loadData, which needs the presenter that initData creates.
        initView();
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

    private void processIntentData(Intent intent) {

    }

    private void initView() {
        backLayout = findViewById(R.id.mainback);
        titleTv = findViewById(R.id.tv_maintitle);
        springView = findViewById(R.id.spring_view);
        recyclerView = findViewById(R.id.rv_category_location_list);
    }

    private void initData() {
        // The application context is used for the presenter, the grid layout manager and the
        // footer, so none of them holds this activity; only the header is given the activity
        // itself.
        mContext = MyApplication.getInstance().getApplicationContext();

        initPresenter();

        titleTv.setText(getString(R.string.video_txt));

        adapter = new AlbumCategoryMoreVideoAdapter(videoList,this);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        recyclerView.setAdapter(adapter);

        initPullRefreshData();

        // The first load is a refresh (isLoadMore false), so its result goes to updateAlbumVideo
        // and replaces the list.
        loadData(false);
    }

    private void initPresenter(){
        presenter = new AlbumCategoryPresenterMoreImple(mContext);
        presenter.onCreate();
        // Attaching this view is what lets the presenter deliver results to updateAlbumVideo and
        // updateAlbumVideoByLoadMore.
        presenter.attachView(this);
    }

    private void initPullRefreshData(){
        springView.setType(SpringView.Type.FOLLOW);
        springView.setHeader(new DefaultHeader(this));
        springView.setFooter(new DefaultFooter(mContext));
    }

    private void loadData(boolean isLoadMore){
        FamilyBaseInfo mCurrentFamily = DataCacheCenter.getInstance().currentSelectedFamily;
        // Without a selected family no request is sent.
        if(mCurrentFamily == null){
            return;
        }
        String homeId = mCurrentFamily.getHomeId();
        if(isLoadMore){
            // Load-more needs a cursor, and an empty list has no last dynId, so the request is
            // skipped. Example: with 30 videos loaded, the dynId of videoList.get(29) is sent as
            // lastId and the next page is appended after it.
            if(videoList == null || videoList.size() <= 0){
                return;
            }
            String lastId = videoList.get(videoList.size() - 1).getDynId();
            presenter.getAlbumMoreVideoCategoryLoadMore(homeId, lastId);
        }else{
            presenter.getAlbumMoreVideoCategory(homeId);
        }
    }

    private void initBindEvent(){
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Pulling down reloads the first page and pulling up requests the page after the last held
        // video.
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                loadData(false);
            }

            @Override
            public void onLoadmore() {
                loadData(true);
            }
        });
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, Object data, int position) {

    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, Object data, int position) {
        return false;
    }

    @Override
    public void updateAlbumTab(ListToMoreCategoryResponse response) {

    }

    @Override
    public void updateAlbumTabByLoadMore(ListToMoreCategoryResponse response) {

    }

    @Override
    public void updateAlbumVideo(ListByMoreVideoResponse response) {
        // The refresh or load animation is finished first, so it also stops when the response is
        // null or empty.
        springView.onFinishFreshAndLoad();
        if(response == null || response.getDynDtoList() == null || response.getDynDtoList().size() <= 0){
            // A null or empty first page leaves the videos already on screen rather than clearing
            // them.
            return;
        }
        videoList.clear();
        videoList.addAll(response.getDynDtoList());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void updateAlbumVideoByLoadMore(ListByMoreVideoResponse response) {
        springView.onFinishFreshAndLoad();
        if(response == null || response.getDynDtoList() == null || response.getDynDtoList().size() <= 0){
            return;
        }
        // New items go after the existing ones, so the last element stays the cursor for the next
        // page.
        videoList.addAll(response.getDynDtoList());
        adapter.notifyDataSetChanged();
    }
}
