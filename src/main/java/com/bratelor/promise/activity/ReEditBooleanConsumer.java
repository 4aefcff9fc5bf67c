/*
 * Shared, stateless RxJava Consumer that receives a Boolean and discards it.
 */
package com.bratelor.promise.activity;

import io.reactivex.functions.Consumer;

public final class ReEditBooleanConsumer implements Consumer {
    public static final ReEditBooleanConsumer INSTANCE = new ReEditBooleanConsumer();

    private ReEditBooleanConsumer() {
    }

    /**
     * A non-Boolean fails the cast; a null fails on unboxing.
     */
    @Override
    public final void accept(Object obj) {
        // the result is not used
        ((Boolean) obj).booleanValue();
    }
}
