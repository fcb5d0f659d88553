/*
 * Shows an album's items grouped into four sections (person, place, video, other), each a
 * three-column grid, or an empty-state layout when the response has nothing. onCreateView finds
 * the views, builds the presenter and adapters, requests data for the cached selected family if
 * there is one, then binds click handlers. The presenter answers through updateAlbumCategory,
 * which refills the four lists behind the adapters and toggles each section's visibility. Section
 * headers open a "more" screen, grid items open a detail screen for their label, and the empty
 * layouts pass the stored homeId to selectPicture. familyType, set by the host, chooses between
 * the two empty states.
 */
package com.evrelin.homebox.album.view.child;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvilor.ability.protocol.base.LabelInfoBean;
import com.belvilor.ability.protocol.base.ResourceInfoBean;
import com.belvilor.ability.protocol.home.get.FamilyBaseInfo;
import com.belvilor.ability.protocol.resource.listbycategory.ListByCategoryResponse;
import com.evrelin.homebox.R;
import com.evrelin.homebox.album.model.adapter.AlbumCategoryAdapter;
import com.evrelin.homebox.album.model.adapter.AlbumCategoryVideoAdapter;
import com.evrelin.homebox.album.presenter.AlbumCategoryPresenter;
import com.evrelin.homebox.album.presenter.implement.AlbumCategoryPresenterImple;
import com.evrelin.homebox.album.view.AlbumCategoryView;
import com.evrelin.homebox.album.view.IFragmentDataChangeListener;
import com.evrelin.homebox.album.view.activity.AlbumCategoryDetailListActivity;
import com.evrelin.homebox.album.view.activity.AlbumCategoryMoreTabActivity;
import com.evrelin.homebox.album.view.activity.AlbumCategoryMoreVideoActivity;
import com.evrelin.homebox.base.MyApplication;
import com.evrelin.homebox.common.util.DataCacheCenter;
import com.evrelin.homebox.common.util.ToastUtil;
import com.evrelin.homebox.common.view.MyGridLayoutManager;
import com.evrelin.homebox.common.view.MySwipeRefreshLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册(分类tab页)
 */

@SuppressLint("ValidFragment")
public class AlbumCategoryFragment extends AlbumBaseFragment implements AlbumCategoryView, BaseQuickAdapter.OnItemClickListener, View.OnClickListener {

    private static final String TAG = "AlbumCategoryFragment";

    /**
     * Holds the host activity from onAttach, is replaced by the application context in initData,
     * and is cleared in onDetach. initView inflates with the activity value, while the presenter,
     * layout managers, intents and toasts get the application context.
     */
    private Context mContext; // 上下文

    private MySwipeRefreshLayout swipeRefreshLayout;
    private NestedScrollView scrollView;

    /**
     * Each section has a header layout and a grid container; updateAlbumCategory always shows or
     * hides the two together, and header clicks open the matching "more" screen.
     */
    private RelativeLayout rlPerson; // 人物布局
    private RelativeLayout rlPersonRv; // 人物区域布局
    private RelativeLayout rlPlace; // 地点布局
    private RelativeLayout rlPlaceRv; // 地点区域布局
    private RelativeLayout rlVideo; // 视频布局
    private RelativeLayout rlVideoRv; // 视频区域布局
    private RelativeLayout rlOther; // 其它布局
    private RelativeLayout rlOtherRv; // 其它区域布局

    // 人物、地点、视频、其它四个分类的列表
    private RecyclerView rvPerson;
    private RecyclerView rvPlace;
    private RecyclerView rvVideo;
    private RecyclerView rvOther;

    private AlbumCategoryAdapter personAdapter;
    private AlbumCategoryAdapter placeAdapter;
    private AlbumCategoryVideoAdapter videoAdapter;
    private AlbumCategoryAdapter otherAdapter;

    /**
     * These list objects are created once in initRecycleViewData and handed to the adapters there;
     * updateAlbumCategory clears and refills the same objects and then calls notifyDataSetChanged,
     * so they should not be reassigned.
     */
    private List<LabelInfoBean> personLabList; // 人物分类列表
    private List<LabelInfoBean> placeLabList; // 地点分类列表
    private List<LabelInfoBean> otherLabList; // 其它分类列表
    private List<ResourceInfoBean> videoList; // 视频分类列表

    /**
     * Null until initData runs; loadAlbumData checks it, so a call made before onCreateView only
     * records homeId.
     */
    private AlbumCategoryPresenter presenter;

    /**
     * Compared in updateAlbumCategory against "family_list_home_friend" to pick the friend-circle
     * empty text; any other value, this default included, picks the general empty layout.
     */
    private String familyType = "family_list_home_family";

