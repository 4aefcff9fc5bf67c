/*
 * Singleton RxJava Consumer that casts each emitted value to Boolean and unboxes it; a null or
 * non-Boolean value makes accept throw.
 */
package com.bratelor.promise.activity;

import io.reactivex.functions.Consumer;

public final class MeBooleanConsumer implements Consumer {
    public static final MeBooleanConsumer INSTANCE = new MeBooleanConsumer();

    @Override
    public final void accept(Object t) {
        Boolean result = (Boolean) t;
        result.booleanValue();
    }

    private MeBooleanConsumer() {
    }
}
