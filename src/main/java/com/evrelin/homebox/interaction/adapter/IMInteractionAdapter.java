/*
 * Binds MessageDynamicInfo items to item_im_interaction rows from a list that the adapter owns,
 * which callers replace with refresh or extend with load. onBindViewHolder picks one of three show
 * methods by message type, sets the unread badge from the read flag and forwards row taps to a
 * RecycleItemClickCallback. Each show method resets the row views it uses before setting them,
 * because holders are reused across message types. Read state is kept in the items themselves:
 * setMarkedRead flips one item's flag and getUnreadList collects the ids still unread.
 */
package com.evrelin.homebox.interaction.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvilor.ability.protocol.message.dynamic.query.CommentInfo;
import com.belvilor.ability.protocol.message.dynamic.query.DynInfo;
import com.belvilor.ability.protocol.message.dynamic.query.MessageDynamicInfo;
import com.belvilor.ability.protocol.message.dynamic.query.ResInfo;
import com.belvilor.base.utils.StringUtil;
import com.evrelin.homebox.R;
import com.evrelin.homebox.base.LoadResourceHelper;
import com.evrelin.homebox.common.util.DateUtil;
import com.evrelin.homebox.common.view.RoundImageView;
import com.evrelin.homebox.moments.widget.ViewAudioInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * IM互动Adapter
 */
