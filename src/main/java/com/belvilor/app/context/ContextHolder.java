/*
 * Stores one Context for code that has none, and appContext returns null until hold has run.
 */
package com.belvilor.app.context;

import android.content.Context;

/**
 * Holds the application context for code that has none at hand.
 */
public enum ContextHolder {
    INSTANCE;

    private Context context;

    public void hold(Context context) {
        // Keeps the application context when there is one, and otherwise the context given.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Context appContext() {
        return context;
    }
}
