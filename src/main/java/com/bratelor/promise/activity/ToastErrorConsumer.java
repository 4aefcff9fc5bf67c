/*
 * A shared, stateless RxJava consumer that shows an error's localized message as a toast.
 */
package com.bratelor.promise.activity;

import com.bratelor.promise.util.ZToast;

import io.reactivex.functions.Consumer;

public final class ToastErrorConsumer implements Consumer {
  public static final ToastErrorConsumer INSTANCE = new ToastErrorConsumer();

  private ToastErrorConsumer() {}

  @Override
  public final void accept(Object arg0) {
    // Raw Consumer type, so the cast fails at runtime if a non-Throwable is passed.
    Throwable e = (Throwable) arg0;
    ZToast.toast(e.getLocalizedMessage());
  }
}
