/*
 * Click handler that works only through EditorAddressActivity's fields: the tapped position
 * indexes userTags, the tag goes into selectedTag, and the flow layout's adapter is told to
 * redraw. It keeps no state of its own.
 */
package com.bratelor.promise.activity;

import android.view.View;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Selects the tapped address tag; the "+自定义" entry opens the sheet for a custom tag.
 */
public final class AddressTagClickListener implements TagFlowLayout.OnTagClickListener {
    public final EditorAddressActivity activity;

    public AddressTagClickListener(EditorAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTagClick(View view, int position, FlowLayout parent) {
        // The position must follow the order of userTags in the adapter; a "+" entry stays in
        // selectedTag while its dialog is open.
        activity.selectedTag = activity.userTags.get(position);
        if (activity.selectedTag.startsWith("+")) {
            activity.showDialog();
        }
        // The tag views are redrawn because the fourth tag's background follows selectedTag.
        activity.tagFlowLayout.getAdapter().notifyDataChanged();
        return true;
    }
}
