/*
 * Caches the child views of one feed row, each looked up once by id when the holder is created, so
 * MineFeedFlowAdapter can bind and wire them without searching the row again.
 */
package com.evrelin.homebox.mine.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrelin.homebox.R;
import com.evrelin.homebox.homepage.love.AnimatorLove;
import com.evrelin.ijkplay.media.IjkVideoView;
import com.like.LikeButton;

public class MineFeelFlowViewHolder extends RecyclerView.ViewHolder {

    /**
     * The fields are package-private, so the adapter in this package reads and sets them directly.
     * Each holds whatever findViewById returned for its id in the inflated row.
     */
    IjkVideoView ijkVideoView;
    ImageView thumb;
    ImageView playOrPause;
    LikeButton liked;
    TextView comments;
    TextView share;
    AnimatorLove animatorLove;
    TextView name;
    View moodLayout;
    TextView moodText;
    RelativeLayout voiceLayout;
    ImageView voice;
    TextView voiceDuration;
    LinearLayout leftLayout;
    TextView praiseSize;

    /**
     * Runs once per inflated row, from onCreateViewHolder in the adapter, and not on each bind.
     */
    public MineFeelFlowViewHolder(View itemView) {
        super(itemView);
        ijkVideoView = (IjkVideoView) itemView.findViewById(R.id.video_view);
        thumb = (ImageView) itemView.findViewById(R.id.img_thumb);
        playOrPause = (ImageView) itemView.findViewById(R.id.img_play);
        liked = (LikeButton) itemView.findViewById(R.id.liked);
        comments = (TextView) itemView.findViewById(R.id.comments);
        share = (TextView) itemView.findViewById(R.id.share);
        animatorLove = (AnimatorLove) itemView.findViewById(R.id.animatorLove);
        name = (TextView) itemView.findViewById(R.id.name);
        moodLayout = itemView.findViewById(R.id.home_page_voice_or_text_layout);
        moodText = (TextView) itemView.findViewById(R.id.mood);
        voiceLayout = (RelativeLayout) itemView.findViewById(R.id.voice_content_layout);
        voice = (ImageView) itemView.findViewById(R.id.voice);
        voiceDuration = (TextView) itemView.findViewById(R.id.voice_duration_text);
        leftLayout = (LinearLayout) itemView.findViewById(R.id.left_layout);
        praiseSize = (TextView) itemView.findViewById(R.id.praise_size);
    }
}
