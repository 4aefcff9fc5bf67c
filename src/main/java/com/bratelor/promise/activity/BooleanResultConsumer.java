/*
 * Stateless RxJava consumer that takes a Boolean result and discards it; the private constructor
 * makes the static instance the only one.
 */
package com.bratelor.promise.activity;

import io.reactivex.functions.Consumer;

public final class BooleanResultConsumer implements Consumer<Boolean> {
    public static final BooleanResultConsumer instance = new BooleanResultConsumer();

    @Override
    public final void accept(Boolean result) {
        // The result is not used.
    }

    private BooleanResultConsumer() {
    }
}
