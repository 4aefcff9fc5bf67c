/*
 * Singleton Runnable that, when run, calls loadData on the fragment held in
 * MyRequirementFragment.REQUIREFRAGMENT.
 */
package com.bratelor.promise.fragment;

public final class RequirementReloadRunnable implements Runnable {

  public static final RequirementReloadRunnable INSTANCE = new RequirementReloadRunnable();

  @Override
  public final void run() {
    MyRequirementFragment.REQUIREFRAGMENT.get().loadData();
  }

  private RequirementReloadRunnable() {}
}
