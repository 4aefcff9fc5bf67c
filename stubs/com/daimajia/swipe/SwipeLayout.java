// Stand-in for the swipe library's SwipeLayout: the last child is the surface; dragging it sideways reveals the
// bottom view lying at the drag edge, and it settles open or closed on release.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SwipeLayout extends FrameLayout {

    /** LayDown: the bottom view stays put under the surface; PullOut: it slides in beside the surface. */
    public enum ShowMode {
        LayDown, PullOut
    }

    /** The side of the layout the bottom view sits on. */
    public enum DragEdge {
        /**
         * The real library also has Top and Bottom edges; only sideways drags exist here.
         */
        Left, Right
    }

    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        void onClose(SwipeLayout layout);

        void onUpdate(SwipeLayout layout, int leftOffset, int topOffset);

        void onHandRelease(SwipeLayout layout, float xvel, float yvel);
    }

    private final List<SwipeListener> listeners = new ArrayList<>();
    private final int touchSlop;
    private ShowMode showMode = ShowMode.PullOut;
    private DragEdge dragEdge = DragEdge.Right;
    private View bottomView;
    private boolean open;
    private boolean dragging;
    private float downX;
    private float downY;
    private float startOffset;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setShowMode(ShowMode mode) {
        showMode = mode;
        moveSurface(surface() == null ? 0 : surface().getTranslationX());
    }

    public void addDrag(DragEdge edge, View child) {
        dragEdge = edge;
        bottomView = child;
        requestLayout();
    }

    public void addSwipeListener(SwipeListener listener) {
        listeners.add(listener);
    }

    private View surface() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private View bottom() {
        return bottomView != null ? bottomView : getChildCount() > 1 ? getChildAt(0) : null;
    }

    /** The surface offset that shows the whole bottom view. */
    private int openOffset() {
        View bottom = bottom();
        int width = bottom == null ? 0 : bottom.getWidth();
        return dragEdge == DragEdge.Left ? width : -width;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View under = bottom();
        if (under != null && under != surface()) {
            int w = under.getMeasuredWidth();
            int x = dragEdge == DragEdge.Left ? getPaddingLeft() : getWidth() - getPaddingRight() - w;
            under.layout(x, under.getTop(), x + w, under.getBottom());
        }
        moveSurface(open ? openOffset() : 0);
    }

    private void moveSurface(float offset) {
        View surface = surface();
        View under = bottom();
        if (surface == null) {
            return;
        }
        surface.setTranslationX(offset);
        if (under != null && under != surface) {
            under.setTranslationX(showMode == ShowMode.PullOut ? offset - openOffset() : 0);
        }
        for (SwipeListener listener : new ArrayList<>(listeners)) {
            listener.onUpdate(this, (int) offset + surface.getLeft(), surface.getTop());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || bottom() == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                startOffset = surface().getTranslationX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (!dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    for (SwipeListener listener : new ArrayList<>(listeners)) {
                        if (open) {
                            listener.onStartClose(this);
                        } else {
                            listener.onStartOpen(this);
                        }
                    }
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging && (ev.getActionMasked() != MotionEvent.ACTION_MOVE || !onInterceptTouchEvent(ev))) {
            // Keeps the gesture when nothing inside took the down event, so a drag can still start.
            return super.onTouchEvent(ev) || ev.getActionMasked() == MotionEvent.ACTION_DOWN && bottom() != null;
        }
        int full = openOffset();
        float offset = startOffset + ev.getX() - downX;
        offset = full > 0 ? Math.max(0, Math.min(full, offset)) : Math.min(0, Math.max(full, offset));
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                moveSurface(offset);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                for (SwipeListener listener : new ArrayList<>(listeners)) {
                    // Velocity is always zero here, while the real layout passes the fling speed
                    // from its drag helper.
                    listener.onHandRelease(this, 0, 0);
                }
                // Only distance decides, and the surface jumps straight to its end; the real
                // layout also lets a fast fling decide and slides the surface there.
                open = full != 0 && Math.abs(offset) > Math.abs(full) / 2f;
                moveSurface(open ? full : 0);
                for (SwipeListener listener : new ArrayList<>(listeners)) {
                    if (open) {
                        listener.onOpen(this);
                    } else {
                        listener.onClose(this);
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }
}
