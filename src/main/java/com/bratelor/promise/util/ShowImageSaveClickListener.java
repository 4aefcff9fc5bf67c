package com.bratelor.promise.util;

import android.view.View;

/**
 * Opens the image dialog for the given path; it does not save anything itself.
 */
public final class ShowImageSaveClickListener implements View.OnClickListener {
    public final String imagePath;

    @Override
    public final void onClick(View view) {
        ZR.showImageDialog(imagePath);
    }

    public ShowImageSaveClickListener(String imagePath) {
        this.imagePath = imagePath;
    }
}
