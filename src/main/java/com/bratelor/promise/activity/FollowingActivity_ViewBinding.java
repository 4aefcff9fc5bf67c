/*
 * Looks up the views that FollowingActivity declares and stores them in its fields, then clears
 * them again on unbind. The constructor does every lookup at once, so the fields can be used as
 * soon as it returns. unbind may be called at most once, and after it the activity's view fields
 * are null.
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
import com.bratelor.promise.view.ZAppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xiasuhuei321.loadingdialog.view.LoadCircleView;

public class FollowingActivity_ViewBinding implements Unbinder {

    private FollowingActivity target;

    @UiThread
    public FollowingActivity_ViewBinding(FollowingActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FollowingActivity_ViewBinding(FollowingActivity target, View source) {
        this.target = target;

        // Each required lookup fails if the id is missing from the layout or the view has another
        // type, and the quoted field name appears in the error.
        target.failView = Utils.findRequiredView(source, R.id.ll_error, "field 'failView'");
        target.errorTextView = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'errorTextView'", TextView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.zAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'zAppBarLayout'", ZAppBarLayout.class);
        target.loadCircleView = Utils.findRequiredViewAsType(source, R.id.lcv_circleload, "field 'loadCircleView'", LoadCircleView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FollowingActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropping the reference first means the binding no longer holds on to the activity.
        this.target = null;

        target.failView = null;
        target.errorTextView = null;
        target.smartRefreshLayout = null;
        target.recyclerView = null;
        target.zAppBarLayout = null;
        target.loadCircleView = null;
    }
}
