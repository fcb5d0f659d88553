/*
 * Shows the messages of one chat as bubbles. Every row inflates view_chat_message and, at bind
 * time, puts one newly built bubble view into its frame, chosen by whether the sender is the
 * logged-in user and by the body type. Messages enter only through addMessage, which appends and
 * notifies one insertion at the end for each message. Image and video bubbles get this adapter as
 * their ResourceSelectCallback, so a selection in them comes back to onSelect. onSelect then opens
 * ChatResourceShowFragment inside FragmentLoadActivity with the type and path.
 */
package com.evrelin.homebox.im.model.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belvilor.base.utils.StringUtil;
import com.evrelin.homebox.R;
import com.evrelin.homebox.base.FragmentLoadActivity;
import com.evrelin.homebox.base.MyApplication;
import com.evrelin.homebox.im.presenter.implement.ResourceSelectCallback;
import com.evrelin.homebox.im.ui.other.ChatResourceShowFragment;
import com.evrelin.homebox.im.widget.ViewChatAudioMe;
import com.evrelin.homebox.im.widget.ViewChatAudioOther;
import com.evrelin.homebox.im.widget.ViewChatImgMe;
import com.evrelin.homebox.im.widget.ViewChatImgOther;
import com.evrelin.homebox.im.widget.ViewChatTextMe;
import com.evrelin.homebox.im.widget.ViewChatTextOther;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVideoMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;

import java.util.ArrayList;
import java.util.List;

