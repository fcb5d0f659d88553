/*
 * Process-wide executors: a fixed background pool and one that posts work to the main thread. Both
 * are created when the class is first used.
 */
package com.evrelin.homebox.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ExecutorPool {
    /**
     * The size is the core count times 1.5, truncated; 4 cores give 6 threads and 1 core gives 1.
     */
    private static Executor mThreadPools = Executors.newFixedThreadPool((int) (Runtime.getRuntime().availableProcessors() * 1.5));
    private static MainThreadExecutor mMainThreadExecutor = new MainThreadExecutor();

    public static Executor getExecutor() {
        return mThreadPools;
    }

    public static Executor getMainThreadExecutor() {
        return mMainThreadExecutor;
    }

    public static class MainThreadExecutor implements Executor {
        private Handler mMainThreadHandler;

        public MainThreadExecutor() {
            mMainThreadHandler = new Handler(Looper.getMainLooper());
        }

        @Override
        public void execute(Runnable command) {
            // Always posts, so even a call from the main thread runs the command later rather than
            // inline.
            mMainThreadHandler.post(command);
        }
    }
}
