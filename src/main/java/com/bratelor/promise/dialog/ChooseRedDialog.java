/*
 * Shows a bottom sheet listing gift cards (RedPacket items) in a vertical RecyclerView, handing
 * the dialog itself to ChooseRedAdapter. The chosen card and its discount are kept in the public
 * fields selectedRedPacket and redPacketDiscount. onConfirm turns them into a summary line in
 * redTv and passes the card, or null, to the OnSelectConfirm callback. The close button confirms
 * first and then dismisses, and onStart redraws the same summary each time the sheet is shown.
 */
package com.bratelor.promise.dialog;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.bratelor.promise.R;
import com.bratelor.promise.adapter.ChooseRedAdapter;
import com.bratelor.promise.server.resp.RedPacket;
import com.bratelor.promise.util.NoDoubleClickUtils;
import com.bratelor.promise.util.ZR;

import java.math.BigDecimal;
import java.util.List;

public class ChooseRedDialog extends BottomSheetDialog implements View.OnClickListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.close_btn)
    ImageView closeButton;
    @BindView(R.id.red_tv)
    TextView redTv;
    ChooseRedAdapter adapter;
    OnSelectConfirm onSelectConfirm;
    /**
     * Null means no card is chosen; the summary then shows a count of zero and an amount of 0.00.
     */
    public RedPacket selectedRedPacket;
    public BigDecimal redPacketDiscount;
    public BigDecimal totalFee;
    List<RedPacket> data;

    public ChooseRedDialog(Context context, List<RedPacket> data, OnSelectConfirm onSelectConfirm) {
        super(context);
        setContentView(R.layout.choose_red_packet_dialog);
        this.onSelectConfirm = onSelectConfirm;
        this.data = data;
        // Must follow setContentView, since binding looks the views up in the dialog's window, and
        // must precede setRecyclerView and the listener setup, which use the bound fields.
        ButterKnife.bind(this);
        setRecyclerView();
        closeButton.setOnClickListener(this);
    }

    private void setRecyclerView() {
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        this.adapter = new ChooseRedAdapter(this);
        // The adapter gets the caller's list reference rather than a copy, so changes made to that
        // list later reach the adapter too.
        this.adapter.items = data;
        this.recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        // A click the utility reports as repeated is dropped before anything runs, including
        // dismiss.
        if (NoDoubleClickUtils.isDoubleClick())
            return;
        if (view.getId() == R.id.close_btn) {
            // Only the close button confirms; any accepted click dismisses the dialog.
            onConfirm();
        }
        dismiss();
    }

    /**
     * onSelectConfirm must not be null, and it receives null when no card is selected. The summary
     * count is 0 or 1, and with a card selected the amount comes from ZR.getMoneyString applied to
     * redPacketDiscount.
     */
    public void onConfirm() {
        if (selectedRedPacket == null) {
            redTv.setText(Html.fromHtml("您已选择礼品卡0张,共可抵用" + "<b><font color='#e64541'>¥0.00</font></b>"));
        } else {
            redTv.setText(Html.fromHtml("您已选择礼品卡1张,共可抵用" + "<b><font color='#e64541'>¥" + ZR.getMoneyString(redPacketDiscount) + "</font></b>"));
        }
        onSelectConfirm.onItemSeletec(selectedRedPacket);
    }


    public interface OnSelectConfirm {
        void onItemSeletec(RedPacket selectedRedPacket);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The count follows the selection, as in onConfirm; a chosen card needs redPacketDiscount
        // set before the dialog is shown.
        if (selectedRedPacket == null) {
            redTv.setText(Html.fromHtml("您已选择礼品卡0张,共可抵用 " + "<b><font color='#e64541'>¥0.00</font></b>"));
        } else {
            redTv.setText(Html.fromHtml("您已选择礼品卡1张,共可抵用 " + "<b><font color='#e64541'>¥" + ZR.getMoneyString(redPacketDiscount) + "</font></b>"));
        }
    }
}
