/*
 * Concrete tab header that inflates view_im_list_normal into itself. It enlarges the active label
 * to 30 and shrinks the other to 17, both in sp because setTextSize takes a float. Badges start
 * invisible. The unread setters write the count and make the badge visible only for a tab that is
 * not active. onClick resets four stored interaction counters to zero for a view whose id is the
 * interaction label.
 */
package com.evrelin.homebox.interaction.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrelin.homebox.R;
import com.evrelin.homebox.getui.GetuiManager;

public class ViewIMListNormal extends ViewIMListBase implements View.OnClickListener {

    public ViewIMListNormal(@NonNull Context context) {
        // Each shorter constructor chains down to the three-argument one, the only constructor the
        // base class offers.
        this(context, null);
    }

    public ViewIMListNormal(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewIMListNormal(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void showMessage() {
        super.showMessage();
        // The base method has already set showType, the colours and the badge; only the text sizes
        // change here.
        tvMessage.setTextSize(30f);
        tvInter.setTextSize(17f);
    }

    @Override
    public void showInter() {
        super.showInter();
        tvMessage.setTextSize(17f);
        tvInter.setTextSize(30f);
    }

    @Override
    public void setMessageNoRead(int number) {
        // A badge on the active tab keeps its current visibility. The number is still written, so
        // a count of 0 shows as "0".
        if (getShowType() != TYPE_MESSAGE) {
            tvMessageCircle.setVisibility(VISIBLE);
        }
        tvMessageCircle.setText(String.valueOf(number));
    }

    @Override
    public void setInterNoRead(int number) {
        if (getShowType() != TYPE_INTER) {
            tvInterCircle.setVisibility(VISIBLE);
        }
        tvInterCircle.setText(String.valueOf(number));
    }

    @Override
    protected void initView(View view) {
        frameMessage = view.findViewById(R.id.view_im_list_normal_frame_message);

        frameInter = view.findViewById(R.id.view_im_list_normal_frame_inter);

        tvMessage = view.findViewById(R.id.view_im_list_normal_tv_message);

        tvMessageCircle = view.findViewById(R.id.view_im_list_normal_tv_message_circle);

        tvInter = view.findViewById(R.id.view_im_list_normal_tv_inter);

        tvInterCircle = view.findViewById(R.id.view_im_list_normal_tv_inter_circle);

        // Both badges stay hidden until a count arrives for a tab that is not active.
        tvMessageCircle.setVisibility(INVISIBLE);

        tvInterCircle.setVisibility(INVISIBLE);
    }

    @Override
    protected View setContentView() {
        // With a non-null root, inflate attaches the layout and returns this view, so initView
        // searches the whole header.
        return inflater.inflate(R.layout.view_im_list_normal, this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.view_im_list_normal_tv_inter) {
            GetuiManager.getIntence().updateMsgCount(0, "getui.family.album.commented.count.key");
            GetuiManager.getIntence().updateMsgCount(0, "getui.family.album.praised.count.key");
            GetuiManager.getIntence().updateMsgCount(0, "getui.self.comment.replyed.count.key");
            GetuiManager.getIntence().updateMsgCount(0, "getui.count.interactive.msg");
        }
    }
}
