/*
 * Keeps an image path fixed at construction and passes it to ZR.showImageDialog on each click,
 * ignoring which view was clicked.
 */
package com.bratelor.promise.util;

import android.view.View;

public final class ShowImageClickListener implements View.OnClickListener {
    public final String imagePath;

    @Override
    public final void onClick(View view) {
        ZR.showImageDialog(imagePath);
    }

    public ShowImageClickListener(String imagePath) {
        this.imagePath = imagePath;
    }
}
