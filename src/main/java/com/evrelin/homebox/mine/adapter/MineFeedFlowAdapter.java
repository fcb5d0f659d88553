/*
 * Binds a user's feed items into RecyclerView rows built from item_feed_flow_mine and held in
 * MineFeelFlowViewHolder. Click listeners are attached once per holder in onCreateViewHolder, and
 * each reads the holder's current position at click time to find its item in mData.
 * onBindViewHolder fills in the media, like count, comment count, name and mood or voice. It then
 * hides or shows the overlay according to a full-screen flag shared through DataCacheCenter.
 * updateView copies a new list into the same mData instance the constructor received and redraws
 * every row.
 */
package com.evrelin.homebox.mine.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belvilor.ability.protocol.resource.listaxis.ResourceListaxisResBean;
import com.evrelin.homebox.R;
import com.evrelin.homebox.common.util.DataCacheCenter;
import com.evrelin.homebox.common.util.MediaVoiceManager;
import com.bumptech.glide.Glide;
import com.like.LikeButton;
import com.like.OnLikeListener;

import java.util.List;

/**
 * Adapter for the user's own feed. Despite T, each item is bound as a ResourceListaxisResBean
 * taken from mData. Any other item type throws, the catch in
 * onBindViewHolder swallows it, and the row is left unbound.
 */
public class MineFeedFlowAdapter<T> extends RecyclerView.Adapter {
    /**
     * Held by reference, not copied; updateView clears and refills this same list, so the list
     * given to the constructor must allow clear and addAll.
     */
    private     List<T>           mData;
    private     Context           mContext;
    /**
     * Public, so they can be set directly or through the setters; while null, the matching clicks
     * do nothing.
     */
    public      OnItemClickListener<T>     mOnItemClickListener;
    public      OnButtonClickListener<T>     mOnButtonClickListener;

