/*
 * Bottom dialog that states which families uploads go to by default and offers modify, upload-more
 * and delete actions. Callers get it through getInstance, which either reuses a fragment already
 * registered under the class-name tag or creates a new one and configures it with the click and
 * dismiss listeners. When the view is created, the three action labels share the one click
 * listener, and setFamilys reads the family lists from FamilyInfosManager to fill in the summary
 * text. onResume stretches the window to full width at the bottom of the screen, and each
 * dismissal is forwarded to the optional dismiss listener.
 */
package com.evrelin.homebox.common.popupwindow;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belvilor.ability.protocol.home.get.FamilyBaseInfo;
import com.evrelin.homebox.R;
import com.evrelin.homebox.common.util.FamilyInfosManager;
import com.evrelin.homebox.homepage.comments.FamilyBean;

import java.util.List;

import razerdp.util.SimpleAnimationUtils;

public class UploadMoreDialogFragment extends DialogFragment {

    private TextView mTvUpTo;
    private TextView mTvModify;
    private View.OnClickListener mOnClickListener;
    private Context mContext;
    private OnDismissListener mOnDismissListener;

    private void setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    /**
     * If a fragment with this tag already exists, it is returned unchanged, so the listeners
     * passed to this call are not applied to it.
     */
    public static UploadMoreDialogFragment getInstance(Context context, FragmentManager fragmentManager, View.OnClickListener onClickListener, OnDismissListener onDismissListener) {
        String tag = UploadMoreDialogFragment.class.getName();
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment == null) {
            // Fragment.instantiate builds the fragment from the class name, which is why the tag
            // is also the class name.
            fragment = Fragment.instantiate(context, tag);
            ((UploadMoreDialogFragment) fragment).setStyle(STYLE_NO_TITLE, R.style.CommentBottomInputDialog);
            ((UploadMoreDialogFragment) fragment).setCancelable(true);
            ((UploadMoreDialogFragment) fragment).setOnClickListener(onClickListener);
            ((UploadMoreDialogFragment) fragment).setOnDismissListener(onDismissListener);
            return (UploadMoreDialogFragment) fragment;
        } else {
            return (UploadMoreDialogFragment) fragment;
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setting the style again here keeps the no-title bottom style on an instance that was not
        // created through getInstance.
        setStyle(STYLE_NO_TITLE, R.style.CommentBottomInputDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = getActivity();
        View view = inflater.inflate(R.layout.dialog_upload_more, container);
        initViews(view);
        initBindEvent();
        return view;
    }

    private void initViews(View rootView) {
        mTvUpTo = rootView.findViewById(R.id.tv_up_to);
        mTvModify = rootView.findViewById(R.id.tv_modify);
        TextView tvUploadMore = rootView.findViewById(R.id.tv_upload_more);
        TextView tvDelete = rootView.findViewById(R.id.tv_delete);
        // One listener serves all three labels, so it has to tell them apart by view id; with no
        // listener the labels do nothing, and mTvUpTo never gets one.
        if (mOnClickListener != null) {
            mTvModify.setOnClickListener(mOnClickListener);
            tvUploadMore.setOnClickListener(mOnClickListener);
            tvDelete.setOnClickListener(mOnClickListener);
        }
    }

    private void initBindEvent() {
        setFamilys();
    }

    public void setFamilys() {
        List<FamilyBaseInfo> myAllHomeList = FamilyInfosManager.getInstance().getAllMyFamilys();
        List<FamilyBean> mSelectFamilys = FamilyInfosManager.getInstance().getSelectFamilys();
        StringBuilder familyName = new StringBuilder();

        familyName.append("默认上传至：");
        // When the user has exactly one family, that family is saved as the selection whatever was
        // chosen before, and the modify option is hidden because there is nothing else to pick.
        if (myAllHomeList.size() == 1) {
            mSelectFamilys.clear();
            mSelectFamilys.add(FamilyBean.toFamilyBean(myAllHomeList.get(0), true));
            FamilyInfosManager.getInstance().saveSelectFamilys(mSelectFamilys);
            mTvModify.setVisibility(View.GONE);
        }
        if (mSelectFamilys != null && mSelectFamilys.size() > 0) {
            for (FamilyBean bean : mSelectFamilys) {
                String name = bean.getHomeName();
                familyName.append(name).append("、");
            }
            // Each name is followed by a separator, so deleting the last character removes the
            // trailing one: for families A and B the builder holds the prefix plus "A、B、" and ends
            // as the prefix plus "A、B".
            familyName.deleteCharAt(familyName.length() - 1);
            mTvUpTo.setText(familyName.toString());
        } else {
            // With no selected family, a fallback text follows the prefix instead of names.
            familyName.append("暂无");
            mTvUpTo.setText(familyName.toString());
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The window attributes are set here, once the dialog window exists, and are applied again
        // on every resume.
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        }
    }

    /**
     * False both before the dialog is created and after it has been hidden.
     */
    public boolean isDialogShow() {
        return getDialog() != null && getDialog().isShowing();
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Entering slides from offset 1 to 0 and exiting slides from 0 to 1, each over 1000 ms.
        return SimpleAnimationUtils.getTranslateVerticalAnimation(enter ? 1f : 0f, enter ? 0f : 1f, 1000);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The listener runs after the base class has handled the dismissal.
        super.onDismiss(dialog);
        if (mOnDismissListener != null)
            mOnDismissListener.onDismiss();
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        mOnDismissListener = onDismissListener;
    }

    public interface OnDismissListener {
        void onDismiss();
    }

}
