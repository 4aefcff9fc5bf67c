/*
 * Singleton RxJava error consumer that shows the throwable's localized message as a toast; the
 * private constructor keeps INSTANCE the only instance.
 */
package com.bratelor.promise.fragment;

import com.bratelor.promise.util.ZToast;

import io.reactivex.functions.Consumer;

public final class LogoutErrorConsumer implements Consumer<Throwable> {

  public static final LogoutErrorConsumer INSTANCE = new LogoutErrorConsumer();

  @Override
  public final void accept(Throwable throwable) {
    ZToast.toast(throwable.getLocalizedMessage());
  }

  private LogoutErrorConsumer() {}
}
