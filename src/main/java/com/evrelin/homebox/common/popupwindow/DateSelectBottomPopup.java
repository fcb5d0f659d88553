/*
 * Bottom sheet holding a DatePicker, built from popup_date_select_bottom by onCreateContentView.
 * The constructor finds the picker, moves it to the starting date and wires both buttons. Each
 * button reads the picker's current year, month and day at click time, so the values reflect any
 * scrolling the user did. Neither button dismisses the sheet. Both hand over the same picker
 * state, so a listener that wants cancel to discard the choice has to ignore the date in onCancel.
 */
package com.evrelin.homebox.common.popupwindow;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.DatePicker;

import com.evrelin.homebox.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * Bottom sheet with a date picker (month 0-based, as in Calendar). Cancel and confirm both hand
 * the picker's current date to the listener, which dismisses the sheet.
 */
public class DateSelectBottomPopup extends BasePopupWindow {

    public interface OnDateSetCallBackListener {
        void onCancel(DatePicker view, int year, int monthOfYear, int dayOfMonth);

        void onConfirmed(DatePicker view, int year, int monthOfYear, int dayOfMonth);
    }

    private final DatePicker mDatePicker;
    private OnDateSetCallBackListener mListener;

    public DateSelectBottomPopup(Context context, int year, int month, int day) {
        super(context);
        // The cast is needed because this findViewById returns a plain View.
        mDatePicker = (DatePicker) findViewById(R.id.date_popup_picker);
        // Must run after mDatePicker is assigned, because updateStartDate works on that field.
        updateStartDate(year, month, day);
        findViewById(R.id.date_popup_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // getMonth is 0-based like Calendar: 0 is January and 11 is December, so add 1
                    // before displaying it.
                    mListener.onCancel(mDatePicker, mDatePicker.getYear(), mDatePicker.getMonth(), mDatePicker.getDayOfMonth());
                }
            }
        });
        findViewById(R.id.date_popup_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onConfirmed(mDatePicker, mDatePicker.getYear(), mDatePicker.getMonth(), mDatePicker.getDayOfMonth());
                }
            }
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_date_select_bottom);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return getTranslateVerticalAnimation(1f, 0f, 300);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0f, 1f, 300);
    }

    /** Moves the picker to the date (month 0-based). */
    public void updateStartDate(int year, int month, int day) {
        // Can be called again while the sheet is showing, to jump the picker to another date.
        mDatePicker.updateDate(year, month, day);
    }

    public void setOnDateSetCallBackListener(OnDateSetCallBackListener listener) {
        mListener = listener;
    }
}
