/*
 * Bottom sheet with a number picker that shows the given bank names and returns the chosen one.
 * The picker's values run from 0 to the array's last index, and each value indexes the names, so
 * confirm maps the current value straight back into the same array; cancel only dismisses.
 */
package com.bratelor.promise.dialog;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.bratelor.promise.R;
import com.bratelor.promise.util.NoDoubleClickUtils;

public class PickBankDialog extends BottomSheetDialog implements View.OnClickListener {
    @BindView(R.id.number_picker)
    public NumberPicker numberPicker;
    @BindView(R.id.cancel_bt)
    View cancelButton;
    @BindView(R.id.confirm_button)
    View confirmButton;

    /**
     * Kept for the dialog's life so confirm can turn the picker index back into a name; an empty
     * array makes setMaxValue get -1 and fail.
     */
    String[] bankNames;
    OnSelected onSelectedListener;

    public PickBankDialog(Context context, String[] names, OnSelected onSelectedListener) {
        super(context);
        bankNames = names;
        this.onSelectedListener = onSelectedListener;
        setContentView(R.layout.pick_bank_name_dialog);
        ButterKnife.bind(this);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        init();
    }

    private void confirm() {
        // The listener is called before dismiss, with the name at the picker's current index.
        onSelectedListener.onSelected(bankNames[numberPicker.getValue()]);
        dismiss();
    }

    private void init() {
        // Disabling wrap stops scrolling past the last name back to the first.
        numberPicker.setWrapSelectorWheel(false);
        numberPicker.setDisplayedValues(bankNames);
        numberPicker.setMinValue(0);
        // Max is the last index, so three names give values 0 to 2.
        numberPicker.setMaxValue(bankNames.length - 1);
    }

    @Override
    public void onClick(View v) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            // Both the cancel and confirm buttons are given this listener.
            case R.id.cancel_bt:
                dismiss();
                break;
            case R.id.confirm_button:
                confirm();
                break;
        }

    }

    public interface OnSelected {
        void onSelected(String bankName);
    }
}
