/*
 * Full-screen, non-cancelable dialog offering two choices, cancel and go start, which it reports
 * to a listener as integer codes. getInstance reuses the fragment registered under the class name
 * or creates one with the untitled style. onCreateView inflates the layout and makes this fragment
 * the click handler of both buttons, and onResume widens the window. A click never dismisses the
 * dialog itself; closing it is left to the listener.
 */
package com.evrelin.homebox.common.popupwindow;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.evrelin.homebox.R;

public class SelfStartDialogFragment extends DialogFragment implements View.OnClickListener {
    public OnSelfStartClickListener listener;

    public void setListener(OnSelfStartClickListener listener) {
        this.listener = listener;
    }

    /**
     * An existing fragment is returned as is. A new one is only created here, so the caller still
     * has to show it with the FragmentManager.
     */
    public static SelfStartDialogFragment getInstance(Context context, FragmentManager fm) {
        String tag = SelfStartDialogFragment.class.getName();
        Fragment fragment = fm.findFragmentByTag(tag);
        if (fragment == null) {
            SelfStartDialogFragment d =
                    (SelfStartDialogFragment) SelfStartDialogFragment.instantiate(context, tag);
            d.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CommentBottomInputDialog);
            d.setCancelable(false);
            return d;
        }

        return (SelfStartDialogFragment) fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied again so an instance restored by the system keeps the untitled style.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CommentBottomInputDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.popup_self_start, container);
        initViews(view);
        initBindEvent();

        return view;
    }

    /**
     * Both buttons share this fragment's onClick, which tells them apart by these same view ids.
     */
    private void initViews(View view) {
        View tvCancel = view.findViewById(R.id.slef_start_tv_cancel);
        View tvStart = view.findViewById(R.id.slef_start_tv_go_start);
        tvCancel.setOnClickListener(this);
        tvStart.setOnClickListener(this);
    }



    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.gravity = Gravity.CENTER;
            window.setAttributes(layoutParams);
        }
    }


    /**
     * getDialog is already available here, because DialogFragment builds the dialog before
     * inflating the content view.
     */
    private void initBindEvent() {
        {
            getDialog().setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
        }
    }

    /**
     * True only when the dialog exists and is on screen.
     */
    public boolean isDialogShow() {
        return (getDialog() != null && getDialog().isShowing());
    }

    
    /**
     * Codes given to onItemClick: 1 for cancel, 2 for go start.
     */
    public final int CLICK_TYPE_CANCEL = 1;
    public final int CLICK_TYPE_START = 2;
    @Override
    public void onClick(View view) {
        // With no listener set, both clicks are ignored.
        switch (view.getId()){
            case R.id.slef_start_tv_cancel:
                if (listener!=null){
                    listener.onItemClick(CLICK_TYPE_CANCEL);
                }
                break;
            case R.id.slef_start_tv_go_start:
                if (listener!=null){
                    listener.onItemClick(CLICK_TYPE_START);
                }
                break;
            default:
                break;
        }
    }

    public interface OnSelfStartClickListener{
        void onItemClick(int type);
    }
}
