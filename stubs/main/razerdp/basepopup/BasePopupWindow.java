// Stand-in for BasePopup 2.x's razerdp.basepopup.BasePopupWindow: shows the subclass's content view in a
// full-screen PopupWindow over a dimmed backdrop, with the subclass's show and dismiss animations.
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import razerdp.util.SimpleAnimationUtils;

public abstract class BasePopupWindow implements PopupWindow.OnDismissListener {
    private static final int DIM_COLOR = 0x80000000;
    private static final int BLUR_DIM_COLOR = 0xCC000000;

    private final Context mContext;
    private final FrameLayout mContainer;
    private final View mContentView;
    private final PopupWindow mPopupWindow;
    private OnDismissListener mOnDismissListener;
    private OnBeforeShowCallback mOnBeforeShowCallback;
    private View mAutoShowInputView;
    private boolean mDismissing;

    public BasePopupWindow(Context context) {
        mContext = context;
        mContainer = new FrameLayout(context);
        mContainer.setBackgroundColor(DIM_COLOR);
        mContentView = onCreateContentView();
        if (mContentView.getParent() == null) {
            ViewGroup.LayoutParams lp = mContentView.getLayoutParams();
            mContainer.addView(mContentView, lp instanceof FrameLayout.LayoutParams ? lp
                    : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        // a touch on the backdrop (outside the content) closes the popup
        mContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mContentView.setClickable(true);
        mPopupWindow = new PopupWindow(mContainer, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopupWindow.setOnDismissListener(this);
    }

    public abstract View onCreateContentView();

    protected Animation onCreateShowAnimation() {
        return null;
    }

    protected Animation onCreateDismissAnimation() {
        return null;
    }

    /** Inflates a layout against the popup's container so its layout_gravity and margins apply. */
    public View createPopupById(int layoutId) {
        return LayoutInflater.from(mContext).inflate(layoutId, mContainer, false);
    }

    public <T extends View> T findViewById(int id) {
        return mContentView.findViewById(id);
    }

    public Context getContext() {
        return mContext;
    }

    protected Animation getTranslateVerticalAnimation(float fromY, float toY, int durationMillis) {
        return SimpleAnimationUtils.getTranslateVerticalAnimation(fromY, toY, durationMillis);
    }

    public void setOnDismissListener(OnDismissListener listener) {
        mOnDismissListener = listener;
    }

    public void setOnBeforeShowCallback(OnBeforeShowCallback callback) {
        mOnBeforeShowCallback = callback;
    }

    /** Blur is drawn as a heavier dim of the backdrop. */
    public void setBlurBackgroundEnable(boolean enable) {
        mContainer.setBackgroundColor(enable ? BLUR_DIM_COLOR : DIM_COLOR);
    }

    public void setAllowDismissWhenTouchOutside(boolean allow) {
        mContainer.setClickable(allow);
        if (!allow) {
            mContainer.setOnClickListener(null);
        }
    }

    /** When autoShow, the keyboard is raised for the given view each time the popup shows. */
    public void setAutoShowInputMethod(View view, boolean autoShow) {
        mAutoShowInputView = autoShow ? view : null;
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    public void showPopupWindow() {
        showPopupWindow(null);
    }

    public void showPopupWindow(View anchor) {
        if (isShowing()) {
            return;
        }
        if (mOnBeforeShowCallback != null
                && !mOnBeforeShowCallback.onBeforeShow(mContentView, anchor, anchor == null)) {
            return;
        }
        Activity activity = findActivity(mContext);
        View parent = anchor != null ? anchor.getRootView() : activity.getWindow().getDecorView();
        mDismissing = false;
        mPopupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
        Animation show = onCreateShowAnimation();
        if (show != null) {
            mContentView.startAnimation(show);
        }
        if (mAutoShowInputView != null) {
            mAutoShowInputView.requestFocus();
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(mAutoShowInputView, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** Plays the dismiss animation, then closes the window (which calls onDismiss). */
    public void dismiss() {
        if (!isShowing() || mDismissing) {
            return;
        }
        Animation exit = onCreateDismissAnimation();
        if (exit == null) {
            mPopupWindow.dismiss();
            return;
        }
        mDismissing = true;
        mContentView.startAnimation(exit);
        // closed after the animation's time rather than on its end callback, which needs frames drawn
        mContentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPopupWindow.dismiss();
            }
        }, exit.getDuration());
    }

    @Override
    public void onDismiss() {
        mDismissing = false;
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss();
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        throw new IllegalStateException("a popup needs an Activity context");
    }

    public interface OnDismissListener {
        void onDismiss();
    }

    public interface OnBeforeShowCallback {
        /** Return false to cancel the show. */
        boolean onBeforeShow(View popupView, View anchorView, boolean hasShowAnimation);
    }
}
