/*
 * Reports an RxJava error by toasting its localized message, through one shared stateless
 * instance.
 */
package com.bratelor.promise.activity;

import com.bratelor.promise.util.ZToast;

import io.reactivex.functions.Consumer;

public final class ErrorToastConsumer2 implements Consumer {
    public static final ErrorToastConsumer2 INSTANCE = new ErrorToastConsumer2();

    private ErrorToastConsumer2() {
    }

    @Override
    public final void accept(Object obj) {
        // Every value received must be a Throwable, or the cast throws.
        ZToast.toast(((Throwable) obj).getLocalizedMessage());
    }
}
