/*
 * Binds conversation summaries held as IMListBean into rows of item_im_list. refreshData replaces
 * the whole list. Each bind fills a row with a preview of the last message prefixed by the
 * sender's display name, its timestamp, the conversation title and avatar looked up through
 * EaseCompat, and an unread badge. Taps go to the RecycleItemClickCallback, if one is set, with
 * the position and the bean.
 */
package com.evrelin.homebox.im.model.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrelin.homebox.R;
import com.evrelin.homebox.common.view.RoundImageView;
import com.evrelin.homebox.im.model.base.ImEasemobManager;
import com.evrelin.homebox.im.model.callback.RecycleItemClickCallback;
import com.evrelin.homebox.im.ui.imlist.IMListBean;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVideoMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.hyphenate.easeui.model.EaseCompat;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.util.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class IMListAdapter extends RecyclerView.Adapter<IMListAdapter.ViewHolder>{

    private Context context;
    private List<IMListBean> imListBeans;
    private LayoutInflater inflater;
    private RecycleItemClickCallback clickCallback;

    public IMListAdapter(Context context) {
        this.context = context;
        imListBeans = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    /**
     * Only null is ignored here, unlike an emptiness check, so passing an empty list clears every
     * row.
     */
    public void refreshData(List<IMListBean> imListBeans) {
        if(imListBeans != null) {
            this.imListBeans.clear();
            this.imListBeans.addAll(imListBeans);
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_im_list, viewGroup, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {
        final IMListBean bean = imListBeans.get(i);

        // A conversation without a last message hides the time and shows a fixed placeholder text
        // instead of a preview.
        EMMessage lastMessage = bean.getMessage();
        if (lastMessage != null) {
            // This runs before the getUserName lookups that follow in this bind.
            EaseCompat.saveMessageUserInfo(lastMessage, context);
            viewHolder.tvTime.setVisibility(View.VISIBLE);
            // The message time is in milliseconds and is wrapped in a Date for the easeui
            // DateUtils formatter.
            viewHolder.tvTime.setText(DateUtils.getTimestampString(new Date(lastMessage.getMsgTime())));
            // The sender id is turned into a display name with the "user" kind; that name prefixes
            // every preview as "name:".
            String userId = EaseCompat.getUserName(context, lastMessage.getFrom(), "user");
            if (lastMessage.getBody() instanceof EMTextMessageBody) {
                EMTextMessageBody messageBody = (EMTextMessageBody) lastMessage.getBody();
                // Only text bodies go through EaseSmileUtils, which returns a Spannable, and
                // BufferType.SPANNABLE keeps its spans. Image, video and voice bodies get fixed
                // labels, and any other body type gets a fallback label.
                Spannable text = EaseSmileUtils.getSmiledText(context, userId + ":"
                        + messageBody.getMessage());
                viewHolder.tvMessage.setText(text, TextView.BufferType.SPANNABLE);
            } else if (lastMessage.getBody() instanceof EMImageMessageBody) {
                viewHolder.tvMessage.setText(userId + ":[图片消息]");
            } else if (lastMessage.getBody() instanceof EMVideoMessageBody) {
                viewHolder.tvMessage.setText(userId + ":[视频消息]");
            } else if (lastMessage.getBody() instanceof EMVoiceMessageBody) {
                viewHolder.tvMessage.setText(userId + ":[语音消息]");
            } else {
                viewHolder.tvMessage.setText(userId + ":[不支持的消息]");
            }
        } else {
            viewHolder.tvTime.setVisibility(View.GONE);
            viewHolder.tvMessage.setText("[暂无消息]");
        }

        // Single chats look up the title with the "user" kind and every other conversation type
        // with "home"; the avatar lookup is the same in both branches.
        if(bean.getType() == EMConversation.EMConversationType.Chat) {
            String title = EaseCompat.getUserName(context, bean.getConversationId(), "user");
            String avatar = EaseCompat.getUserAtavar(context, bean.getConversationId(), "");
            viewHolder.tvChatName.setText(title);
            ImEasemobManager.getIntence().loadAvatar(context, avatar, viewHolder.rivAtavar);
        } else {
            String tile = EaseCompat.getUserName(context, bean.getConversationId(), "home");
            String avatar = EaseCompat.getUserAtavar(context, bean.getConversationId(), "");
            viewHolder.tvChatName.setText(tile);
            ImEasemobManager.getIntence().loadAvatar(context, avatar, viewHolder.rivAtavar);
        }

        // The badge shows the exact count, so 12 unread shows "12". Zero hides it, which also
        // clears a badge left on a recycled row.
        if(bean.getUnreadMsgCount() > 0) {
            viewHolder.tvUnreadCount.setVisibility(View.VISIBLE);
            viewHolder.tvUnreadCount.setText(String.valueOf(bean.getUnreadMsgCount()));
        } else {
            viewHolder.tvUnreadCount.setVisibility(View.GONE);
        }

        // The icon is kept INVISIBLE, so it still takes its space, while the status view is GONE;
        // both are reset on every bind.
        viewHolder.ivIcon.setVisibility(View.INVISIBLE);

        viewHolder.ivStatus.setVisibility(View.GONE);

        // The listener captures this bind's position and bean, and the callback field is read only
        // when the tap happens.
        viewHolder.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickCallback != null) {
                    clickCallback.onItemClick(i, bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return imListBeans == null ? 0 : imListBeans.size();
    }

    public void setClickCallback(RecycleItemClickCallback clickCallback) {
        this.clickCallback = clickCallback;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        // 头像
        private RoundImageView rivAtavar;
        // 聊天名字
        private TextView tvChatName;
        // 聊天时间
        private TextView tvTime;
        // 聊天消息
        private TextView tvMessage;
        // 未读消息
        private TextView tvUnreadCount;
        // 发送状态
        private ImageView ivStatus;
        // 图片资源
        private ImageView ivIcon;
        private LinearLayout ll;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            rivAtavar = itemView.findViewById(R.id.item_im_list_riv_avatar);
            tvChatName = itemView.findViewById(R.id.item_im_list_tv_chatname);
            tvTime = itemView.findViewById(R.id.item_im_list_tv_time);
            tvMessage = itemView.findViewById(R.id.item_im_list_tv_message);
            tvUnreadCount = itemView.findViewById(R.id.item_im_list_tv_unreadcount);
            ivStatus = itemView.findViewById(R.id.item_im_list_iv_status);
            ivIcon = itemView.findViewById(R.id.item_im_list_iv_icon);
            ll = itemView.findViewById(R.id.item_im_list_ll);
        }
    }
}
