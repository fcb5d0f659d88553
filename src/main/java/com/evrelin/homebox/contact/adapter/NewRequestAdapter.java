/*
 * Shows a swipeable list of family and friend requests, where each row picks its name, description
 * and status text or agree button from the bean's invite type and status codes. refreshData
 * replaces the list and drops invite type "3", while loadData appends; both redraw the whole list.
 * onBindViewHolder groups rows under relative-day headers from getTitle by comparing each row's
 * bucket with the row above it. Taps report a type code and a position to the one
 * OnCommonItemClickListener set through setListener.
 */
package com.evrelin.homebox.contact.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrelin.homebox.R;
import com.evrelin.homebox.base.LoadResourceHelper;
import com.evrelin.homebox.common.listener.OnCommonItemClickListener;
import com.evrelin.homebox.common.util.DateUtil;
import com.evrelin.homebox.common.view.RoundImageView;
import com.evrelin.homebox.contact.data.ApplicationBean;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class NewRequestAdapter extends RecyclerSwipeAdapter<NewRequestAdapter.ViewHolder> {

    private LayoutInflater inflater;
    private Context        context;
    /**
     * Created in the constructor and only changed in place, never replaced.
     */
    private List<ApplicationBean> data;

    /**
     * Codes passed as the first argument of onItemClick, so one listener can tell a body tap, an
     * agree tap and a delete tap apart.
     */
    public final int TYPE_NUMBER_BODY   = 1;
    public final int TYPE_NUMBER_AGREE  = 2;
    public final int TYPE_NUMBER_DELETE = 3;

    private OnCommonItemClickListener listener;

    public NewRequestAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        data = new ArrayList<>();
    }

    /**
     * The list is cleared even when the input is null or empty, so passing null empties it.
     * Entries with invite type "3" are skipped here, but loadData appends them without filtering.
     */
    public void refreshData(List<ApplicationBean> data) {
        this.data.clear();
        if (data != null && !data.isEmpty()) {
            for (ApplicationBean bean : data) {
               if (!"3".equals(bean.getInviteType())){
                   this.data.add(bean);
               }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Null or empty input is ignored with no redraw, so the current rows stay.
     */
    public void loadData(List<ApplicationBean> data) {
        if (data != null && !data.isEmpty()) {
            this.data.addAll(data);
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_new_request, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        ApplicationBean bean = data.get(position);

        // A recycled row may still be swiped open from its previous item, so each bind starts
        // closed.
        holder.swipeLayout.close();

        // Invite types "1", "2" and "3" choose how name, description and status are laid out; an
        // empty or other value leaves those views as last bound.
        if (!TextUtils.isEmpty(bean.getInviteType())) {
            if ("1".equals(bean.getInviteType())) {
                showInvited(holder, bean);
            } else if ("2".equals(bean.getInviteType())) {
                showCheckingInvite(holder, bean);
            } else if ("3".equals(bean.getInviteType())) {
                showApplicationFriend(holder, bean);
            }
        }

        // The parsed creation time is bucketed by getTitle into today, yesterday, two days ago or
        // three days ago.
        String title = getTitle(DateUtil.strToDateLong(bean.getCreateTime()).getTime());
        // The first row always gets a header, formatted through title_apply_family with its
        // bucket. Later rows show the bare bucket only when it differs from the row above, so
        // adjacent rows in the same bucket share one header.
        if (position == 0) {
            holder.tvText.setVisibility(View.VISIBLE);
            holder.tvText.setText(context.getString(R.string.title_apply_family, title));
        } else if (position > 0) {
            String previousTitle;
            if (position - 1 >= 0) {
                previousTitle = getTitle(DateUtil.strToDateLong(data.get(position - 1).getCreateTime()).getTime());

            } else {
                previousTitle = "";
            }
            if (!title.equals(previousTitle) || ("三天前".equals(title) && "两天前".equals(previousTitle))) {
                holder.tvText.setVisibility(View.VISIBLE);
                holder.tvText.setText(title);
            } else {
                holder.tvText.setVisibility(View.GONE);
            }
        }
        LoadResourceHelper.getIntence().loadAvatar(context, bean.getAvatar(), holder.rivAvatar);
        // Listeners are set again on every bind, so the position they capture matches the item
        // just bound.
        setClick(holder, position);
    }

    /**
     * Each listener reports the position captured at bind time; callers resolve it to an item with
     * getItem.
     */
    private void setClick(final ViewHolder holder, final int position) {

        holder.ivAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(TYPE_NUMBER_AGREE, position);
                }
            }
        });
        holder.llBody.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(TYPE_NUMBER_BODY, position);
                }
            }
        });

        holder.llDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row is closed before the listener runs, so it is not left swiped open
                // whatever the listener does with the item.
                holder.swipeLayout.close();
                if (listener != null) {
                    listener.onItemClick(TYPE_NUMBER_DELETE, position);
                }
            }
        });
    }

    /**
     * Status "1" shows the agree button, and "2" through "5" hide it and show the matching text
     * from the inline comment. Without invite text, the description falls back to a greeting built
     * from the user name.
     */
    private void showInvited(ViewHolder holder, ApplicationBean bean) {

        if ("1".equals(bean.getStatus())) {//2已过期 3已拒绝 4已添加 5待管理员审核
            showAgree(holder);
        } else if ("2".equals(bean.getStatus())) {
            showStatus(holder);
            holder.tvStatus.setText("已过期");
        } else if ("3".equals(bean.getStatus())) {
            showStatus(holder);
            holder.tvStatus.setText("已拒绝");
        } else if ("4".equals(bean.getStatus())) {
            showStatus(holder);
            holder.tvStatus.setText("已添加");
        } else if ("5".equals(bean.getStatus())) {//待管理员审核
            showStatus(holder);
            holder.tvStatus.setText("待管理员审核");
        }

        holder.tvName.setText(bean.getUserName());

        if (TextUtils.isEmpty(bean.getInviteDesc())) {
            holder.tvDesc.setText("你好,我是" + bean.getUserName());
        } else {
            holder.tvDesc.setText(bean.getInviteDesc());
        }
    }

    /**
     * Both branches set the same name line, made of the applicant and the home name. With no
     * pUserId, the description names pUserName as the source of the invitation; otherwise it uses
     * the invite text or the greeting fallback. Only statuses "1", "2" and "4" are mapped.
     */
    private void showCheckingInvite(ViewHolder holder, ApplicationBean bean) {
        if (TextUtils.isEmpty(bean.getpUserId())) {
            holder.tvName.setText(bean.getUserName() + "申请加入家庭" + bean.getHomeName());
            holder.tvDesc.setText("来自" + bean.getpUserName() + "的家庭邀请");
        } else {
            holder.tvName.setText(bean.getUserName() + "申请加入家庭" + bean.getHomeName());
            if (TextUtils.isEmpty(bean.getInviteDesc())) {
                holder.tvDesc.setText("你好,我是" + bean.getUserName());
            } else {
                holder.tvDesc.setText(bean.getInviteDesc());
            }
        }
        if ("1".equals(bean.getStatus())) {
            showAgree(holder);
        } else if ("2".equals(bean.getStatus())) {
            showStatus(holder);
            holder.tvStatus.setText("已过期");
        } else if ("4".equals(bean.getStatus())) {
            showStatus(holder);
            holder.tvStatus.setText("已添加");
        }
    }

    /**
     * Uses the same status mapping as showCheckingInvite and the same name and greeting fallback
     * as showInvited.
     */
    private void showApplicationFriend(ViewHolder holder, ApplicationBean bean) {
        if ("1".equals(bean.getStatus())) {
            showAgree(holder);
        } else if ("2".equals(bean.getStatus())) {
            showStatus(holder);
            holder.tvStatus.setText("已过期");
        } else if ("4".equals(bean.getStatus())) {
            showStatus(holder);
            holder.tvStatus.setText("已添加");
        }
        holder.tvName.setText(bean.getUserName());
        if (TextUtils.isEmpty(bean.getInviteDesc())) {
            holder.tvDesc.setText("你好,我是" + bean.getUserName());
        } else {
            holder.tvDesc.setText(bean.getInviteDesc());
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // The swipe library uses this id to find the SwipeLayout inside a row; every row uses the
        // same id.
        return R.id.item_new_request_swipe;
    }

    /**
     * Returns null for a position at or past the end instead of throwing.
     */
    public ApplicationBean getItem(int position) {
        if (data != null && data.size() > position) {
            return data.get(position);
        }
        return null;
    }


    /**
     * The agree button and the status text are shown one at a time; this helper and showStatus
     * each make exactly one of them visible.
     */
    private void showAgree(ViewHolder holder) {
        holder.ivAgree.setVisibility(View.VISIBLE);
        holder.tvStatus.setVisibility(View.GONE);
    }

    private void showStatus(ViewHolder holder) {
        holder.ivAgree.setVisibility(View.GONE);
        holder.tvStatus.setVisibility(View.VISIBLE);

    }

    public void setListener(OnCommonItemClickListener listener) {
        this.listener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView           tvText;
        private LinearLayout       llDelete;
        private LinearLayout       llBody;
        private RoundImageView     rivAvatar;
        private TextView           tvName;
        private TextView           tvDesc;
        private ImageView          ivAgree;
        private TextView           tvStatus;
        private SwipeLayout swipeLayout;


        /**
         * Views are looked up once per holder and reused across binds.
         */
        public ViewHolder(View view) {
            super(view);
            tvText = (TextView) view.findViewById(R.id.item_new_request_tv_text);
            llDelete = (LinearLayout) view.findViewById(R.id.item_new_request_lin_delete);
            llBody = (LinearLayout) view.findViewById(R.id.item_new_request_ll_body);
            rivAvatar = (RoundImageView) view.findViewById(R.id.item_new_request_riv_avatar);
            tvName = (TextView) view.findViewById(R.id.item_new_request_tv_name);
            tvDesc = (TextView) view.findViewById(R.id.item_new_request_tv_desc);
            ivAgree = (ImageView) view.findViewById(R.id.item_new_request_iv_agree);
            tvStatus = (TextView) view.findViewById(R.id.item_new_request_tv_status);
            swipeLayout = (SwipeLayout) view.findViewById(R.id.item_new_request_swipe);
        }
    }

    /**
     * Compares a millisecond timestamp with the start of today and the starts of the three days
     * before it, using strict greater-than. Example: a request at 10:00 yesterday is not after
     * today's start but is after yesterday's, so it returns 昨天. Anything at or before the start of
     * two days ago, however old, returns 三天前.
     */
    private String getTitle(long dateTime){
        Calendar todayCal = Calendar.getInstance();
        Calendar yesTodayCal = Calendar.getInstance();
        Calendar twoTodayCal = Calendar.getInstance();
        Calendar threeTodayCal = Calendar.getInstance();
        // Zeroing hours, minutes and seconds on the current Date gives the start of today in local
        // time. All four calendars are based on it.
        Date todayDate = new Date(System.currentTimeMillis());
        todayDate.setHours( 0 );
        todayDate.setMinutes( 0 );
        todayDate.setSeconds( 0 );
        todayCal.setTime( todayDate );
        yesTodayCal.setTime( todayDate );
        // Calendar.add on DAY_OF_MONTH carries across month and year ends, so on the 1st the day
        // before falls in the previous month.
        yesTodayCal.add(Calendar.DAY_OF_MONTH, -1);
        twoTodayCal.setTime(todayDate);
        twoTodayCal.add(Calendar.DAY_OF_MONTH, -2);
        threeTodayCal.setTime(todayDate);
        threeTodayCal.add(Calendar.DAY_OF_MONTH, -3);

        long l = todayCal.getTimeInMillis();
        if (dateTime > l) {
            return "今天";
        }
        if (dateTime > yesTodayCal.getTimeInMillis()){
            return "昨天";
        }
        if (dateTime > twoTodayCal.getTimeInMillis()){
            return "两天前";
        }
       return "三天前";
    }

}
