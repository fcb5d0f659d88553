/*
 * Shows the posts filed under one album label as a three-column grid with a header holding the
 * label's cover, name and date range. The label arrives as JSON in the launching Intent, and a
 * presenter fetches the first page by label id and later pages by home id plus the last post's id.
 * Replies land in updateAlbum or updateAlbumLoadMore, which keep the raw server list in
 * originalAlbumDataList and rebuild albumDataList, the adapter's list, with a date-card row
 * inserted before each new day. Tapping a post maps its grid position back to the raw list and
 * opens the feed flow screen with the whole raw list.
 */
package com.evrelin.homebox.album.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvilor.ability.protocol.base.LabelInfoBean;
import com.belvilor.ability.protocol.home.get.FamilyBaseInfo;
import com.belvilor.ability.protocol.resource.listaxis.ResourceListaxisResBean;
import com.belvilor.ability.protocol.resource.listtodetailcategory.ListToDetailCategoryResponse;
import com.evrelin.homebox.R;
import com.evrelin.homebox.album.model.adapter.AlbumCategoryDetailsAdapter;
import com.evrelin.homebox.album.presenter.implement.AlbumCategoryPresenterDetailImple;
import com.evrelin.homebox.album.view.DetailAlbumView;
import com.evrelin.homebox.base.BaseActivity;
import com.evrelin.homebox.base.MyApplication;
import com.evrelin.homebox.common.util.AppUtils;
import com.evrelin.homebox.common.util.DataCacheCenter;
import com.evrelin.homebox.common.util.DateUtil;
import com.evrelin.homebox.common.util.LogUtil;
import com.evrelin.homebox.mine.activity.MineFeedFlowActivity;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;

/*
 * 查询某个标签下的动态列表
 */

