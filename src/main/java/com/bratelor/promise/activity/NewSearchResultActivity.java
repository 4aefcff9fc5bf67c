/*
 * Search result screen with two tabs, one for products and services and one for users, under a
 * title that shows the searched text. onCreate reads the text from the intent, then initViews sets
 * the title and connects a fixed tab indicator to the pager through IndicatorViewPager. MyAdapter
 * takes the tab labels from the names array and returns two fragment instances that are created
 * once, as fields, and reused for every request.
 */
package com.bratelor.promise.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratelor.promise.R;
import com.bratelor.promise.fragment.SearchProductResultFragment;
import com.bratelor.promise.fragment.SearchUserResultFragment;
import com.bratelor.promise.util.ZR;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

public class NewSearchResultActivity extends BaseActivity {

    @BindView(R.id.title_tv)
    TextView titleTv;
    /**
     * Public and filled in onCreate from the SERACH_CONDITION extra before initViews runs; it is
     * null if the extra is absent.
     */
    public String condition;

    @BindView(R.id.fragment_tabmain_indicator)
    FixedIndicatorView indicator;
    @BindView(R.id.pager)
    ViewPager mViewPager;
    private IndicatorViewPager indicatorViewPager;
    private MyAdapter myAdapter;
    /**
     * The tab count comes from this array's length, so adding a tab needs a label here and a
     * fragment in getFragmentForPage.
     */
    String[] names = {"商品/服务", "用户"};
    /**
     * Both fragments are created with the activity, so the adapter hands back the same two
     * instances every time.
     */
    SearchProductResultFragment searchProductResultFragment = new SearchProductResultFragment();
    SearchUserResultFragment searchProductResultFragment2 = new SearchUserResultFragment();

    private void initViews() {
        titleTv.setText(condition);
        myAdapter = new MyAdapter(getSupportFragmentManager());

        // The sliding bar under the selected tab uses the same color as unselected text, with 5
        // and 30 passed as its size values.
        ColorBar colorBar = new ColorBar(this, ZR.getColor(R.color.color_333333), 5);
        colorBar.setWidth(30);
        indicator.setScrollBar(colorBar);
        indicator.setSplitMethod(0);
        int normalColor = ZR.getColor(R.color.color_333333);
        int selectColor = ZR.getColor(R.color.color_999999);
        indicator.setOnTransitionListener(
                new OnTransitionTextListener().setColor(normalColor, selectColor).setSize(14, 14));
        // IndicatorViewPager links the indicator and the pager; the adapter must be set on this
        // wrapper, not on the pager alone.
        indicatorViewPager = new IndicatorViewPager(indicator, mViewPager);
        indicatorViewPager.setAdapter(myAdapter);


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_search_result);
        ButterKnife.bind(this);
        // Read before initViews because initViews puts it into the title.
        condition = getIntent().getStringExtra("SERACH_CONDITION");
        initViews();
    }


    private class MyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        public MyAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return names.length;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // Inflates the tab view only when there is none to reuse. The layout's root must be a
            // TextView, because the next line casts it.
            if (convertView == null) {
                convertView = LayoutInflater.from(NewSearchResultActivity.this).inflate(R.layout.address_tab_top, container, false);
            }
            TextView textView = (TextView) convertView;
            textView.setText(names[position]);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // Position 0 is the product fragment; every other position, which with two names means
            // only position 1, is the user fragment.
            if (position == 0) {
                return searchProductResultFragment;
            } else {
                return searchProductResultFragment2;
            }

        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every page as changed whenever the adapter is
            // notified, so pages are rebuilt and not kept.
            return PagerAdapter.POSITION_NONE;
        }

    }
}