public class SingleChatAdapter<T extends EMMessage>
        extends RecyclerView.Adapter<SingleChatAdapter.ViewHolder>
        implements ResourceSelectCallback {

    private Context context;
    /**
     * This list only grows; nothing here removes or reorders messages, so the positions reported
     * by notifyItemInserted stay valid.
     */
    private List<T> data;
    private LayoutInflater inflater;

    public SingleChatAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        data = new ArrayList<>();
    }

    /**
     * Messages are added one at a time, so a list of three gives three insert notifications at the
     * growing end. A null list is ignored, and null elements are skipped by the single-message
     * overload.
     */
    public void addMessage(List<T> messages) {
        if(messages != null) {
            for(T t : messages) {
                addMessage(t);
            }
        }
    }

    /**
     * Appends the message and notifies its new last index; with four messages already held, the
     * new one is inserted at position 4.
     */
    public void addMessage(T message) {
        if(message != null) {
            data.add(message);
            notifyItemInserted(data.size() - 1);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.view_chat_message, viewGroup, false);
        SingleChatAdapter.ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {

        if(i > 0) {
            viewHolder.tvMessage.setVisibility(View.GONE);
        } else {
            viewHolder.tvMessage.setVisibility(View.GONE);
        }

        EMMessage message = data.get(i);
        // The sender id is trimmed before it is compared with the logged-in user's id. A match
        // picks the "Me" bubbles; anything else picks "Other". A body that is not text, voice,
        // image or video adds no bubble, and the frame is left empty.
        viewHolder.frame.removeAllViews();
        // Only the sender side is trimmed; the logged-in user id is compared as it is returned.
        if(StringUtil.equals(message.getFrom().trim(), MyApplication.getLoginInfo().getUserId())) {
            if (message.getBody() instanceof EMTextMessageBody) {
                viewHolder.setMeTxtData(context, message);
            } else if (message.getBody() instanceof EMVoiceMessageBody) {
                viewHolder.setMeVoiceData(context, message);
            } else if (message.getBody() instanceof EMImageMessageBody || message.getBody() instanceof EMVideoMessageBody) {
                viewHolder.setMeImageData(context, message, this);
            }
        } else {
            if (message.getBody() instanceof EMTextMessageBody) {
                viewHolder.setOtherTxtData(context, message);
            } else if (message.getBody() instanceof EMVoiceMessageBody) {
                viewHolder.setOtherVoiceData(context, message);
            } else if (message.getBody() instanceof EMImageMessageBody || message.getBody() instanceof EMVideoMessageBody) {
                viewHolder.setOtherImageData(context, message, this);
            }
        }
    }

    @Override
    public int getItemCount() {
        return data==null?0:data.size();
    }


    /**
     * Types 0 and 1 build the same launch and differ only in the type value stored in the bundle.
     * The fragment is named by class name under "fragment_load_name", and its arguments travel
     * under "fragment_load_bundle". Any other type is ignored.
     */
    @Override
    public void onSelect(int type, String path) {
        switch (type) {
            case 0:
                Intent intentTxt = new Intent(context, FragmentLoadActivity.class);
                intentTxt.putExtra("fragment_load_name",
                        ChatResourceShowFragment.class.getName());
                Bundle bundleTxt = new Bundle();
                bundleTxt.putInt("chat_me_bg.resource.type", 0);
                bundleTxt.putString("chat_me_bg.resource.path",
                        path);
                intentTxt.putExtra("fragment_load_bundle", bundleTxt);
                context.startActivity(intentTxt);
                break;
            case 1:
                Intent intentImg = new Intent(context, FragmentLoadActivity.class);
                intentImg.putExtra("fragment_load_name",
                        ChatResourceShowFragment.class.getName());
                Bundle bundleImg = new Bundle();
                bundleImg.putInt("chat_me_bg.resource.type", 1);
                bundleImg.putString("chat_me_bg.resource.path",
                        path);
                intentImg.putExtra("fragment_load_bundle", bundleImg);
                context.startActivity(intentImg);
                break;
            default:
                break;
        }
    }

    /**
     * Holds a single bubble at a time inside frame. Every setter removes what is there before
     * adding, and each builds a new bubble view rather than reusing the old one.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        private FrameLayout frame;
        private TextView tvMessage;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvMessage = itemView.findViewById(R.id.view_chat_message_tv_message);
            frame = itemView.findViewById(R.id.view_chat_message_frame);
        }

        private void setMeTxtData(Context context, EMMessage message) {
            frame.removeAllViews();
            ViewChatTextMe viewChatTxtMe = new ViewChatTextMe(context);
            viewChatTxtMe.setData(message);
            frame.addView(viewChatTxtMe);
        }

        private void setMeVoiceData(Context context, EMMessage message) {
            frame.removeAllViews();
            ViewChatAudioMe viewChatAudioMe = new ViewChatAudioMe(context);
            viewChatAudioMe.setData(message);
            frame.addView(viewChatAudioMe);
        }

        /**
         * The callback is passed on so that a selection in the shown image or video bubble reaches
         * the adapter's onSelect.
         */
        private void setMeImageData(Context context, EMMessage message, ResourceSelectCallback callback) {
            frame.removeAllViews();
            ViewChatImgMe viewChatImgMe = new ViewChatImgMe(context);
            viewChatImgMe.setData(message);
            viewChatImgMe.setCallback(callback);
            frame.addView(viewChatImgMe);
        }

        private void setOtherTxtData(Context context, EMMessage message) {
            frame.removeAllViews();
            ViewChatTextOther viewChatTextOther = new ViewChatTextOther(context);
            viewChatTextOther.setData(message);
            frame.addView(viewChatTextOther);
        }

        private void setOtherVoiceData(Context context, EMMessage message) {
            frame.removeAllViews();
            ViewChatAudioOther viewChatAudioOther = new ViewChatAudioOther(context);
            viewChatAudioOther.setData(message);
            frame.addView(viewChatAudioOther);
        }

        private void setOtherImageData(Context context, EMMessage message, ResourceSelectCallback callback) {
            frame.removeAllViews();
            ViewChatImgOther viewChatImgOther = new ViewChatImgOther(context);
            viewChatImgOther.setData(message);
            viewChatImgOther.setCallback(callback);
            frame.addView(viewChatImgOther);
        }
    }
}
