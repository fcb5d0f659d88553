/*
 * Shows a list of two kinds of entry, CommonExlfBean and PraiseExlfBean, in a RecyclerView that
 * uses one row layout for both. Callers fill the adapter through refresh, which replaces the list,
 * or load, which appends to it. Each bind picks showCommon or showPraise by the bean's runtime
 * class. Both fill the same holder: a first group (tvMessage, viewAudioInfo, ivIcon) of which one
 * view is shown, and a second group (tvTxtMessage, ivIconMessage, ivImgMessage) chosen the same
 * way. A tap on the row goes to the callback set through setClickCallback, if one is set.
 */
package com.evrelin.homebox.im.model.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvilor.ability.protocol.resource.dyngetinteraclist.CommonExlfBean;
import com.belvilor.ability.protocol.resource.dyngetinteraclist.PraiseExlfBean;
import com.belvilor.base.bean.json.JsonBean;
import com.belvilor.base.utils.StringUtil;
import com.evrelin.homebox.R;
import com.evrelin.homebox.common.util.DateUtil;
import com.evrelin.homebox.common.view.RoundImageView;
import com.evrelin.homebox.im.model.base.ImEasemobManager;
import com.evrelin.homebox.im.model.callback.RecycleItemClickCallback;
import com.evrelin.homebox.moments.widget.ViewAudioInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * T is bound to JsonBean, but only CommonExlfBean and PraiseExlfBean instances produce row
 * content; any other bean leaves the recycled holder's views as an earlier bind left them, and
 * only the click listener is replaced.
 */
public class IMInteractionAdapter<T extends JsonBean> extends RecyclerView.Adapter<IMInteractionAdapter.ImInteractionHolder>{

    private Context context;
    /**
     * Created once in the constructor and filled with addAll, so the adapter keeps its own list
     * and never holds the caller's list object.
     */
    private List<T> data;
    private LayoutInflater inflater;
    private RecycleItemClickCallback clickCallback;

