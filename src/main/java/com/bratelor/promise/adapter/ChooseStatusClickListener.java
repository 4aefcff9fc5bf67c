/*
 * Records this row's position as the adapter's checkedPosition and calls the dialog's onConfirm
 * straight away, so one tap both selects and confirms.
 */
package com.bratelor.promise.adapter;

import android.view.View;

public final class ChooseStatusClickListener implements View.OnClickListener {
    public final ChooseStatusAdapter adapter;
    public final int position;

    public ChooseStatusClickListener(ChooseStatusAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.checkedPosition = position;
        adapter.dialog.onConfirm();
    }
}
