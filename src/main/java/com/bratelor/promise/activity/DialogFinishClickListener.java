package com.bratelor.promise.activity;

import android.content.DialogInterface;

/**
 * Dialog button handler whose only effect is to finish the preview activity enclosing the owner,
 * whichever button was pressed.
 */
public final class DialogFinishClickListener implements DialogInterface.OnClickListener {
  public final RequirementPreviewActivity$1 owner;

  public DialogFinishClickListener(RequirementPreviewActivity$1 owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    // closes the preview activity that encloses the owner
    this.owner.this$0.finish();
  }
}
