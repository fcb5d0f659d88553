/*
 * A RecyclerView adapter that shows a feed of MyDynInfoBean items, each bound through a
 * HomeFlowViewHolder. updateView replaces the list by converting DynInfoBean entries, and
 * deleteView removes one item along with its local file. Each holder receives the click listener,
 * page listener, preview flag, auto player and refresh flag at creation. Setters called later
 * reach only holders created afterwards. A holder asks for a comment refresh through a callback
 * that posts a payload, and the payload path updates only comments and praise instead of rebinding
 * the whole item.
 */
package com.evrelin.homebox.homepage.adapter;

import android.content.Context;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvilor.ability.protocol.resource.dynlist.DynInfoBean;
import com.evrelin.homebox.R;
import com.evrelin.homebox.base.MyApplication;
import com.evrelin.homebox.common.util.FileUtil;
import com.evrelin.homebox.common.util.ToastUtil;
import com.evrelin.homebox.homepage.comments.MyDynInfoBean;
import com.evrelin.homebox.homepage.flow.LocalPhotoPicker;
import com.evrelin.homebox.homepage.view.OnPageShowingListener;
import com.evrelin.homebox.homepage.view.holder.HomeFlowViewHolder;
import com.evrelin.homebox.homepage.view.holder.ViewSizeFetcher;
import com.evrelin.homebox.utils.AutoPlay2;

import java.util.ArrayList;
import java.util.List;

public class FeedFlowAdapter extends RecyclerView.Adapter<HomeFlowViewHolder> {

    /**
     * The backing list; getData returns this same instance, so edits made through it need a
     * matching notify call.
     */
    private List<MyDynInfoBean> mData = new ArrayList<>();
    private AutoPlay2<MyDynInfoBean> mAutoPlayer;
    private OnSingleClickListener mOnSingleClickListener;
    private final OnPageShowingListener mOnPageShowingListener;

    private Context mContext;
    /**
     * Set by updateView and deleteView and cleared after the next full bind, so only the first
     * holder bound after a data change receives true.
     */
    private boolean isUpdateData;
    private boolean mNotifyRefreshHomePage;

    /**
     * The integer payload that marks a comments-only update; onBindViewHolder compares integer
     * payloads against it.
     */
    private int PAYLOAD_UPDATE_COMMENT = 12;
    private boolean mOnlyShowPreviewUrl = false;

    public static final int FROM_MAIN_ACTIVITY = 0;
    public static final int FROM_MINE_FEED_FLOW_ACTIVITY = 1;
    /**
     * Only FROM_MINE_FEED_FLOW_ACTIVITY makes the boolean passed to bindDynamicInfo true; any
     * other value gives false.
     */
    private int fromWhichActivity;

    public FeedFlowAdapter(Context context, int fromWhichActivity) {
        // Delegates with no page-showing listener.
        this(context,fromWhichActivity,null);
    }
    public FeedFlowAdapter(Context context, int fromWhichActivity,OnPageShowingListener mOnPageShowingListener) {
        this.mContext = context;
        this.fromWhichActivity = fromWhichActivity;
        this.mOnPageShowingListener= mOnPageShowingListener;
    }

