/*
 * Shows a paginated list of interaction messages fetched through BelvilorSdk. SDK callbacks store
 * the page in data and its cursor in lastId, then post a code to a main-looper handler that pushes
 * data into the adapter. Tapping a row marks it read, fetches the resource detail through Retrofit
 * and RxJava, turns it into a one-element JSON list and opens MineFeedFlowActivity with it. A
 * waiting overlay covers each request. While the fragment is resumed, a local broadcast reloads
 * the first page. Every pause marks all unread rows read and zeroes the push counters.
 */
package com.evrelin.homebox.interaction;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvilor.ability.BelvilorSdk;
import com.belvilor.ability.callback.ApiCallback;
import com.belvilor.ability.protocol.message.dynamic.query.MessageDynReqBean;
import com.belvilor.ability.protocol.message.dynamic.query.MessageDynamicInfo;
import com.belvilor.ability.protocol.message.dynamic.query.MessageDynamicResponse;
import com.belvilor.ability.protocol.resource.listaxis.ResourceListaxisResBean;
import com.belvilor.base.json.BaseResponse;
import com.belvilor.base.utils.StringUtil;
import com.evrelin.homebox.R;
import com.evrelin.homebox.base.LazyFragment;
import com.evrelin.homebox.base.MyApplication;
import com.evrelin.homebox.common.view.ScrollRecycleView;
import com.evrelin.homebox.getui.GetuiManager;
import com.evrelin.homebox.getui.UpdateUnreadBroadcastReceiver;
import com.evrelin.homebox.interaction.adapter.IMInteractionAdapter;
import com.evrelin.homebox.main.Refreshable;
import com.evrelin.homebox.mine.activity.MineFeedFlowActivity;
import com.evrelin.homebox.network.HttpUtils;
import com.evrelin.homebox.network.base.ApiResponseHttpCallback;
import com.evrelin.homebox.network.interfaces.resource_detail.ResouceDetailService;
import com.evrelin.homebox.network.model.resource_detail.DynamicDto;
import com.evrelin.homebox.network.model.resource_detail.ResouceDetailResponse;
import com.evrelin.homebox.network.model.resource_detail.ResourceDetailRequest;
import com.evrelin.homebox.utils.ConverterUtils;
import com.google.gson.Gson;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.HttpException;

/**
 * 功能描述: Fragment的具体实现类
 */

public class InteractionFragment extends LazyFragment implements Refreshable {
    private final String TAG = "InteractionFragment";
    /**
     * Handler codes: one replaces the list with a first page, one adds a further page, and one
     * opens the preview screen.
     */
    private final int MESSAGE_REFRESH_DATA = 0x01;
    private final int MESSAGE_LOAD_DATA = 0x02;
    private final int MESSAGE_GOTO_INFO = 0x03;

    private FrameLayout frameLayout;    // 等待动画
    private ImageView ivWaiting;        // 等待动画图片

    private IMInteractionAdapter<MessageDynamicInfo> adapter;   // 列表适配器
    private List<MessageDynamicInfo> data;
    /**
     * Holds the msgId of the last entry of the most recent non-empty page. It is overwritten by
     * both loaders and sent by loadMoreInteraction as the paging cursor; an empty page leaves it
     * unchanged.
     */
    private String lastId = null;       // 加载下一页的索引

    private SpringView svSpring;    // 下啦刷新、上拉加载组件
    private ScrollRecycleView rv;   // RecycleView 组件
    private TextView tvNoData;      // 没有数据的提示

    /**
     * Makes sure the frame animation is started and stopped only once. It stays false if the image
     * drawable is not an AnimationDrawable.
     */
    private boolean mWaitingAnimShowing;        // begin等待动画显示标志
    protected UpdateUnreadBroadcastReceiver munreadBroadCastReceiver;

