/*
 * Holds the view references for the three sub-layouts of one comment row and finds the play length
 * of the voice clip. fetchAudioTime tries three sources in order: a "duration" in the resExIf
 * JSON, then AudioInfoCache, then a background AsyncTask that prepares a MediaPlayer on the URL.
 * The task keeps only a weak reference to the holder, and it writes its result both to the cache
 * and to the duration text. At most one task is kept per holder: it is cancelled before a new one
 * starts and when the row is recycled.
 */
package com.evrelin.homebox.homepage.comments.message;

import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvilor.app.utils.LogN;
import com.belvilor.base.utils.StringUtil;
import com.evrelin.homebox.R;
import com.evrelin.homebox.common.cache.AudioInfoCache;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Locale;

import org.json.JSONObject;

public class MessageViewHolder extends RecyclerView.ViewHolder {

    /**
     * 第一种留言布局（只有点赞）
     */
    RelativeLayout typeOneLayout;
    TextView oneNameTv;
    ImageView oneLikeImageView;
    TextView oneLikeCountTv;
    TextView oneTimeTv;
    /**
     * 第二种留言布局（纯文字留言）
     */
    RelativeLayout typeTwoLayout;
    LinearLayout secondNameLayout;
    TextView secondNameTv;
    TextView secondPUserNameTv;//被回复者
    TextView secondReplayTagTv;

    TextView secondTimeTv;
    TextView secondContentTv;

    /**
     * 第三种留言布局（语音留言）
     */
    RelativeLayout typeThreeLayout;
    TextView thirdNameTv;
    TextView thirdVoiceTimeTv;

    TextView thirdPUserNameTv;//被回复者
    TextView thirdReplayTagTv;

    View thirdVoiceLayout;
    ImageView thirdImageTv;
    TextView thirdTimeTv;
    TextView thirdRedDotTv;

    private AudioTimeFetchTask audioTimeFetchTask;

    public MessageViewHolder(View view) {
        super(view);
        typeOneLayout = (RelativeLayout) view.findViewById(R.id.message_type_one);
        // Child views are looked up inside their own sub-layout, because comment_name and the
        // reply ids appear in more than one sub-layout.
        oneNameTv = (TextView) typeOneLayout.findViewById(R.id.comment_name);
        oneLikeImageView = (ImageView) typeOneLayout.findViewById(R.id.comment_like);
        oneLikeCountTv = (TextView) typeOneLayout.findViewById(R.id.comment_like_count);
        oneTimeTv = (TextView) view.findViewById(R.id.comment_time);


        typeTwoLayout = (RelativeLayout) view.findViewById(R.id.message_type_two);
        secondNameLayout = (LinearLayout) typeTwoLayout.findViewById(R.id.layoutUserName);
        secondNameTv = (TextView) typeTwoLayout.findViewById(R.id.comment_name);
        secondPUserNameTv = (TextView) typeTwoLayout.findViewById(R.id.tv_comment_replyer_name);
        secondReplayTagTv = (TextView) typeTwoLayout.findViewById(R.id.tv_comment_reply_tag);

        secondTimeTv = (TextView) typeTwoLayout.findViewById(R.id.comment_time);
        secondContentTv = (TextView) typeTwoLayout.findViewById(R.id.comments_content);


        typeThreeLayout = (RelativeLayout) view.findViewById(R.id.message_type_three);
        thirdNameTv = (TextView) typeThreeLayout.findViewById(R.id.comment_name);
        thirdVoiceTimeTv = (TextView) typeThreeLayout.findViewById(R.id.comment_voice_time);
        thirdPUserNameTv = (TextView) typeThreeLayout.findViewById(R.id.tv_comment_replyer_name);
        thirdReplayTagTv = (TextView) typeThreeLayout.findViewById(R.id.tv_comment_reply_tag);
        thirdVoiceLayout = typeThreeLayout.findViewById(R.id.layoutVoice);
        thirdImageTv = (ImageView) typeThreeLayout.findViewById(R.id.comment_voice);
        thirdTimeTv = (TextView) typeThreeLayout.findViewById(R.id.comment_time);
        thirdRedDotTv = (TextView) typeThreeLayout.findViewById(R.id.comment_voice_red_dot);
    }

