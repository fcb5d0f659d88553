/*
 * Caches the views of one comment row so the adapter can fill them without repeated lookups; its
 * public fields are assigned once in the constructor.
 */
package com.evrelin.homebox.homepage.comments;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrelin.homebox.R;

/**
 * 类描述：viewHolder
 *
 */
public class CommentsViewHolder extends RecyclerView.ViewHolder {

    /**
     * header shows the commenter's avatar; voice is the icon made visible only for voice comments.
     */
    public  ImageView header,voice;
    public  TextView commentName, commentTime, commentsContentText, voiceCommentDuration;
    public RelativeLayout voiceCommentLayout;

    public CommentsViewHolder(View view){
        // A field stays null if the inflated layout has no view with that id.
        super(view);
        this.header = (ImageView) view.findViewById(R.id.comments_thumb);//头像
        this.commentName = (TextView) view.findViewById(R.id.comments_name_tv_id);//名称
        this.commentTime = (TextView) view.findViewById(R.id.comments_time_tv_id);//时间
        this.commentsContentText = (TextView) view.findViewById(R.id.comments_content_text);//文字评论
        this.voiceCommentLayout = (RelativeLayout) view.findViewById(R.id.comments_voice_content_layout);//语音评论自布局
        this.voice = (ImageView) view.findViewById(R.id.comments_voice);//语音评论
        this.voiceCommentDuration = (TextView) view.findViewById(R.id.comments_voice_duration_text);//语音评论播放时间

    }
}
