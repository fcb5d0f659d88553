/*
 * A popup window slides a comment text field up from the bottom and opens the keyboard
 * automatically. A text watcher keeps the latest text in commentText. The text reaches the
 * listener only when the popup is dismissed, and the send button simply triggers that dismissal.
 */
package com.evrelin.homebox.common.popupwindow;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;

import com.evrelin.homebox.R;

import razerdp.basepopup.BasePopupWindow;

public class CommentsBottomInputPopup extends BasePopupWindow {


    private Context mContext;

    private EditText editComment;
    private ImageView sendComment;

    /**
     * initData needs the EditText found by initViews, so the three calls must stay in this order.
     */
    public CommentsBottomInputPopup(Context context) {
        super(context);
        mContext = context;
        initViews();
        initData();
        initBind();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Uses BasePopupWindow's vertical translate helper over 500 ms. The dismiss animation runs
        // the same values in reverse.
        return getTranslateVerticalAnimation(1, 0, 500);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0, 1, 500);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.dialog_input_comments);
    }

    /**
     * Any dismissal delivers non-empty text. Clearing the field fires the watcher, which resets
     * commentText to empty, so the same text is not sent on a later dismissal.
     */
    @Override
    public void onDismiss() {
        super.onDismiss();
        if (mOnInputCommentListener != null && !TextUtils.isEmpty(commentText)) {
            mOnInputCommentListener.onInputComment(commentText);
            editComment.setText("");
        }
    }

    private void initViews() {
        editComment = (EditText) findViewById(R.id.comments_content);
        sendComment = (ImageView) findViewById(R.id.comments_send);
    }

    private void initData() {
        setAutoShowInputMethod(editComment, true);
    }

    private void initBind() {
        editComment.addTextChangedListener(mTextWatcher);

        // The send button only dismisses the popup; delivery happens in onDismiss.
        sendComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    private String commentText;

    private TextWatcher mTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }


        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // The text is captured on every change because onDismiss reads this field rather than
            // the EditText.
            commentText = s.toString();
        }


        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private OnInputCommentListener mOnInputCommentListener;

    public void setOnInputCommentListener(OnInputCommentListener onInputCommentListener){
        mOnInputCommentListener = onInputCommentListener;
    }


    public interface OnInputCommentListener{

        void onInputComment(String comments);
    }
}
