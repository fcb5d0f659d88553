/*
 * Builds the chat list from the local EMClient conversations plus the user's family groups fetched
 * through BelvilorSdk. loadIMMessageList runs when the fragment turns visible and when a chat
 * opened from here returns. It takes the non-empty local conversations sorted newest first, then
 * requests the family list. The callback merges both sources into data and posts to handler, which
 * hands the list to the adapter. Tapping a row opens ChatFragment inside FragmentLoadActivity with
 * a chat type and the conversation id.
 */
package com.evrelin.homebox.im.ui.imlist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belvilor.ability.BelvilorSdk;
import com.belvilor.ability.callback.ApiCallback;
import com.belvilor.ability.protocol.home.get.FamilyBaseInfo;
import com.belvilor.ability.protocol.home.get.HomeGetFamilyResponse;
import com.belvilor.base.utils.StringUtil;
import com.evrelin.homebox.R;
import com.evrelin.homebox.base.FragmentLoadActivity;
import com.evrelin.homebox.base.MyApplication;
import com.evrelin.homebox.common.popupwindow.PointLoadingPopupwindow;
import com.evrelin.homebox.im.model.adapter.IMListAdapter;
import com.evrelin.homebox.im.model.callback.RecycleItemClickCallback;
import com.evrelin.homebox.im.ui.chat.ChatFragment;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.model.EaseCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * 消息列表
 */
public class IMMessageListFragment extends LazyFragment {


