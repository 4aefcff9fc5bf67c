/*
 * Holds a weak reference to the activity last set as current, shared through one eagerly created
 * instance, so tracking an activity does not keep it from being collected.
 */
package com.bratelor.promise.app;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class ZActivityManager {
    private static ZActivityManager mInstance = new ZActivityManager();
    private WeakReference<Activity> currentActivityWeakRef;

    public static ZActivityManager getInstance() {
        return mInstance;
    }

    public Activity getCurrentActivity() {
        // Returns null when nothing was ever set, or when the activity has already been collected.
        Activity currentActivity = null;
        if(currentActivityWeakRef != null){
            currentActivity = currentActivityWeakRef.get();
        }
        return currentActivity;
    }

    public void setCurrentActivity(Activity activity){
        currentActivityWeakRef = new WeakReference<Activity>(activity);
    }
}
