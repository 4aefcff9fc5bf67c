/*
 * Singleton RxJava Consumer for errors: each value is cast to Throwable and its localized message
 * is shown through ZToast.toast. A value of another type makes accept throw.
 */
package com.bratelor.promise.activity;

import com.bratelor.promise.util.ZToast;

import io.reactivex.functions.Consumer;

public final class ConfirmSkuToastErrorConsumer implements Consumer {
    public static final ConfirmSkuToastErrorConsumer INSTANCE = new ConfirmSkuToastErrorConsumer();

    @Override
    public final void accept(Object t) {
        Throwable e = (Throwable) t;
        ZToast.toast(e.getLocalizedMessage());
    }

    private ConfirmSkuToastErrorConsumer() {
    }
}
