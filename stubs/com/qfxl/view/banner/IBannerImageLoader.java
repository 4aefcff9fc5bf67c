// Stand-in for the banner library's IBannerImageLoader: how the Banner makes and fills its image views.
package com.qfxl.view.banner;

import android.content.Context;
import android.widget.ImageView;

public interface IBannerImageLoader {

    void displayImage(Context context, ImageView imageView, Object url);

    /** The image view for one page; null lets the Banner make a plain one. */
    ImageView createImageViewView(Context context);
}
