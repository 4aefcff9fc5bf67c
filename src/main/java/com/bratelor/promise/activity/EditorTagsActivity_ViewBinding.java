/*
 * Looks up the four views that EditorTagsActivity marks with @BindView and stores them in its
 * fields, then clears them again on unbind. ButterKnife.bind in the activity reaches the first
 * constructor, which searches the window's decor view.
 */
package com.bratelor.promise.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratelor.promise.R;

public class EditorTagsActivity_ViewBinding
        implements Unbinder {
    private EditorTagsActivity target;

    @UiThread
    public EditorTagsActivity_ViewBinding(EditorTagsActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public EditorTagsActivity_ViewBinding(EditorTagsActivity target, View view) {
        this.target = target;
        // findRequiredViewAsType throws if an id is missing from the layout or its view has
        // another type, so a layout change fails at bind time.
        target.titleTv = Utils.findRequiredViewAsType(view, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.linearLayout = Utils.findRequiredViewAsType(view, R.id.tags_layout, "field 'linearLayout'", LinearLayout.class);
        target.numberTv = Utils.findRequiredViewAsType(view, R.id.number_tv, "field 'numberTv'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditorTagsActivity target = this.target;
        // A second unbind throws instead of silently clearing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.titleTv = null;
        target.linearLayout = null;
        target.numberTv = null;
        target.recyclerView = null;
    }
}
