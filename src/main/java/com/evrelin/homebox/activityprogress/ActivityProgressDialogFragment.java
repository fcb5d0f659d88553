/*
 * Shows a progress dialog whose texts, bar width and button actions all come from a decorator. The
 * layout is inflated through data binding in onCreateView. onActivityCreated then waits for the
 * full bar image to be laid out, sets the progress image to the decorator's share of that width,
 * and fills in the texts. Confirm hands off to the decorator and then dismisses, while close only
 * dismisses. Without a decorator the layout keeps its own content.
 */
package com.evrelin.homebox.activityprogress;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.evrelin.homebox.R;
import com.evrelin.homebox.common.dialog.MyDialogFragment;
import com.evrelin.homebox.databinding.DialogActivityProgressBinding;

public class ActivityProgressDialogFragment extends MyDialogFragment {

    private DialogActivityProgressBinding mBinding;
    private AbstractActivityProgressDialogDecorator mDecorator;

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        mBinding = DataBindingUtil.inflate(layoutInflater, R.layout.dialog_activity_progress, viewGroup, false);

        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (mDecorator != null) {
            // The full bar has no measured width until layout has run, so sizing waits for a
            // global layout pass.
            mBinding.imgProgressTotal.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mBinding.imgProgress.getLayoutParams();

                    // Float division keeps fractions: progress 75 on a 400px bar gives 300px,
                    // where integer math would give 0.
                    layoutParams.width = (int) (mDecorator.getProgress() / 100f * mBinding.imgProgressTotal.getMeasuredWidth());
                    mBinding.imgProgress.setLayoutParams(layoutParams);

                    // setLayoutParams causes another layout pass, so the listener removes itself
                    // to run only once.
                    mBinding.imgProgressTotal.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    mBinding.tvTitle.setText(mDecorator.getTitle());
                    mBinding.btnComfirm.setText(mDecorator.getConfirmString());
                    mBinding.tvContent.setText(mDecorator.getContentString());
                    mBinding.tvDiff.setText(mDecorator.getDifferentString());
                    mBinding.btnComfirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The decorator's listener, which may start an activity, runs before
                            // the dialog closes.
                            mDecorator.onComfirmClick();
                            dismiss();
                        }
                    });
                    mBinding.tvYuanNumber.setText(mDecorator.getYuan());
                    mBinding.imgClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Close does not call the decorator's onCancelClick.
                            dismiss();
                        }
                    });
                }
            });
        }
    }

    /**
     * Must be called before onActivityCreated, or the dialog is never filled in.
     */
    public void setDecorator(AbstractActivityProgressDialogDecorator decorator) {
        mDecorator = decorator;
    }

}
