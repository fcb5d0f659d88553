/*
 * Builds data for the message list. It reads every chat conversation from the IM client and orders
 * them newest first. It can merge them with the user's family groups, and can rebuild an
 * interaction feed from comment and praise lists. loadConversationList is the public entry; the
 * private helpers take a conversation list or server lists as input.
 */
package com.evrelin.homebox.im.presenter.implement;

import android.content.Context;
import android.util.Pair;

import com.belvilor.ability.protocol.home.get.FamilyBaseInfo;
import com.belvilor.ability.protocol.resource.dyngetinteraclist.CommonExlfBean;
import com.belvilor.ability.protocol.resource.dyngetinteraclist.ContentSequenceInfoBean;
import com.belvilor.ability.protocol.resource.dyngetinteraclist.PraiseExlfBean;
import com.belvilor.base.bean.json.JsonBean;
import com.belvilor.base.utils.StringUtil;
import com.evrelin.homebox.im.presenter.IMPresenter;
import com.evrelin.homebox.im.ui.imlist.IMCallback;
import com.evrelin.homebox.im.ui.imlist.IMListBean;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.model.EaseCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class IMPresenterImpl implements IMPresenter {
    private Context context;
    private IMCallback callback;

    public IMPresenterImpl(Context context, IMCallback callback){
        this.context = context;
        this.callback = callback;
    }

    /**
     * 获取会话列表
     */
    public List<EMConversation> loadConversationList() {
        //获取所有会话
        Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
        List<Pair<Long, EMConversation>> sortList = new ArrayList<>();
        // Iterates while holding the map's own lock. Conversations with no loaded messages are
        // skipped, so getLastMessage is only called when at least one message exists.
        synchronized (conversations) {
            for (EMConversation conversation : conversations.values()) {
                if (conversation.getAllMessages().size() != 0) {
                    // Pairs each conversation with its last message time, so the sort key is read
                    // only once per conversation.
                    sortList.add(new Pair<>(conversation.getLastMessage().getMsgTime(), conversation));
                }
            }
        }
        // If sorting throws, the exception is printed and the list is still returned.
        try {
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
     * sort conversations according time stamp of last message
     *
     */
    private void sortConversationByLastChatTime(List<Pair<Long, EMConversation>> conversationList) {
        Collections.sort(conversationList, new Comparator<Pair<Long, EMConversation>>() {
            @Override
            public int compare(final Pair<Long, EMConversation> con1, final Pair<Long, EMConversation> con2) {
                // Sorts by descending time: times 100, 300, 200 come out as 300, 200, 100. The
                // boxed Long keys are compared with equals rather than ==.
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

    private boolean isContain(List<EMConversation> lists, FamilyBaseInfo familyBaseInfo){
        for (EMConversation conversation : lists){
            // A family matches a conversation when the conversation id equals the family's IM
            // group id.
            if(StringUtil.equals(conversation.conversationId(), familyBaseInfo.getImGroupId())){
                return true;
            }
        }
        return false;
    }

    private List<IMListBean> getUserChatData(List<EMConversation> conversations, List<FamilyBaseInfo> familyBaseInfos){
        List<IMListBean> list = new ArrayList<>();
        // Existing conversations come first, in the order given.
        for (EMConversation conversation : conversations){
            list.add(new IMListBean(conversation));
        }
        for (FamilyBaseInfo familyBaseInfo : familyBaseInfos){
            //保存群组信息
            EaseCompat.saveUserInfo(context, familyBaseInfo.getImGroupId(), familyBaseInfo.getHomeName(), familyBaseInfo.getHomeAvatar());
            // A family with no conversation is appended as an empty group-chat entry that carries
            // only its group id. Every family therefore appears in the list before any message is
            // exchanged.
            if(!isContain(conversations, familyBaseInfo)){
                IMListBean imListBean = new IMListBean();
                imListBean.setConversationId(familyBaseInfo.getImGroupId());
                imListBean.setType(EMConversation.EMConversationType.GroupChat);
                list.add(imListBean);
            }
        }
        return list;
    }

    /**
     * 获取互动消息列表数据
     */
    private List<JsonBean> getInteractionData(List<CommonExlfBean> commentListRes, List<PraiseExlfBean> praiseListRes,
            List<ContentSequenceInfoBean> contentSequenceInfoBeans) {
        List<JsonBean> list = new ArrayList<>();
        // Output follows the order of the sequence list. Function id "12" is looked up among the
        // comments and "11" among the praises. Any other id is skipped, and an id with no matching
        // bean is dropped.
        for (ContentSequenceInfoBean contentSequenceInfoBean : contentSequenceInfoBeans){
            if(StringUtil.equals("12", contentSequenceInfoBean.getFunctionId())){
                CommonExlfBean commonBean = selectCommonListResBean(commentListRes, contentSequenceInfoBean.getContentId());
                if(null != commonBean){
                    list.add(commonBean);
                }
            }else if(StringUtil.equals("11", contentSequenceInfoBean.getFunctionId())){
                PraiseExlfBean praiseBean = selectPraiseBaseInfoBean(praiseListRes, contentSequenceInfoBean.getContentId());
                if(null != praiseBean){
                    list.add(praiseBean);
                }
            }
        }
        return list;
    }

    /**
     * 获取评论信息
     *
     * @param contentId
     */
    private CommonExlfBean selectCommonListResBean(List<CommonExlfBean> listRes, String contentId){
        // Linear search that returns the first comment whose id equals contentId, or null when
        // none matches.
        for (CommonExlfBean commonBean : listRes){
            if(StringUtil.equals(commonBean.getCommentId(), contentId)){
                return commonBean;
            }
        }
        return null;
    }

    /**
     * 获取点赞信息
     *
     * @param contentId
     */
    private PraiseExlfBean selectPraiseBaseInfoBean(List<PraiseExlfBean> listRes, String contentId){
        // Linear search by praise id; returns null when no praise matches.
        for (PraiseExlfBean praiseBean : listRes){
            if(StringUtil.equals(praiseBean.getPraiseId(), contentId)){
                return praiseBean;
            }
        }
        return null;
    }
}
