// Stand-in for EaseUI's EaseChatRow: the base view of one message row. A subclass inflates its
// layout into the row; the base then finds the row's common views by their id names "tv_userid"
// (sender's nickname), "iv_userhead" (sender's avatar) and "msg_status" (send status icon).
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;

public abstract class EaseChatRow extends LinearLayout {
    protected final LayoutInflater inflater;
    protected final Context context;
    protected final BaseAdapter adapter;
    protected EMMessage message;
    protected int position;

    protected TextView usernickView;
    protected ImageView userAvatarView;
    protected ImageView statusView;

    public EaseChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context);
        this.context = context;
        this.message = message;
        this.position = position;
        this.adapter = adapter;
        this.inflater = LayoutInflater.from(context);
        onInflateView();
        usernickView = (TextView) findByName("tv_userid");
        userAvatarView = (ImageView) findByName("iv_userhead");
        statusView = (ImageView) findByName("msg_status");
        onFindViewById();
    }

    /** Shows the message in this row, then its current send status. */
    public void setUpView(EMMessage message, int position) {
        // Unlike EaseUI's row, this does not fill in the sender's nickname, avatar or timestamp or
        // set click listeners. Only the subclass's onSetUpView and onViewUpdate run, so the
        // subclass must fill those views itself.
        this.message = message;
        this.position = position;
        onSetUpView();
        onViewUpdate(message);
    }

    private View findByName(String idName) {
        int id = getResources().getIdentifier(idName, "id", context.getPackageName());
        return id == 0 ? null : findViewById(id);
    }

    protected abstract void onInflateView();

    protected abstract void onFindViewById();

    protected abstract void onViewUpdate(EMMessage message);

    protected abstract void onSetUpView();
}
