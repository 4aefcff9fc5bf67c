/*
 * Stateless RxJava error handler that shows the throwable's localized message as a toast; one
 * shared instance serves every subscriber.
 */
package com.bratelor.promise.activity;

import com.bratelor.promise.util.ZToast;

import io.reactivex.functions.Consumer;

public final class ErrorToastConsumer implements Consumer<Throwable> {
    public static final ErrorToastConsumer instance = new ErrorToastConsumer();


    @Override
    public final void accept(Throwable throwable) {
        ZToast.toast(throwable.getLocalizedMessage());
    }

    private ErrorToastConsumer() {
    }
}