    public MineFeedFlowAdapter(List<T> data, Context context) {
        mData = data;
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.
                item_feed_flow_mine, parent, false);
        MineFeelFlowViewHolder viewHolder = new MineFeelFlowViewHolder(view);
        // Listeners are wired here once per holder rather than in onBindViewHolder, so rebinding a
        // recycled holder does not add them again.
        setListener(parent, viewHolder, viewType);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // One exception skips the remaining steps for this row. For example, a failing
        // showFeedFlow leaves the praise, comments, name and full-screen visibility from the
        // holder's previous item.
        try {
            MineFeelFlowViewHolder viewHolder = (MineFeelFlowViewHolder) holder;
            ResourceListaxisResBean url = (ResourceListaxisResBean) mData.get(position);

            showFeedFlow(viewHolder, position, url);
            showPraise(viewHolder, position, url);
            showComments(viewHolder, position, url);
            showDynamic(viewHolder, position, url);

            isFullScreenShow(viewHolder, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * 显示心情及姓名
     *
     * @param viewHolder
     * @param position
     * @param url
     */
    private void showDynamic(MineFeelFlowViewHolder viewHolder, int position, ResourceListaxisResBean url) {
        final String name = url.getUser().getUserName();
        viewHolder.name.setText(name);

        String voiceId = url.getVoice().getResId();
        String voiceUrl = url.getVoice().getResUrl();
        String dynDes = url.getDynDesc();
        // Voice wins over text, but only when both the voice id and the voice url are non-empty; a
        // voice with a url and an empty id falls through to the mood text.
        if (!TextUtils.isEmpty(voiceId) && !TextUtils.isEmpty(voiceUrl)) {

            viewHolder.moodText.setVisibility(View.GONE);
            viewHolder.voiceLayout.setVisibility(View.VISIBLE);

            final String voicePath = url.getVoice().getResUrl();
            // This listener, set at bind time, replaces the one setListener put on voiceLayout, so
            // on voice rows a tap plays the clip directly instead of calling onVoicePlay.
            viewHolder.voiceLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playVoice(voicePath);
                }
            });
        } else if (!TextUtils.isEmpty(dynDes)) {
            String mood = url.getDynDesc();
            viewHolder.voiceLayout.setVisibility(View.GONE);
            viewHolder.moodText.setVisibility(View.VISIBLE);
            viewHolder.moodText.setText(mood);
        } else {
            // Clears the text as well as hiding it, so a recycled row keeps no mood from its
            // previous item.
            viewHolder.voiceLayout.setVisibility(View.GONE);
            viewHolder.moodText.setText("");
            viewHolder.moodText.setVisibility(View.GONE);
        }
    }

    /**
     * 播放音乐
     *
     * @param voicePath
     */
    private void playVoice(String voicePath) {
        // Playback completion and errors are both ignored here.
        MediaVoiceManager.playSound(voicePath, new MediaVoiceManager.OnPlayListener() {
            @Override
            public void onCompletion() {

            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * 显示评论
     *
     * @param viewHolder
     * @param position
     * @param url
     */
    private void showComments(MineFeelFlowViewHolder viewHolder, int position, ResourceListaxisResBean url) {
        String commentSize = url.getCommentCount();
        viewHolder.comments.setText(commentSize);
    }

    /**
     * 显示点赞数量
     *
     * @param viewHolder
     * @param position
     * @param url
     */
    private void showPraise(MineFeelFlowViewHolder viewHolder, int position, ResourceListaxisResBean url) {
        String size = url.getPraiseCount();
        String praise = url.getIsPraised();
        // Only "0" and "1" are handled; any other value leaves the count and like state that the
        // recycled holder last showed.
        if ("0".equals(praise)) {
            viewHolder.praiseSize.setText(size);
            viewHolder.liked.setLiked(false);
        } else if ("1".equals(praise)) {
            viewHolder.praiseSize.setText(size);
            viewHolder.liked.setLiked(true);
        }
    }

    /**
     * 显示图片或者视频
     *
     * @param viewHolder
     * @param position
     * @param url
     */
    private void showFeedFlow(MineFeelFlowViewHolder viewHolder, int position, ResourceListaxisResBean url) {
        // Type "0" loads the image url into thumb, and "2" loads the preview into thumb and gives
        // the video url to the video view. Any other type leaves both as they were for the
        // previous item.
        if ("0".equals(url.getResType())) {
            //表示图片
            String iUrl = url.getResUrl();
            Glide.with(mContext).load(iUrl).into(viewHolder.thumb);
        } else if ("2".equals(url.getResType())) {

            //表示视频
            String vUrl = url.getResUrl();
            String preview = url.getResPreviewUrl();
            Glide.with(mContext).load(preview).into(viewHolder.thumb);
            viewHolder.ijkVideoView.setVideoPath(vUrl);
            viewHolder.ijkVideoView.setAspectRatio(0);
        }
    }

    /**
     * 当视频或者图片全屏播放时，不显示相关信息
     *
     * @param viewHolder
     */
    private void isFullScreenShow(MineFeelFlowViewHolder viewHolder, int position) {
        // The flag lives in the shared DataCacheCenter instance and is read again on every bind.
        // INVISIBLE keeps the overlays' space in the layout, unlike GONE.
        if (DataCacheCenter.getInstance().isFullScreenShow) {
            viewHolder.moodLayout.setVisibility(View.INVISIBLE);
            viewHolder.leftLayout.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.moodLayout.setVisibility(View.VISIBLE);
            viewHolder.leftLayout.setVisibility(View.VISIBLE);
        }
    }

    public void remove(int position) {
        notifyItemRemoved(position);
    }

    protected void setListener(final ViewGroup parent, final MineFeelFlowViewHolder viewHolder, int viewType) {
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The position is read when the click happens, not when the holder is created,
                    // because the same holder is rebound to other positions as rows recycle.
                    int position = viewHolder.getPosition();
                    mOnItemClickListener.onItemClick(v, viewHolder, mData.get(position), position);
                }
            }
        });

        viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnItemClickListener != null) {
                    int position = viewHolder.getPosition();
                    return mOnItemClickListener.onItemLongClick(v, viewHolder, mData.get(position), position);
                }
                // Without a listener the long click is not consumed, so the event goes on as
                // normal.
                return false;
            }
        });

        //点赞
        viewHolder.liked.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                if (mOnButtonClickListener != null) {
                    int position = viewHolder.getPosition();
                    mOnButtonClickListener.onLiked(likeButton, viewHolder, mData.get(position), position);
                }

            }

            @Override
            public void unLiked(LikeButton likeButton) {
                if (mOnButtonClickListener != null) {
                    int position = viewHolder.getPosition();
                    mOnButtonClickListener.onUnLiked(likeButton, viewHolder, mData.get(position), position);
                }
            }
        });

        //评论
        viewHolder.comments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnButtonClickListener != null) {
                    int position = viewHolder.getPosition();
                    mOnButtonClickListener.onComments(v, viewHolder, mData.get(position), position);
                }
            }
        });

        //分享
        viewHolder.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnButtonClickListener != null) {
                    int position = viewHolder.getPosition();
                    mOnButtonClickListener.onShare(v, viewHolder, mData.get(position), position);
                }
            }
        });

        //声音
        viewHolder.voiceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnButtonClickListener != null) {
                    int position = viewHolder.getPosition();
                    mOnButtonClickListener.onVoicePlay(v, viewHolder, mData.get(position), position);
                }
            }
        });

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        mOnButtonClickListener = listener;
    }

    public void updateView(List<T> mData) {
        // Passing null or the adapter's own list skips the copy and only redraws. Copying a list
        // into itself would clear it first and then add nothing back.
        if (mData != null && mData != this.mData) {
            this.mData.clear();
            this.mData.addAll(mData);
        }
        notifyDataSetChanged();
    }

    /**
     * Receives the clicked row's view, its holder, its item from mData and its current position.
     */
    public interface OnItemClickListener<T> {
        void onItemClick(View itemView, RecyclerView.ViewHolder viewHolder, T record, int position);

        boolean onItemLongClick(View itemView, RecyclerView.ViewHolder viewHolder, T record, int position);
    }

    /**
     * Receives the same four values for the like, unlike, comment, share and voice controls of a
     * row.
     */
    public interface OnButtonClickListener<T> {
        void onLiked(View itemView, RecyclerView.ViewHolder viewHolder, T record, int position);

        void onUnLiked(View itemView, RecyclerView.ViewHolder viewHolder, T record, int position);

        void onComments(View itemView, RecyclerView.ViewHolder viewHolder, T record, int position);

        void onShare(View itemView, RecyclerView.ViewHolder viewHolder, T record, int position);

        void onVoicePlay(View itemView, RecyclerView.ViewHolder viewHolder, T record, int position);
    }
}
