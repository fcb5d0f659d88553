// Stand-in for EaseUI's EaseSmileUtils: turns message text into a Spannable for display. The
// stand-in's emojis are Unicode characters, which the text view draws itself, so no image spans
// are needed.
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

public class EaseSmileUtils {

    public static Spannable getSmiledText(Context context, CharSequence text) {
        return new SpannableString(text == null ? "" : text);
    }
}
