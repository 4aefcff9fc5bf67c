/*
 * Looks up the four views of SelectTryProductsActivity from its layout, assigns them to its fields
 * and clears them in unbind, following ButterKnife's Unbinder contract. The single-argument
 * constructor uses the activity's decor view as the root, so setContentView must come first.
 */
package com.bratelor.promise.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratelor.promise.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class SelectTryProductsActivity_ViewBinding implements Unbinder {
    private SelectTryProductsActivity target;

    @UiThread
    public SelectTryProductsActivity_ViewBinding(SelectTryProductsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectTryProductsActivity_ViewBinding(SelectTryProductsActivity target, View source) {
        this.target = target;

        // The error panel is fetched as a plain View with no type check, while the other three are
        // checked against their expected types and throw when missing or mismatched.
        target.failView = Utils.findRequiredView(source, R.id.ll_error, "field 'failView'");
        target.errorTextView = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'errorTextView'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.search_result_banks, "field 'recyclerView'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", RefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectTryProductsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before the fields makes any later unbind call throw the
        // IllegalStateException above.
        this.target = null;

        target.failView = null;
        target.errorTextView = null;
        target.recyclerView = null;
        target.smartRefreshLayout = null;
    }
}
