/*
 * Lists families grouped under letter headers, binding each row from two parallel lists.
 * ContactBean items supply the grouping tag, and the FriendBaseInfo entry at the same index
 * supplies the home name, photo count, owner name and avatar. A header shows on the first row of
 * each group, and the divider is hidden on the last row before a new group; both are decided by
 * comparing suspension tags with the neighbouring rows. Avatars load through Glide, with one
 * default drawable for the loading, null and failure cases.
 */
package com.evrelin.homebox.contact.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvilor.ability.protocol.home.get.FriendBaseInfo;
import com.evrelin.homebox.R;
import com.evrelin.homebox.common.view.RoundImageView;
import com.evrelin.homebox.contact.base.BaseRvAdapter;
import com.evrelin.homebox.contact.data.ContactBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class RlFamilyAdapter extends BaseRvAdapter<ContactBean> {

	private List<FriendBaseInfo> mDatas;

	/**
	 * The datas list must hold at least as many entries as item, because bindHolderView reads it
	 * by the same position.
	 */
	public RlFamilyAdapter(Context context, List<ContactBean> item, List<FriendBaseInfo> datas) {
		super(context);
		mItems = item;
		mDatas = datas;
	}

	@Override
	protected BaseViewHolder createHolderView(ViewGroup parent, int viewType) {
		return new RlFamilyViewHolder(mInflater.inflate(R.layout.item_rl_family, parent, false));
	}

	@Override
	protected void bindHolderView(BaseViewHolder holder, ContactBean item, int position) {
		RlFamilyViewHolder viewHolder = (RlFamilyViewHolder) holder;
		//设置头部字母的布局显示
		if (position > 0 && item.getSuspensionTag().equals(mItems.get(position - 1).getSuspensionTag())) {
			viewHolder.tvDecoration.setVisibility(View.GONE);
		} else {
			viewHolder.tvDecoration.setVisibility(View.VISIBLE);
			viewHolder.tvDecoration.setText("" + item.getSuspensionTag());
		}
		FriendBaseInfo info = mDatas.get(position);
		//设置家庭名称
		viewHolder.tvFamilyName.setText(TextUtils.isEmpty(info.getHomeName()) ? "a" : info.getHomeName());
		//设置照片数量
		viewHolder.tvPictureSize.setText(info.getPhotoCount() + "");
		//设置来自谁的家庭
		viewHolder.tvCommonFamily.setText("来自 " + info.getUserName() + "的家庭");
		//设置头像
		loadPortrait(viewHolder.ivFamilyPic, info.getHomeAvatar());
		//分割线
		showUnderline(item, viewHolder.underline, position);
	}

	//分组的最后一项不显示分割线
	private void showUnderline(ContactBean contactBean, View view, int position) {
		// Hides the divider only when a next row exists and starts a different group, so the very
		// last row keeps its divider. For tags A, A, B the divider is hidden on row 1 only.
		if (position + 1 < mItems.size() && !contactBean.getSuspensionTag().equals(mItems.get(position + 1).getSuspensionTag())) {
			view.setVisibility(View.GONE);
		} else {
			view.setVisibility(View.VISIBLE);
		}
	}

	//加载家庭头像，失败时显示默认图
	private void loadPortrait(ImageView view, String sharedPrePortraitPath) {

		// dontAnimate skips the transition, and the same drawable covers the placeholder, a null
		// path (fallback) and a load error.
		RequestOptions options = new RequestOptions().dontAnimate()
				.placeholder(R.drawable.family_home)
				.fallback(R.drawable.family_home)
				.error(R.drawable.family_home);
		Glide.with(mContext)
				.load(sharedPrePortraitPath)
				.apply(options)
				.into(view);
	}

	public static class RlFamilyViewHolder extends BaseRvAdapter.BaseViewHolder {
		TextView tvFamilyName, tvCommonFamily, tvPictureSize, tvDecoration;
		RoundImageView ivFamilyPic;
		View content, underline;

		public RlFamilyViewHolder(View itemView) {
			super(itemView);
			tvFamilyName = itemView.findViewById(R.id.tv_homeName);
			ivFamilyPic = itemView.findViewById(R.id.iv_portrait);
			tvDecoration = itemView.findViewById(R.id.tv_decoration);
			tvCommonFamily = itemView.findViewById(R.id.tv_family);
			tvPictureSize = itemView.findViewById(R.id.tv_pictureSize);
			underline = itemView.findViewById(R.id.underline);
			content = itemView.findViewById(R.id.content_myContact);
		}
	}
}
