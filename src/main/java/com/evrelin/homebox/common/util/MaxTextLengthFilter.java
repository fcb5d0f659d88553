/*
 * An InputFilter that limits an editable field to mMaxLength chars. It shows a toast naming the
 * limit whenever input gets cut.
 */
package com.evrelin.homebox.common.util;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;

import com.evrelin.homebox.R;

/**
 * Caps the text at a number of characters; input beyond it is cut and a toast says the limit.
 */
public class MaxTextLengthFilter implements InputFilter {

    private final Context mContext;
    private final int mMaxLength;

    public MaxTextLengthFilter(Context context, int maxLength) {
        mContext = context;
        mMaxLength = maxLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The room left after the replaced range is removed. For example, with a limit of 10, 8
        // chars in dest, nothing replaced and "abcd" typed, keep = 2.
        int keep = mMaxLength - (dest.length() - (dend - dstart));
        if (keep >= end - start) {
            // Returning null lets the edit go through unchanged when it fits.
            return null;
        }
        // The toast fires whenever any input is cut, including when nothing at all fits.
        ToastUtil.showByShortDuration(mContext, mContext.getString(R.string.common_max_text_length, mMaxLength));
        if (keep <= 0) {
            return "";
        }
        // keep becomes an end index into source. In the example above, with start 0, this returns
        // "ab".
        keep += start;
        // Cutting just after a high surrogate would leave half of a pair such as an emoji, so that
        // char is dropped too. If nothing is left, the result is empty.
        if (Character.isHighSurrogate(source.charAt(keep - 1))) {
            keep--;
            if (keep == start) {
                return "";
            }
        }
        return source.subSequence(start, keep);
    }
}
