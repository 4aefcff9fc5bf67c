/*
 * Tracks whether any activity is visible by counting starts minus stops. When the count rises from
 * zero outside a configuration change, the API client is set up again; a drop to zero is logged as
 * going to background. Each resumed activity becomes ZActivityManager's current one. The counter
 * and the flag are shared by every activity this instance observes.
 */
package com.bratelor.promise.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.util.Logger;

/**
 * Counts started activities to detect moves between foreground and background.
 */
class AppForegroundCallbacks implements Application.ActivityLifecycleCallbacks {
    /**
     * Rotation trace: the stop takes this from 1 to 0 with the flag true. The new activity's start
     * takes it from 0 to 1 while the flag is still true, so neither transition fires.
     */
    private int activityReferences = 0;
    /**
     * Keeps the value of the last stopped activity until the next stop.
     */
    private boolean isActivityChangingConfigurations = false;
    final ZApplication outer;

    AppForegroundCallbacks(ZApplication application) {
        this.outer = application;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Logger.v(activity, "onActivityCreated");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Logger.v(activity, "onActivityStarted");
        // The count going from 0 to 1, outside a configuration change, means the app has come to
        // the foreground; the API client is initialised again then.
        if (++this.activityReferences == 1 && !this.isActivityChangingConfigurations) {
            Logger.v(activity, "App enters foreground");
            APIClient.initApiClient();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Logger.v(activity, "onActivityResumed");
        // Runs on every resume, so the current activity follows whichever screen is on top,
        // including one recreated by rotation.
        ZActivityManager.getInstance().setCurrentActivity(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Logger.v(activity, "onActivityPaused");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Logger.v(activity, "onActivityStopped");
        // Saved here so that the stop and restart caused by rotation are not counted as leaving
        // and returning.
        this.isActivityChangingConfigurations = activity.isChangingConfigurations();
        // When the count reaches 0 without a configuration change, no activity is visible.
        if (--this.activityReferences == 0 && !this.isActivityChangingConfigurations) {
            Logger.v(activity, "App enters background");
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Logger.v(activity, "onActivitySaveInstanceState");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
