// Stand-in for the VerificationCodeView library: a row of code boxes fed by one hidden EditText; it tells its
// listener when all boxes are filled and when a digit is deleted.
package com.tuo.customview;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class VerificationCodeView extends RelativeLayout {
    /**
     * Always four boxes; the library reads the box count and box styling from the layout's
     * attributes, which this stub never reads.
     */
    private static final int BOX_COUNT = 4;

    public interface InputCompleteListener {
        void inputComplete();

        void deleteContent();
    }

    private final TextView[] mBoxes = new TextView[BOX_COUNT];
    private final EditText mInput;
    private InputCompleteListener mListener;

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < BOX_COUNT; i++) {
            mBoxes[i] = new TextView(context);
            mBoxes[i].setGravity(Gravity.CENTER);
            row.addView(mBoxes[i], new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mInput = new EditText(context);
        mInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        mInput.setFilters(new InputFilter[] {new InputFilter.LengthFilter(BOX_COUNT)});
        mInput.setCursorVisible(false);
        mInput.setTextColor(0);
        mInput.setBackground(null);
        addView(mInput, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mInput.addTextChangedListener(new TextWatcher() {
            private int before;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                before = s.length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int b, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (int i = 0; i < BOX_COUNT; i++) {
                    mBoxes[i].setText(i < s.length() ? String.valueOf(s.charAt(i)) : "");
                }
                if (mListener == null) {
                    return;
                }
                if (s.length() < before) {
                    mListener.deleteContent();
                } else if (s.length() == BOX_COUNT) {
                    mListener.inputComplete();
                }
            }
        });
    }

    public void setInputCompleteListener(InputCompleteListener listener) {
        mListener = listener;
    }

    public String getInputContent() {
        return mInput.getText().toString();
    }

    public EditText getEditText() {
        return mInput;
    }

    public void clearInputContent() {
        mInput.setText("");
    }
}
