/*
 * Adapter between a TagFlowLayout and the try-product fragment. Each tap is passed on with the tag
 * list captured at construction, so the fragment receives both the list and the position.
 */
package com.bratelor.promise.fragment;

import android.view.View;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public final class TryProductTagClickListener implements TagFlowLayout.OnTagClickListener {
    public final List tags;
    public final NewTryProductServiceFragment fragment;

    public TryProductTagClickListener(NewTryProductServiceFragment newTryProductServiceFragment, List list) {
        this.fragment = newTryProductServiceFragment;
        this.tags = list;
    }

    @Override
    public final boolean onTagClick(View view, int i, FlowLayout flowLayout) {
        this.fragment.onTagClick(this.tags, view, i, flowLayout);
        // Returns true for every tap, reporting it as handled.
        return true;
    }
}
