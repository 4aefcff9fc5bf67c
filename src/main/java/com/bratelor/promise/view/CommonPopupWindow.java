/*
 * Inflates the layout, lets the subclass bind views and listeners, then wraps the content in a
 * focusable PopupWindow of the given size. showAsDropDown places it under an anchor as given;
 * showBashOfAnchor first asks a LayoutGravity for an offset, measuring the content when no fixed
 * positive size was passed, and adds the caller's offset to it. LayoutGravity keeps horizontal and
 * vertical flags in separate bits of one int, so each axis can be changed alone.
 */
package com.bratelor.promise.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A PopupWindow over an inflated layout. Subclasses bind their views in initView and attach
 * listeners in initEvent; both run once, from the constructor, before the window is made.
 */
public abstract class CommonPopupWindow {

    protected Context context;
    protected View contentView;
    protected PopupWindow mInstance;

    public CommonPopupWindow(Context context, int layoutRes, int width, int height) {
        this.context = context;
        // Inflated with a null parent, so the root's own layout_width and layout_height are
        // ignored and the window's width and height decide the size.
        contentView = LayoutInflater.from(context).inflate(layoutRes, null, false);
        // These run inside the superclass constructor, so subclass fields set at declaration or in
        // the subclass constructor are not yet assigned, and mInstance is still null here.
        initView();
        initEvent();
        // The true makes the window focusable, so it receives key events such as back.
        mInstance = new PopupWindow(contentView, width, height, true);
        // A background lets a touch outside the window or the back key dismiss it.
        mInstance.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mInstance.setOutsideTouchable(true);
    }

    protected abstract void initView();

    protected abstract void initEvent();

    public View getContentView() {
        return contentView;
    }

    public PopupWindow getPopupWindow() {
        return mInstance;
    }

    public void showAsDropDown(View anchor, int xoff, int yoff) {
        mInstance.showAsDropDown(anchor, xoff, yoff);
    }

    /**
     * Shows the window next to the anchor as the gravity says, then moved by xOff and yOff.
     */
    public void showBashOfAnchor(View anchor, LayoutGravity layoutGravity, int xOff, int yOff) {
        // Example: with TO_LEFT and TO_ABOVE, a 200 by 100 window over a 48-pixel-high anchor gets
        // (-200, -148), putting its bottom-right corner at the anchor's top-left corner.
        int[] offset = layoutGravity.getOffset(anchor, mInstance);
        mInstance.showAsDropDown(anchor, offset[0] + xOff, offset[1] + yOff);
    }

    /**
     * Where the window sits against its anchor: the horizontal flag TO_LEFT 0x10 and the vertical
     * flags TO_ABOVE 0x20 and TO_BOTTOM 0x80 put it wholly on that side of the anchor. Without a
     * horizontal flag it starts at the anchor's left edge; without TO_ABOVE it sits below.
     */
    public static class LayoutGravity {
        private static final int HORIZONTAL = 0x10;
        private static final int VERTICAL = 0x20 | 0x80;

        private int layoutGravity;

        public LayoutGravity(int gravity) {
            layoutGravity = gravity;
        }

        public void setHoriGravity(int gravity) {
            // Only the TO_LEFT bit is replaced; vertical bits pass through unchanged.
            layoutGravity = (layoutGravity & ~HORIZONTAL) | (gravity & HORIZONTAL);
        }

        public void setVertGravity(int gravity) {
            // Both vertical bits are cleared and whichever of them gravity carries is kept, so
            // passing 0 returns to below.
            layoutGravity = (layoutGravity & ~VERTICAL) | (gravity & VERTICAL);
        }

        /**
         * Offsets from the anchor's bottom-left corner, the origin of showAsDropDown.
         */
        int[] getOffset(View anchor, PopupWindow window) {
            View content = window.getContentView();
            // UNSPECIFIED as a raw spec is that mode with size 0, letting the content take its
            // natural size.
            content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            // WRAP_CONTENT and MATCH_PARENT are negative, so either falls back to the measured
            // size.
            int winWidth = window.getWidth() > 0 ? window.getWidth() : content.getMeasuredWidth();
            int winHeight = window.getHeight() > 0 ? window.getHeight() : content.getMeasuredHeight();
            int x = (layoutGravity & 0x10) != 0 ? -winWidth : 0;
            // TO_BOTTOM needs no case of its own: the showAsDropDown origin is already below the
            // anchor.
            int y = (layoutGravity & 0x20) != 0 ? -anchor.getHeight() - winHeight : 0;
            return new int[]{x, y};
        }
    }
}
