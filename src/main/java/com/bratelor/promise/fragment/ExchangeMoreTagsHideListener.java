/*
 * Click handler that closes the exchange fragment's expanded tag panel.
 */
package com.bratelor.promise.fragment;

import android.view.View;

public final class ExchangeMoreTagsHideListener implements View.OnClickListener {
    public final NewExchangeProductServiceFragment fragment;

    public ExchangeMoreTagsHideListener(NewExchangeProductServiceFragment newExchangeProductServiceFragment) {
        this.fragment = newExchangeProductServiceFragment;
    }

    @Override
    public final void onClick(View view) {
        // GONE rather than INVISIBLE, so the panel also stops taking up layout space.
        this.fragment.showMoreTagsLayout.setVisibility(View.GONE);
    }
}
