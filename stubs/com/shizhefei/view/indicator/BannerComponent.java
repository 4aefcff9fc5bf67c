// Stand-in for the indicator library's BannerComponent: an IndicatorViewPager whose pages advance by themselves
// while auto play runs, wrapping from the last page to the first.
package com.shizhefei.view.indicator;

import android.os.Handler;
import android.os.Looper;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class BannerComponent extends IndicatorViewPager {

    private static final long INTERVAL_MS = 3000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = viewPager.getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % adapter.getCount());
            }
            handler.postDelayed(this, INTERVAL_MS);
        }
    };

    /** The flag is accepted as callers pass it; auto play always wraps round. */
    public BannerComponent(Indicator indicator, ViewPager viewPager, boolean loop) {
        super(indicator, viewPager);
    }

    public void startAutoPlay() {
        handler.removeCallbacks(next);
        handler.postDelayed(next, INTERVAL_MS);
    }

    public void stopAutoPlay() {
        handler.removeCallbacks(next);
    }
}