    private static class AudioTimeFetchTask extends AsyncTask<String, Void, Integer> {

        /**
         * A weak reference lets a finished or discarded holder be collected even while the task is
         * still running.
         */
        WeakReference<MessageViewHolder> holderRef;

        AudioTimeFetchTask(MessageViewHolder viewHolder) {
            holderRef = new WeakReference<>(viewHolder);
        }

        /**
         * Saved in doInBackground so that onPostExecute can use the URL as the cache key.
         */
        String audioUrl;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            MessageViewHolder holder = holderRef.get();
            if (holder != null) {
                // Runs on the main thread before the background work and shows a placeholder until
                // the duration arrives.
                holder.thirdVoiceTimeTv.setText("...");
            }
        }

        @Override
        protected Integer doInBackground(String... strings) {
            audioUrl = strings[0];
            return getVoiceTime(audioUrl);
        }

        /**
         * prepare() is synchronous, so this blocks the worker thread while the source loads.
         * getDuration() is in milliseconds and integer division gives whole seconds, so 2500 ms
         * becomes 2. An IOException leaves the value at 0.
         */
        private int getVoiceTime(String url) {
            MediaPlayer mediaPlayer;
            int duration = 0;
            try {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(url);
                mediaPlayer.prepare();
                duration = mediaPlayer.getDuration();
                mediaPlayer.release();
                duration /= 1000;
            } catch (IOException e) {
                e.printStackTrace();
            }
            return duration;
        }

        @Override
        protected void onPostExecute(Integer duration) {
            super.onPostExecute(duration);
            MessageViewHolder holder = holderRef.get();
            if (holder != null) {
                // The raw value is cached even when it is 0. The display is raised to at least 1,
                // so 0 is shown as "1''".
                AudioInfoCache.cacheAudioDuration(audioUrl, duration);
                holder.thirdVoiceTimeTv.setText(String.format(Locale.getDefault(), "%d''",
                        duration < 1 ? 1 : duration));
            }
        }
    }

    public void onRecycle() {
        if (audioTimeFetchTask != null) {
            // A cancelled AsyncTask does not run onPostExecute, so nothing is cached or shown from
            // it. Passing true also interrupts the worker thread.
            audioTimeFetchTask.cancel(true);
        }
    }

    public void fetchAudioTime(String audioUrl, String resExIf) {
        LogN.d("fetchAudioTime", audioUrl + ":resExIf = " + resExIf);
        // optLong returns 0 when the key is missing, so only a positive value is shown; it is
        // shown as-is and ends the lookup. A JSON error is printed, and the lookup falls through
        // to the cache.
        if (!StringUtil.isEmpty(resExIf)) {
            try {
                JSONObject object = new JSONObject(resExIf);
                int duration = (int) object.optLong("duration");
                if (duration > 0) {
                    thirdVoiceTimeTv.setText(String.format(Locale.getDefault(), "%d''", duration));
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        int cachedDuration = AudioInfoCache.getAudioDuration(audioUrl);
        // A non-negative cached value is shown, raised to at least 1. Any negative value starts a
        // network lookup instead.
        if (cachedDuration >= 0) {
            thirdVoiceTimeTv.setText(String.format(Locale.getDefault(), "%d''",
                    cachedDuration < 1 ? 1 : cachedDuration));
        } else {
            // Cancelling the previous task means only the latest URL's result can reach this
            // holder's text view.
            if (audioTimeFetchTask != null) {
                audioTimeFetchTask.cancel(true);
            }
            audioTimeFetchTask = new AudioTimeFetchTask(this);
            audioTimeFetchTask.execute(audioUrl);
        }
    }
}
