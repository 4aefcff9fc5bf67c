/*
 * Shows the bank-card management screen and, when Add is tapped, opens the card-binding screen for
 * a result.
 */
package com.bratelor.promise.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.bratelor.promise.R;
import com.bratelor.promise.util.NoDoubleClickUtils;

public class ZJBankCardManagerActivity extends BaseActivity {

    private void setData() {
        setRecyclerView();
    }

    @Override
    public void onBackPressed() {
        // Back reports RESULT_OK to the caller before the default back handling closes the screen.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    public void onClickAddCard(View view) {
        if (NoDoubleClickUtils.isDoubleClick())
            return;
        // Repeat taps are dropped first; request code 1 identifies this launch when its result
        // returns.
        startActivityForResult(new Intent(this, ZjBoundCardForPayActivity.class), 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zj_manager_bank_card);
        ButterKnife.bind(this);
        initViews();
        setData();
    }

    private void initViews() {
    }

    private void setRecyclerView() {
    }
}
