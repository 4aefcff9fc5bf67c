/*
 * Shared, stateless RxJava Consumer that takes a Boolean and discards it.
 */
package com.bratelor.promise.activity;

import io.reactivex.functions.Consumer;

public final class BooleanIgnoreConsumer implements Consumer {
    public static final BooleanIgnoreConsumer INSTANCE = new BooleanIgnoreConsumer();

    private BooleanIgnoreConsumer() {
    }

    /**
     * A non-Boolean argument fails the cast, and a null fails on unboxing with
     * NullPointerException.
     */
    @Override
    public final void accept(Object obj) {
        // the result is not used
        ((Boolean) obj).booleanValue();
    }
}