    private LinearLayout categoryLayout;
    private RelativeLayout emptyLayout;    //空相册
    private RelativeLayout emptyAlbumLayout; //空相册 no upload picture
    private RelativeLayout noPictureLayout;  //空相册 no picture
    private TextView friendEmptyLayout;      // 空 当前为亲友圈
    private ImageView locationPhoto1;
    private ImageView locationPhoto2;
    private ImageView locationPhoto3;
    private ImageView locationPhoto4;
    private IFragmentDataChangeListener fragmentDataChangeListener;

    /**
     * Last home id given to loadAlbumData; the two empty-state layouts pass it to selectPicture on
     * click, so it is null if no load has been requested yet.
     */
    private String homeId;

    private View rootView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: initData needs the RecyclerViews found by initView, and initBindEvent
        // needs the adapters created in initData.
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

        // Inflates with the activity context captured in onAttach rather than the inflater passed
        // to onCreateView; attachToRoot is false because the fragment manager adds the returned
        // view to the container itself.
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        if (inflater == null) {
            return;
        }

        rootView = inflater.inflate(R.layout.fragment_album_category, container, false);
        rlPerson = rootView.findViewById(R.id.rl_person);
        rlPersonRv = rootView.findViewById(R.id.rl_person_rv);
        rlPlace = rootView.findViewById(R.id.rl_place);
        rlPlaceRv = rootView.findViewById(R.id.rl_place_rv);
        rlVideo = rootView.findViewById(R.id.rl_video);
        rlVideoRv = rootView.findViewById(R.id.rl_video_rv);
        rlOther = rootView.findViewById(R.id.rl_other);
        rlOtherRv = rootView.findViewById(R.id.rl_other_rv);
        rvPerson = rootView.findViewById(R.id.rv_person);
        rvPlace = rootView.findViewById(R.id.rv_place);
        rvVideo = rootView.findViewById(R.id.rv_video);
        rvOther = rootView.findViewById(R.id.rv_other);
        scrollView = rootView.findViewById(R.id.scroll_view);
        categoryLayout = rootView.findViewById(R.id.album_category_layout);
        emptyLayout = rootView.findViewById(R.id.layout_album_empty);
        emptyAlbumLayout = rootView.findViewById(R.id.upload_picture_empty_layout);
        friendEmptyLayout = rootView.findViewById(R.id.friend_empty_tv);
        noPictureLayout = rootView.findViewById(R.id.no_picture_layout);
        locationPhoto1 = rootView.findViewById(R.id.photo1);
        locationPhoto2 = rootView.findViewById(R.id.photo2);
        locationPhoto3 = rootView.findViewById(R.id.photo3);
        locationPhoto4 = rootView.findViewById(R.id.photo4);

    }

    private void initData() {
        // From here on, mContext is the application context, so the presenter, layout managers,
        // and later click intents and toasts are all built from it.
        mContext = MyApplication.getInstance().getApplicationContext();
        initAlbumCategoryPresenter();
        initRecycleViewData();

        // Loads straight away only when a family is already cached as selected; otherwise the
        // lists stay empty until a caller invokes loadAlbumData.
        FamilyBaseInfo family = DataCacheCenter.getInstance().currentSelectedFamily;
        if (family != null) {
            loadAlbumData(family.getHomeId(),"");
        }
    }

    /**
     * 初始化相册分类Presenter
     */
    private void initAlbumCategoryPresenter() {
        // The presenter is created, started, then given this fragment as its view; results come
        // back through updateAlbumCategory.
        presenter = new AlbumCategoryPresenterImple(mContext);
        presenter.onCreate();
        presenter.attachView(this);
    }

    /**
     * 加载相册分类列表
     */

    public void loadAlbumData(String homeId, String filePath) {
        this.homeId = homeId;
        if (presenter != null) {
            // 8 + "" produces the string "8", sent along with the home id.
            presenter.getAlbumListByCategory(homeId, 8 + "");
        }
    }

    /**
     * 初始化相册分类列表数据
     */
    private void initRecycleViewData() {
        personLabList = new ArrayList<>();
        placeLabList = new ArrayList<>();
        otherLabList = new ArrayList<>();
        videoList = new ArrayList<>();

        personAdapter = new AlbumCategoryAdapter(personLabList);
        placeAdapter = new AlbumCategoryAdapter(placeLabList);
        otherAdapter = new AlbumCategoryAdapter(otherLabList);
        videoAdapter = new AlbumCategoryVideoAdapter(videoList);

        // Each RecyclerView gets its own three-column manager because a LayoutManager can be
        // attached to only one RecyclerView at a time; each also gets setScrollEnabled(false), and
        // nested scrolling is turned off below, leaving scrolling to the enclosing scroll view.
        MyGridLayoutManager layoutManager = new MyGridLayoutManager(mContext, 3);
        layoutManager.setScrollEnabled(false);
        rvPerson.setLayoutManager(layoutManager);
        layoutManager = new MyGridLayoutManager(mContext, 3);
        layoutManager.setScrollEnabled(false);
        rvPlace.setLayoutManager(layoutManager);
        layoutManager = new MyGridLayoutManager(mContext, 3);
        layoutManager.setScrollEnabled(false);
        rvOther.setLayoutManager(layoutManager);
        layoutManager = new MyGridLayoutManager(mContext, 3);
        layoutManager.setScrollEnabled(false);
        rvVideo.setLayoutManager(layoutManager);

        // setHasFixedSize(true) tells each RecyclerView that changes to its adapter's contents do
        // not change its own size.
        rvPerson.setHasFixedSize(true);
        rvPerson.setNestedScrollingEnabled(false);
        rvPlace.setHasFixedSize(true);
        rvPlace.setNestedScrollingEnabled(false);
        rvOther.setHasFixedSize(true);
        rvOther.setNestedScrollingEnabled(false);
        rvVideo.setHasFixedSize(true);
        rvVideo.setNestedScrollingEnabled(false);

        rvPerson.setAdapter(personAdapter);
        rvPlace.setAdapter(placeAdapter);
        rvOther.setAdapter(otherAdapter);
        rvVideo.setAdapter(videoAdapter);
    }

    private void initBindEvent() {

        // Both empty-state layouts go to onClick, which calls selectPicture with homeId.
        emptyAlbumLayout.setOnClickListener(this);
        noPictureLayout.setOnClickListener(this);

        // Person items open the detail screen with type code 1, place items with 2 and other items
        // with 9. The size check turns an out-of-range position into a long error toast; for
        // example, position 3 on a three-item list fails size() > position instead of throwing.
        personAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (personLabList != null && personLabList.size() > position) {
                    LabelInfoBean labelInfoBean = personLabList.get(position);
                    gotoDetailActivity(1, labelInfoBean);
                } else {
                    ToastUtil.showByLongDuration(mContext, "获取信息错误");
                }
            }
        });

        placeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (placeLabList != null && placeLabList.size() > position) {
                    LabelInfoBean labelInfoBean = placeLabList.get(position);
                    gotoDetailActivity(2, labelInfoBean);
                } else {
                    ToastUtil.showByLongDuration(mContext, "获取信息错误");
                }
            }
        });

        otherAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (otherLabList != null && otherLabList.size() > position) {
                    LabelInfoBean labelInfoBean = otherLabList.get(position);
                    gotoDetailActivity(9, labelInfoBean);
                } else {
                    ToastUtil.showByLongDuration(mContext, "获取信息错误");
                }
            }
        });

        videoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        // Header clicks are dispatched by view id in onClick.
        rlPerson.setOnClickListener(this);
        rlPlace.setOnClickListener(this);
        rlVideo.setOnClickListener(this);
        rlOther.setOnClickListener(this);
    }


    private void goToAlbumCategoryPersonListActivity() {
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        goToAlbumCategoryPersonListActivity();
    }

    @Override
    public void onClick(View view) {
        // Person, place and other headers open AlbumCategoryMoreTabActivity with a label type
        // stored under the label_type_key string resource; video opens its own screen with no
        // extras. Any id not listed does nothing.
        switch (view.getId()) {
            case R.id.rl_person:
                Intent personIntent = new Intent(mContext, AlbumCategoryMoreTabActivity.class);
                personIntent.putExtra(getString(R.string.label_type_key), AlbumCategoryMoreTabActivity.LABEL_TYPE_PERSON);
                startActivity(personIntent);
                break;
            case R.id.rl_place:
                Intent placeIntent = new Intent(mContext, AlbumCategoryMoreTabActivity.class);
                placeIntent.putExtra(getString(R.string.label_type_key), AlbumCategoryMoreTabActivity.LABEL_TYPE_LOCATION);
                startActivity(placeIntent);
                break;
            case R.id.rl_other:
                Intent otherIntent = new Intent(mContext, AlbumCategoryMoreTabActivity.class);
                otherIntent.putExtra(getString(R.string.label_type_key), AlbumCategoryMoreTabActivity.LABEL_TYPE_OTHER);
                startActivity(otherIntent);
                break;
            case R.id.rl_video:
                Intent videoIntent = new Intent(mContext, AlbumCategoryMoreVideoActivity.class);
                startActivity(videoIntent);
                break;
            case R.id.no_picture_layout:
            case R.id.upload_picture_empty_layout:
                selectPicture(homeId);
                break;
        }
    }

    /**
     * The bean is passed as its toString() text under label_info_key, so the detail screen
     * receives a String, not the object; labelType is whatever code the caller chose.
     */
    private void gotoDetailActivity(int labelType, LabelInfoBean labelInfoBean) {
        Intent intent = new Intent(mContext, AlbumCategoryDetailListActivity.class);
        intent.putExtra(getString(R.string.label_type_key), labelType);
        intent.putExtra(getString(R.string.label_info_key), labelInfoBean.toString());
        startActivity(intent);
    }

    @Override
    public void updateAlbumCategory(ListByCategoryResponse response) {
        // All four lists are cleared first on every response, so a section the response leaves
        // null or empty ends up empty rather than keeping old items.
        personLabList.clear();
        placeLabList.clear();
        videoList.clear();
        otherLabList.clear();

        // The empty state requires all four lists to be non-null and empty; a null list sends
        // control to the else branch, where it just hides its section. Example: person with 2
        // items, place null, video empty and other with 1 item shows the category layout with
        // person and other visible and place and video hidden.
        if (response.getPersonLabList() != null && response.getPersonLabList().size() <= 0
                && response.getPlaceLabList() != null && response.getPlaceLabList().size() <= 0
                && response.getVideoList() != null && response.getVideoList().size() <= 0
                && response.getOtherLabList() != null && response.getOtherLabList().size() <= 0) {

            categoryLayout.setVisibility(View.GONE);

            if ("family_list_home_friend".equals(familyType)) {
                friendEmptyLayout.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
            } else {
                emptyLayout.setVisibility(View.VISIBLE);
                friendEmptyLayout.setVisibility(View.GONE);
            }

            // Runs for both empty variants, passing the inherited showLocationPhone the no-picture
            // layout and the four photo views.
            showLocationPhone(noPictureLayout, locationPhoto1, locationPhoto2,
                    locationPhoto3, locationPhoto4);
        } else {
            categoryLayout.setVisibility(View.VISIBLE);
            friendEmptyLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);

            // Each section copies its items into its adapter's list and shows header and grid only
            // when the response list is non-empty; a null or empty list hides the pair.
            if (response.getPersonLabList() != null && response.getPersonLabList().size() != 0) {
                personLabList.addAll(response.getPersonLabList());
                rlPerson.setVisibility(View.VISIBLE);
                rlPersonRv.setVisibility(View.VISIBLE);
            } else {
                rlPerson.setVisibility(View.GONE);
                rlPersonRv.setVisibility(View.GONE);
            }
            if (response.getPlaceLabList() != null && response.getPlaceLabList().size() != 0) {
                placeLabList.addAll(response.getPlaceLabList());
                rlPlace.setVisibility(View.VISIBLE);
                rlPlaceRv.setVisibility(View.VISIBLE);
            } else {
                rlPlace.setVisibility(View.GONE);
                rlPlaceRv.setVisibility(View.GONE);
            }
            if (response.getVideoList() != null && response.getVideoList().size() != 0) {
                videoList.addAll(response.getVideoList());
                rlVideo.setVisibility(View.VISIBLE);
                rlVideoRv.setVisibility(View.VISIBLE);
            } else {
                rlVideo.setVisibility(View.GONE);
                rlVideoRv.setVisibility(View.GONE);
            }
            if (response.getOtherLabList() != null && response.getOtherLabList().size() != 0) {
                otherLabList.addAll(response.getOtherLabList());
                rlOther.setVisibility(View.VISIBLE);
                rlOtherRv.setVisibility(View.VISIBLE);
            } else {
                rlOther.setVisibility(View.GONE);
                rlOtherRv.setVisibility(View.GONE);
            }

            // All four adapters are notified after refilling, including those whose section is now
            // hidden.
            personAdapter.notifyDataSetChanged();
            placeAdapter.notifyDataSetChanged();
            otherAdapter.notifyDataSetChanged();
            videoAdapter.notifyDataSetChanged();
        }
    }

    public void setCurrentFamilyType(String familyType) {
        // Only affects the next updateAlbumCategory call; an empty state already on screen is not
        // redrawn.
        this.familyType = familyType;
    }

    public void setFragmentDataChangeListener(IFragmentDataChangeListener fragmentDataChangeListener) {
        this.fragmentDataChangeListener = fragmentDataChangeListener;
    }

    public void setSwipeRefreshLayout(MySwipeRefreshLayout swipeRefreshLayout) {
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the context held since initData; after a re-attach, onAttach supplies a fresh
        // activity value before initView runs again.
        this.mContext = null;
    }
}
