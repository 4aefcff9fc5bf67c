package com.bratelor.promise.util;

import android.view.View;

/**
 * Opens the image dialog for the given path; it does not share anything itself.
 */
public final class ShowImageShareClickListener implements View.OnClickListener {
    public final String imagePath;

    @Override
    public final void onClick(View view) {
        ZR.showImageDialog(imagePath);
    }

    public ShowImageShareClickListener(String imagePath) {
        this.imagePath = imagePath;
    }
}
