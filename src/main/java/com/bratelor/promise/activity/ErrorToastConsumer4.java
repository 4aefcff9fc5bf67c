/*
 * Shared RxJava Consumer that shows a Throwable's localized message as a toast through ZToast.
 */
package com.bratelor.promise.activity;

import com.bratelor.promise.util.ZToast;

import io.reactivex.functions.Consumer;

public final class ErrorToastConsumer4 implements Consumer {
    public static final ErrorToastConsumer4 INSTANCE = new ErrorToastConsumer4();

    private ErrorToastConsumer4() {
    }

    @Override
    public final void accept(Object obj) {
        // The argument must be a Throwable; anything else fails the cast.
        ZToast.toast(((Throwable) obj).getLocalizedMessage());
    }
}
