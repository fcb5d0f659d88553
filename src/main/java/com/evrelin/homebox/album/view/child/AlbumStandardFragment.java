/*
 * Shows a home's album as a grid and lets the user page through it, open a preview, or start
 * picking photos to upload. The host calls setCurrentFamilyType and loadAlbumData. The presenter
 * built in onCreateView fetches the data and calls back into the update methods, which switch
 * between the grid and the empty layouts. Each fresh result is kept twice: originalAlbumDataList
 * holds the beans as received, and albumDataList is the displayed copy with date cards and, for
 * family homes, a leading upload tile inserted. Taps on displayed positions are mapped back to the
 * original list by dynId before the preview activity opens, and load-more pages are appended to
 * both lists.
 */
package com.evrelin.homebox.album.view.child;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvilor.ability.protocol.home.get.FamilyBaseInfo;
import com.belvilor.ability.protocol.home.get.FriendBaseInfo;
import com.belvilor.ability.protocol.resource.dyngetuploaderlist.GetUploaderListResBean;
import com.belvilor.ability.protocol.resource.listaxis.ResourceListaxisResBean;
import com.evrelin.homebox.R;
import com.evrelin.homebox.album.model.adapter.FamilyAlbumAdapter;
import com.evrelin.homebox.album.presenter.IFamilyAlbumPresenter;
import com.evrelin.homebox.album.presenter.implement.FamilyAlbumPresenterImple;
import com.evrelin.homebox.album.view.IFamilyAlbumView;
import com.evrelin.homebox.album.view.IFragmentDataChangeListener;
import com.evrelin.homebox.base.MyApplication;
import com.evrelin.homebox.common.listener.OnRvItemClickListener;
import com.evrelin.homebox.common.util.DateUtil;
import com.evrelin.homebox.common.util.LogUtil;
import com.evrelin.homebox.common.view.scrollbar.ListViewScrollBar;
import com.evrelin.homebox.mine.activity.MineFeedFlowActivity;
import com.evrelin.homebox.upload.album.activity.PickerConfig;
import com.evrelin.homebox.upload.album.adapter.SpacingDecoration;
import com.google.gson.Gson;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 相册录像界面切换页面
 */

@SuppressLint("ValidFragment")
public class AlbumStandardFragment extends AlbumBaseFragment implements IFamilyAlbumView {

    private static final String TAG = AlbumStandardFragment.class.getSimpleName();

    /**
     * 相册数据
     */
    private ArrayList<ResourceListaxisResBean> albumDataList = new ArrayList<>();
    /**
     * 原始相册数据
     */
    private ArrayList<ResourceListaxisResBean> originalAlbumDataList = new ArrayList<>();
    /**
     * 家庭家数据
     */
    private ArrayList<FamilyBaseInfo> familyInfoList = new ArrayList<>();
    /**
     * 好友家数据
     */
    private ArrayList<FriendBaseInfo> friendInfoList = new ArrayList<>();


    /**
     * Created in onCreateView. The load methods return early while it is null, so requests made
     * before the view exists are dropped.
     */
    private IFamilyAlbumPresenter presenter;
    private RecyclerView recyclerView;
    private FamilyAlbumAdapter adapter;