    private RecyclerView rv;
    private Context context;
    private IMListAdapter adapter;
    private PointLoadingPopupwindow popupwindow;
    /**
     * Written in the family-list callback and read by refreshData through handler.
     */
    private List<IMListBean> data;
    /**
     * The only code handler reacts to.
     */
    private final int MESSAGE_REFRESH_DATA = 0x01;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_im_message_list,container,false);
        initView(rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initData creates the adapter that initListener registers its click callback on, so it
        // must run first.
        initData();
        initListener();
    }

    private void initView(View view) {
        rv = (RecyclerView) view.findViewById(R.id.fragment_im_message_list_rv);
    }

    private void initData() {
        context = getActivity();
        //定义适配器
        adapter = new IMListAdapter(context);
        //定义线性显示manager
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(manager);
        rv.addItemDecoration(new DividerItemDecoration(context,DividerItemDecoration.HORIZONTAL));
        //如果可以确定每个item的高度是固定的，设置这个选项可以提高性能
        rv.setHasFixedSize(true);
        //设置适配器
        rv.setAdapter(adapter);

    }

    /**
     * 可见时加载会话列表
     * @param isvisible
     */
    @Override
    protected void onFragmentVisibleChange(boolean isvisible) {
        super.onFragmentVisibleChange(isvisible);
        if(isvisible){
            loadIMMessageList();
        }
    }

    private void initListener() {
        adapter.setClickCallback(new RecycleItemClickCallback() {
            @Override
            public void onItemClick(int position, Object object) {
                if(object instanceof IMListBean){
                    IMListBean imListBean = (IMListBean) object;
                    Intent chatIntent = new Intent(context, FragmentLoadActivity.class);
                    chatIntent.putExtra("fragment_load_name",ChatFragment.class.getName() );
                    Bundle bundle = new Bundle();
                    // ChatRoom maps to 3 and GroupChat to 2. Any other conversation type puts no
                    // chatType key in the bundle.
                    if(imListBean.getType() == EMConversation.EMConversationType.ChatRoom){
                        bundle.putInt("chatType", 3);
                    }else if(imListBean.getType() == EMConversation.EMConversationType.GroupChat){
                        bundle.putInt("chatType", 2);
                    }
                    bundle.putString("userId",imListBean.getConversationId());
                    chatIntent.putExtra("fragment_load_bundle",bundle);
                    // Started for result so that onActivityResult reloads the list when the chat
                    // screen closes.
                    startActivityForResult(chatIntent,0);
                }
            }
        });
    }

    public void refreshData() {
        if (adapter != null && rv != null) {
            adapter.refreshData(data);
        }
    }


    /**
     * Bound to the constructing thread's looper, so adapter updates happen there rather than on
     * the SDK callback's thread.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case MESSAGE_REFRESH_DATA:
                    refreshData();
                    break;
            }
        }
    };

    /**
     * 从聊天页返回后刷新数据
     * @param requestCode1
     * @param resultCode1
     * @param dataIntent
     */
    @Override
    public void onActivityResult(int requestCode1, int resultCode1, Intent dataIntent){
        super.onActivityResult(requestCode1, resultCode1, dataIntent);
        // Reloads for any request code and result code, including a cancelled chat.
        loadIMMessageList();
    }


    private void loadIMMessageList() {
        // The conversation snapshot is taken before the network call and captured by the callback,
        // which merges it with whatever family list arrives.
        final List<EMConversation> conversations = loadConversationList();
        BelvilorSdk.getInstance().userHomeGetFamilyList(MyApplication.getLoginInfo().getUserId(),
                new ApiCallback<HomeGetFamilyResponse>() {

                    @Override
                    public void onResponse(boolean isOK, int retCode, HomeGetFamilyResponse response) {
                        // Builds the merged list from this snapshot and the response's family
                        // list, then schedules refreshData through handler.
                        data = getUserChatData(conversations,response.getHomeBaseInfoList());
                        handler.sendEmptyMessage(MESSAGE_REFRESH_DATA);
                    }
                });
    }

    /**
     * Adds every conversation first, in sorted order. It then appends a GroupChat entry for each
     * family group id with no matching conversation. Example: conversations [A, G1] and families
     * [G1, G2] give [A, G1, G2], where G2 carries only its id and type.
     */
    private List<IMListBean> getUserChatData(List<EMConversation> conversations, List<FamilyBaseInfo> familyBaseInfoList) {
        List<IMListBean> list = new ArrayList<>();
        for(EMConversation bean : conversations){
            list.add(new IMListBean(bean));
        }
        for(FamilyBaseInfo familyBaseInfo : familyBaseInfoList){
            // Name and avatar are cached for every family group, including groups that already
            // have a conversation, so existing rows can show them too.
            EaseCompat.saveUserInfo(context,familyBaseInfo.getImGroupId(),familyBaseInfo.getHomeName(),familyBaseInfo.getHomeAvatar());
            if(!isContain(conversations,familyBaseInfo)){
                IMListBean imListBean = new IMListBean();
                imListBean.setConversationId(familyBaseInfo.getImGroupId());
                imListBean.setType(EMConversation.EMConversationType.GroupChat);
                list.add(imListBean);
            }
        }

        return list;
    }

    /**
     * Returns true as soon as any conversation id equals the family's group id, and false for an
     * empty list.
     */
    private boolean isContain(List<EMConversation> list, FamilyBaseInfo baseInfo){
        for(EMConversation bean : list){
            if(StringUtil.equals(bean.conversationId(), baseInfo.getImGroupId())){
                return true;
            }
        }
        return false;
    }


    /**
     * 按照最后一条消息发送时间排序
     *
     * @return 排序后的会话列表
     */
    public List<EMConversation> loadConversationList() {
        // get all conversations
        // 获取所有会话
        Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
        // lock the conversations while iterating
        // 遍历时锁定会话集合
        List<Pair<Long, EMConversation>> sortList = new ArrayList<Pair<Long, EMConversation>>();
        // sorting conversations according time stamp of last message
        // 排序会话--按照最后一条消息的时间戳
        synchronized (conversations) {
            for (EMConversation conversation : conversations.values()) {
                if (conversation.getAllMessages().size() != 0) {
                    // if the conversation is not empty, add it to the list
                    // 如果消息不为空的话，添加到列表里
                    sortList.add(new Pair<Long, EMConversation>(conversation.getLastMessage().getMsgTime(), conversation));
                }
            }
        }
        try {
            // If sorting throws, the exception is printed and the list keeps the map's iteration
            // order.
            sortConversationByLastChatTime(sortList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<EMConversation> list = new ArrayList<EMConversation>();
        for (Pair<Long, EMConversation> sortItem : sortList) {
            list.add(sortItem.second);
        }
        return list;
    }

    /**
     * sorting conversations according time stamp of last message
     *
     * @param conversationList 根据最后一条消息的时间戳，对会话进行排序
     */
    private void sortConversationByLastChatTime(List<Pair<Long, EMConversation>> conversationList) {
        // Sorts newest first by the last message's timestamp. For times 100 and 200, compare
        // returns 1, so 200 comes first. Equal times return 0, and because Collections.sort is
        // stable, tied entries keep their insertion order.
        Collections.sort(conversationList, new Comparator<Pair<Long, EMConversation>>() {
            @Override
            public int compare(final Pair<Long, EMConversation> con1, final Pair<Long, EMConversation> con2) {

                if (con1.first.equals(con2.first)) {
                    return 0;
                } else if (con2.first > con1.first) {
                    return 1;
                } else {
                    return -1;
                }
            }
        });
    }
}
