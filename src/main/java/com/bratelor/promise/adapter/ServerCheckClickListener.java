/*
 * Marks the tapped row as the checked one in ServerSelectorAdapter and redraws every row, so each
 * row can rebind against the new checkedPosition.
 */
package com.bratelor.promise.adapter;

import android.os.Handler;
import android.view.View;

public final class ServerCheckClickListener implements View.OnClickListener {
    public final ServerSelectorAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        ServerSelectorAdapter adapter = this.adapter;
        adapter.checkedPosition = this.position;
        // The redraw is posted to the current thread's looper, so it runs after the click callback
        // returns instead of inside it.
        new Handler().post(() -> adapter.notifyItemRangeChanged(0, adapter.getItemCount()));
    }

    public ServerCheckClickListener(ServerSelectorAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
