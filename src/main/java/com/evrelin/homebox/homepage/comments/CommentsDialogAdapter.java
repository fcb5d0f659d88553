/*
 * Shows a list of comments in a RecyclerView, each row holding the commenter's avatar, name and
 * time plus either a text body or a tappable voice clip. onCreateViewHolder inflates a row and
 * wires its click and long-click handlers once, and onBindViewHolder then fills the row from the
 * CommonListResBean at that position. The list passed to the constructor is used directly, and
 * updateView and delete change it in place, so the caller and the adapter share one list. Row
 * clicks go to an optional OnItemClickListener, which receives the item looked up at the moment of
 * the click.
 */
package com.evrelin.homebox.homepage.comments;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belvilor.ability.protocol.common.list.CommonListResBean;
import com.belvilor.ability.protocol.common.list.CommonListResResInfoBean;
import com.evrelin.homebox.R;
import com.evrelin.homebox.common.util.MediaVoiceManager;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：评论列表页面
 *
 */

public class CommentsDialogAdapter<T> extends RecyclerView.Adapter {

    /**
     * Optional; while it is null, clicks and long clicks on rows do nothing.
     */
    public OnItemClickListener<T> mOnItemClickListener;

    private List<T> mData;
    private  Context mContext;

    /**
     * Keeps a reference to data rather than a copy, so later calls to updateView and delete change
     * this same list.
     */
    public CommentsDialogAdapter(List<T> data, Context context) {
        mData = data;
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.item_comments_list_dialog, parent, false);
        // Listeners are attached here, once per created holder, rather than again on every bind.
        final CommentsViewHolder viewHolder = new CommentsViewHolder(view);
        setListener(parent, viewHolder, viewType);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Binding assumes mData is an ArrayList of CommonListResBean. If a cast or a getter
        // throws, the exception is only printed and the row keeps whatever it showed for its
        // previous item.
        try {
            //展示文字/语音
            CommentsViewHolder viewHolder = (CommentsViewHolder) holder;
            ArrayList<CommonListResBean> commentsBeanList = (ArrayList<CommonListResBean>) mData;
            showCommentsList(viewHolder,position, commentsBeanList);
            showVoiceOrText(viewHolder,position,commentsBeanList);
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Glide loads the avatar into the header view asynchronously, while the name and time are set
     * directly as strings.
     */
    private void showCommentsList(CommentsViewHolder holder,int position, ArrayList<CommonListResBean> list){
        CommonListResBean resBean = list.get(position);
        String headThumb = resBean.getUserAvatar();
        String commentName = resBean.getUserName();
        String commentTime = resBean.getCommentTime();

        Glide.with(mContext)
                .load(headThumb)
                .into(holder.header);
        holder.commentName.setText(commentName);
        holder.commentTime.setText(commentTime);
    }

    /**
     * Res type "3" shows resDesc as text and hides the voice icon. Res type "1" treats resDesc as
     * an audio URL, shows the icon and makes the voice layout play it on tap. Any other type
     * changes no visibility, so a recycled row keeps the text or voice state of its last item.
     */
    private void showVoiceOrText(CommentsViewHolder holder, int position, ArrayList<CommonListResBean> commentsBeanList){
        CommonListResBean resBeanList = commentsBeanList.get(position);
        CommonListResResInfoBean resInfo = resBeanList.getResInfo();
        String commentsType = resInfo.getResType();

        //文字
        if("3".equals(commentsType)) {
            String commentsContent = resInfo.getResDesc();

            holder.voice.setVisibility(View.GONE);
            holder.commentsContentText.setVisibility(View.VISIBLE);
            holder.commentsContentText.setText(commentsContent);
            //语音
        }else if("1".equals(commentsType)){

            final String voiceCommentUrl = resInfo.getResDesc();

            holder.commentsContentText.setVisibility(View.GONE);
            holder.voice.setVisibility(View.VISIBLE);
            // Each bind replaces the previous listener, so a recycled row plays the URL of the
            // comment now bound to it.
            holder.voiceCommentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //语音评论播放
                    playVoice(voiceCommentUrl);
                }
            });

        }
    }

    /**
     * 播放语音评论
     */
    private void playVoice(String url){
        // The completion and error callbacks take no action, so the row shows no playback state.
        MediaVoiceManager.playSound(url, new MediaVoiceManager.OnPlayListener() {
            @Override
            public void onCompletion() {
            }

            @Override
            public void onError() {
            }
        });
    }

    /**
     * 通知条目已删除
     * @param position
     */
    public void remove(int position) {
        // This only notifies the view. The caller must already have removed the item from mData,
        // or the count and the rows fall out of step.
        notifyItemRemoved(position);
    }

    /**
     * 设置没个条目点击监听
     * @param parent
     * @param viewHolder
     * @param viewType
     */
    protected void setListener(final ViewGroup parent, final CommentsViewHolder viewHolder, int viewType) {
        //将创建的View注册点击事件
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    //注意这里使用getPosition()方法，而不是onBindViewHolder方法中的position
                    int position = viewHolder.getPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    mOnItemClickListener.onItemClick(v, viewHolder, mData.get(position), position);
                }
            }
        });
        viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnItemClickListener != null) {
                    //注意这里使用getPosition()方法，而不是onBindViewHolder方法中的position
                    int position = viewHolder.getPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return false;
                    }
                     // The listener's return value goes back to the view, and true consumes the
                     // long press.
                     return mOnItemClickListener.onItemLongClick(v, viewHolder, mData.get(position), position);
                }
                // Returning false leaves the long press unconsumed, so the view's default handling
                // still runs.
                return false;
            }
        });
    }

    public void setOnItemClickListener( OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     *
     * @param data
     * 描述：数据更新
     */
    public void updateView(List<T> data) {
        // A null argument skips the copy and only refreshes the current contents. Otherwise the
        // list is cleared and refilled in place.
        if (data != null) {
            this.mData.clear();
            this.mData.addAll(data);
        }
        this.notifyDataSetChanged();
    }

    /**
     * 根据位置删除item
     * @param layoutPosition
     */
    public void delete(int layoutPosition) {
        try{
            // An out-of-range index throws here, before the notify. The exception is printed and
            // both the list and the view stay unchanged.
            mData.remove(layoutPosition);
            notifyItemRemoved(layoutPosition);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     *
     * @param <T>
     * 描述：回调接口
     */
    public interface OnItemClickListener<T> {
        void onItemClick(View v, RecyclerView.ViewHolder viewHolder, T t, int position);

        boolean onItemLongClick(View v, RecyclerView.ViewHolder holder, T obj, int position);
    }

}
