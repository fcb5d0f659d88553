/*
 * Number picker built on SinglePicker that starts with no items and fills its list from numeric
 * ranges. It wraps the generic item callback in a number-specific listener.
 */
package cn.addapp.pickers.picker;

import android.app.Activity;

import cn.addapp.pickers.listeners.OnItemPickListener;

public class GenderPicker extends SinglePicker<Number> {

    /**
     * @param activity the activity
     */
    public GenderPicker(Activity activity) {
        super(activity, new Number[] {});
    }

    public void setRange(int start, int end) {
        setRange(start, end, 1);
    }

    /**
     * Adds start, start+step, … up to and including end, so (1, 5, 2) adds 1, 3, 5. Step must be
     * positive for the loop to end. Items are appended, so calling this twice keeps the first
     * range's items.
     */
    public void setRange(int start, int end, int step) {
        for (int i = start; i <= end; i += step) {
            addItem(i);
        }
    }

    public void setRange(double start, double end, double step) {
        for (double i = start; i <= end; i += step) {
            addItem(i);
        }
    }

    public void setSelectedItem(int number) {
        super.setSelectedItem(number);
    }

    public void setSelectedItem(double number) {
        super.setSelectedItem(number);
    }

    public void setOnNumberPickListener(OnNumberPickListener listener) {
        super.setOnItemPickListener(listener);
    }

    /**
     * The final onItemPicked forwards to onNumberPicked, so subclasses implement only the number
     * callback and cannot override the generic one.
     */
    public static abstract class OnNumberPickListener implements OnItemPickListener<Number> {
        @Override
        public final void onItemPicked(int index, Number item) {
            onNumberPicked(index, item);
        }

        public abstract void onNumberPicked(int index, Number item);
    }

}
