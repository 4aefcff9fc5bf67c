/*
 * Two unrelated static helpers: a bitmap-to-PNG encoder and a null-or-empty test for collections.
 */
package com.bratelor.promise.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.util.Collection;

public class Util {

    /**
     * PNG bytes of the bitmap, e.g. a share thumbnail; with needRecycle the bitmap is recycled
     * afterwards.
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality 100 has no effect; the whole encoded image is buffered
        // in memory.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        // Recycling comes only after compression; with needRecycle true the caller must not draw
        // the bitmap again.
        if (needRecycle) {
            bmp.recycle();
        }
        return output.toByteArray();
    }

    public static boolean isEmpty(Collection<?> collection) {
        // Null counts as empty, so callers need no separate null check.
        return collection == null || collection.isEmpty();
    }
}