    public IMInteractionAdapter(Context context) {
        this.context = context;
        data = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the content with the given items and redraws every row. A null or empty list
     * returns early, so the old items stay on screen and this method never empties the adapter.
     */
    public void refresh(List<T> data) {
        if(data != null && !data.isEmpty()) {
            this.data.clear();
            this.data.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * Appends after the existing items, so 10 shown plus 5 loaded gives 15 rows; it still redraws
     * every row rather than only the new range. A null or empty list does nothing.
     */
    public void load(List<T> data) {
        if(data != null && !data.isEmpty()) {
            this.data.addAll(data);
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public ImInteractionHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_im_interaction, viewGroup, false);
        ImInteractionHolder holder = new ImInteractionHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ImInteractionHolder imInteractionHolder, final int i) {
        // The bean and the position are captured here for the click listener below, so a tap
        // reports the values of this bind.
        final T bean = data.get(i);
        if(bean instanceof CommonExlfBean) {
            showCommon(imInteractionHolder, i, bean);
        } else if(bean instanceof PraiseExlfBean) {
            showPraise(imInteractionHolder, i, bean);
        }
        // A new listener replaces the old one on every bind, so a recycled row reports its current
        // bean. The callback field is read at tap time, so a callback set after binding is still
        // used.
        imInteractionHolder.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickCallback != null) {
                    clickCallback.onItemClick(i, bean);
                }
            }
        });
    }

    /**
     * Each branch sets the visibility of all three views in a group because holders are reused and
     * would otherwise keep an earlier row's state.
     */
    private void showCommon(ImInteractionHolder holder, int i, T bean) {
        CommonExlfBean b = (CommonExlfBean)bean;
        holder.tvName.setText(b.getUserName());
        // The time text is DateUtil's month-day part and hour part of the same comment time,
        // joined by one space.
        holder.tvTime.setText(DateUtil.getMD(b.getCommentTime()) + " " + DateUtil.getHour(b.getCommentTime()));
        ImEasemobManager.getIntence().loadAvatar(context, b.getUserAvatar(), holder.rivAvatar);

        // Text content takes precedence: a non-empty content shows only tvMessage, and the
        // resource info is not read at all.
        if(!StringUtil.isEmpty(b.getContent())) {
            holder.tvMessage.setVisibility(View.VISIBLE);
            holder.viewAudioInfo.setVisibility(View.GONE);
            holder.ivIcon.setVisibility(View.GONE);
            holder.tvMessage.setText(b.getContent());
        } else {
            if(b.getResInfo() != null) {
                // Resource type "1" shows the audio view with the resource URL and a length from
                // getResLength; types "0" and "2" show the preview image in ivIcon instead.
                if(StringUtil.equals(b.getResInfo().getResType(), "1")) {
                    holder.tvMessage.setVisibility(View.GONE);
                    holder.viewAudioInfo.setVisibility(View.VISIBLE);
                    holder.ivIcon.setVisibility(View.GONE);
                    holder.viewAudioInfo.setUrl(b.getResInfo().getResUrl());

                    // 获取语音的长度
                    holder.viewAudioInfo.setTime(ImEasemobManager.getIntence().getResLength(b.getResInfo().getResUrl()) + "");
                } else if(StringUtil.equals(b.getResInfo().getResType(), "0") || StringUtil.equals(b.getResInfo().getResType(), "2")) {
                    holder.tvMessage.setVisibility(View.GONE);
                    holder.viewAudioInfo.setVisibility(View.GONE);
                    holder.ivIcon.setVisibility(View.VISIBLE);
                    ImEasemobManager.getIntence().loadImage(context, b.getResInfo().getResPreviewUrl(), holder.ivIcon);
                }
            } else {
                // With no content and no resource info, the whole first group is hidden.
                holder.tvMessage.setVisibility(View.GONE);
                holder.viewAudioInfo.setVisibility(View.GONE);
                holder.ivIcon.setVisibility(View.GONE);
            }

        }

        // The second group has its own order: a non-empty dynamic preview URL wins, then pResInfo
        // by its type, then pContent as text.
        if(!StringUtil.isEmpty(b.getDynResPreviewUrl())) {
            holder.tvTxtMessage.setVisibility(View.GONE);
            holder.ivIconMessage.setVisibility(View.GONE);
            holder.ivImgMessage.setVisibility(View.VISIBLE);
            ImEasemobManager.getIntence().loadImage(context, b.getDynResPreviewUrl(), holder.ivImgMessage);
        } else {
            if(b.getpResInfo() != null) {
                // Type "1" only makes the icon view visible; nothing is loaded into it here.
                if(StringUtil.equals(b.getpResInfo().getResType(), "1")) {
                    holder.tvTxtMessage.setVisibility(View.GONE);
                    holder.ivIconMessage.setVisibility(View.VISIBLE);
                    holder.ivImgMessage.setVisibility(View.GONE);
                } else if(StringUtil.equals(b.getpResInfo().getResType(), "0") || StringUtil.equals(b.getpResInfo().getResType(), "2")) {
                    holder.tvTxtMessage.setVisibility(View.GONE);
                    holder.ivIconMessage.setVisibility(View.GONE);
                    holder.ivImgMessage.setVisibility(View.VISIBLE);
                    ImEasemobManager.getIntence().loadImage(context, b.getpResInfo().getResPreviewUrl(), holder.ivImgMessage);
                }
            } else {
                if(!StringUtil.isEmpty(b.getpContent())) {
                    holder.tvTxtMessage.setVisibility(View.VISIBLE);
                    holder.ivIconMessage.setVisibility(View.GONE);
                    holder.ivImgMessage.setVisibility(View.GONE);
                    holder.tvTxtMessage.setText(b.getpContent());
                } else {
                    holder.tvTxtMessage.setVisibility(View.GONE);
                    holder.ivIconMessage.setVisibility(View.GONE);
                    holder.ivImgMessage.setVisibility(View.VISIBLE);
                    ImEasemobManager.getIntence().loadImage(context, "", holder.ivImgMessage);
                }
            }

        }
    }

    /**
     * A praise row always uses ivIcon with a fixed drawable, so no message text or audio appears.
     * The second group follows getDynResType with the same "1" versus "0"/"2" split that
     * showCommon uses.
     */
    private void showPraise(ImInteractionHolder holder, int i, T bean) {
        PraiseExlfBean b = (PraiseExlfBean)bean;
        holder.tvName.setText(b.getUserName());
        holder.tvTime.setText(DateUtil.getMD(b.getPraiseTime()) + " " + DateUtil.getHour(b.getPraiseTime()));
        ImEasemobManager.getIntence().loadAvatar(context, b.getUserAvatar(), holder.rivAvatar);

        holder.tvMessage.setVisibility(View.GONE);
        holder.viewAudioInfo.setVisibility(View.GONE);
        holder.ivIcon.setVisibility(View.VISIBLE);
        holder.ivIcon.setImageResource(R.drawable.home_page_like);

        if(StringUtil.equals(b.getDynResType(), "1")) {
            holder.tvTxtMessage.setVisibility(View.GONE);
            holder.ivIconMessage.setVisibility(View.VISIBLE);
            holder.ivImgMessage.setVisibility(View.GONE);
        } else if(StringUtil.equals(b.getDynResType(), "0") || StringUtil.equals(b.getDynResType(), "2")) {
            holder.tvTxtMessage.setVisibility(View.GONE);
            holder.ivIconMessage.setVisibility(View.GONE);
            holder.ivImgMessage.setVisibility(View.VISIBLE);
            ImEasemobManager.getIntence().loadImage(context, b.getDynResPreviewUrl(), holder.ivImgMessage);
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public void setClickCallback(RecycleItemClickCallback clickCallback) {
        this.clickCallback = clickCallback;
    }

    /**
     * Looks up every view once per inflated row; the bind methods only change content and
     * visibility on these references.
     */
    static class ImInteractionHolder extends RecyclerView.ViewHolder {

        private RoundImageView rivAvatar;
        private TextView tvName;
        private TextView tvTime;
        private TextView tvMessage;
        private TextView tvTxtMessage;
        private ViewAudioInfo viewAudioInfo;
        private ImageView ivIcon;
        private ImageView ivIconMessage;
        private ImageView ivImgMessage;
        private LinearLayout ll;

        public ImInteractionHolder(@NonNull View itemView) {
            super(itemView);
            rivAvatar = itemView.findViewById(R.id.item_im_interaction_riv_avatar);
            tvName = itemView.findViewById(R.id.item_im_interaction_tv_name);
            tvTime = itemView.findViewById(R.id.item_im_interaction_tv_time);
            tvMessage = itemView.findViewById(R.id.item_im_interaction_tv_message);
            tvTxtMessage = itemView.findViewById(R.id.item_im_interaction_tv_txtmessage);
            viewAudioInfo = itemView.findViewById(R.id.item_im_interaction_view_audio);
            ivIcon = itemView.findViewById(R.id.item_im_interaction_iv_icon);
            ivIconMessage = itemView.findViewById(R.id.item_im_interaction_iv_iconmessage);
            ivImgMessage = itemView.findViewById(R.id.item_im_interaction_iv_imgmessage);
            ll = itemView.findViewById(R.id.item_im_interaction_ll);
        }
    }
}
