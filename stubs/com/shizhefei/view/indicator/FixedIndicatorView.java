// Stand-in for the indicator library's FixedIndicatorView: a row of tabs over a ViewPager with a scroll bar
// drawn under (or behind) the current tab.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.shizhefei.view.indicator.slidebar.ScrollBar;

import java.util.ArrayList;
import java.util.List;

public class FixedIndicatorView extends LinearLayout implements Indicator {

    /** Split method 0 gives every tab the same width; any other value lets each tab wrap its content. */
    private int splitMethod;
    private ScrollBar scrollBar;
    private OnTransitionListener transitionListener;
    private ViewPager viewPager;
    private TabViews tabs;
    private int position;
    private float offset;

    public FixedIndicatorView(Context context) {
        this(context, null);
    }

    public FixedIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
    }

    @Override
    public void setScrollBar(ScrollBar scrollBar) {
        this.scrollBar = scrollBar;
        invalidate();
    }

    public void setSplitMethod(int splitMethod) {
        this.splitMethod = splitMethod;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setLayoutParams(tabParams());
        }
    }

    public void setOnTransitionListener(OnTransitionListener listener) {
        transitionListener = listener;
        updateTabs();
    }

    @Override
    public void bind(ViewPager viewPager, TabViews tabs) {
        this.viewPager = viewPager;
        this.tabs = tabs;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int page, float pageOffset, int pixels) {
                position = page;
                offset = pageOffset;
                updateTabs();
            }

            @Override
            public void onPageSelected(int page) {
                position = page;
                offset = 0;
                updateTabs();
            }
        });
        viewPager.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                rebuild();
            }
        });
        rebuild();
    }

    private LayoutParams tabParams() {
        return splitMethod == 0 ? new LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }

    private void rebuild() {
        List<View> old = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            old.add(getChildAt(i));
        }
        removeAllViews();
        for (int i = 0; i < tabs.getCount(); i++) {
            View tab = tabs.getViewForTab(i, i < old.size() ? old.get(i) : null, this);
            int page = i;
            tab.setOnClickListener(v -> viewPager.setCurrentItem(page, false));
            addView(tab, tabParams());
        }
        position = viewPager.getCurrentItem();
        offset = 0;
        updateTabs();
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            float percent = i == position ? 1 - offset : i == position + 1 ? offset : 0;
            View tab = getChildAt(i);
            tab.setSelected(percent > 0.5f);
            if (transitionListener != null) {
                transitionListener.onTransition(tab, i, percent);
            }
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        boolean behind = scrollBar != null && scrollBar.getGravity() == ScrollBar.Gravity.CENTENT_BACKGROUND;
        if (behind) {
            drawBar(canvas);
        }
        super.dispatchDraw(canvas);
        if (!behind) {
            drawBar(canvas);
        }
    }

    private void drawBar(Canvas canvas) {
        int count = getChildCount();
        if (scrollBar == null || count == 0) {
            return;
        }
        View from = getChildAt(Math.min(position, count - 1));
        View to = position + 1 < count ? getChildAt(position + 1) : from;
        int left = (int) (from.getLeft() + (to.getLeft() - from.getLeft()) * offset);
        int right = (int) (from.getRight() + (to.getRight() - from.getRight()) * offset);
        scrollBar.draw(canvas, new Rect(left, 0, right, getHeight()));
    }
}
