// Stand-in for the indicator library's ColorBar: a solid rectangle; a width or height of 0 takes the tab's.
package com.shizhefei.view.indicator.slidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class ColorBar implements ScrollBar {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int height;
    private final Gravity gravity;
    private int width;

    public ColorBar(Context context, int color, int height) {
        this(context, color, height, Gravity.BOTTOM);
    }

    /** Sizes are in pixels. */
    public ColorBar(Context context, int color, int height, Gravity gravity) {
        paint.setColor(color);
        this.height = height;
        this.gravity = gravity;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public Gravity getGravity() {
        return gravity;
    }

    @Override
    public void draw(Canvas canvas, Rect tab) {
        int w = width > 0 ? width : tab.width();
        int h = height > 0 ? height : tab.height();
        int left = tab.centerX() - w / 2;
        int top = gravity == Gravity.BOTTOM ? tab.bottom - h : tab.centerY() - h / 2;
        canvas.drawRect(left, top, left + w, top + h, paint);
    }
}
