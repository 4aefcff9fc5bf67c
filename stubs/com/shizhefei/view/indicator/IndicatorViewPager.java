// Stand-in for the indicator library's IndicatorViewPager: puts an adapter's pages in the ViewPager and its tabs
// in the Indicator, kept in step.
package com.shizhefei.view.indicator;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class IndicatorViewPager {

    protected final Indicator indicator;
    protected final ViewPager viewPager;

    public IndicatorViewPager(Indicator indicator, ViewPager viewPager) {
        this.indicator = indicator;
        this.viewPager = viewPager;
    }

    public <A extends PagerAdapter & Indicator.TabViews> void setAdapter(A adapter) {
        viewPager.setAdapter(adapter);
        indicator.bind(viewPager, adapter);
    }

    /** Pages are fragments. */
    public abstract static class IndicatorFragmentPagerAdapter extends FragmentPagerAdapter implements Indicator.TabViews {

        public IndicatorFragmentPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        public abstract Fragment getFragmentForPage(int position);

        @Override
        public Fragment getItem(int position) {
            return getFragmentForPage(position);
        }
    }

    /** Pages are plain views; views of removed pages come back as convertView. */
    public abstract static class IndicatorViewPagerAdapter extends PagerAdapter implements Indicator.TabViews {

        private final List<View> recycled = new ArrayList<>();

        public abstract View getViewForPage(int position, View convertView, ViewGroup container);

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View convertView = recycled.isEmpty() ? null : recycled.remove(recycled.size() - 1);
            View page = getViewForPage(position, convertView, container);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            recycled.add((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /** Every page is rebuilt when the data changes. */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
