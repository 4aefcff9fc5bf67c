// Stand-in for the image-cropper library's CropImageView: shows a bitmap with a crop window that is dragged to
// move it or dragged by a corner to resize it.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class CropImageView extends ImageView {

    public enum Guidelines {
        OFF, ON_TOUCH, ON
    }

    public static class CropResult {

        private final Uri uri;
        private final Exception error;

        CropResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        /** The file holding the cropped image. */
        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }
    }

    private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shade = new Paint();
    private final float cornerReach = 32 * getResources().getDisplayMetrics().density;
    private Bitmap bitmap;
    /** The crop window in bitmap pixels. */
    private final Rect window = new Rect();
    private Guidelines guidelines = Guidelines.OFF;
    private int aspectX;
    private int aspectY;
    private int minWidth;
    private int minHeight;
    private boolean touching;
    /** -1 while moving the window, else the dragged corner: 0 top-left, 1 top-right, 2 bottom-left, 3 bottom-right. */
    private int corner;
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        border.setStyle(Paint.Style.STROKE);
        border.setColor(Color.WHITE);
        border.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        shade.setColor(0x88000000);
    }

    public void setGuidelines(Guidelines guidelines) {
        this.guidelines = guidelines;
        invalidate();
    }

    /** 0 for either value leaves the window free in shape. */
    public void setAspectRatio(int aspectX, int aspectY) {
        this.aspectX = aspectX;
        this.aspectY = aspectY;
        resetWindow();
    }

    public void setMinCropResultSize(int minWidth, int minHeight) {
        this.minWidth = minWidth;
        this.minHeight = minHeight;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
        resetWindow();
    }

    /** The part of the bitmap inside the crop window. */
    public Bitmap getCroppedImage() {
        // With no bitmap set, this stub passes null to createBitmap and throws, whereas the
        // library's CropImageView returns null.
        return Bitmap.createBitmap(bitmap, window.left, window.top, window.width(), window.height());
    }

    /** The largest centred window of the aspect ratio (the whole image when free). */
    private void resetWindow() {
        if (bitmap == null) {
            return;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if (aspectX > 0 && aspectY > 0) {
            if (w * aspectY > h * aspectX) {
                w = h * aspectX / aspectY;
            } else {
                h = w * aspectY / aspectX;
            }
        }
        int left = (bitmap.getWidth() - w) / 2;
        int top = (bitmap.getHeight() - h) / 2;
        window.set(left, top, left + w, top + h);
        invalidate();
    }

    private RectF windowOnScreen() {
        RectF shown = new RectF(window);
        getImageMatrix().mapRect(shown);
        shown.offset(getPaddingLeft(), getPaddingTop());
        return shown;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        RectF r = windowOnScreen();
        canvas.drawRect(0, 0, getWidth(), r.top, shade);
        canvas.drawRect(0, r.bottom, getWidth(), getHeight(), shade);
        canvas.drawRect(0, r.top, r.left, r.bottom, shade);
        canvas.drawRect(r.right, r.top, getWidth(), r.bottom, shade);
        canvas.drawRect(r, border);
        if (guidelines == Guidelines.ON || guidelines == Guidelines.ON_TOUCH && touching) {
            for (int i = 1; i < 3; i++) {
                float x = r.left + r.width() * i / 3;
                float y = r.top + r.height() * i / 3;
                canvas.drawLine(x, r.top, x, r.bottom, border);
                canvas.drawLine(r.left, y, r.right, y, border);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                RectF r = windowOnScreen();
                corner = -1;
                float[][] corners = {{r.left, r.top}, {r.right, r.top}, {r.left, r.bottom}, {r.right, r.bottom}};
                for (int i = 0; i < 4; i++) {
                    if (Math.hypot(event.getX() - corners[i][0], event.getY() - corners[i][1]) < cornerReach) {
                        corner = i;
                    }
                }
                touching = true;
                break;
            case MotionEvent.ACTION_MOVE:
                float[] delta = {event.getX() - lastX, event.getY() - lastY};
                Matrix toBitmap = new Matrix();
                getImageMatrix().invert(toBitmap);
                toBitmap.mapVectors(delta);
                if (corner < 0) {
                    moveWindow(Math.round(delta[0]), Math.round(delta[1]));
                } else {
                    resizeWindow(Math.round(delta[0]), Math.round(delta[1]));
                }
                break;
            default:
                touching = false;
                break;
        }
        lastX = event.getX();
        lastY = event.getY();
        invalidate();
        return true;
    }

    private void moveWindow(int dx, int dy) {
        dx = Math.max(-window.left, Math.min(bitmap.getWidth() - window.right, dx));
        dy = Math.max(-window.top, Math.min(bitmap.getHeight() - window.bottom, dy));
        window.offset(dx, dy);
    }

    private void resizeWindow(int dx, int dy) {
        boolean left = corner == 0 || corner == 2;
        boolean top = corner == 0 || corner == 1;
        int w = window.width() + (left ? -dx : dx);
        int h = window.height() + (top ? -dy : dy);
        if (aspectX > 0 && aspectY > 0) {
            h = w * aspectY / aspectX;
        }
        Rect resized = new Rect(window);
        if (left) {
            resized.left = resized.right - w;
        } else {
            resized.right = resized.left + w;
        }
        if (top) {
            resized.top = resized.bottom - h;
        } else {
            resized.bottom = resized.top + h;
        }
        if (w >= Math.max(minWidth, 1) && h >= Math.max(minHeight, 1)
                && new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()).contains(resized)) {
            window.set(resized);
        }
    }
}
