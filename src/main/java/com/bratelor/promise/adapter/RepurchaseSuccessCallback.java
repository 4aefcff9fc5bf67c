/*
 * Handles a successful repurchase reply by showing a notice dialog built from the row's repurchase
 * button and asking the adapter's refresh layout to reload. The dialog's cancel and confirm
 * actions go to listeners that receive the row.
 */
package com.bratelor.promise.adapter;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.bratelor.promise.R;
import com.bratelor.promise.server.callback.ZCallBackWithProgress;
import com.bratelor.promise.server.resp.base.RespBody;

class RepurchaseSuccessCallback extends ZCallBackWithProgress<RespBody> {
    final MyPublishHistoryAdapter adapter;
    final MyPublishHistoryAdapter.MyViewHolder holder;

    RepurchaseSuccessCallback(MyPublishHistoryAdapter adapter, MyPublishHistoryAdapter.MyViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void callBack(RespBody resp) {
        if (!fail) {
            AlertDialog dialog = new AlertDialog.Builder(holder.productRepurchaseButton.getContext()).create();
            dialog.setTitle("系统通知");
            dialog.setMessage("发布成功,等待系统审核,系统将在24小时内告知您审核结果！");
            dialog.setIcon(R.drawable.default_icon);

            // Taps outside do not close the dialog, but a cancel from the back key still reaches
            // the cancel listener.
            dialog.setCanceledOnTouchOutside(false);

            dialog.setOnCancelListener(new RepurchaseCancelListener(holder));
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new HideRepurchaseButtonListener(holder));
            dialog.show();
            adapter.smartRefreshLayout.autoRefresh();
        }
    }
}
