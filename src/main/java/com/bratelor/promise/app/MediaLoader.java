/*
 * Adapts Album's image loading to Glide. Both overloads end in one Glide request that cross-fades
 * the image in, shows a color placeholder while loading and shows a default icon on error.
 */
package com.bratelor.promise.app;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bratelor.promise.R;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.AlbumLoader;

public class MediaLoader implements AlbumLoader {

    @Override
    public void load(ImageView imageView, AlbumFile albumFile) {
        // Album files are loaded by their path through the string overload.
        load(imageView, albumFile.getPath());
    }

    @Override
    public void load(ImageView imageView, String str) {
        Glide.with(imageView.getContext()).load(str).transition(new DrawableTransitionOptions().crossFade())
                .error(R.drawable.default_icon).placeholder(R.color.f8f8f8).into(imageView);
    }
}