    /**
     * Adapter position of the upload tile that getAlbumDataList puts first for family homes.
     */
    private static final int UPLOAD_PICTURE = 0;
    private View rootView;
    private RelativeLayout emptyLayout;
    private RelativeLayout emptyAlbumLayout;
    /**
     * Set in onAttach and cleared in onDetach. initView, the presenter and the adapter all read
     * it, so they must run while the fragment is attached.
     */
    private Context mContext;
    /**
     * 家id
     */
    private String homeId;
    /**
     * 电影或者图片
     */
    private int mediaType = 0;
    /**
     * 家庭成员id
     */
    private String useId;
    /**
     * 文件表：权限类型
     */
    private int permissionType = 0;
    /**
     * 视频和照片的分类
     */
    private String albumType;
    private SpringView springView;
    private GridLayoutManager gridLayoutManager;
    private TextView friendEmptyLayout;
    /**
     * Only the friend value changes behaviour. It suppresses the upload tile, ignores taps at
     * position 0 and shows the friend empty text instead of the family empty layout.
     */
    private String familyType = "family_list_home_family";
    private RelativeLayout noPictureLayout;
    private ImageView locationPhoto1;
    private ImageView locationPhoto2;
    private ImageView locationPhoto3;
    private ImageView locationPhoto4;
    /**
     * Receives every fresh album result from updateFamilyAlbum, including empty or null ones.
     */
    private IFragmentDataChangeListener fragmentDataChangeListener;
    /**
     * Built only by setScrollBar, so every use is guarded by a null check.
     */
    private ListViewScrollBar listViewScrollBar;
    /**
     * Created lazily on the first touch move of the scroll bar.
     */
    private Handler mHandler;
    /**
     * Starting height for the scroll bar. After that, each scroll event overwrites it with the
     * estimate from getScrollYDistance.
     */
    private int scrollBarHeight = 1920 ;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Takes the host activity, not the passed context, as the context for inflation, the
        // presenter and the adapter.
        mContext = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters. initView creates the views, initData then builds the presenter and
        // the adapter on them, and initBindEvent attaches listeners to that adapter and those
        // views.
        initView(container);
        initData();
        initBindEvent();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    private void initView(ViewGroup container) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if(null == inflater){
            return;
        }
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_album_standard, container,false);
        springView = (SpringView) rootView.findViewById(R.id.spring_view);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.swipe_target);
        emptyLayout = (RelativeLayout) rootView.findViewById(R.id.layout_album_empty);
        emptyAlbumLayout = (RelativeLayout) rootView.findViewById(R.id.upload_picture_empty_layout);
        friendEmptyLayout = (TextView) rootView.findViewById(R.id.friend_empty_tv);
        noPictureLayout = (RelativeLayout) rootView.findViewById(R.id.no_picture_layout);
        locationPhoto1 = (ImageView) rootView.findViewById(R.id.photo1);
        locationPhoto2 = (ImageView) rootView.findViewById(R.id.photo2);
        locationPhoto3 = (ImageView) rootView.findViewById(R.id.photo3);
        locationPhoto4 = (ImageView) rootView.findViewById(R.id.photo4);
    }

    private void initData() {
        FamilyAlbumPresenter();
        initRecycleViewData();
        initPullRefreshData();
    }


    private void initBindEvent() {
        // One listener serves both empty-state layouts, and both open the photo picker for the
        // current homeId.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectPicture(homeId);
            }
        };
        emptyAlbumLayout.setOnClickListener(onClickListener);
        noPictureLayout.setOnClickListener(onClickListener);

        // Taps are routed by adapter position. Long presses return false, so they are not
        // consumed.
        adapter.setOnItemClickListener(new OnRvItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, Object data, int position) {
                handlerPicture(position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, Object data, int position) {
                return false;
            }
        });

        // Only the footer's load-more gesture fetches data. A pull-down reaches an empty
        // onRefresh.
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadmore() {
                loadMore();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Recomputes the estimated scroll offset on every scroll event. The cast inside
                // works because GridLayoutManager extends LinearLayoutManager.
                scrollBarHeight = getScrollYDistance();
                View oneHolderView = null;
                if (null != recyclerView && recyclerView.getChildCount() != 0){
                    oneHolderView = recyclerView.getChildAt(0);
                }
                int top = 0;
                if (null != oneHolderView){
                    top = oneHolderView.getTop();
                }
                // Once the scroll bar exists, each scroll resizes it to the current list height
                // and makes it visible.
                if (null != listViewScrollBar){
                    listViewScrollBar.setListHeigt(recyclerView.getHeight());
                    listViewScrollBar.setScrollBarVisibility(true);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    private void showScrollBar(){
        Map<String, Integer> map = new HashMap<>();
        map.put("2018-10-06", 100);
        map.put("2018-10-07", 101);
        map.put("2018-10-08", 102);
        map.put("2018-10-09", 103);
        map.put("2018-10-10", 104);
        map.put("2018-10-11", 105);
        
        setScrollBar(map, getActivity(), 400,scrollBarHeight);
    }

    /**
     * Creates a new scroll bar for the given label-to-value map and size. Touch moves schedule
     * runnable 30 ms later, and the bar starts hidden until the list scrolls.
     */
    private void setScrollBar (Map<String, Integer> map, Activity act, int listviewWidth, int listviewHeight){
        listViewScrollBar = new ListViewScrollBar(act, listviewWidth, listviewHeight, map, new ListViewScrollBar.IScrollLisner() {
            @Override
            public void onTouchDown() {
                LogUtil.d(TAG,"onTouchDown");
            }
            @Override
            public void onTouchMove(String date, int scrollTop) {
                LogUtil.d(TAG,"onTouchMove");
                if (null == mHandler){
                    // A Handler built with no arguments binds to the looper of the calling thread.
                    // Here that is the touch-event thread.
                    mHandler = new Handler();
                }
                // Each move posts another delayed run without removing earlier ones, so fast moves
                // can queue several runs.
                mHandler.postDelayed(runnable, 30);
            }
            @Override
            public void onTouchUp() {
                LogUtil.d(TAG,"onTouchUp");
            }
        });
        listViewScrollBar.setGone();

    }

    /**
     * Runs on mHandler after a touch move. It reads the first visible child through the layout
     * manager and calls scrollToPositionWithOffset on the grid with a zero offset.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            LinearLayoutManager manager= (LinearLayoutManager) recyclerView.getLayoutManager();
            int firstVisiblePosition=manager.findFirstVisibleItemPosition();
            View item=manager.findViewByPosition(firstVisiblePosition);
            int itemHeight=item.getHeight();
            gridLayoutManager.scrollToPositionWithOffset(itemHeight, 0);
        }
    };
    /**
     * Estimates the vertical scroll as the first visible position times that item's height, minus
     * its top. For example, position 6 with height 200 and top -50 gives 6*200+50 = 1250. It
     * treats every item as that height, and it needs at least one laid-out child because
     * findViewByPosition returns null otherwise.
     */
    public int getScrollYDistance() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisiableChildView.getHeight();
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }


    /**
     * 图片列表-点击事件处理
     *
     * @param position 位置
     */
    private void handlerPicture(int position) {
        switch (position) {
            // For family homes, position 0 is the empty bean that getAlbumDataList inserts at the
            // head of the list; for friend homes it is a date card and the tap is ignored.
            case UPLOAD_PICTURE:
                if (!"family_list_home_friend".equals(familyType)) {
                    selectPicture(homeId);
                }
                break;
            // Every other position, including date cards, goes to preview. getOriginalPosition
            // maps it back to the unmodified list.
            default:
                //预览图片
                previewPictures(position);
                break;
        }
    }


    /**
     * 加载更多
     */
    private void loadMore() {
        // Nothing to page from until a first result has been shown.
        if(null == presenter){
            return;
        }
        if(null == albumDataList || albumDataList.size() <= 0){
            return;
        }
        //取最后一次的id
        String dynId = albumDataList.get(albumDataList.size() - 1).getDynId();
        // The last displayed bean's dynId is the paging cursor. A non-empty displayed list always
        // ends with a real bean, because cards are added only before items and the upload tile
        // only at index 0.
        presenter.getFamilyAlbumListDataByLoadMore(homeId, mediaType, dynId, 0, null);
    }

    /**
     * 预览图片
     *
     * @param position
     */
    private void previewPictures(int position) {
        // Any exception from serialization or the activity launch is only printed, so a failed
        // preview leaves the grid as it was.
        try {
            Intent intent = new Intent(getActivity(), MineFeedFlowActivity.class);
            // Sends the unmodified list, without cards or the upload tile, so the position extra
            // must be an index into that list.
            String reqBeanToJson = new Gson().toJson(originalAlbumDataList);
            intent.putExtra("album_to_mine_feed_flow_data", reqBeanToJson);
            intent.putExtra("album_to_mine_feed_flow_data_type", mediaType);
            intent.putExtra("home_id", homeId);
            // A negative index is clamped to 0 before it goes into the intent.
            int orginalPosition = getOriginalPosition(position);
            if(orginalPosition < 0) {
                orginalPosition = 0;
            }
            intent.putExtra("album_to_mine_feed_flow_data_position", orginalPosition);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取原始数据点击的位置
     * @param position 插入日期卡片后的位置
     */
    private int getOriginalPosition(int position){
        // Reads the dynId at the displayed position and returns the last original index with the
        // same dynId, or 0 if none matches. For example, displayed [upload, card, A, B, card, C]
        // at position 5 gives C's dynId, which is index 2 in [A, B, C].
        int orginalPosition = 0;
        if (albumDataList != null && albumDataList.size() > 0) {
            //插入时间卡牌后获取id，其还原位置
            String dynId = albumDataList.get(position).getDynId();
            for (int i = 0; i < originalAlbumDataList.size(); i++) {
                if (dynId.equals(originalAlbumDataList.get(i).getDynId())) {
                    orginalPosition = i;
                }
            }
        }
        return orginalPosition;
    }


    /**
     * 初始化presenter
     */
    private void FamilyAlbumPresenter() {
        // The presenter is created, started and given this view before any data request is made.
        presenter = new FamilyAlbumPresenterImple(mContext);
        presenter.onCreate();
        presenter.attachView(this);
    }


    /**
     * 初始化图片列表
     */
    private void initRecycleViewData() {
        // The adapter starts with the initial empty list object. Later results are new list
        // objects, so they must reach the adapter through updateView.
        adapter = new FamilyAlbumAdapter<>(albumDataList, mContext);
        // Both the span count and the spacing decoration use PickerConfig values, so the spacing
        // matches the columns.
        gridLayoutManager = new GridLayoutManager(mContext, PickerConfig.GridSpanCount_size);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new SpacingDecoration(PickerConfig.GridSpanCount_size, PickerConfig.GridSpace_size));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 初始化下拉刷新数据
     *
     */
    private void initPullRefreshData() {
        springView.setType(SpringView.Type.FOLLOW);
        // The footer is what shows the load-more gesture that calls loadMore.
        springView.setFooter(new DefaultFooter(mContext));
    }

    /**
     * 加载家庭列表数据
     */
    private void loadFamilyList(){
        if(null == presenter){
            return;
        }
        // The result arrives in updateFamilyList, which can then choose a home and load its album.
        presenter.getFamilyList(MyApplication.getLoginInfo().getUserId());
    }

    /**
     * 加载数据
     * @param homeId 家id
     * @param mediaType 电影或者图片
     * @param useId 家庭成员id
     * @param permissionType 权限类型
     * @param albumType 视频和照片的分类
     */
    public void loadAlbumData(String homeId, int mediaType, String useId, int permissionType, String albumType) {
        // Ignored before onCreateView. Otherwise it stores every parameter, so that loadMore,
        // preview and the picker later use the same home and media type.
        if(null == presenter){
            return;
        }
        this.homeId = homeId;
        this.mediaType = mediaType;
        this.useId = useId;
        this.permissionType = permissionType;
        this.albumType = albumType;
        presenter.getFamilyAlbumListData(homeId, mediaType, useId, this.permissionType, albumType);
    }

    /**
     * 插入上传图片 items
     * @param resourceListaxisResBeanArrayList
     * @return
     */
    private ArrayList<ResourceListaxisResBean> getAlbumDataList(ArrayList<ResourceListaxisResBean> resourceListaxisResBeanArrayList) {
        // Friend homes get the list back unchanged, and position 0 is then a date card.
        if("family_list_home_friend".equals(familyType)) {
            //好友家，不用插入上传图片
            return resourceListaxisResBeanArrayList;
        }
        ResourceListaxisResBean resourceListaxisResBean = new ResourceListaxisResBean();
        if (resourceListaxisResBeanArrayList != null && resourceListaxisResBeanArrayList.size() > 0) {
            // Changes the passed list in place. The empty upload bean is added only when the list
            // already has items, so an empty result never shows a lone upload tile.
            resourceListaxisResBeanArrayList.add(0, resourceListaxisResBean);
        }
        return resourceListaxisResBeanArrayList;
    }


    /**
     * 更新相册数据
     *
     * @param resourceListaxisResBeanArrayList
     */
    @Override
    public void updateFamilyAlbum(ArrayList<ResourceListaxisResBean> resourceListaxisResBeanArrayList) {
        // Date cards are inserted first and the upload tile second, so the tile sits ahead of the
        // first card. For example, [A(day1), B(day1), C(day2)] becomes [card, A, B, card, C] and
        // then [upload, card, A, B, card, C].
        if (resourceListaxisResBeanArrayList != null &&  resourceListaxisResBeanArrayList.size() > 0) {
            springView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            friendEmptyLayout.setVisibility(View.GONE);
            // Keeps the caller's list object itself. Load-more pages are later appended to it with
            // addAll.
            originalAlbumDataList = resourceListaxisResBeanArrayList;
            albumDataList = getInsertTimeCardAlbumData(resourceListaxisResBeanArrayList);
            albumDataList = getAlbumDataList(albumDataList);
            adapter.updateView(albumDataList);
            // A fresh result always starts at the top.
            recyclerView.scrollToPosition(0);
        } else {
            springView.setVisibility(View.GONE);
            if("family_list_home_friend".equals(familyType)) {
                friendEmptyLayout.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
            } else {
                emptyLayout.setVisibility(View.VISIBLE);
                friendEmptyLayout.setVisibility(View.GONE);
            }
            // Both empty states pass the no-picture layout and the four photo views to
            // showLocationPhone.
            showLocationPhone(noPictureLayout, locationPhoto1, locationPhoto2, locationPhoto3, locationPhoto4);
        }
        if(null != fragmentDataChangeListener){
            // The listener gets the list as received. Card and tile insertion work on a separate
            // new list, so they do not reach it.
            fragmentDataChangeListener.onStandardAlbumListener(resourceListaxisResBeanArrayList);
        }
    }

    /**
     * 更新相册数据
     *
     * @param resourceListaxisResBeanArrayList
     */
    @Override
    public void updateFamilyAlbumByLoadMore(ArrayList<ResourceListaxisResBean> resourceListaxisResBeanArrayList) {
        // Stops the footer animation before the checks below, so it stops even when the page is
        // empty or dropped.
        springView.onFinishFreshAndLoad();
        // A page is dropped when nothing is displayed yet, because a fresh load must come first.
        if (resourceListaxisResBeanArrayList != null &&  resourceListaxisResBeanArrayList.size() > 0 &&
                albumDataList != null && albumDataList.size() > 0) {
            springView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            originalAlbumDataList.addAll(resourceListaxisResBeanArrayList);
            // Cards are computed within the new page only. Its first item always gets a card, even
            // when it shares a day with the last item already shown.
            albumDataList.addAll(getInsertTimeCardAlbumData(resourceListaxisResBeanArrayList));
            adapter.updateView(albumDataList);
        }
    }

    /**
     * 更新上传列表数据
     * @param getUploaderListResBeen 上传的数据
     */
    @Override
    public void updateUploadList(ArrayList<GetUploaderListResBean> getUploaderListResBeen) {
        //标准版暂无用
    }

    /**
     * 更新家庭数据
     * @param familyInfoList 家庭家
     * @param friendInfoList 好友家
     */
    @Override
    public void updateFamilyList(ArrayList<FamilyBaseInfo> familyInfoList, ArrayList<FriendBaseInfo> friendInfoList) {
        // The grid is shown if either list has entries. When no home has been chosen yet, the
        // first family home is adopted and its album is loaded with the current settings.
        if ((familyInfoList != null && familyInfoList.size() > 0) || (friendInfoList != null && friendInfoList.size() >0)) {
            springView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            this.familyInfoList = familyInfoList;
            this.friendInfoList = friendInfoList;
           if (TextUtils.isEmpty(homeId) && familyInfoList != null && familyInfoList.size() > 0) {
                homeId = familyInfoList.get(0).getHomeId();
                loadAlbumData(homeId, mediaType, useId, permissionType, albumType);
            }
        } else {
            springView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            showLocationPhone(noPictureLayout, locationPhoto1, locationPhoto2, locationPhoto3, locationPhoto4);
        }
    }

    /**
     * 更新家庭录像记录访客数量
     * @param success 是否成功
     * @param videoCount 录像的数量
     */
    @Override
    public void updateVisitorCount(String success, String videoCount) {
        //标准版暂无用
    }

    @Override
    public void modifyHomeBackSuccess() {
        //标准版暂无用
    }

    /**
     * 插入时间卡牌
     * @param albumDataList
     * @return
     */
    private ArrayList<ResourceListaxisResBean> getInsertTimeCardAlbumData(ArrayList<ResourceListaxisResBean> albumDataList) {
        // Compares each item's day with the previous item's and adds a card, carrying that release
        // time and resType "timeCard", before each item whose day differs. Index 0 is compared
        // with itself, so it always gets a card. An empty input gives an empty list.
        ArrayList<ResourceListaxisResBean> mArrayList = new ArrayList<>();
        for (int i = 0; i < albumDataList.size(); i++) {
            String date = DateUtil.getYearAndMonthAndDay(DateUtil.DataToMills(albumDataList.get(i).getReleaseTime()));
            int position = i - 1;
            if (position < 0) {
                position = 0;
            }
            String before = DateUtil.getYearAndMonthAndDay(DateUtil.DataToMills(albumDataList.get(position).getReleaseTime()));
            if (date.equals(before)) {
                if (i == 0) {
                    ResourceListaxisResBean resourceListaxisResBean = new ResourceListaxisResBean();
                    resourceListaxisResBean.setReleaseTime(albumDataList.get(i).getReleaseTime());
                    resourceListaxisResBean.setResType("timeCard");
                    mArrayList.add(resourceListaxisResBean);
                    mArrayList.add(albumDataList.get(i));
                } else {
                    mArrayList.add(albumDataList.get(i));
                }
            } else {
                ResourceListaxisResBean resourceListaxisResBean = new ResourceListaxisResBean();
                resourceListaxisResBean.setReleaseTime(albumDataList.get(i).getReleaseTime());
                resourceListaxisResBean.setResType("timeCard");
                mArrayList.add(resourceListaxisResBean);
                mArrayList.add(albumDataList.get(i));
            }
        }
        return mArrayList;
    }

    /**
     *
     * @param familyTypeType 设置当前家是哪种类型：family_list_home_friend(好友家)或者family_list_home_family(家庭家)
     */
    public void setCurrentFamilyType(String familyTypeType){
        // Only later updates see the new type. A list already on screen keeps its tile, or its
        // lack of one, until the next fresh load.
        this.familyType = familyTypeType;
    }

    /**
     * 设置专业跟标准转换是的数据监听器
     * @param iFragmentDataChangeListener 跟activity进行交互的监听器
     */
    public void setFragmentDataChangeListener(IFragmentDataChangeListener iFragmentDataChangeListener){
        // The listener is stored as given, and a null one just stops the callbacks.
        this.fragmentDataChangeListener = iFragmentDataChangeListener;
    }


    public void onDetach() {
        super.onDetach();
        // Once cleared, view and presenter setup need onAttach to run again before they can use
        // the context.
        mContext = null;
    }


}
