/*
 * The flag and the observer list are static, so every screen reads and fills the same ones.
 * registerNetworkStateReceiver must run first: it seeds the flag with isConnected before any
 * broadcast arrives, and until then the flag reads false. Each broadcast recomputes the flag from
 * the active network and gives every observer either its connected or its disconnected callback,
 * never both.
 */
package com.bratelor.promise.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracks connectivity changes. Registered once on the application context; each change updates
 * isNetAvailable and calls the registered observers.
 */
public class NetStateReceiver extends BroadcastReceiver {

    public static boolean isNetAvailable;

    private static final List<NetChangeObserver> observers = new ArrayList<>();

    public interface NetChangeObserver {
        void onNetConnected();

        void onNetDisConnect();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        isNetAvailable = isConnected(context);
        // A copy is walked so an observer may unregister itself from its callback.
        for (NetChangeObserver observer : new ArrayList<>(observers)) {
            if (isNetAvailable) {
                observer.onNetConnected();
            } else {
                observer.onNetDisConnect();
            }
        }
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no active network both count as disconnected.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void registerNetworkStateReceiver(Context context) {
        isNetAvailable = isConnected(context);
        context.getApplicationContext().registerReceiver(new NetStateReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static void registerObserver(NetChangeObserver observer) {
        // Null and already-registered observers are ignored, so each observer gets at most one
        // callback per change.
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public static void removeRegisterObserver(NetChangeObserver observer) {
        // Removing an observer that was never added leaves the list unchanged.
        observers.remove(observer);
    }
}
