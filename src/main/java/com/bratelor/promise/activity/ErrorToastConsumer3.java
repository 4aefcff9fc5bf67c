/*
 * A stateless RxJava error consumer, reused through one shared instance rather than a new object
 * per subscription.
 */
package com.bratelor.promise.activity;

import com.bratelor.promise.util.ZToast;

import io.reactivex.functions.Consumer;

/**
 * Shows the error's localized message as a toast.
 */
public final class ErrorToastConsumer3 implements Consumer {
    public static final ErrorToastConsumer3 instance = new ErrorToastConsumer3();

    @Override
    public final void accept(Object value) {
        // The cast assumes only Throwables reach this consumer.
        Throwable throwable = (Throwable) value;
        ZToast.toast(throwable.getLocalizedMessage());
    }

    private ErrorToastConsumer3() {
    }
}
