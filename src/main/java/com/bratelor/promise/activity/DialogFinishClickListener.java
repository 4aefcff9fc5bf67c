package com.bratelor.promise.activity;

import android.content.DialogInterface;

/**
 * Dialog button handler whose only effect is to finish the owning preview activity, whichever
 * button was pressed.
 */
public final class DialogFinishClickListener implements DialogInterface.OnClickListener {
  public final RequirementPreviewActivity owner;

  public DialogFinishClickListener(RequirementPreviewActivity owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    this.owner.finish();
  }
}
