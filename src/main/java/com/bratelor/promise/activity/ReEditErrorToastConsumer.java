/*
 * Shared RxJava Consumer that shows the localized message of a received Throwable as a toast via
 * ZToast.
 */
package com.bratelor.promise.activity;

import com.bratelor.promise.util.ZToast;

import io.reactivex.functions.Consumer;

public final class ReEditErrorToastConsumer implements Consumer {
    public static final ReEditErrorToastConsumer INSTANCE = new ReEditErrorToastConsumer();

    private ReEditErrorToastConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        // Anything other than a Throwable fails the cast.
        ZToast.toast(((Throwable) obj).getLocalizedMessage());
    }
}
