/*
 * Click handler that closes the try-product fragment's expanded tag panel.
 */
package com.bratelor.promise.fragment;

import android.view.View;

public final class TryProductMoreTagsHideListener implements View.OnClickListener {
    public final NewTryProductServiceFragment fragment;

    public TryProductMoreTagsHideListener(NewTryProductServiceFragment newTryProductServiceFragment) {
        this.fragment = newTryProductServiceFragment;
    }

    @Override
    public final void onClick(View view) {
        // GONE rather than INVISIBLE, so the panel no longer takes up space in the layout.
        this.fragment.showMoreTagsLayout.setVisibility(View.GONE);
    }
}
