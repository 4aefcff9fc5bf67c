/*
 * Removes the first entry of the activity's publishImageStrings, turns the adapter's upload image
 * button on and rebinds all rows so they redraw from the changed state.
 */
package com.bratelor.promise.adapter;

import android.view.View;

public final class RemoveFirstReEditImageClickListener implements View.OnClickListener {
    public final ReEditProductmageAdapter adapter;

    public RemoveFirstReEditImageClickListener(ReEditProductmageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.activity.publishImageStrings.remove(0);
        this.adapter.uploadImageButton = true;
        this.adapter.notifyDataSetChanged();
    }
}
