/*
 * Renders a two-section list: application entries first, then recommended-friend entries, both
 * drawn from lists passed to the constructor. getDataCount and getDataViewType treat the two lists
 * as one run of positions, and bindHolderView maps a position back to an index in the right list
 * by subtracting the application count. Application rows are grouped into day buckets by getTitle,
 * and each row compares its bucket with its neighbours to decide whether to show a header and an
 * underline. The invite type picks which renderer fills the name and status views. Clicks go to an
 * optional listener, along with the row's index within its own list.
 */
package com.evrelin.homebox.contact.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvilor.ability.protocol.contacts.newfriend.newfriendrecommendfriends.NewfriendRecommendFriendsResBean;
import com.evrelin.homebox.R;
import com.evrelin.homebox.R;
import com.evrelin.homebox.base.LoadResourceHelper;
import com.evrelin.homebox.common.util.DateUtil;
import com.evrelin.homebox.common.view.RoundImageView;
import com.evrelin.homebox.contact.base.BaseHeaderRvAdapter;
import com.evrelin.homebox.contact.data.ApplicationBean;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class NewFriendAdapter extends BaseHeaderRvAdapter {

    /**
     * View type for rows backed by mApplicationDatas. It is also the fallback type getDataViewType
     * returns when both lists are null.
     */
    private final static int APPLICATION = 0;
    private final static int RECOMMEND = 1;

    /**
     * The constructor stores the caller's list references as given, so either list may be null;
     * every count and type method treats null as empty.
     */
    private List<ApplicationBean> mApplicationDatas;
    private List<NewfriendRecommendFriendsResBean> mRecommendDatas;

    /**
     * Optional click receiver. Each click handler checks it for null when the click happens, so it
     * can be set before or after binding.
     */
    private onNewFamilyListener mListener;

    public NewFriendAdapter(Context context, List<ApplicationBean> applicationDatas, List<NewfriendRecommendFriendsResBean> recommendDatas) {
        super(context);
        mApplicationDatas = applicationDatas;
        mRecommendDatas = recommendDatas;
    }

    @Override
    protected BaseViewHolder createHolderView(ViewGroup parent, int viewType) {
        // Any type other than the two known ones falls back to an application row.
        if (viewType == APPLICATION)
            return new ApplicationViewHolder(mInflater.inflate(R.layout.item_application_friend, parent, false));
        if (viewType == RECOMMEND)
            return new RecommendViewHolder(mInflater.inflate(R.layout.item_recommend_friend, parent, false));
        return new ApplicationViewHolder(mInflater.inflate(R.layout.item_application_friend, parent, false));
    }

    @Override
    protected void bindHolderView(BaseViewHolder holder, int position) {
        // Application rows occupy adapter positions 0 to size-1, so the adapter position is used
        // directly as the list index.
        if (getDataViewType(position) == APPLICATION) {
            ApplicationBean data = mApplicationDatas.get(position);
            showApplicationData((ApplicationViewHolder) holder, data, position);
        } else if (getDataViewType(position) == RECOMMEND) {
            // Recommend rows follow the application rows. For example, with 3 applications and 2
            // recommendations, adapter position 4 maps to recommend index 4-3 = 1, and that offset
            // index is what the click callbacks later report.
            int headerSize = mApplicationDatas == null ? 0 : mApplicationDatas.size();
            NewfriendRecommendFriendsResBean data = mRecommendDatas.get(position-headerSize);
            showRecommendData((RecommendViewHolder) holder, data, position-headerSize);
        }
    }

    @Override
    protected int getDataCount() {
        int dataSize = 0;
        if (mApplicationDatas != null){
            dataSize += mApplicationDatas.size();
        }
        if (mRecommendDatas != null)
            dataSize += mRecommendDatas.size();
        return dataSize;
    }

    @Override
    protected int getDataViewType(int position) {
        // With both lists present, any position at or past the application count is a recommend
        // row. With only mRecommendDatas present, every position is a recommend row.
        if (mApplicationDatas != null){
            if (position < mApplicationDatas.size())
                return APPLICATION;
            if(mRecommendDatas != null)
                return RECOMMEND;
        }else if (mRecommendDatas != null){
            return RECOMMEND;
        }
        return 0;
    }

    public static class ApplicationViewHolder extends BaseViewHolder {
        TextView tvTimeDecoration;
        RoundImageView ivPortrait;
        TextView tvName;
        TextView tvContent;
        ImageView ivStatus;
        TextView tvStatus;
        RelativeLayout clickMore;
        View emptyView;
        View underline;

        public ApplicationViewHolder(View view) {
            super(view);
            tvTimeDecoration = view.findViewById(R.id.tv_timeDecoration);
            ivPortrait = view.findViewById(R.id.iv_portrait);
            tvName = view.findViewById(R.id.tv_homeName);
            tvContent = view.findViewById(R.id.tv_content);
            ivStatus = view.findViewById(R.id.iv_status);
            tvStatus = view.findViewById(R.id.tv_status);
            clickMore = view.findViewById(R.id.rl_more);
            emptyView = view.findViewById(R.id.empty_view);
            underline = view.findViewById(R.id.underline);
            // content is the row container inherited from BaseViewHolder. showApplicationData
            // hides or shows it as a whole and attaches the item click to it.
            content = view.findViewById(R.id.item_applicationFriend);
        }
    }

    public static class RecommendViewHolder extends BaseViewHolder {
        TextView tvDecoration;
        ImageView ivPortrait;
        TextView tvName;
        TextView tvContent;
        ImageView ivStatus;
        TextView tvStatus;

        public RecommendViewHolder(View view) {
            super(view);
            tvDecoration = view.findViewById(R.id.tv_decoration);
            ivPortrait = view.findViewById(R.id.iv_portrait);
            tvName = view.findViewById(R.id.tv_homeName);
            tvContent = view.findViewById(R.id.tv_content);
            ivStatus = view.findViewById(R.id.iv_status);
            tvStatus = view.findViewById(R.id.tv_status);
            content = view.findViewById(R.id.item_recommendFriend);
        }
    }

    private void showApplicationData(final ApplicationViewHolder holder, final ApplicationBean data, final int position) {
        // A first row with an empty invite type is treated as a placeholder. Only the empty view
        // is shown, and the method returns before any text, header, listener or avatar is bound.
        if (position == 0 && TextUtils.isEmpty(data.getInviteType())) {
            holder.clickMore.setVisibility(View.GONE);
            holder.content.setVisibility(View.GONE);
            holder.emptyView.setVisibility(View.VISIBLE);
            holder.underline.setVisibility(View.GONE);
            holder.tvTimeDecoration.setVisibility(View.GONE);
            return;
        } else {
            holder.clickMore.setVisibility(View.GONE);
            holder.emptyView.setVisibility(View.GONE);
            holder.content.setVisibility(View.VISIBLE);
            holder.tvTimeDecoration.setVisibility(View.VISIBLE);
            holder.underline.setVisibility(View.VISIBLE);
        }
        // The "more" entry is shown only under the last application row, and only when that row
        // has a non-empty status.
        if (position == mApplicationDatas.size() - 1 && !TextUtils.isEmpty(data.getStatus())) {
            holder.clickMore.setVisibility(View.VISIBLE);
        } else {
            holder.clickMore.setVisibility(View.GONE);
        }

        holder.tvContent.setText(data.getInviteDesc());
        // theTitle is the day bucket of this row's creation time. It drives both the header shown
        // here and the underline decision in showUnderline.
        String theTitle = getTitle(DateUtil.strToDateLong(data.getCreateTime()).getTime());
        // The first row always shows a header, wrapping the bucket label in the title_apply_friend
        // string.
        if (position == 0) {
            holder.tvTimeDecoration.setVisibility(View.VISIBLE);
            holder.tvTimeDecoration.setText(mContext.getString(R.string.title_apply_friend,theTitle));
        } else if (position > 0) {
            Calendar afterDate = Calendar.getInstance();
            afterDate.setTimeInMillis(DateUtil.strToDateLong(mApplicationDatas.get(position).getCreateTime()).getTime());
            Calendar beforeDate = Calendar.getInstance();
            beforeDate.setTimeInMillis(DateUtil.strToDateLong(mApplicationDatas.get(position - 1).getCreateTime()).getTime());
            String lastDate = "";
            if (position - 1 >= 0)
                lastDate = getTitle(DateUtil.strToDateLong(mApplicationDatas.get(position - 1).getCreateTime()).getTime());
            // A later row hides its header when its bucket matches the previous row's bucket. This
            // makes consecutive rows from the same day share one header, so the list is expected
            // to be ordered by creation time.
            if (theTitle.equals(lastDate) && (!"三天前".equals(theTitle) || !"两天前".equals(lastDate))) {
                holder.tvTimeDecoration.setVisibility(View.GONE);
            } else {
                holder.tvTimeDecoration.setVisibility(View.VISIBLE);
                holder.tvTimeDecoration.setText(theTitle);
            }
        }

        // Invite type "1", "2" or "3" selects the renderer for the name and status views. Any
        // other non-empty value sets neither view, and only the description text set earlier is
        // shown.
        if (!TextUtils.isEmpty(data.getInviteType())) {
            if ("1".equals(data.getInviteType())) {
                showInvited(holder, data);
            } else if ("2".equals(data.getInviteType())) {
                showCheckingInvite(holder, data);
            } else if ("3".equals(data.getInviteType())) {
                showApplicationFriend(holder, data);
            }
        }

        // The listeners capture the position from bind time, so the index reported on click is the
        // row's index when it was last bound.
        holder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null)
                    mListener.onApplicationItemClick(position);
            }
        });
        holder.clickMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null)
                    mListener.onClickMore();
            }
        });
        holder.ivStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null)
                    mListener.onClickApplicationAdd(position);
            }
        });

        // showUnderline runs after the visibility reset above. For the last row it leaves the
        // underline visible, because it only acts when a next row exists.
        showUnderline(holder, position, theTitle);
        LoadResourceHelper.getIntence().loadAvatar(mContext, data.getAvatar(), holder.ivPortrait);
    }

    /**
     * With an empty pUserId, the content line names pUserName as the inviter. Otherwise it shows
     * the invite description, or a greeting built from the user name when the description is
     * empty.
     */
    private void showCheckingInvite(ApplicationViewHolder holder, ApplicationBean data) {
        if (TextUtils.isEmpty(data.getpUserId())) {
            holder.tvName.setText(data.getUserName() + "申请加入家庭" + data.getHomeName());
            holder.tvContent.setText("来自" + data.getpUserName() + "的家庭邀请");
        } else {
            holder.tvName.setText(data.getUserName() + "申请加入家庭" + data.getHomeName());
            if (TextUtils.isEmpty(data.getInviteDesc()))
                holder.tvContent.setText("你好,我是" + data.getUserName());
            else
                holder.tvContent.setText(data.getInviteDesc());
        }

        // Status "1" shows the action icon; "2" and "4" show a status label instead. Other
        // statuses change neither view.
        if ("1".equals(data.getStatus())) {
            holder.ivStatus.setVisibility(View.VISIBLE);
            holder.tvStatus.setVisibility(View.GONE);
        } else if ("2".equals(data.getStatus())) {
            holder.ivStatus.setVisibility(View.GONE);
            holder.tvStatus.setVisibility(View.VISIBLE);
            holder.tvStatus.setText("已过期");
        } else if ("4".equals(data.getStatus())) {
            holder.ivStatus.setVisibility(View.GONE);
            holder.tvStatus.setVisibility(View.VISIBLE);
            holder.tvStatus.setText("已添加");
        }
    }

    /**
     * Handles statuses "1" through "5": "1" shows the action icon, and each of the others shows
     * its own text label. The name is the plain user name, with the same greeting fallback for
     * empty descriptions.
     */
    private void showInvited(ApplicationViewHolder holder, ApplicationBean data) {
        if ("1".equals(data.getStatus())) {
            holder.ivStatus.setVisibility(View.VISIBLE);
            holder.tvStatus.setVisibility(View.GONE);
        } else if ("2".equals(data.getStatus())) {
            holder.ivStatus.setVisibility(View.GONE);
            holder.tvStatus.setVisibility(View.VISIBLE);
            holder.tvStatus.setText("已过期");
        } else if ("3".equals(data.getStatus())) {
            holder.ivStatus.setVisibility(View.GONE);
            holder.tvStatus.setVisibility(View.VISIBLE);
            holder.tvStatus.setText("已拒绝");
        } else if ("4".equals(data.getStatus())) {
            holder.ivStatus.setVisibility(View.GONE);
            holder.tvStatus.setVisibility(View.VISIBLE);
            holder.tvStatus.setText("已添加");
        } else if ("5".equals(data.getStatus())) {
            holder.ivStatus.setVisibility(View.GONE);
            holder.tvStatus.setVisibility(View.VISIBLE);
            holder.tvStatus.setText("待管理员审核");
        }

        holder.tvName.setText(data.getUserName());
        if (TextUtils.isEmpty(data.getInviteDesc()))
            holder.tvContent.setText("你好,我是" + data.getUserName());
        else
            holder.tvContent.setText(data.getInviteDesc());
    }

    /**
     * Same status handling as showCheckingInvite ("1", "2", "4"), but the name line is just the
     * user name rather than the user name combined with the home name.
     */
    private void showApplicationFriend(ApplicationViewHolder holder, ApplicationBean data) {
        if ("1".equals(data.getStatus())) {
            holder.ivStatus.setVisibility(View.VISIBLE);
            holder.tvStatus.setVisibility(View.GONE);
        } else if ("2".equals(data.getStatus())) {
            holder.ivStatus.setVisibility(View.GONE);
            holder.tvStatus.setVisibility(View.VISIBLE);
            holder.tvStatus.setText("已过期");
        } else if ("4".equals(data.getStatus())) {
            holder.ivStatus.setVisibility(View.GONE);
            holder.tvStatus.setVisibility(View.VISIBLE);
            holder.tvStatus.setText("已添加");
        }

        holder.tvName.setText(data.getUserName());
        if (TextUtils.isEmpty(data.getInviteDesc()))
            holder.tvContent.setText("你好,我是" + data.getUserName());
        else
            holder.tvContent.setText(data.getInviteDesc());
    }

    /**
     * The underline is kept when the next row shares this row's bucket, or when this row is in the
     * two-days bucket and the next is in the oldest bucket. Otherwise it is hidden. For example, a
     * yesterday row followed by a today row loses its underline.
     */
    private void showUnderline(ApplicationViewHolder holder, int position, String theTitle) {
        String nextDate;
        if (position + 1 < mApplicationDatas.size()) {
            nextDate = getTitle(DateUtil.strToDateLong(mApplicationDatas.get(position + 1).getCreateTime()).getTime());
            if (theTitle.equals(nextDate) ||
                    ("两天前".equals(theTitle) && "三天前".equals(nextDate))) {
                holder.underline.setVisibility(View.VISIBLE);
            } else {
                holder.underline.setVisibility(View.GONE);
            }
        }
    }

    private void showRecommendData(final RecommendViewHolder holder, NewfriendRecommendFriendsResBean data, final int position) {
        // Only the first recommendation shows the section header from title_recommend_friend.
        // Later rows hide it so the whole section shares one header.
        if (position == 0) {
            holder.tvDecoration.setText(mContext.getString(R.string.title_recommend_friend));
            holder.tvDecoration.setVisibility(View.VISIBLE);
            holder.content.setVisibility(View.VISIBLE);
        }else {
            holder.tvDecoration.setVisibility(View.GONE);
        }
        // Recommended rows always show the add icon and never the status label, since
        // recommendations carry no status here.
        holder.ivStatus.setVisibility(View.VISIBLE);
        holder.tvStatus.setVisibility(View.GONE);

        holder.tvName.setText(data.getUserName());
        holder.tvContent.setText(data.getDesc());

        // position here is the offset recommend index passed from bindHolderView, not the adapter
        // position.
        holder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null)
                    mListener.onRecommendItemClick(position);
            }
        });
        holder.ivStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null)
                    mListener.onClickRecommendAdd(position);
            }
        });
        LoadResourceHelper.getIntence().loadAvatar(mContext, data.getAvatar(), holder.ivPortrait);
    }


    /**
     * * [getTitle 获取角标]
     * * @param date    [creation time in milliseconds]
     * * @return [title]
     */
    private String getTitle(long date) {

        // Builds four cut-offs by taking today's date with hours, minutes and seconds zeroed, then
        // stepping back 1, 2 and 3 days from that midnight.
        Calendar cToday = Calendar.getInstance();
        Calendar cYesterday = Calendar.getInstance();
        Calendar cTwo = Calendar.getInstance();
        Calendar cThree = Calendar.getInstance();
        Date temp = new Date(System.currentTimeMillis());
        temp.setHours(0);
        temp.setMinutes(0);
        temp.setSeconds(0);
        cToday.setTime(temp);
        cYesterday.setTime(temp);
        cYesterday.add(Calendar.DATE, -1);
        cTwo.setTime(temp);
        cTwo.add(Calendar.DATE, -2);
        cThree.setTime(temp);
        cThree.add(Calendar.DATE, -3);
        // The checks are strictly greater-than and run from newest to oldest. For example, a
        // creation time of yesterday at 15:00 fails the today check but passes the yesterday
        // check. Anything at or before the two-days-back cut-off, however old, falls into the last
        // bucket.
        if (date > cToday.getTimeInMillis()) {
            return "今天";
        } else if (date > cYesterday.getTimeInMillis()) {
            return "昨天";
        } else if (date > cTwo.getTimeInMillis()) {
            return "两天前";
        } else {
            return "三天前";
        }
    }

    /**
     * Callbacks for row clicks. Application callbacks receive the adapter position, and recommend
     * callbacks receive the index within the recommend list; onClickMore carries no index because
     * only the last application row shows that entry.
     */
    public interface onNewFamilyListener {
        public void onApplicationItemClick(int position);

        public void onClickMore();

        public void onClickApplicationAdd(int position);

        public void onRecommendItemClick(int position);

        public void onClickRecommendAdd(int position);
    }

    /**
     * Replaces any previous listener; passing null turns all click callbacks off.
     */
    public void setOnNewFamilyListener(onNewFamilyListener listener) {
        mListener = listener;
    }
}
