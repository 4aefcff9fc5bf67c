// Stand-in for the indicator library's Indicator: a tab strip that follows a ViewPager.
package com.shizhefei.view.indicator;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.shizhefei.view.indicator.slidebar.ScrollBar;

public interface Indicator {

    void setScrollBar(ScrollBar scrollBar);

    /** Shows one tab per page, keeps the selection on the pager's page and selects a tapped tab's page. */
    void bind(ViewPager viewPager, TabViews tabs);

    /** Supplies the tab views; the pager adapters implement it. */
    interface TabViews {
        int getCount();

        View getViewForTab(int position, View convertView, ViewGroup container);
    }

    /** Told how selected (0 to 1) each tab is while the pager moves. */
    interface OnTransitionListener {
        void onTransition(View tab, int position, float selectPercent);
    }
}
