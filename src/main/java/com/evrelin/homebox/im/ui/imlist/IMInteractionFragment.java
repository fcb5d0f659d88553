/*
 * Shows a pull-to-refresh list of comment and praise interactions fetched through BelvilorSdk.
 * When the fragment turns visible, or the user pulls down or taps the empty-state text,
 * loadInteraction requests the first page of 10. A pull-up calls loadMoreInteraction, which sends
 * the last matched comment and praise ids as paging cursors. The SDK callbacks store the page in
 * data and post a message to handler, which replaces or appends the adapter's rows and hides the
 * waiting overlay. Tapping a row fetches that row's resource by its dynId and opens
 * MineFeedFlowActivity with the result serialized as JSON.
 */
package com.evrelin.homebox.im.ui.imlist;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvilor.ability.BelvilorSdk;
import com.belvilor.ability.callback.ApiCallback;
import com.belvilor.ability.protocol.resource.dyngetinteraclist.CommonExlfBean;
import com.belvilor.ability.protocol.resource.dyngetinteraclist.ContentSequenceInfoBean;
import com.belvilor.ability.protocol.resource.dyngetinteraclist.DynGetInteractListReqBean;
import com.belvilor.ability.protocol.resource.dyngetinteraclist.DynGetInteractListResponse;
import com.belvilor.ability.protocol.resource.dyngetinteraclist.PraiseExlfBean;
import com.belvilor.ability.protocol.resource.listaxis.ResourceListaxisReqBean;
import com.belvilor.ability.protocol.resource.listaxis.ResourceListaxisResponse;
import com.belvilor.ability.protocol.user.login.UserHomeBean;
import com.belvilor.base.bean.json.JsonBean;
import com.belvilor.base.utils.StringUtil;
import com.evrelin.homebox.R;
import com.evrelin.homebox.base.MyApplication;
import com.evrelin.homebox.common.util.ToastUtil;
import com.evrelin.homebox.common.view.ScrollRecycleView;
import com.evrelin.homebox.im.model.adapter.IMInteractionAdapter;
import com.evrelin.homebox.im.model.callback.RecycleItemClickCallback;
import com.evrelin.homebox.mine.activity.MineFeedFlowActivity;
import com.google.gson.Gson;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

/**
 * 互动消息列表
 */
public class IMInteractionFragment extends LazyFragment {

