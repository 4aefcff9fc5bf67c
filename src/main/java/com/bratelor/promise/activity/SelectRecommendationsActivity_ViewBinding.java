/*
 * Assigns the three view fields of SelectRecommendationsActivity from its layout and clears them
 * again, implementing ButterKnife's Unbinder. The one-argument constructor searches the activity's
 * decor view, so it must run after setContentView; each lookup throws when a required view is
 * missing or has another type.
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

public class SelectRecommendationsActivity_ViewBinding implements Unbinder {
    private SelectRecommendationsActivity target;

    @UiThread
    public SelectRecommendationsActivity_ViewBinding(SelectRecommendationsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectRecommendationsActivity_ViewBinding(SelectRecommendationsActivity target, View source) {
        this.target = target;

        target.numberTv = Utils.findRequiredViewAsType(source, R.id.number_tv, "field 'numberTv'", TextView.class);
        target.searchResultRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_result_banks, "field 'searchResultRecyclerView'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", RefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectRecommendationsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind call throw instead of nulling the fields
        // again; the field references are then dropped so the views can be released.
        this.target = null;

        target.numberTv = null;
        target.searchResultRecyclerView = null;
        target.smartRefreshLayout = null;
    }
}
