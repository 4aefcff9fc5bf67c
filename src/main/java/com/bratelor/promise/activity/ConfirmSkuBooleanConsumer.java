/*
 * Singleton RxJava Consumer that casts each emitted value to Boolean and unboxes it, so a null or
 * non-Boolean value makes accept throw.
 */
package com.bratelor.promise.activity;

import io.reactivex.functions.Consumer;

public final class ConfirmSkuBooleanConsumer implements Consumer {
    public static final ConfirmSkuBooleanConsumer INSTANCE = new ConfirmSkuBooleanConsumer();

    @Override
    public final void accept(Object t) {
        Boolean result = (Boolean) t;
        result.booleanValue();
    }

    private ConfirmSkuBooleanConsumer() {
    }
}
