/*
 * Bottom sheet offering three share targets; each tap passes a numeric type to OnSelectConfirm and
 * then closes the sheet. A close tap or any other accepted click only dismisses, and a tap the
 * double-click guard rejects leaves the sheet open.
 */
package com.bratelor.promise.dialog;

import android.content.Context;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.bratelor.promise.R;
import com.bratelor.promise.util.NoDoubleClickUtils;

public class ShareDialog extends BottomSheetDialog implements View.OnClickListener {

    /**
     * Receives 1 for we_share, 2 for we_moments and 3 for we_collect; the order in the switch
     * differs from the order of these values.
     */
    OnSelectConfirm onSelectConfirm;
    @BindView(R.id.close_btn)
    View closeButton;
    @BindView(R.id.we_share)
    View weShare;
    @BindView(R.id.we_collect)
    View weCollect;
    @BindView(R.id.we_moments)
    View weMoments;

    public ShareDialog(Context context, OnSelectConfirm onSelectConfirm) {
        super(context);
        this.onSelectConfirm = onSelectConfirm;
        setContentView(R.layout.share_dialog);
        ButterKnife.bind(this);
        closeButton.setOnClickListener(this);
        weShare.setOnClickListener(this);
        weCollect.setOnClickListener(this);
        weMoments.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.we_share:
                onSelectConfirm.onItemSeletec(1);
                break;
            case R.id.we_collect:
                onSelectConfirm.onItemSeletec(3);
                break;
            case R.id.we_moments:
                onSelectConfirm.onItemSeletec(2);
                break;

        }
        // Reached after every accepted click, so the callback runs before the sheet closes.
        dismiss();
    }

    public interface OnSelectConfirm {
        void onItemSeletec(int type);
    }
}