    @NonNull
    @Override
    public HomeFlowViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_feed_flow, parent, false);
        return new HomeFlowViewHolder(view
                , new ViewSizeFetcher() {
            @Override
            public Size getContainerSize() {
                // The size is read from the parent each time it is asked for, so it reflects the
                // parent's current dimensions rather than those at creation.
                return new Size(parent.getWidth(), parent.getHeight());
            }
        }
                , mOnSingleClickListener
                , mOnPageShowingListener,
                mOnlyShowPreviewUrl,
                mAutoPlayer,
                mNotifyRefreshHomePage,
                new HomeFlowViewHolder.NotifyDataSetChangeCallback() {
                    @Override
                    public void notifyDataSetChanged(int position) {
                        // Posting the payload routes the refresh to the payload branch of
                        // onBindViewHolder instead of a full rebind.
                        FeedFlowAdapter.this.notifyItemChanged(position,PAYLOAD_UPDATE_COMMENT);
                    }
                } );
    }

    @Override
    public void onBindViewHolder(@NonNull HomeFlowViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means RecyclerView wants a full bind.
        if (payloads == null || payloads.size() == 0) {
            onBindViewHolder(holder, position);
        } else {
            for (Object payload : payloads) {
                // Payloads that are not Integers are skipped, and they do not trigger a full bind
                // either.
                if (!(payload instanceof Integer)) {
                    continue;
                }
                if (((int) payload) == PAYLOAD_UPDATE_COMMENT) {
                    MyDynInfoBean myDynInfoBean = mData.get(position);
                    // A holder may have no praise/comment part; then the update is skipped.
                    if (holder.praiseCommentHolder() != null) {
                        holder.praiseCommentHolder().updateComments(myDynInfoBean.getComments());
                        holder.praiseCommentHolder().showPraise();
                    }

                }

            }
        }


    }

    @Override
    public void onBindViewHolder(@NonNull HomeFlowViewHolder holder, int position) {
        try {
            MyDynInfoBean myDynInfoBean = mData.get(position);
            holder.bindDynamicInfo(isUpdateData, myDynInfoBean, fromWhichActivity == FROM_MINE_FEED_FLOW_ACTIVITY,position);
            // The flag is cleared only after bindDynamicInfo returns.
            isUpdateData = false;
        } catch (Exception e) {

        }

    }





    @Override
    public void onViewRecycled(@NonNull HomeFlowViewHolder holder) {
        // The holder releases its own resources before the base class handles the recycle.
        holder.onRecycle();
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * This only notifies RecyclerView; the item must already be gone from mData, for example
     * through getData(), or the item count and the animation disagree.
     */
    public void remove(int position) {
        notifyItemRemoved(position);
    }

    public void updateView(List<DynInfoBean> dynInfoBeans) {
        // A null list keeps the current data and leaves isUpdateData unchanged, but a full refresh
        // still runs.
        if (dynInfoBeans != null) {
            mData.clear();
            for (DynInfoBean dynInfoBean : dynInfoBeans) {
                mData.add(MyDynInfoBean.getMyDynInfoBean(dynInfoBean));
            }
            isUpdateData = true;

        }
        notifyDataSetChanged();
    }

    /**
     * 删除指定item数据
     *
     * @param myDynInfoBean item数据
     */
    public void deleteView(MyDynInfoBean myDynInfoBean) {
        // contains and remove rely on MyDynInfoBean equality, and the toast reports the file
        // deletion result only.
        if (myDynInfoBean != null && mData != null && mData.contains(myDynInfoBean)) {
            mData.remove(myDynInfoBean);
            boolean isOK = FileUtil.deletefile(myDynInfoBean);
            LocalPhotoPicker.removeMediaByUrl(myDynInfoBean.getResUrl());
            ToastUtil.showByShortDuration(MyApplication.getAppContext(),
                    isOK ? "删除成功" : "删除失败");
        }
        // The flag and full refresh run even when nothing was removed.
        isUpdateData = true;
        notifyDataSetChanged();
    }


    public interface OnLoadAnimationListener {
        void startAnimation();

        boolean stopAnimation();

    }

    public interface OnSingleClickListener {
        void onSingleClick();
    }


    public void setOnSingleClickListener(OnSingleClickListener onSingleClickListener) {
        this.mOnSingleClickListener = onSingleClickListener;
    }

    public OnSingleClickListener getOnSingleClickListener() {
        return mOnSingleClickListener;
    }

    /**
     * This setter, setNotifyRefreshHomePage and setOnlyShowPreviewUrl only affect holders created
     * after the call, since the values are handed over in onCreateViewHolder.
     */
    public void setAutoPlayer(AutoPlay2<MyDynInfoBean> autoPlayer) {
        this.mAutoPlayer = autoPlayer;
    }

    public void setNotifyRefreshHomePage(boolean notifyRefreshHomePage){
        this.mNotifyRefreshHomePage = notifyRefreshHomePage;
    }

    public List<MyDynInfoBean> getData(){
        return mData;
    }

    public void setOnlyShowPreviewUrl(boolean onlyShowPreviewUrl) {
        this.mOnlyShowPreviewUrl = onlyShowPreviewUrl;
    }
}
