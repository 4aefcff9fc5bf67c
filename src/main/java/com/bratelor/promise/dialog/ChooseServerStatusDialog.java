/*
 * Shows refund reasons in a bottom sheet as a vertical list driven by ChooseStatusAdapter, which
 * is handed the dialog itself. onConfirm reads the adapter's checkedPosition, looks up that reason
 * in the same list, and reports the position and the reason's value to the OnSelectConfirm
 * callback before closing. The close button only dismisses and reports nothing.
 */
package com.bratelor.promise.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.bratelor.promise.R;
import com.bratelor.promise.adapter.ChooseStatusAdapter;
import com.bratelor.promise.server.resp.RefundReason;
import com.bratelor.promise.util.NoDoubleClickUtils;

import java.util.List;

public class ChooseServerStatusDialog extends BottomSheetDialog implements View.OnClickListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.close_btn)
    ImageView closeButton;
    ChooseStatusAdapter adapter;
    OnSelectConfirm onSelectConfirm;
    List<RefundReason> reasons;

    public ChooseServerStatusDialog(Context context, List<RefundReason> reasons, OnSelectConfirm onSelectConfirm) {
        super(context);
        View view = getLayoutInflater().inflate(R.layout.choose_server_status_dialog, null);
        setContentView(view);
        // The parent exists only after setContentView. If the lookup or cast fails, the exception
        // is printed and the dialog keeps its default background.
        try {
            // clear the bottom sheet container's background so the layout's own shape shows
            ((ViewGroup) view.getParent()).setBackgroundResource(android.R.color.transparent);
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.onSelectConfirm = onSelectConfirm;
        this.reasons = reasons;
        // Binding must come after setContentView and before setRecyclerView, which uses
        // recyclerView.
        ButterKnife.bind(this);
        setRecyclerView();

        closeButton.setOnClickListener(this);
    }

    private void setRecyclerView() {
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        this.adapter = new ChooseStatusAdapter(this);
        this.adapter.items = reasons;
        this.recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        if (NoDoubleClickUtils.isDoubleClick())
            return;
        switch (view.getId()) {
            // The close button has no extra action, so every accepted click just dismisses.
            case R.id.close_btn:
                break;

        }
        dismiss();
    }

    public void onConfirm() {
        // checkedPosition must be a valid index into reasons, or get throws; for example, position
        // 2 in a two-item list fails.
        onSelectConfirm.onItemSeletec(adapter.checkedPosition, reasons.get(adapter.checkedPosition).getValue());
        dismiss();
        // cancel also runs any cancel listener set on the dialog, which dismiss alone does not.
        cancel();
    }

    public interface OnSelectConfirm {
        void onItemSeletec(int position, String value);
    }
}