public class AlbumCategoryDetailListActivity extends BaseActivity implements DetailAlbumView {
    public static final String TAG = AppBarLayout.class.getSimpleName();
    private Context mContext;
    private RecyclerView rvCategory;
    private AlbumCategoryDetailsAdapter adapter;
    private AlbumCategoryPresenterDetailImple presenter;
    private SpringView springView;
    /**
     * albumDataList is what the adapter shows, time cards included; originalAlbumDataList is the
     * raw server order used for paging cursors and the feed flow hand-off.
     */
    private ArrayList<ResourceListaxisResBean> albumDataList = new ArrayList<>();
    private ArrayList<ResourceListaxisResBean> originalAlbumDataList = new ArrayList<>();
    private int labelType;
    private View headView;
    private ImageView familyAlbumBg;
    private TextView tableTv, timeTv;
    private LabelInfoBean labelInfoBean;
    private RelativeLayout navigationBarLayout;
    private ImageView back;
    private TextView tvName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_category_detail_list);
        // The intent must be read before initData, which reads labelInfoBean to set the title.
        processIntentData(getIntent());
        initView();
        initData();
        initBindEvent();
    }

    private void processIntentData(Intent intent) {
        String labelInfo = intent.getStringExtra(getString(R.string.label_info_key));
        labelType = intent.getIntExtra(getString(R.string.label_type_key), 0);
        // The label-info extra is parsed as JSON into LabelInfoBean.
        labelInfoBean = new Gson().fromJson(labelInfo, LabelInfoBean.class);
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
        springView = findViewById(R.id.spring_view);
        rvCategory = findViewById(R.id.rv_category);
        navigationBarLayout = findViewById(R.id.navigation_bar);
        back = findViewById(R.id.album_back);
        tvName = findViewById(R.id.tv_name);
        // The header is inflated without a parent because the adapter attaches it as its header
        // view.
        headView = LayoutInflater.from(this).inflate(R.layout.head_family_album, null);
        familyAlbumBg = headView.findViewById(R.id.family_album_bg);
        tableTv = headView.findViewById(R.id.table_tv);
        timeTv = headView.findViewById(R.id.time_tv);
    }

    private void initData() {
        mContext = MyApplication.getInstance().getApplicationContext();
        initPresenter();
        tvName.setText(labelInfoBean.getLabelName());
        adapter = new AlbumCategoryDetailsAdapter(albumDataList);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 0) {
                    return 3;
                } else {
                    return 1;
                }
            }
        });
        rvCategory.setLayoutManager(gridLayoutManager);
        rvCategory.setAdapter(adapter);
        adapter.addHeaderView(headView);
        initPullRefreshData();
        // The first page is requested as soon as the list is set up.
        loadData(false);
    }

    private void initPresenter() {
        presenter = new AlbumCategoryPresenterDetailImple(mContext);
        presenter.onCreate();
        presenter.attachView(this);
    }

    //刷新加载更多
    private void initPullRefreshData() {
        springView.setType(SpringView.Type.FOLLOW);
        springView.setHeader(new DefaultHeader(this));
        springView.setFooter(new DefaultFooter(mContext));
    }

    private void loadData(boolean loadMore) {
        FamilyBaseInfo familyBaseInfo = DataCacheCenter.getInstance().currentSelectedFamily;
        // Without a selected family or a parsed label no request is sent.
        if (familyBaseInfo == null) {
            return;
        }
        if (labelInfoBean == null) {
            return;
        }
        if (loadMore) {
            // With nothing loaded yet there is no cursor, so the footer animation is ended and no
            // request is made.
            if (originalAlbumDataList == null || originalAlbumDataList.size() <= 0) {
                springView.onFinishFreshAndLoad();
                return;
            }
            ArrayList<ResourceListaxisResBean> originalList = originalAlbumDataList;
            // The paging cursor is the dynId of the last raw item, never a time card, since time
            // cards exist only in albumDataList.
            String startDynId = originalList.get(originalList.size() - 1).getDynId();
            presenter.getAlbumListDetailCategoryLoadMore(familyBaseInfo.getHomeId(), startDynId);
        } else {
            //查询某个标签下的动态列表
            presenter.getAlbumListDetailCategory(labelInfoBean.getLabelId());
        }
    }

    private void initBindEvent() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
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
        rvCategory.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The threshold is half of dp_120, compared with the list's total vertical
                // scroll offset.
                if (recyclerView.computeVerticalScrollOffset() > getResources().getDimensionPixelOffset(R.dimen.dp_120) / 2) {
                    // Past the threshold the name appears and the bar takes a solid color; back
                    // near the top the name is hidden and the bar turns transparent.
                    tvName.setVisibility(View.VISIBLE);
                    navigationBarLayout.setBackgroundColor(AppUtils.getColor(mContext, R.color.color_0D0C1B));
                } else {
                    tvName.setVisibility(View.INVISIBLE);
                    navigationBarLayout.setBackgroundColor(AppUtils.getColor(mContext, R.color.color_00000000));
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Time-card rows only log; any other row opens the feed flow at that post.
                if ("timeCard".equals(albumDataList.get(position).getResType())) {
                    LogUtil.d("time card");
                } else {
                    goToFeedFlowActivity(position);
                }
            }
        });
    }

    private void goToFeedFlowActivity(int position) {
        // Any exception, such as having no selected family when getHomeId is called, is printed
        // and the screen is not opened.
        FamilyBaseInfo familyBaseInfo = DataCacheCenter.getInstance().currentSelectedFamily;
        try {
            Intent intent = new Intent(AlbumCategoryDetailListActivity.this, MineFeedFlowActivity.class);
            intent.putExtra("album_to_mine_feed_flow_data", new Gson().toJson(originalAlbumDataList));
            intent.putExtra("home_id", familyBaseInfo.getHomeId());
            // The clicked position counts time cards, so it is turned into an index in the raw
            // list that is sent along.
            position = getOriginalPosition(position);
            intent.putExtra("album_to_mine_feed_flow_data_position", position < 0 ? 0 : position);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds the raw-list index with the same dynId as the displayed row; the loop does not break,
     * so the last match wins, and 0 is returned when nothing matches. Example: display [card, A,
     * B, card, C], position 4 (C) gives raw index 2.
     */
    private int getOriginalPosition(int position) {
        int realPosition = 0;
        if (albumDataList != null && albumDataList.size() > 0) {
            String dynId = albumDataList.get(position).getDynId();
            for (int i = 0; i < originalAlbumDataList.size(); i++) {
                if (dynId.equals(originalAlbumDataList.get(i).getDynId())) {
                    realPosition = i;
                }
            }
        }
        return realPosition;
    }

    @Override
    public void updateAlbum(ListToDetailCategoryResponse data) {
        // The refresh or load animation is ended first, whatever the reply holds.
        springView.onFinishFreshAndLoad();
        if (data != null) {
            // The header is filled whenever a reply exists, even one with no posts.
            timeTv.setText(String.format("%s-%s", DateUtil.getDayTime(data.getStartTime()), DateUtil.getDayTime(data.getEndTime())));
            tableTv.setText(labelInfoBean.getLabelName());
            Glide.with(mContext).load(labelInfoBean.getLabelCover()).into(familyAlbumBg);
        }
        // An empty or missing post list leaves the grid unchanged.
        if (data == null || data.getDynDtoList() == null || data.getDynDtoList().size() <= 0) {
            return;
        }
        // A refresh replaces the raw list; load more below appends to it instead.
        originalAlbumDataList.clear();
        originalAlbumDataList.addAll(data.getDynDtoList());
        processDataAndRefrash();
    }

    @Override
    public void updateAlbumLoadMore(ListToDetailCategoryResponse data) {
        springView.onFinishFreshAndLoad();
        if (data == null || data.getDynDtoList() == null || data.getDynDtoList().size() <= 0) {
            return;
        }
        originalAlbumDataList.addAll(data.getDynDtoList());
        processDataAndRefrash();
    }

    private void processDataAndRefrash() {
        // The display list is rebuilt from the whole raw list each time, so date cards stay
        // correct across page boundaries.
        albumDataList.clear();
        albumDataList.addAll(getInsertTimeCardAlbumData(originalAlbumDataList));
        adapter.notifyDataSetChanged();
    }

    /**
     * Adds a date card before the first item and before each item whose day differs from the item
     * just before it. Example: days D1, D1, D2 give [card D1, a, b, card D2, c]. Each card carries
     * its item's createTime and resType "timeCard".
     */
    private ArrayList<ResourceListaxisResBean> getInsertTimeCardAlbumData(ArrayList<ResourceListaxisResBean> mListFamilyAlbumsDto) {
        ArrayList<ResourceListaxisResBean> albumDataList = new ArrayList<>();
        for (int i = 0; i < mListFamilyAlbumsDto.size(); i++) {
            String currentItemTime = DateUtil.getYearAndMonthAndDay(DateUtil.DataToMills(mListFamilyAlbumsDto.get(i).getCreateTime()));
            int lastPosition = i - 1;
            // Clamping to 0 makes the first item compare with itself, so it always takes the equal
            // branch, where i == 0 adds the leading card.
            if (lastPosition < 0) {
                lastPosition = 0;
            }
            String lastItemTime = DateUtil.getYearAndMonthAndDay(DateUtil.DataToMills(mListFamilyAlbumsDto.get(lastPosition).getCreateTime()));
            if (currentItemTime.equals(lastItemTime)) {
                if (i == 0) {
                    ResourceListaxisResBean itemTime = new ResourceListaxisResBean();
                    itemTime.setCreateTime(mListFamilyAlbumsDto.get(i).getCreateTime());
                    itemTime.setResType("timeCard");
                    albumDataList.add(itemTime);
                    ResourceListaxisResBean cardData = mListFamilyAlbumsDto.get(i);
                    albumDataList.add(cardData);
                } else {
                    ResourceListaxisResBean cardData = mListFamilyAlbumsDto.get(i);
                    albumDataList.add(cardData);
                }
            } else {
                ResourceListaxisResBean itemTime = new ResourceListaxisResBean();
                itemTime.setCreateTime(mListFamilyAlbumsDto.get(i).getCreateTime());
                itemTime.setResType("timeCard");
                albumDataList.add(itemTime);
                ResourceListaxisResBean cardData = mListFamilyAlbumsDto.get(i);
                albumDataList.add(cardData);
            }
        }
        return albumDataList;
    }

}
