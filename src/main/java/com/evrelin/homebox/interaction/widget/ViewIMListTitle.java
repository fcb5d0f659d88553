package com.evrelin.homebox.interaction.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrelin.homebox.R;

/**
 * A compact variant: the shown tab uses 19 sp and the other uses 17 sp. The badges show no number.
 */
public class ViewIMListTitle extends ViewIMListBase {

    public ViewIMListTitle(@NonNull Context context) {
        this(context, null);
    }

    public ViewIMListTitle(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewIMListTitle(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void showMessage() {
        super.showMessage();
        tvMessage.setTextSize(19f);
        tvInter.setTextSize(17f);
    }

    @Override
    public void showInter() {
        super.showInter();
        tvMessage.setTextSize(17f);
        tvInter.setTextSize(19f);
    }

    @Override
    public void setMessageNoRead(int number) {
        // number is not displayed here. The badge only becomes visible when the message tab is not
        // the shown one.
        if (getShowType() != TYPE_MESSAGE) {
            tvMessageCircle.setVisibility(VISIBLE);
        }
    }

    @Override
    public void setInterNoRead(int number) {
        // number is not displayed here. The badge only becomes visible when the inter tab is not
        // the shown one.
        if (getShowType() != TYPE_INTER) {
            tvInterCircle.setVisibility(VISIBLE);
        }
    }

    @Override
    protected void initView(View view) {
        frameMessage = view.findViewById(R.id.view_im_list_title_frame_message);

        frameInter = view.findViewById(R.id.view_im_list_title_frame_inter);

        tvMessage = view.findViewById(R.id.view_im_list_title_tv_message);

        tvMessageCircle = view.findViewById(R.id.view_im_list_title_tv_message_circle);

        tvInter = view.findViewById(R.id.view_im_list_title_tv_inter);

        tvInterCircle = view.findViewById(R.id.view_im_list_title_tv_inter_circle);

        // Both badges start hidden until setMessageNoRead or setInterNoRead is called.
        tvMessageCircle.setVisibility(INVISIBLE);

        tvInterCircle.setVisibility(INVISIBLE);
    }

    @Override
    protected View setContentView() {
        return inflater.inflate(R.layout.view_im_list_title, this);
    }
}