    /**
     * Bound to the main looper, so refreshData, loadData and previewResinfo touch views on the UI
     * thread no matter which thread sends the message.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MESSAGE_GOTO_INFO:
                    // The homeId and index travel in the Bundle and the JSON list travels in obj,
                    // exactly as getDynInfo packs them.
                    String homeId = msg.getData().getString("homeId");
                    int index = msg.getData().getInt("index", 0);
                    String json = (String) msg.obj;
                    previewResinfo(json, homeId, index);
                    break;
                case MESSAGE_REFRESH_DATA:
                    refreshData();
                    break;
                case MESSAGE_LOAD_DATA:
                    loadData();
                    break;
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView is inherited from LazyFragment. initView must run first because initData and
        // initListener use the view fields, and initData creates the adapter before initListener
        // attaches its click callback.
        rootView = inflater.inflate(R.layout.fragment_im_interaction_list, container, false);

        initView(rootView);
        initData();
        initListener();
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();

        // 设置更新未读计数的接收者
        if (munreadBroadCastReceiver != null) {
            unregisterUnreadBroadcastReceiver();
        }
        initUnreadBroadcastReceiver();
        registerUnreadBroadcastReceiver();
    }

    @Override
    public void onStop() {
        super.onStop();
        // 删除更新未读计数的接收者
        unregisterUnreadBroadcastReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Reloads the first page every time the fragment becomes visible, not just the first time.
        if (isVisible) {
            loadInteraction();
        }
    }

    private void initView(View contentView) {
        svSpring = contentView.findViewById(R.id.fragment_im_interaction_list_spring);
        rv = contentView.findViewById(R.id.fragment_im_interaction_list_srv);
        tvNoData = contentView.findViewById(R.id.fragment_im_interaction_list_tv_nodata);
        frameLayout = contentView.findViewById(R.id.fragment_im_interaction_list_frame);
        ivWaiting = contentView.findViewById(R.id.fragment_im_interaction_list_iv_waiting);
    }

    private void initData() {
        // Stores the activity so getLazyActivity() can later be used for the adapter, layout
        // manager, headers and toastErrorInfo.
        setLazyActivity(getActivity());
        adapter = new IMInteractionAdapter(getLazyActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getLazyActivity());
        // 设置RecyclerView的显示样式
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rv.setLayoutManager(layoutManager);
        rv.setHasFixedSize(true);
        rv.setAdapter(adapter);
        // 设置下啦刷新和上拉加载
        svSpring.setType(SpringView.Type.FOLLOW);
        svSpring.setHeader(new DefaultHeader(getLazyActivity()));
        svSpring.setFooter(new DefaultFooter(getLazyActivity()));

    }

    // 刷新列表
    public void refreshData() {
        // Logs each entry of the current page as JSON before it is shown.
        if (data != null && !data.isEmpty()) {
            for (MessageDynamicInfo info : data) {
                Log.i("--->", info.toJson().toString());
            }
        }
        if (adapter != null && rv != null) {
            // A null or empty page hides the list and shows the no-data text; that text is
            // clickable and reloads the list.
            if (data == null || data.isEmpty()) {
                svSpring.setVisibility(View.GONE);
                rv.setVisibility(View.GONE);
                tvNoData.setVisibility(View.VISIBLE);
            } else {
                adapter.refresh(data);
                svSpring.setVisibility(View.VISIBLE);
                rv.setVisibility(View.VISIBLE);
                tvNoData.setVisibility(View.GONE);
            }
        }
        // These always run, even when the adapter or list is missing, so the overlay and the pull
        // header are never left spinning.
        stopWaitingAnim();
        svSpring.onFinishFreshAndLoad();
    }

    public void loadData(){
        if (adapter != null && rv != null) {
            // data holds only the page just fetched, because loadMoreInteraction replaces it. An
            // empty list is passed through when the request fails.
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

        // Null rows are ignored. Otherwise the overlay starts here and is stopped later by
        // toastErrorInfo or previewResinfo.
        adapter.setClickCallback(new IMInteractionAdapter.RecycleItemClickCallback() {
            @Override
            public void onItemClick(int position, Object object) {
                if (object != null) {
                    startWaitingAnim();
                    // 设置消息为已读状态，并跳转到互动详情
                    setMessageFlag((MessageDynamicInfo) object, position);
                }
            }
        });

        tvNoData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadInteraction();
            }
        });
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Each scroll-state change updates the adapter's scrolling flag and rebinds every
                // row with notifyDataSetChanged.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    adapter.setScorlling(false);
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.setScorlling(true);
                    adapter.notifyDataSetChanged();
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }



    // 设置消息为已读状态
    private void setMessageFlag(final MessageDynamicInfo dbInfo, final int position) {
        // A missing msgId or dynInfo aborts the call before any request, shows an error and stops
        // the overlay.
        if (dbInfo == null || StringUtil.isEmpty(dbInfo.getMsgId())
                || dbInfo.getDynInfo() == null){
            toastErrorInfo("数据异常");
            return;
        }
        List<String> regIds = new ArrayList<String>();
        regIds.add(dbInfo.getMsgId());
        BelvilorSdk.getInstance().messageDynamicMarkedRead(regIds, new ApiCallback<BaseResponse>() {
            @Override
            public void onResponse(boolean success, int errorCode, BaseResponse result) {
                // Only a successful mark updates the row locally, but the detail fetch below runs
                // whether or not the mark succeeded.
                if (success) {
                    adapter.setMarkedRead(position);
                }
                getDynInfo(dbInfo);
            }
        });
    }

    // 获取并跳转到互动详情界面
    private void getDynInfo(MessageDynamicInfo dbInfo) {
        if (dbInfo == null || dbInfo.getDynInfo() == null)
            return;
        String dynId = dbInfo.getDynInfo().getDynId();
        // The request runs on the io scheduler and its callbacks arrive on the main thread.
        HttpUtils.getHttpService(ResouceDetailService.class)
                .getResoucesDetail(new ResourceDetailRequest(dynId))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ApiResponseHttpCallback<ResouceDetailResponse>() {

                    @Override
                    protected void onReturnError(String retCode, String retDesc) {
                        toastErrorInfo(retDesc);
                    }

                    @Override
                    protected void onSuccess(ResouceDetailResponse baseResponse) {
                        DynamicDto dynamicDto = baseResponse.getDynamicDto();

                        // The detail is converted into the same bean type the album feed uses, so
                        // MineFeedFlowActivity can show it unchanged.
                        ResourceListaxisResBean bean = ConverterUtils.getDynamicDto2ResourceListaxisResBeanConverter().convert(dynamicDto);

                        List<ResourceListaxisResBean> beanList = new ArrayList<>();
                        beanList.add(bean);

                        // The preview screen takes the list as a JSON string, so the one-element
                        // list is serialized here.
                        Gson gson = new Gson();
                        String data = gson.toJson(beanList);
                        Message message = new Message();
                        message.what = MESSAGE_GOTO_INFO;
                        message.obj = data;
                        Bundle bundle = new Bundle();
                        bundle.putString("homeId", dynamicDto.getHomeId());
                        bundle.putInt("index", 0);//跳转结果只有一条,index永远是0
                        message.setData(bundle);
                        // The navigation goes through the handler instead of starting the activity
                        // directly.
                        handler.sendMessage(message);
                    }

                    @Override
                    protected void onNetworkError(HttpException httpException) {
                        toastErrorInfo(httpException.message());
                    }
                });
    }

    // 获取 beanList 中 dynId对应的索引
    private int getIndex(List<ResourceListaxisResBean> beanList, MessageDynamicInfo dbInfo) {
        int index = 0;

        if (beanList != null && dbInfo != null) {
            for (int i = 0; i < beanList.size(); i++) {
                if (beanList.get(i).getDynId() == dbInfo.getDynInfo().getDynId()) {
                    index = i;
                    break;
                }
            }
        }
        return index;
    }

    private void toastErrorInfo(final String info) {
        // Callers include SDK callbacks and Rx error paths, so the toast and overlay stop are
        // posted to the UI thread.
        getLazyActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                toastContent(info);
                stopWaitingAnim();
            }
        });
    }

    private void setAllMsgRead() {
        // Nothing is sent when there are no unread rows. A failed request leaves the rows
        // unchanged.
        List<String> unreadList = adapter.getUnreadList();
        if (!unreadList.isEmpty()) {
            // 如果存在未读数据
            BelvilorSdk.getInstance().messageDynamicMarkedRead(unreadList, new ApiCallback<BaseResponse>() {
                @Override
                public void onResponse(boolean success, int errorCode, BaseResponse result) {
                    if (success) {
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    // 跳转到预览界面，将互动数据转化为和相册一样的格式
    private void previewResinfo(String data, String homeId, int position) {
        try {
            // Any exception while building or starting the intent is only printed; the overlay is
            // stopped either way.
            Intent it = new Intent(getActivity(), MineFeedFlowActivity.class);
            it.putExtra("album_to_mine_feed_flow_data", data);
            it.putExtra("album_to_mine_feed_flow_data_type", 0);
            it.putExtra("home_id", homeId);
            it.putExtra("album_to_mine_feed_flow_data_position", position);
            it.putExtra("FROM_IM_INTERACTION_FRAGMENT", true);
            startActivity(it);
        } catch (Exception e) {
            e.printStackTrace();
        }
        stopWaitingAnim();
    }

    /**
     * 加载数据
     */
    public void loadInteraction() {
        startWaitingAnim();
        MessageDynReqBean bean = new MessageDynReqBean();
        // The first page requests at most 10 messages and sends no lastId.
        bean.setMsgTypes(getMessageType());
        bean.setLoadSize("10");
        BelvilorSdk.getInstance().messageDynamicGetList(bean, new ApiCallback<MessageDynamicResponse>() {
            @Override
            public void onResponse(boolean success, int errorCode, MessageDynamicResponse result) {
                if (success && result != null) {
                    // Example: if a page ends with the entry whose msgId is X, then lastId becomes
                    // X and the next load-more asks for entries after X.
                    if (result.getMessageList() != null && !result.getMessageList().isEmpty())
                        lastId = result.getMessageList().get(result.getMessageList().size() - 1).getMsgId();
                    data = result.getMessageList();
                } else {
                    // A failed request or a null result becomes an empty list, so refreshData
                    // shows the no-data view.
                    data = new ArrayList<>();
                }
                handler.sendEmptyMessage(MESSAGE_REFRESH_DATA);
            }
        });

    }

