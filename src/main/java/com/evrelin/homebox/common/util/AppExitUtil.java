/*
 * Keeps one shared registry of activities. addActivity first drops entries that are already
 * finishing, then adds the activity only if it is not listed yet. exitClassName finishes and
 * removes every entry whose class name matches. Both methods are synchronized on the single
 * instance, so the list is never changed by two threads at once.
 */
package com.evrelin.homebox.common.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Remembers activities of a multi-screen flow so a later screen can close earlier ones by class.
 */
public class AppExitUtil {

    private static final AppExitUtil INSTANCE = new AppExitUtil();

    private final List<Activity> activities = new ArrayList<>();

    private AppExitUtil() {
    }

    public static AppExitUtil getInstance() {
        return INSTANCE;
    }

    public synchronized void addActivity(Activity activity) {
        // Finished activities are dropped so the list does not hold them.
        Iterator<Activity> it = activities.iterator();
        while (it.hasNext()) {
            if (it.next().isFinishing()) {
                it.remove();
            }
        }
        // For activities, contains compares identity, so adding the same activity twice keeps one
        // entry.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    /** Finishes and forgets every remembered activity of the named class. */
    public synchronized void exitClassName(String className) {
        Iterator<Activity> it = activities.iterator();
        while (it.hasNext()) {
            Activity activity = it.next();
            // Compares the fully qualified class name, such as com.evrelin.homebox.SomeActivity. A
            // simple name never matches, and subclasses of the named class do not match either.
            if (activity.getClass().getName().equals(className)) {
                if (!activity.isFinishing()) {
                    activity.finish();
                }
                // The entry is removed even when it was already finishing, so it is never finished
                // twice.
                it.remove();
            }
        }
    }
}
