/*
 * A stateless RxJava consumer shared through one instance; it casts each value to Boolean and
 * unboxes it without acting on the result.
 */
package com.bratelor.promise.activity;

import io.reactivex.functions.Consumer;

public final class BooleanResultConsumer3 implements Consumer {
    public static final BooleanResultConsumer3 instance = new BooleanResultConsumer3();

    @Override
    public final void accept(Object value) {
        Boolean result = (Boolean) value;
        result.booleanValue();
    }

    private BooleanResultConsumer3() {
    }
}
