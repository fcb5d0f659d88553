/*
 * Renders friend and family applications as rows. Each row has a day-bucket header, a status area
 * and click callbacks. getTitle sorts a createTime into "今天", "昨天", "两天前" or "三天前" by comparing it
 * with local midnight. bindHolderView uses these buckets to show a header only where a row's
 * bucket differs from the previous row's, and showUnderline uses them to draw a divider only
 * toward a next row in the same bucket. inviteType picks one of three status renderers. Taps are
 * forwarded, with the bound position, to the single listener set through setOnApplyClickListener.
 */
package com.evrelin.homebox.contact.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrelin.homebox.R;
import com.evrelin.homebox.base.LoadResourceHelper;
import com.evrelin.homebox.common.util.DateUtil;
import com.evrelin.homebox.contact.base.BaseRvAdapter;
import com.evrelin.homebox.contact.data.ApplicationBean;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ApplyFriendAdapter extends BaseRvAdapter<ApplicationBean> {

    /**
     * Single receiver for row and accept-icon taps; it may stay null, since each click handler
     * checks it before calling.
     */
    private OnApplyClickListener mListener;

    /**
     * Keeps the caller's list object itself rather than a copy, so refreshData later clears and
     * refills that same list.
     */
    public ApplyFriendAdapter(Context context, List<ApplicationBean> items) {
        super(context);
        this.mItems = items;
    }

    public interface OnApplyClickListener {
        void onApplyClick(int position);
        void onItemClick(int position);

    }

    /**
     * A null or empty list is ignored, so this method can only replace the rows and can never
     * empty the adapter.
     */
    public void refreshData(List<ApplicationBean> listBeen) {
        if (listBeen != null && listBeen.size() > 0) {
            mItems.clear();
            mItems.addAll(listBeen);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns null when position is at or beyond the list size; negative positions are not checked
     * here.
     */
    public ApplicationBean getItem(int position) {
        if (mItems != null && mItems.size() > position){
            return mItems.get(position);
        }
        return null;
    }

    @Override
    protected BaseViewHolder createHolderView(ViewGroup parent, int viewType) {
        return new ApplicationViewHolder(mInflater.inflate(R.layout.item_application_friend, parent, false));
    }


    @Override
    protected void bindHolderView(BaseViewHolder holder, final ApplicationBean itemData, final int position) {
        ApplicationViewHolder viewHolder = (ApplicationViewHolder) holder;
        // An empty status on the first row shows the empty view in place of the row content,
        // underline and more button.
        if (position == 0) {
            if (TextUtils.isEmpty(itemData.getStatus())){
                viewHolder.clickMore.setVisibility(View.GONE);
                viewHolder.content.setVisibility(View.GONE);
                viewHolder.underline.setVisibility(View.GONE);
                viewHolder.emptyView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.underline.setVisibility(View.VISIBLE);
                viewHolder.emptyView.setVisibility(View.GONE);
                viewHolder.content.setVisibility(View.VISIBLE);
            }
        } else {
            viewHolder.underline.setVisibility(View.VISIBLE);
            viewHolder.clickMore.setVisibility(View.GONE);
            viewHolder.emptyView.setVisibility(View.GONE);
            viewHolder.content.setVisibility(View.VISIBLE);
        }
        // Hides the more button on every row, whatever the branches above set.
        viewHolder.clickMore.setVisibility(View.GONE);
        // Default content text; the inviteType renderers below may overwrite it with a greeting or
        // the invite description.
        viewHolder.tvContent.setText(itemData.getInviteDesc());
        // Bucket label of this row, reused below for the header and by showUnderline for the
        // divider.
        Date date = DateUtil.strToDateLong(itemData.getCreateTime());
        String create_time = getTitle(date.getTime());
        //设置带日期的标题
        if (position == 0) {
            viewHolder.tvTimeDecoration.setVisibility(View.VISIBLE);
            // Only the first row wraps its bucket in the title_apply_friend string resource; later
            // headers show the bare bucket.
            viewHolder.tvTimeDecoration.setText(mContext.getString(R.string.title_apply_friend,create_time));
        } else if (position > 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(DateUtil.strToDateLong(mItems.get(position).getCreateTime()).getTime());
            Calendar lastCalendar = Calendar.getInstance();
            lastCalendar.setTimeInMillis(DateUtil.strToDateLong(mItems.get(position - 1).getCreateTime()).getTime());
            String lastCreateTime = "";
            if (position - 1 >= 0) {
                lastCreateTime = getTitle(DateUtil.strToDateLong(mItems.get(position - 1).getCreateTime()).getTime());
            }
            // A header appears where the bucket changes from the previous row. For buckets 今天, 今天,
            // 昨天, row 1 hides its header and row 2 shows "昨天".
            if (!create_time.equals(lastCreateTime) || ("三天前".equals(create_time) && "两天前".equals(lastCreateTime))) {
                viewHolder.tvTimeDecoration.setVisibility(View.VISIBLE);
                viewHolder.tvTimeDecoration.setText(create_time);
            } else {
                viewHolder.tvTimeDecoration.setVisibility(View.GONE);
            }
        }

        // inviteType "1", "2" and "3" choose a renderer; any other value, or an empty one, leaves
        // the status views as this holder was last set.
        if (!TextUtils.isEmpty(itemData.getInviteType())) {
            if ("1".equals(itemData.getInviteType())) {
                showInvited(viewHolder, itemData);
            } else if ("2".equals(itemData.getInviteType())){
                showCheckingInvite(viewHolder, itemData);
            } else if ("3".equals(itemData.getInviteType())) {
                showApplicationFriend(viewHolder, itemData);
            }
        }
        viewHolder.tvName.setText(itemData.getUserName());
        // Both listeners capture the position as bound, so the callback receives the index this
        // row had when it was last bound.
        viewHolder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null){
                    mListener.onItemClick(position);
                }
            }
        });
        // Only status "1" makes this icon visible, so in practice the accept callback comes from
        // pending rows.
        viewHolder.ivStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //接受处理
                if (mListener != null){
                    mListener.onApplyClick(position);
                }
            }
        });
        // Runs after the header step and may override the underline visibility set by the position
        // branches above.
        showUnderline(viewHolder, position, create_time);
        LoadResourceHelper.getIntence().loadAvatar(mContext, itemData.getAvatar(), viewHolder.ivPortrait);
    }

    /**
     * Renders a request to join a family. When pUserId is empty, the content names pUserName as
     * the inviter; otherwise it shows the invite description, or a greeting built from the user
     * name. Status 1 shows the accept icon, while 2 and 4 show a text label.
     */
    private void showCheckingInvite(ApplicationViewHolder viewHolder, ApplicationBean bean) {
        if (TextUtils.isEmpty(bean.getpUserId())) {
            viewHolder.tvName.setText(bean.getUserName() + "申请加入家庭" + bean.getHomeName());
            viewHolder.tvContent.setText("来自" + bean.getpUserName() + "的家庭邀请");
        } else {
            viewHolder.tvName.setText(bean.getUserName() + "申请加入家庭" + bean.getHomeName());

            if (TextUtils.isEmpty(bean.getInviteDesc())) {
                viewHolder.tvContent.setText("你好,我是" + bean.getUserName());
            } else {
                viewHolder.tvContent.setText(bean.getInviteDesc());
            }
        }
        if ("1".equals(bean.getStatus())) {//待处理
            viewHolder.ivStatus.setVisibility(View.VISIBLE);
            viewHolder.tvStatus.setVisibility(View.GONE);
        } else if ("2".equals(bean.getStatus())) {//过期
            viewHolder.ivStatus.setVisibility(View.GONE);
            viewHolder.tvStatus.setVisibility(View.VISIBLE);
            viewHolder.tvStatus.setText("已过期");
        } else if ("4".equals(bean.getStatus())) {
            viewHolder.ivStatus.setVisibility(View.GONE);
            viewHolder.tvStatus.setVisibility(View.VISIBLE);
            viewHolder.tvStatus.setText("已添加");
        }
    }

    /**
     * Renders an invitation. It handles statuses 1 to 5: 1 shows the accept icon and the others
     * show a text label. It falls back to a greeting built from the user name when there is no
     * invite description.
     */
    private void showInvited(ApplicationViewHolder viewHolder, ApplicationBean bean) {
        if ("1".equals(bean.getStatus())) {//待处理
            viewHolder.ivStatus.setVisibility(View.VISIBLE);
            viewHolder.tvStatus.setVisibility(View.GONE);
        } else if ("2".equals(bean.getStatus())) {//过期
            viewHolder.ivStatus.setVisibility(View.GONE);
            viewHolder.tvStatus.setVisibility(View.VISIBLE);
            viewHolder.tvStatus.setText("已过期");
        } else if ("3".equals(bean.getStatus())) {
            viewHolder.ivStatus.setVisibility(View.GONE);
            viewHolder.tvStatus.setVisibility(View.VISIBLE);
            viewHolder.tvStatus.setText("已拒绝");
        } else if ("4".equals(bean.getStatus())) {
            viewHolder.ivStatus.setVisibility(View.GONE);
            viewHolder.tvStatus.setVisibility(View.VISIBLE);
            viewHolder.tvStatus.setText("已添加");
        } else if ("5".equals(bean.getStatus())) {
            viewHolder.ivStatus.setVisibility(View.GONE);
            viewHolder.tvStatus.setVisibility(View.VISIBLE);
            viewHolder.tvStatus.setText("待管理员审核");
        }
        viewHolder.tvName.setText(bean.getUserName());

        if (TextUtils.isEmpty(bean.getInviteDesc())) {
            viewHolder.tvContent.setText("你好,我是" + bean.getUserName());
        } else {
            viewHolder.tvContent.setText(bean.getInviteDesc());
        }
    }

    /**
     * Renders a friend application. It handles statuses 1, 2 and 4; other statuses leave the
     * status views as they were.
     */
    private void showApplicationFriend(ApplicationViewHolder viewHolder, ApplicationBean bean) {
        if ("1".equals(bean.getStatus())) {//待处理
            viewHolder.ivStatus.setVisibility(View.VISIBLE);
            viewHolder.tvStatus.setVisibility(View.GONE);
        } else if ("2".equals(bean.getStatus())) {//过期
            viewHolder.ivStatus.setVisibility(View.GONE);
            viewHolder.tvStatus.setVisibility(View.VISIBLE);
            viewHolder.tvStatus.setText("已过期");
        } else if ("4".equals(bean.getStatus())) {
            viewHolder.ivStatus.setVisibility(View.GONE);
            viewHolder.tvStatus.setVisibility(View.VISIBLE);
            viewHolder.tvStatus.setText("已添加");
        }
        viewHolder.tvName.setText(bean.getUserName());

        if (TextUtils.isEmpty(bean.getInviteDesc())) {
            viewHolder.tvContent.setText("你好,我是" + bean.getUserName());
        } else {
            viewHolder.tvContent.setText(bean.getInviteDesc());
        }
    }

    /**
     * On the last row nothing is changed, so the underline keeps the visibility set in
     * bindHolderView.
     */
    private void showUnderline(ApplicationViewHolder viewHolder, int position, String create_time) {
        if (position + 1 < mItems.size()) {
            Date dates = DateUtil.strToDateLong(mItems.get(position + 1).getCreateTime());
            String nextCreateTime = getTitle(dates.getTime());

            // For buckets 今天, 今天, 昨天, row 0 keeps its underline and row 1 hides it. A "两天前" row
            // also keeps its underline when the next row is "三天前".
            if (create_time.equals(nextCreateTime) || ("两天前".equals(create_time) && "三天前".equals(nextCreateTime))) {
                viewHolder.underline.setVisibility(View.VISIBLE);
            } else {
                viewHolder.underline.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Maps a timestamp to a bucket by strict comparison with the start of today and of one and two
     * days earlier. At 10:00, a time at 23:00 the day before is not after today's start but is
     * after yesterday's, so it returns "昨天". Anything at or before the start of two days ago
     * becomes "三天前".
     */
    private String getTitle(long creatTime) {
        Calendar calendarToday = Calendar.getInstance();
        Calendar calendarYestoday = Calendar.getInstance();
        Calendar calendarTwoDaysago = Calendar.getInstance();
        Calendar calendarThreeDaysago = Calendar.getInstance();
        // Zeroes hours, minutes and seconds of the current time to get the start of today; the
        // other boundaries are derived from it by subtracting days.
        Date date = new Date(System.currentTimeMillis());
        date.setHours(0);
        date.setMinutes(0);
        date.setSeconds(0);

        calendarToday.setTime(date);

        calendarYestoday.setTime(date);
        calendarYestoday.add(Calendar.DATE, -1);

        calendarTwoDaysago.setTime(date);
        calendarTwoDaysago.add(Calendar.DATE, -2);

        calendarThreeDaysago.setTime(date);
        calendarThreeDaysago.add(Calendar.DATE, -3);

        if (creatTime > calendarToday.getTimeInMillis()) {
            return "今天";
        } else if (creatTime > calendarYestoday.getTimeInMillis()) {
            return "昨天";
        } else if (creatTime > calendarTwoDaysago.getTimeInMillis()) {
            return "两天前";
        } else {
            return "三天前";
        }
    }

    /**
     * Looks up the row views once per inflated item so binding only sets their values.
     */
    public static class ApplicationViewHolder extends BaseViewHolder {
        TextView tvTimeDecoration;
        ImageView ivPortrait;
        TextView tvName;
        TextView tvContent;
        ImageView ivStatus;
        TextView tvStatus;
        RelativeLayout clickMore;
        View underline;
        View emptyView;

        public ApplicationViewHolder(View itemView) {
            super(itemView);
            tvTimeDecoration = (TextView) itemView.findViewById(R.id.tv_timeDecoration);
            ivPortrait = (ImageView) itemView.findViewById(R.id.iv_portrait);
            tvName = (TextView) itemView.findViewById(R.id.tv_homeName);
            tvContent = (TextView) itemView.findViewById(R.id.tv_content);
            ivStatus = (ImageView) itemView.findViewById(R.id.iv_status);
            tvStatus = (TextView) itemView.findViewById(R.id.tv_status);
            clickMore = (RelativeLayout) itemView.findViewById(R.id.rl_more);
            emptyView = itemView.findViewById(R.id.empty_view);
            underline = itemView.findViewById(R.id.underline);
            content = itemView.findViewById(R.id.item_applicationFriend);
        }
    }

    /**
     * Replaces any earlier listener; passing null turns the callbacks off.
     */
    public void setOnApplyClickListener(OnApplyClickListener listener) {
        this.mListener = listener;
    }
}