    /**
     * These are message codes dispatched by handler. Each SDK callback sends exactly one of them
     * once it has set data, or has the JSON ready in the case of MESSAGE_GOTO_INFO.
     */
    private final int MESSAGE_REFRESH_DATA = 0x01;
    private final int MESSAGE_LOAD_DATA = 0x02;
    private final int MESSAGE_GOTO_INFO = 0x03;
    private SpringView svSpring;
    private ScrollRecycleView rv;
    private TextView tvNoData;
    private Context context;
    private IMInteractionAdapter adapter;
    /**
     * Holds the most recent page only; each response replaces it. It is written in the SDK
     * callback and read by refreshData or loadData, which decide whether it replaces or extends
     * the adapter's rows.
     */
    private List<JsonBean> data;
    private FrameLayout frameLayout;
    private ImageView ivWaiting;
    private AnimationDrawable animationDrawable;
    /**
     * Paging cursors, set as a side effect of the select methods when an entry matches. Each is
     * overwritten only on a match, so a page with no comments leaves the previous commentLastId in
     * place. loadInteraction never clears them, and they stay null until the first match.
     */
    private String commentLastId = null;
    private  String praiseLastId = null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Stored in rootView so the lazy-loading parent class can reach it.
        rootView = inflater.inflate(R.layout.fragment_im_interaction_list,container,false);
        initView(rootView);
        return rootView;

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initData must run first because initListener registers a click callback on the adapter
        // that initData creates.
        initData();
        initListener();
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Every visible notification reloads the first page, so switching back to this tab
        // replaces the rows shown earlier.
        if(isVisible){
            loadInteraction();
        }
    }

    private void initView(View view) {
        svSpring = (SpringView)view.findViewById(R.id.fragment_im_interaction_list_spring);
        rv = (ScrollRecycleView) view.findViewById(R.id.fragment_im_interaction_list_srv);
        tvNoData = (TextView)view.findViewById(R.id.fragment_im_interaction_list_tv_nodata);
        frameLayout = (FrameLayout)view.findViewById(R.id.fragment_im_interaction_list_frame);
        ivWaiting = (ImageView)view.findViewById(R.id.fragment_im_interaction_list_iv_waiting);
    }

    private void initData() {
        context = getActivity();
        //定义适配器
        adapter = new IMInteractionAdapter(context);
        //定义线性显示manager
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(manager);
        //如果可以确定每个item的高度是固定的，设置这个选项可以提高性能
        rv.setHasFixedSize(true);
        //设置适配器
        rv.setAdapter(adapter);

        // With the header attached, pulling down fires onRefresh; with the footer attached,
        // pulling up fires onLoadmore.
        svSpring.setType(SpringView.Type.FOLLOW);
        svSpring.setHeader(new DefaultHeader(context));
        svSpring.setFooter(new DefaultFooter(context));
    }

    /**
     * Replaces the adapter's rows when the page is non-empty. A null or empty page hides the list
     * and shows the no-data text instead, and tapping that text retries. Both paths hide the
     * waiting overlay and end the spring's refresh or load state. It runs through handler once a
     * response has set data.
     */
    public void refreshData() {
        if (adapter != null && rv != null) {
            if (null != data && !data.isEmpty()) {
                adapter.refresh(data);
                svSpring.setVisibility(View.VISIBLE);
                rv.setVisibility(View.VISIBLE);
                tvNoData.setVisibility(View.GONE);
            }else {
                svSpring.setVisibility(View.GONE);
                rv.setVisibility(View.GONE);
                tvNoData.setVisibility(View.VISIBLE);
            }
        }
        stopWaitingAnim();
        svSpring.onFinishFreshAndLoad();
    }

    /**
     * Appends the page through adapter.load even when the page is empty, and leaves the list and
     * no-data visibility unchanged. Because of this, a failed load-more adds nothing but still
     * ends the spinner.
     */
    public void loadData() {
        if (adapter != null && rv != null) {
            adapter.load(data);
        }
        stopWaitingAnim();
        svSpring.onFinishFreshAndLoad();
    }

    private void initListener() {
        svSpring.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                loadInteraction();
            }

            @Override
            public void onLoadmore() {
                loadMoreInteraction();
            }
        });
        adapter.setClickCallback(new RecycleItemClickCallback() {
            @Override
            public void onItemClick(int position, Object object) {
                // Rows are only ever CommonExlfBean or PraiseExlfBean, since getInteractionData
                // adds nothing else. Both kinds open the resource through their dynId.
                if(object instanceof CommonExlfBean){
                    getClickInfo(((CommonExlfBean) object).getDynId());
                }else {
                    getClickInfo(((PraiseExlfBean) object).getDynId());
                }
            }
        });
        tvNoData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadInteraction();
            }
        });
    }

    /**
     * Requests a single resource: the row's dynId goes in as lastId with a load size of 1. A
     * non-empty result is serialized to JSON and posted to handler, so the activity is started
     * from handler's thread. An empty list shows a "resource deleted" toast, and a failed call
     * shows the server's message.
     */
    private void getClickInfo(String lastId){
        ResourceListaxisReqBean resourceListaxisReqBean = new ResourceListaxisReqBean();
        resourceListaxisReqBean.setLastId(lastId);
        resourceListaxisReqBean.setLoadSize(1);
        resourceListaxisReqBean.setType(0);
        resourceListaxisReqBean.setVisitType(0);
        resourceListaxisReqBean.setQueryType("1");
        BelvilorSdk.getInstance().userResourceListaxis(resourceListaxisReqBean, new ApiCallback<ResourceListaxisResponse>() {
            @Override
            public void onResponse(boolean isOk, int code, ResourceListaxisResponse response) {
                if(isOk){
                    if(null != response.getBackBeanList() && !response.getBackBeanList().isEmpty()){
                        String json = new Gson().toJson(response.getBackBeanList());
                        Message msg = new Message();
                        msg.what = MESSAGE_GOTO_INFO;
                        msg.obj = json;
                        handler.sendMessage(msg);
                    }else {
                        ToastUtil.showByShortDuration(context,"资源已被删除");
                    }
                }else {
                    ToastUtil.showByShortDuration(context,response.getRetMsg());
                }
            }
        });
    }

    private void previewResinfo(String json){
        try {
            Intent myIntent = new Intent(getActivity(), MineFeedFlowActivity.class);
            myIntent.putExtra("album_to_mine_feed_flow_data", json);
            myIntent.putExtra("album_to_mine_feed_flow_data_type", 0);
            // Uses the first home in the login info. Any exception, such as one from an empty home
            // list, is caught and printed, and in that case the tap opens nothing.
            myIntent.putExtra("home_id", ((UserHomeBean) MyApplication.getLoginInfo().getHomeList().get(0)).getHomeId());
            myIntent.putExtra("album_to_mine_feed_flow_data_position", 0);
            this.startActivity(myIntent);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public void loadInteraction() {
        // The overlay is shown before the request and hidden again only by refreshData or
        // loadData, once the callback posts its message.
        startWaitingAnim();
        //调用互动接口
        DynGetInteractListReqBean dynGetInteractListReqBean = new DynGetInteractListReqBean();
        dynGetInteractListReqBean.setType("1");
        dynGetInteractListReqBean.setLoadSize("10");
        BelvilorSdk.getInstance().userDynGetInteractList(dynGetInteractListReqBean, new ApiCallback<DynGetInteractListResponse>() {

            @Override
            public void onResponse(boolean isOk, int code, DynGetInteractListResponse response) {
                // A failed call or a null response yields an empty list, so refreshData switches
                // to the no-data view instead of keeping the old rows.
                if(isOk && response != null){
                    data = getInteractionData(response.getCommentList(),response.getPraiseList(),response.getContentSeqList());
                }else {
                    data = new ArrayList<>();
                }
                handler.sendEmptyMessage(MESSAGE_REFRESH_DATA);
            }

        });
    }

    public void loadMoreInteraction() {
        startWaitingAnim();
        //调用互动接口
        DynGetInteractListReqBean dynGetInteractListReqBean = new DynGetInteractListReqBean();
        dynGetInteractListReqBean.setType("1");
        dynGetInteractListReqBean.setLoadSize("10");
        // The cursors come from the last getInteractionData pass, whether it came from a refresh
        // or from an earlier load-more.
        dynGetInteractListReqBean.setCommentLastId(commentLastId);
        dynGetInteractListReqBean.setPraiseLastId(praiseLastId);
        BelvilorSdk.getInstance().userDynGetInteractList(dynGetInteractListReqBean, new ApiCallback<DynGetInteractListResponse>() {

            @Override
            public void onResponse(boolean isOk, int code, DynGetInteractListResponse response) {
                if(isOk && response != null){
                    data = getInteractionData(response.getCommentList(),response.getPraiseList(),response.getContentSeqList());
                }else {
                    data = new ArrayList<>();
                }
                handler.sendEmptyMessage(MESSAGE_LOAD_DATA);
            }

        });
    }

    /**
     * Orders the rows by contentSeqList. A functionId of "12" is looked up in commentList by
     * commentId, and "11" is looked up in praiseList by praiseId. Other ids and entries with no
     * match are skipped, and a null sequence list gives an empty result. Example: the sequence
     * [12:c1, 11:p1, 12:c9] with comments [c1] and praises [p1] gives [c1, p1], leaving
     * commentLastId = c1 and praiseLastId = p1.
     */
    private List<JsonBean> getInteractionData(List<CommonExlfBean> commentList, List<PraiseExlfBean> praiseList, List<ContentSequenceInfoBean> contentSeqList) {
        List<JsonBean> data = new ArrayList<>();

        if(null == contentSeqList){
            return data;
        }
        for(ContentSequenceInfoBean seqBean : contentSeqList){
            // 类型一 评论
            if(StringUtil.equals("12", seqBean.getFunctionId())){
                CommonExlfBean commonBean = selectCommonListResBean(commentList, seqBean.getContentId());
                if(null != commonBean){
                    data.add(commonBean);
                }
                // 类型二 赞
            }else if(StringUtil.equals("11", seqBean.getFunctionId())){
                PraiseExlfBean praiseBean = selectPraiseBaseInfoBean(praiseList, seqBean.getContentId());
                if(null != praiseBean){
                    data.add(praiseBean);
                }
            }
        }
        return data;
    }

    /**
     * A linear search that returns the first bean with an equal commentId. On a hit it also
     * records that id as the paging cursor, so after a full pass the cursor holds the last comment
     * in sequence order.
     */
    private  CommonExlfBean selectCommonListResBean(List<CommonExlfBean> commentList, String commentId){
        for(CommonExlfBean bean : commentList){
            if(StringUtil.equals(bean.getCommentId(), commentId)){
                commentLastId = commentId;
                return bean;
            }
        }
        return  null;
    }

    /**
     * Mirrors selectCommonListResBean for praises, advancing praiseLastId on each hit.
     */
    private PraiseExlfBean selectPraiseBaseInfoBean(List<PraiseExlfBean> praiseList, String praiseId){
        for(PraiseExlfBean bean : praiseList){
            if(StringUtil.equals(bean.getPraiseId(), praiseId)){
                praiseLastId = praiseId;
                return bean;
            }
        }
        return  null;
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment. SDK
     * callbacks post here so that view changes and startActivity run on that thread.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case MESSAGE_REFRESH_DATA:
                    refreshData();
                    break;
                case MESSAGE_LOAD_DATA:
                    loadData();
                    break;
                case MESSAGE_GOTO_INFO:
                    previewResinfo((String) msg.obj);
                    break;
            }
        }
    };

    private void startWaitingAnim(){
        frameLayout.setVisibility(View.VISIBLE);
        // The drawable is fetched and started only on the first call. stopWaitingAnim only hides
        // the frame, so later calls just show the frame again with the animation still running.
        if (null == animationDrawable) {
            animationDrawable = (AnimationDrawable) ivWaiting.getDrawable();
            animationDrawable.start();
        }
    }

    private void stopWaitingAnim(){
        frameLayout.setVisibility(View.GONE);
    }
}
