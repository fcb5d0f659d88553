/*
 * Handler that runs on the main looper unless another looper is given. It forwards each message to
 * a Handler.Callback held only weakly, so a pending message does not keep the callback's owner
 * alive.
 */
package com.evrelin.homebox.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class BaseHandler extends Handler {

    WeakReference<Callback> mWeakReference;

    public BaseHandler() {
        super(Looper.getMainLooper());
    }

    public BaseHandler(Callback callback) {
        super(Looper.getMainLooper());
        mWeakReference = new WeakReference<>(callback);
    }

    public BaseHandler(Callback callback, Looper looper) {
        super(looper);
        mWeakReference = new WeakReference<>(callback);
    }

    @Override
    public void handleMessage(Message msg) {
        // With the no-argument constructor there is no callback, so messages are dropped.
        // Otherwise the callback's boolean result is ignored and super.handleMessage still runs.
        if (null == mWeakReference)
            return;

        Callback callback = mWeakReference.get();
        if (null != callback) {
            callback.handleMessage(msg);
        }

        super.handleMessage(msg);
    }
}
