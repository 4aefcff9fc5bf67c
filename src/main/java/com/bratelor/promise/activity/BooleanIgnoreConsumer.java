package com.bratelor.promise.activity;

import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;

/**
 * Shared consumer that takes a Boolean result and does nothing with it.
 */
public final class BooleanIgnoreConsumer implements Consumer {
    public static final BooleanIgnoreConsumer INSTANCE = new BooleanIgnoreConsumer();

    private BooleanIgnoreConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        // The weak reference is read but never used, so whether it still holds the activity makes
        // no difference here.
        WeakReference<ApplyRefundActivity> weakF = ApplyRefundActivity.weakF;
        // the result is not used
        ((Boolean) obj).booleanValue();
    }
}
