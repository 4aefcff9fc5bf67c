/*
 * Singleton RxJava consumer that ignores each Boolean it receives; unboxing it throws
 * NullPointerException if null is emitted.
 */
package com.bratelor.promise.activity;

import io.reactivex.functions.Consumer;

public final class BooleanConsumer implements Consumer<Boolean> {

    public static final BooleanConsumer INSTANCE = new BooleanConsumer();

    private BooleanConsumer () {
    }

    @Override
    public final void accept(Boolean aBoolean) {
        // The result is not used.
        aBoolean.booleanValue();
    }
}