public class IMInteractionAdapter<T extends MessageDynamicInfo>
		extends RecyclerView.Adapter<IMInteractionAdapter.ImInteractionHolder> {
	/**
	 * Created once from the constructor's context and reused for every row.
	 */
	private LayoutInflater inflater;
	private Context context;
	/**
	 * Created in the constructor and never replaced. refresh clears and refills it, and load
	 * appends to it.
	 */
	private List<T> data;
	/**
	 * Starts false and is read only by showReply, where it suppresses preview loads.
	 */
	private boolean mIsScorlling;
	private RecycleItemClickCallback clickCallback;

	/**
	 * 构造
	 * @param context
	 */
	public IMInteractionAdapter(Context context) {
		this.context = context;
		this.data = new ArrayList<T>();

		inflater = LayoutInflater.from(this.context);

		setScorlling(false);
	}

	/**
	 * A null or empty argument leaves the current rows unchanged, so this method cannot clear the
	 * list.
	 */
	public void refresh(List<T> data) {

		if (null != data && !data.isEmpty()) {
			this.data.clear();
			this.data.addAll(data);
			this.notifyDataSetChanged();
		}
	}

	/**
	 * Appends to the list and rebinds every row, not just the new ones.
	 */
	public void load(List<T> data) {

		if (null != data && !data.isEmpty()) {
			this.data.addAll(data);
			this.notifyDataSetChanged();
		}
	}

	@Override
	public ImInteractionHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		return new ImInteractionHolder(inflater.inflate(R.layout.item_im_interaction, parent, false));
	}

	@Override
	public void onBindViewHolder(final ImInteractionHolder holder, final int position) {
		final MessageDynamicInfo info = this.data.get(position);
		String type = info.getMsgType();
		// 3001: comment, 3003: reply, anything else: like
		if ("3001".equals(type)) {
			// The item came from the list of T, so the cast back to T matches.
			showCommon(holder, position, (T) info);
		} else if ("3003".equals(type)) {
			showReply(holder, position, (T) info);
		} else {
			showPraise(holder, position, (T) info);
		}

		String read = info.getReadFlag();
		// A read flag of "0" shows the badge. Any other value, including null, hides it.
		if ("0".equals(read)) {
			holder.tvItemUnread.setVisibility(View.VISIBLE);
		} else {
			holder.tvItemUnread.setVisibility(View.GONE);
		}

		// The position and item captured at bind time are what the callback receives.
		holder.ll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (clickCallback != null) {
					clickCallback.onItemClick(position, info);
				}
			}
		});
	}

	/**
	 * 普通展示
	 * @param holder
	 * @param position
	 * @param info
	 */
	private void showCommon(ImInteractionHolder holder, int position, T info) {
		holder.tvName.setText(info.getUserName());
		holder.tvTime.setText(DateUtil.getMD(info.getCreateTime()) + " " + DateUtil.getHour(info.getCreateTime()));

		LoadResourceHelper.getIntence().loadAvatar(context, info.getUserAvatar(), holder.rivAvatar);

		// These views are hidden first so that state left from a previous binding of this holder
		// does not show.
		holder.tvMessage.setVisibility(View.GONE);
		holder.viewAudioInfo.setVisibility(View.GONE);
		holder.ivIcon.setVisibility(View.GONE);
		holder.imgVideo.setVisibility(View.GONE);

		// The comment info is dereferenced without a null check, so a comment-type message needs
		// one.
		CommentInfo comment = info.getCommentInfo();
		// 评论内容为空
		if (StringUtil.isEmpty(comment.getContent())) {
			// With no text, resource types "0" and "2" show the icon, and "2" also shows the video
			// overlay. Other types leave all of these hidden.
			if (comment.getResInfo() != null) {
				String resType = comment.getResInfo().getResType();
				if ("0".equals(resType) || "2".equals(resType)) {
					holder.tvMessage.setVisibility(View.GONE);
					holder.viewAudioInfo.setVisibility(View.GONE);
					holder.ivIcon.setVisibility(View.VISIBLE);
					if ("2".equals(resType)) holder.imgVideo.setVisibility(View.VISIBLE);
				}
			}
		} else {
			holder.tvMessage.setVisibility(View.VISIBLE);
			holder.viewAudioInfo.setVisibility(View.GONE);
			holder.ivIcon.setVisibility(View.GONE);
			holder.tvMessage.setText(comment.getContent());
		}

		// 资源为空
		if (info.getDynInfo() == null || StringUtil.isEmpty(info.getDynInfo().getResBPreviewUrl())) {
			holder.ivImgMessage.setVisibility(View.GONE);
		} else {
			holder.ivImgMessage.setVisibility(View.VISIBLE);
		}

		if (info.getDynInfo() != null) {
			LoadResourceHelper.getIntence()
							.loadImage(context, info.getDynInfo().getResBPreviewUrl(), holder.ivImgMessage);
		}
	}

	/**
	 * 赞展示
	 * @param holder
	 * @param position
	 * @param info
	 */
	private void showPraise(ImInteractionHolder holder, int position, T info) {
		holder.tvName.setText(info.getUserName());
		holder.tvTime.setText(DateUtil.getMD(info.getCreateTime()) + " " + DateUtil.getHour(info.getCreateTime()));
		LoadResourceHelper.getIntence().loadAvatar(context, info.getUserAvatar(), holder.rivAvatar);
		// A like always shows the fixed like drawable in the icon view and never shows message
		// text.
		holder.tvMessage.setVisibility(View.GONE);
		holder.viewAudioInfo.setVisibility(View.GONE);
		holder.ivIcon.setVisibility(View.VISIBLE);
		holder.ivIcon.setImageResource(R.drawable.home_page_like);
		holder.imgVideo.setVisibility(View.GONE);
		holder.ivImgMessage.setVisibility(View.GONE);

		if (info.getDynInfo() != null) {
			String resType = info.getDynInfo().getResType();
			// The preview appears only for resource types "0" and "2", with the video overlay for
			// "2". Other types keep it hidden.
			if ("0".equals(resType) || "2".equals(resType)) {
				holder.ivImgMessage.setVisibility(View.VISIBLE);
				if ("2".equals(resType)) holder.imgVideo.setVisibility(View.VISIBLE);
				LoadResourceHelper.getIntence()
								.loadImage(context, info.getDynInfo().getResBPreviewUrl(), holder.ivImgMessage);
			}
		}
	}

	/**
	 * 回复展示
	 * @param holder
	 * @param position
	 * @param info
	 */
	private void showReply(ImInteractionHolder holder, int position, T info) {
		holder.tvName.setText(info.getUserName());
		holder.tvTime.setText(DateUtil.getMD(info.getCreateTime()) + " " + DateUtil.getHour(info.getCreateTime()));
		LoadResourceHelper.getIntence().loadAvatar(context, info.getUserAvatar(), holder.rivAvatar);

		// A reply takes its text and resource from the comment info, which is read without a null
		// check.
		ResInfo resInfo = info.getCommentInfo().getResInfo();

		holder.tvMessage.setVisibility(View.GONE);
		holder.viewAudioInfo.setVisibility(View.GONE);
		holder.ivIcon.setVisibility(View.GONE);
		if (StringUtil.isEmpty(info.getCommentInfo().getContent())) {
			if (resInfo != null) {
				String resType = resInfo.getResType();
				if ("0".equals(resType) || "2".equals(resType)) {
					holder.tvMessage.setVisibility(View.GONE);
					holder.viewAudioInfo.setVisibility(View.GONE);
					holder.ivIcon.setVisibility(View.VISIBLE);
				}
			}
		} else {
			holder.tvMessage.setVisibility(View.VISIBLE);
			holder.viewAudioInfo.setVisibility(View.GONE);
			holder.ivIcon.setVisibility(View.GONE);
			holder.tvMessage.setText(info.getCommentInfo().getContent());
		}

		// Both are reset here so the decision below starts from a hidden state.
		holder.ivImgMessage.setVisibility(View.GONE);
		holder.imgVideo.setVisibility(View.GONE);
		DynInfo dynamicInfo = info.getDynInfo();
		// Only a null URL is excluded here; an empty string still passes this test.
		if (dynamicInfo != null && dynamicInfo.getResBPreviewUrl() != null) {
			String resType = dynamicInfo.getResType();
			if ("0".equals(resType) || "2".equals(resType)) {
				holder.ivImgMessage.setVisibility(View.VISIBLE);
				if ("2".equals(resType)) holder.imgVideo.setVisibility(View.VISIBLE);
			}

			// While the flag is set, no preview is requested and the image view keeps whatever it
			// already shows.
			if (!isScorlling()) {
				LoadResourceHelper.getIntence()
								.loadImage(context, dynamicInfo.getResBPreviewUrl(), holder.ivImgMessage);
			}
		}
	}

	/**
	 * 设置是否正在滑动
	 *
	 * @param mIsScorlling
	 */
	public void setScorlling(boolean mIsScorlling) {
		this.mIsScorlling = mIsScorlling;
	}

	/**
	 * 是否正在滑动
	 *
	 * @return
	 */
	public boolean isScorlling() {
		return mIsScorlling;
	}

	/**
	 * The position must be below the list size. Setting the flag to "1" hides the badge on the
	 * next bind and removes the item from getUnreadList. Every row is rebound.
	 */
	public void setMarkedRead(int position) {
		if(data != null && data.size() > position){
			data.get(position).setReadFlag("1");
			notifyDataSetChanged();
		}
	}

	/**
	 * 获得未读的消息id列表
	 */
	public List<String> getUnreadList(){
		// For items with read flags "0", "1" and "0", this returns the message ids of the first
		// and third items, in list order.
		List<String> unreadList = new ArrayList<>();
		if(data != null && !data.isEmpty()){
			for(T info: data){
				if(StringUtil.equals(info.getReadFlag(), "0")){
					unreadList.add(info.getMsgId());
				}
			}
		}
		return unreadList;
	}

	@Override
	public int getItemCount() {
		// getItemCount returns 0 for a null list.
		return null == this.data ? 0 : this.data.size();
	}

	public void setClickCallback(RecycleItemClickCallback clickCallback) {
		this.clickCallback = clickCallback;
	}

	/**
	 * obj is the bound MessageDynamicInfo item.
	 */
	public interface RecycleItemClickCallback {
		void onItemClick(int position, Object obj);
	}

	/**
	 * Looks up each row view once per inflated row. ll is the view that receives the row tap.
	 */
	static class ImInteractionHolder extends RecyclerView.ViewHolder {
		private RoundImageView rivAvatar;
		private TextView       tvName;
		private TextView       tvTime;
		private TextView       tvMessage;
		private ViewAudioInfo  viewAudioInfo;
		private ImageView      ivIcon;
		private ImageView      ivImgMessage;
		private LinearLayout   ll;
		private TextView       tvItemUnread;
		private ImageView      imgVideo;
		public ImInteractionHolder(View itemView) {
			super(itemView);

			rivAvatar = itemView.findViewById(
					R.id.item_im_interaction_riv_avatar);
			tvName = itemView.findViewById(
					R.id.item_im_interaction_tv_name);
			tvTime = itemView.findViewById(
					R.id.item_im_interaction_tv_time);
			tvMessage = itemView.findViewById(
					R.id.item_im_interaction_tv_message);
			viewAudioInfo = itemView.findViewById(
					R.id.item_im_interaction_view_audio);
			ivIcon = itemView.findViewById(
					R.id.item_im_interaction_iv_icon);
			ivImgMessage = itemView.findViewById(
					R.id.item_im_interaction_iv_imgmessage);
			tvItemUnread = itemView.findViewById(R.id.tv_item_im_interaction_unread);
			ll = itemView.findViewById(
					R.id.item_im_interaction_ll);
			imgVideo = itemView.findViewById(R.id.img_video);
		}
	}
}