    /**
     * 加载更多
     */
    public void loadMoreInteraction() {
        startWaitingAnim();
        MessageDynReqBean bean = new MessageDynReqBean();
        bean.setMsgTypes(getMessageType());
        bean.setLoadSize("10");
        // An empty lastId is sent as null.
        bean.setLastId(StringUtil.isEmpty(lastId) ? null : lastId);
        BelvilorSdk.getInstance().messageDynamicGetList(bean, new ApiCallback<MessageDynamicResponse>() {
            @Override
            public void onResponse(boolean success, int errorCode, MessageDynamicResponse result) {
                if (success && result != null) {
                    // 记录下一页的索引
                    if (result.getMessageList() != null && !result.getMessageList().isEmpty())
                        lastId = result.getMessageList().get(result.getMessageList().size() - 1).getMsgId();
                    data = result.getMessageList();
                } else {
                    data = new ArrayList<>();
                }
                handler.sendEmptyMessage(MESSAGE_LOAD_DATA);
            }
        });
    }

    // 开始加载
    private void startWaitingAnim() {
        // The overlay frame is always made visible, even when no animation is started.
        frameLayout.setVisibility(View.VISIBLE);
        if (!mWaitingAnimShowing) {
            if (ivWaiting.getDrawable() instanceof AnimationDrawable) {
                AnimationDrawable animationDrawable = (AnimationDrawable) ivWaiting.getDrawable();
                animationDrawable.start();
                mWaitingAnimShowing = true;
            }
        }
    }

