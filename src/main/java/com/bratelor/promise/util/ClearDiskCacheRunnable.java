/*
 * Clears Glide's disk cache for the given context when run; Glide requires this off the main
 * thread, so hand it to a background thread.
 */
package com.bratelor.promise.util;

import android.content.Context;

import com.bumptech.glide.Glide;

public final class ClearDiskCacheRunnable implements Runnable {
    public final Context context;

    @Override
    public final void run() {
        Glide.get(context).clearDiskCache();
    }

    public ClearDiskCacheRunnable(Context context) {
        this.context = context;
    }
}
