/*
 * Does the app's background start-up work when run. It configures the Album picker to load images
 * through MediaLoader, opens the shared preferences that ZPreference reads, registers the
 * network-state receiver and sets up the Room database. On Android P and later it also gives
 * WebView a per-process data directory. ZApplication queues it with AsyncTask.execute, so it runs
 * off the main thread.
 */
package com.bratelor.promise.app;

import android.os.Build;
import android.webkit.WebView;

import com.bratelor.promise.room.ZDBASE;
import com.bratelor.promise.util.Logger;
import com.bratelor.promise.util.NetStateReceiver;
import com.bratelor.promise.util.StringUtil;
import com.bratelor.promise.util.ZPreference;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumConfig;

import io.rong.imkit.utils.SystemUtils;

import java.util.Locale;
import java.util.Objects;

public final class AppInitTask implements Runnable {

    public AppInitTask(ZApplication zApplication) {
        this.application = zApplication;
    }

    @Override
    public void run() {
        ZApplication zApplication = this.application;
        Objects.requireNonNull(zApplication);
        Album.initialize(AlbumConfig.newBuilder(zApplication).setAlbumLoader(new MediaLoader()).setLocale(Locale.getDefault()).build());
        // Must come before the ZPreference token and login checks below, since they read this
        // preferences object; mode 0 is MODE_PRIVATE.
        ZPreference.pref = zApplication.getSharedPreferences("preference_file_name", 0);
        NetStateReceiver.registerNetworkStateReceiver(zApplication);
        ZDBASE.setRoomDb(zApplication.getApplicationContext());
        // Only with a non-empty token and a logged-in flag is the stored user's real name logged.
        // Any exception from reading it is caught, and its message is logged instead.
        if (!StringUtil.isEmpty(ZPreference.getUserToken()) && ZPreference.isLogin()) {
            try {
                Logger.d(ZPreference.getUser().getRealname());
            } catch (Exception e) {
                Logger.d(e.getLocalizedMessage());
            }
        }
        // WebView needs a separate data directory in each process from P on, so other processes
        // get their name as a suffix.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = SystemUtils.getCurProcessName(zApplication.getApplicationContext());
            // The main process, whose name equals the package name, keeps the default WebView
            // directory.
            if (!zApplication.getApplicationInfo().packageName.equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

    public final ZApplication application;
}