    // 结束加载
    private void stopWaitingAnim() {
        frameLayout.setVisibility(View.GONE);
        if (mWaitingAnimShowing) {
            if (ivWaiting.getDrawable() instanceof AnimationDrawable) {
                AnimationDrawable animationDrawable = (AnimationDrawable) ivWaiting.getDrawable();
                animationDrawable.stop();
                mWaitingAnimShowing = false;
            }
        }
    }


    // 只加载类型为 3001、3002、3003 的消息
    private List<String> getMessageType() {
        List<String> filters = new ArrayList<>();
        filters.add("3001");
        filters.add("3002");
        filters.add("3003");
        return filters;
    }


    @Override
    public void onPause() {
        super.onPause();
        // Every pause marks all loaded unread rows read and clears the badge counters, whether or
        // not the user opened any of them.
        onDeleteMarkedRead();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 全部已读
     */
    public void onDeleteMarkedRead() {
        setAllMsgRead();
        // 未读数清零
        GetuiManager.getIntence().updateMsgCount(0, "getui.family.album.commented.count.key");
        GetuiManager.getIntence().updateMsgCount(0, "getui.family.album.praised.count.key");
        GetuiManager.getIntence().updateMsgCount(0, "getui.self.comment.replyed.count.key");

        GetuiManager.getIntence().updateMsgCount(0, "getui.count.interactive.msg");
        GetuiManager.getIntence().updateMsgCount(0, "getui.count.notice");
    }

    /**
     * 初始化未读数的广播接收者
     */
    protected void initUnreadBroadcastReceiver() {
        // A new receiver instance is created on each resume. Any update broadcast reloads the
        // first page.
        munreadBroadCastReceiver = new UpdateUnreadBroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                super.onReceive(context, intent);
                loadInteraction();
            }
        };
    }

    /**
     * 注册更新未读数广播接收者
     */
    protected void registerUnreadBroadcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("com.evrelin.homebox.getui.UpdateUnreadBroadcast");
        //注册广播
        LocalBroadcastManager mLocalBroadcastManager = LocalBroadcastManager.getInstance(MyApplication.getAppContext());
        mLocalBroadcastManager.registerReceiver(munreadBroadCastReceiver, myIntentFilter);
    }

    /**
     * 注销更新未读数广播接收者
     */
    protected void unregisterUnreadBroadcastReceiver() {
        //注销广播
        LocalBroadcastManager mLocalBroadcastManager = LocalBroadcastManager.getInstance(MyApplication.getAppContext());
        mLocalBroadcastManager.unregisterReceiver(munreadBroadCastReceiver);
    }

    @Override
    public void doRefresh() {
        loadInteraction();
    }
}
