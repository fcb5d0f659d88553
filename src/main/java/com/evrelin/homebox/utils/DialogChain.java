/*
 * A singly linked list of dialog steps, where each step shows its dialog and the next step starts
 * only after that dialog reports dismissal. show hands the callback a listener, and calling
 * onDimiss on it shows next. A step that never calls it, including one built with a null callback,
 * ends the chain there.
 */
package com.evrelin.homebox.utils;

public class DialogChain {
    public interface DialogChainCallback {
        void show(OnDialogChainDismissListener dialogChainDismissListener);
    }

    private DialogChainCallback mDialogChainCallback;

    DialogChain next;

    private OnDialogChainDismissListener mOnDialogChainDismissListener = new OnDialogChainDismissListener() {
        @Override
        public void onDimiss() {
            if (next != null) {
                next.show();
            }
        }
    };

    public DialogChain(DialogChainCallback dialogChainCallback) {
        this.mDialogChainCallback = dialogChainCallback;
    }

    public interface OnDialogChainDismissListener {
        void onDimiss();
    }

    public void show() {
        if (mDialogChainCallback != null) {
            mDialogChainCallback.show(mOnDialogChainDismissListener);
        }
    }

    public void setNext(DialogChain next) {
        this.next = next;
    }

}
