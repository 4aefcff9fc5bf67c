/*
 * Toggles the red packet chosen in the adapter's dialog, so clicking the packet already chosen
 * clears it. It then refreshes the list and calls onConfirm at once, so each click also confirms.
 */
package com.bratelor.promise.adapter;

import android.view.View;

import com.bratelor.promise.server.resp.RedPacket;

public final class ChooseRedPacketListener implements View.OnClickListener {
    public final ChooseRedAdapter adapter;
    public final RedPacket redPacket;

    public ChooseRedPacketListener(ChooseRedAdapter adapter, RedPacket redPacket) {
        this.adapter = adapter;
        this.redPacket = redPacket;
    }

    @Override
    public void onClick(View v) {
        // The null check runs first, so with nothing chosen the click selects this packet.
        if (adapter.dialog.selectedRedPacket != null && adapter.dialog.selectedRedPacket.equals(redPacket)) {
            adapter.dialog.selectedRedPacket = null;
        } else {
            adapter.dialog.selectedRedPacket = redPacket;
        }
        adapter.notifyDataSetChanged();
        adapter.dialog.onConfirm();
    }
}
