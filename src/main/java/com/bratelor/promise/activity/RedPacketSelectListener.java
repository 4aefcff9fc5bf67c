/*
 * Applies a gift-card choice from the choose dialog to the shopping-cart order screen by updating
 * its flag, labels and stored selection, then recomputing the total.
 */
package com.bratelor.promise.activity;

import com.bratelor.promise.dialog.ChooseRedDialog;
import com.bratelor.promise.server.resp.RedPacket;
import com.bratelor.promise.util.ZR;

public final class RedPacketSelectListener implements ChooseRedDialog.OnSelectConfirm {
    public final ShoppingCartOrderActivity activity;

    public RedPacketSelectListener(ShoppingCartOrderActivity shoppingCartOrderActivity) {
        this.activity = shoppingCartOrderActivity;
    }

    @Override
    public final void onItemSeletec(RedPacket redPacket) {
        ShoppingCartOrderActivity shoppingCartOrderActivity = this.activity;
        // A null selection means no card: usage is switched off and the labels reset to the prompt
        // and a zero discount.
        if (redPacket != null) {
            shoppingCartOrderActivity.useRedPacket = true;
            // The shown amount comes from the activity's redPacketDiscount, not from the packet
            // itself.
            shoppingCartOrderActivity.redTitleTv.setText(redPacket.getTitle() + " " + ZR.getMoneyString(shoppingCartOrderActivity.redPacketDiscount) + "元");
        } else {
            shoppingCartOrderActivity.useRedPacket = false;
            shoppingCartOrderActivity.redTitleTv.setText("请选择礼品卡");
            shoppingCartOrderActivity.redMoneyTv.setText("- ¥ 0");
        }
        shoppingCartOrderActivity.selectedRedPacket = redPacket;
        // Runs after selectedRedPacket is stored, so the total is recomputed with the new choice.
        shoppingCartOrderActivity.loadTotalAmount();
    }
}
