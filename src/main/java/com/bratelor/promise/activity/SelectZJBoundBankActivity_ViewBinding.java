/*
 * Assigns the search list and the search field of SelectZJBoundBankActivity and releases them in
 * unbind under ButterKnife's Unbinder contract. The one-argument constructor searches the
 * activity's decor view, so the content view must already be set; a missing or wrongly typed view
 * throws.
 */
package com.bratelor.promise.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratelor.promise.R;

public class SelectZJBoundBankActivity_ViewBinding implements Unbinder {
    private SelectZJBoundBankActivity target;

    @UiThread
    public SelectZJBoundBankActivity_ViewBinding(SelectZJBoundBankActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectZJBoundBankActivity_ViewBinding(SelectZJBoundBankActivity target, View source) {
        this.target = target;

        target.searchResultRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_result_banks, "field 'searchResultRecyclerView'", RecyclerView.class);
        target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchEt'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectZJBoundBankActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Once target is null, calling unbind again throws instead of clearing the fields twice.
        this.target = null;

        target.searchResultRecyclerView = null;
        target.searchEt = null;
    }
}
