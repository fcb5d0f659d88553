/*
 * Holds the score values and the click listener for an activity-progress dialog. Subclasses supply
 * the dialog's texts, while this base class works out the fill percentage and whether the required
 * score has been met. It passes confirm and cancel clicks on to the listener, along with the
 * met-or-not flag.
 */
package com.evrelin.homebox.activityprogress;

import android.content.Context;
import android.content.res.Resources;

import com.evrelin.homebox.base.MyApplication;

public abstract class AbstractActivityProgressDialogDecorator {

    protected int addScore;
    protected int totalScore;
    private OnDialogClickListener mListener;
    protected int scoreRequired;
    protected int scoreDifference;
    private Context context;

    public AbstractActivityProgressDialogDecorator(Context context,int addScore, int scoreRequired, int scoreDifference, int totalScore) {
        this.addScore = addScore;
        this.totalScore = totalScore;
        this.scoreRequired = scoreRequired;
        this.scoreDifference = scoreDifference;
        this.context = context;
    }

    public abstract CharSequence getTitle();

    public abstract CharSequence getDifferentString();

    public abstract CharSequence getContentString();

    public abstract CharSequence getConfirmString();

    public abstract CharSequence getYuan();

    public void setListener(OnDialogClickListener listener) {
        mListener = listener;
    }

    public interface OnDialogClickListener {
        void onConfirmClick(boolean reach);

        void onCancelClick();
    }

    /**
     * The reached flag is worked out when the click happens. Without a listener the click does
     * nothing.
     */
    public void onComfirmClick() {
        if (mListener != null) {
            mListener.onConfirmClick(reachRequired());
        }
    }

    public void onCancelClick() {
        if (mListener != null) {
            mListener.onCancelClick();
        }
    }

    /**
     * @return 0-100
     */
    public int getProgress(){
        // Uses integer percent, capped at 100: total 30 of 40 gives 3000/40 = 75, and 50 of 40
        // gives 125, which becomes 100. A scoreRequired of 0 throws ArithmeticException.
        return Math.min(100,totalScore*100/scoreRequired);
    }

    protected Resources getResources() {
        return MyApplication.getInstance().getResources();
    }

    protected Context getApplicationContext(){
        return MyApplication.getAppContext();
    }

    /**
     * An exact match counts as reached: 40 of 40 is true.
     */
    protected boolean reachRequired(){
        return totalScore >= scoreRequired;
    }

    public Context getContext() {
        return context;
    }
}
