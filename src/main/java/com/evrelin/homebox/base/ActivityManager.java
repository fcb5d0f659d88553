/*
 * Keeps a process-wide stack of live activities so that code without an Activity reference can
 * finish screens or start new ones from whichever activity is on top. BaseActivity pushes itself
 * in onCreate and removes itself in onDestroy, so the top of the stack is the newest activity
 * still alive. The navigation helpers read that top through currentActivity. Some finish helpers
 * pop entries as they finish them; others leave removal to the activity's later onDestroy call.
 */
package com.evrelin.homebox.base;

import android.app.Activity;
import android.content.Intent;

import com.belvilor.app.utils.LogN;
import com.evrelin.homebox.main.MainActivity;

import java.util.Stack;

public class ActivityManager {

    private volatile static ActivityManager instance;

    private ActivityManager(){

    }

    public static ActivityManager getInstance() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    private volatile Stack<Activity> activityStack = new Stack<>();

    /**
     * Returns the top entry, or null when nothing is tracked; the callers here treat null as "do
     * nothing".
     */
    public Activity currentActivity() {
        Activity activity = null;
        if (!activityStack.empty()) {
            activity = activityStack.lastElement();
        }
        return activity;
    }

    /**
     * 结束当前Activity，当clazz参数不为空时只有当前Activity的class和clazz一致才结束该Activity
     *
     * @param clazz null 或者自身 -> finish()
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void finishCurrActivity(Class clazz) {
        Activity activity = currentActivity();
        // isInstance also matches subclasses of clazz. The entry stays on the stack until the
        // activity's own onDestroy removes it.
        if (activity != null && (clazz == null || clazz.isInstance(activity))) {
            activity.finish();
        }
    }

    public void pushActivity(Activity activity){
        if(activity == null){
            LogN.e("activity is null.");
            return;
        }
        LogN.d("activity is ", activity.getLocalClassName());
        activityStack.add(activity);
    }

    public void popActivity(Activity activity){
        if(activity != null) {
            LogN.d("activity is ", activity.getLocalClassName());
            activityStack.remove(activity);
        }
    }

    public void popTillActivity(Class<? extends Activity> clazz){
        if(clazz == null){
            LogN.e("class is null");
            return;
        }

        // Scans first so that a class absent from the stack finishes nothing, instead of draining
        // the whole stack.
        boolean flag = false;
        for(Activity activity : activityStack){
            if(activity.getClass().equals(clazz)){
                flag = true;
                break;
            }
        }

        if(flag){
            // Pops and finishes from the top down and stops after the first exact class match,
            // which is finished too. Example: for the stack Main, A, B with clazz A, it finishes B
            // and then A, leaving Main on top.
            while (true){
                if(activityStack.empty()){
                    break;
                }

                Activity activity = activityStack.pop();
                activity.finish();
                if(activity.getClass().equals(clazz)){
                    break;
                }
            }
        }

    }

    public void popOtherActivity(Class<? extends Activity> clazz){
        if(clazz == null){
            LogN.e("class is null");
            return;
        }

        // Entries are finished here but not removed, so the logged count still includes them until
        // their onDestroy runs.
        synchronized (activityStack) {
            for (Activity activity : activityStack) {
                if (!activity.getClass().equals(clazz)) {
                    activity.finish();
                }
            }
        }
        LogN.d("Activity num is : " + activityStack.size());
    }

    public void popAllActivity(){
        // Each pass finishes the top entry and removes it, so the loop ends once the stack is
        // empty.
        while (true){
            Activity activity = currentActivity();
            if(activity == null){
                break;
            }
            activity.finish();
            popActivity(activity);
        }
        LogN.d("Activity num is : " + activityStack.size());
    }

    public void startActivityForResult(Intent intent, int code){
        this.startActivityForResult(intent, code, null);
    }

    /**
     * 以 startActivityForResult 的方式， 跳转到 一个新的activity
     * @param intent         need to be started
     * @param code           requestCode
     * @param clazz          可选， 跳转下一页
     */
    public void startActivityForResult(Intent intent, int code, Class<? extends Activity> clazz){
        // The result comes back to this top activity's onActivityResult, and nothing starts when
        // the stack is empty. A null intent becomes an empty one, and its target is set only when
        // clazz is given.
        Activity activity = currentActivity();
        if(activity == null){
            return;
        }

        if (intent == null) {
            intent = new Intent();
        }

        if(clazz != null){
            intent.setClass(activity, clazz);
        }
        activity.startActivityForResult(intent, code);
    }

    public void startNextActivity(Class<? extends Activity> clazz) {
        startNextActivity(null, clazz);
    }

    /**
     * clazz is required. Launch failures from startActivity are logged and swallowed, and nothing
     * happens when no activity is tracked.
     */
    public void startNextActivity(Intent intent, Class<? extends Activity> clazz){
        Activity activity = currentActivity();

        if(activity != null){
            if (intent == null) {
                intent = new Intent();
            }
            intent.setClass(activity, clazz);
            try {
                activity.startActivity(intent);
            } catch (Exception e){
                LogN.x(e);
            }
        }
    }

    /**
     *  KEY POINT: android back to the MainActivity
     */
    public void backToMainActivity() {
        synchronized (activityStack) {
            // Finishes every entry above the nearest MainActivity and then calls pageTo(0) on it.
            // If no MainActivity is on the stack, this empties the stack and pageTo is skipped.
            while (!activityStack.empty() && !(activityStack.peek() instanceof MainActivity)) {
                Activity activity = activityStack.pop();
                activity.finish();
            }
            Activity activity = currentActivity();
            if(activity instanceof  MainActivity){
                ((MainActivity) activity).pageTo(0);
            }
        }
    }

    public void finishActivity(Class<? extends Activity> clazz) {
        synchronized (activityStack) {
            // Removes exact-class matches without calling finish. The i-- keeps the index on the
            // entry that shifts into slot i, so with A, B, B, C and clazz B, both B entries are
            // removed.
            for (int i = 0; i < activityStack.size(); i++) {
                if (activityStack.get(i).getClass().equals(clazz)) {
                    activityStack.remove(i);
                    i--;
                }
            }
        }
    }
}
