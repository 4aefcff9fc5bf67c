/*
 * Handles the reply to a trade deletion: on success it takes MyTradeInfoActivity out of edit and
 * select-all mode, reloads its list and sets RESULT_OK for the caller; on failure it leaves
 * everything unchanged.
 */
package com.bratelor.promise.activity;

import android.app.Activity;
import android.view.View;

import com.bratelor.promise.server.callback.ZCallBackWithProgress;
import com.bratelor.promise.server.resp.base.RespBody;

class TradeDeleteCallBack extends ZCallBackWithProgress<RespBody> {
    /**
     * A strong reference whose package-private fields are used directly, which works because both
     * classes share a package.
     */
    final MyTradeInfoActivity tradeActivity;

    TradeDeleteCallBack(MyTradeInfoActivity tradeActivity) {
        super();
        this.tradeActivity = tradeActivity;
    }

    @Override
    public void callBack(RespBody data) {
        if(fail) {
            return;
        }
        tradeActivity.editMode = false;
        tradeActivity.selectAll = false;
        tradeActivity.selectAllButton.setChecked(false);
        tradeActivity.toggleEditButton.setText("编辑");
        tradeActivity.bottomConfirmLayout.setVisibility(View.GONE);
        tradeActivity.loadData();
        tradeActivity.setResult(Activity.RESULT_OK);
    }
}
