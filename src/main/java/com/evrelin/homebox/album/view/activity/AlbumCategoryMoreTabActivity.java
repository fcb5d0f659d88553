/*
 * Lists the labels of one label type (person, location or other) in a three-column grid with
 * pull-to-refresh and load-more. The type comes from the launching Intent and sets the title; the
 * presenter fetches the first page by home id and type, and later pages from the id of the last
 * label the server returned. Loaded pages are appended to labelList, after which the first "未分类"
 * label is moved to the end. Tapping a label, reported through myClick, opens
 * AlbumCategoryDetailListActivity with that label and the type.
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

import com.belvilor.ability.protocol.base.LabelInfoBean;
import com.belvilor.ability.protocol.home.get.FamilyBaseInfo;
import com.belvilor.ability.protocol.resource.listbymorevideo.ListByMoreVideoResponse;
import com.belvilor.ability.protocol.resource.listtomorecategory.ListToMoreCategoryResponse;
import com.belvilor.base.utils.StringUtil;
import com.evrelin.homebox.R;
import com.evrelin.homebox.album.model.adapter.AlbumCategoryMoreTabAdapter;
import com.evrelin.homebox.album.presenter.AlbumCategoryMorePresenter;
import com.evrelin.homebox.album.presenter.implement.AlbumCategoryPresenterMoreImple;
import com.evrelin.homebox.album.view.MoreAlbumView;
import com.evrelin.homebox.base.BaseActivity;
import com.evrelin.homebox.base.MyApplication;
import com.evrelin.homebox.common.net.MyClicker;
import com.evrelin.homebox.common.util.DataCacheCenter;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

/*
 * 查询某个标签分类下的标签列表
 * 标签页List
 */

public class AlbumCategoryMoreTabActivity extends BaseActivity implements MoreAlbumView, MyClicker {
    public static final String TAG = AlbumCategoryMoreTabActivity.class.getSimpleName();
    // 1：人物  2：地点 9：其它
    public static final int LABEL_TYPE_PERSON = 1;
    public static final int LABEL_TYPE_LOCATION = 2;
    public static final int LABEL_TYPE_OTHER = 9;
    private Context mContext;
    private RecyclerView recyclerView;
    private AlbumCategoryMoreTabAdapter adapter;
    private AlbumCategoryMorePresenter presenter;
    private List<LabelInfoBean> labelList = new ArrayList<>();
    private SpringView springView;
    private int labelType;
    private FrameLayout backLayout;
    private TextView titleTv;
    /**
     * Id of the last label in the latest server page, used as the cursor for the next page.
     */
    private String lastServerLabelId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_category_more_list);
        processIntentData(getIntent());
        initView();
        initData();
        initBindEvent();
    }

    private void processIntentData(Intent intent) {
        labelType = intent.getIntExtra(getString(R.string.label_type_key), 0);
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
        backLayout = findViewById(R.id.mainback);
        titleTv = findViewById(R.id.tv_maintitle);
        springView = findViewById(R.id.spring_view);
        recyclerView = findViewById(R.id.rv_category_location_list);
    }

    private void initData() {
        mContext = MyApplication.getInstance().getApplicationContext();
        initPresenter();
        // Any other type, including the default 0 when the extra is missing, falls back to the app
        // name.
        titleTv.setText(getString(labelType == LABEL_TYPE_PERSON ? R.string.person :
                labelType == LABEL_TYPE_LOCATION ? R.string.location :
                        labelType == LABEL_TYPE_OTHER ? R.string.txt_title_other : R.string.app_name));
        // This activity is passed to the adapter as the MyClicker that receives label taps.
        adapter = new AlbumCategoryMoreTabAdapter(labelList, labelType, this);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        recyclerView.setAdapter(adapter);
        initPullRefreshData();
        loadData(false);
    }

    private void initPresenter() {
        presenter = new AlbumCategoryPresenterMoreImple(mContext);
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
        if (familyBaseInfo == null) {
            return;
        }
        if (loadMore) {
            // Before any label has loaded there is no cursor to page from.
            if (labelList == null || labelList.size() <= 0) {
                return;
            }
            // The paging cursor is the id of the last label in the server's order. It is kept
            // separately because sortData may have moved '未分类' to the end.
            String startLabelId = lastServerLabelId;
            presenter.getAlbumMoreTabCategoryLoadMore(familyBaseInfo.getHomeId(), String.valueOf(labelType), startLabelId);
        } else {
            // A refresh re-requests the first page for the current family and type.
            presenter.getAlbumMoreTabCategory(familyBaseInfo.getHomeId(), String.valueOf(labelType));
        }
    }

    private void initBindEvent() {
        backLayout.setOnClickListener(new View.OnClickListener() {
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
    }

    @Override
    public void updateAlbumTab(ListToMoreCategoryResponse data) {
        springView.onFinishFreshAndLoad();
        // An empty or missing reply keeps the labels already shown.
        if (data == null || data.getLabelList() == null || data.getLabelList().size() <= 0) {
            return;
        }
        labelList.clear();
        labelList.addAll(data.getLabelList());
        // The cursor is taken from the reply itself, before any reordering of labelList.
        lastServerLabelId = data.getLabelList().get(data.getLabelList().size() - 1).getLabelId();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void updateAlbumVideo(ListByMoreVideoResponse response) {
        // 不做任何处理
    }

    @Override
    public void updateAlbumTabByLoadMore(ListToMoreCategoryResponse data) {
        springView.onFinishFreshAndLoad();
        if (data == null || data.getLabelList() == null || data.getLabelList().size() <= 0) {
            return;
        }
        // Load-more pages are appended and then sorted; the first page is shown in server order.
        labelList.addAll(data.getLabelList());
        lastServerLabelId = data.getLabelList().get(data.getLabelList().size() - 1).getLabelId();
        sortData(labelList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void updateAlbumVideoByLoadMore(ListByMoreVideoResponse response) {

    }

    @Override
    public void addAlbum() {

    }

    @Override
    public void myClick(Object obj) {
        // The tapped object must be a LabelInfoBean; its toString() is sent as the label info that
        // the detail screen parses with Gson.
        LabelInfoBean bean = (LabelInfoBean) obj;
        Intent intent = new Intent(mContext, AlbumCategoryDetailListActivity.class);
        intent.putExtra(getString(R.string.label_type_key), labelType);
        intent.putExtra(getString(R.string.label_info_key), bean.toString());
        startActivity(intent);
    }

    /**
     * 只有第一个‘未分类’不是在列表最后的就需要放到最后，其它不管
     */
    private void sortData(List<LabelInfoBean> list) {
        // Empty or null lists are left alone.
        if (list == null || list.isEmpty()) {
            return;
        }
        for (LabelInfoBean bean : list) {
            if (!StringUtil.equals(bean.getLabelName(), "未分类")) {
                continue;
            }
            // indexOf finds the first equal element; if it is not already last it is removed and
            // appended, e.g. [A, 未分类, B] becomes [A, B, 未分类].
            if (list.indexOf(bean) != (list.size() - 1)) {
                list.remove(list.indexOf(bean));
                list.add(list.size(), bean);
            }
            // The loop stops at the first "未分类" whether or not it moved, so the iterator is never
            // advanced after the list changes.
            break;
        }
    }
}
