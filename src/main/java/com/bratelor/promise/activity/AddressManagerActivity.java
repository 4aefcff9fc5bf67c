/*
 * Shows two address lists as tabbed pages, a MailAddressFragment and a ServerAddressFragment, in a
 * ViewPager tied to a FixedIndicatorView through IndicatorViewPager. onCreate stores a weak static
 * reference, binds views with ButterKnife, then wires the adapter in initViews. Tab click handlers
 * switch pages, and the add button opens EditorAddressActivity for a result with a type chosen by
 * the current page. When that result is RESULT_OK, each hosted fragment of either type reloads its
 * data.
 */
package com.bratelor.promise.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratelor.promise.R;
import com.bratelor.promise.fragment.MailAddressFragment;
import com.bratelor.promise.fragment.ServerAddressFragment;
import com.bratelor.promise.util.NoDoubleClickUtils;
import com.bratelor.promise.util.ZR;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.lang.ref.WeakReference;

public class AddressManagerActivity extends BaseActivity {

    @BindView(R.id.pager)
    ViewPager mViewPager;
    @BindView(R.id.fragment_tabmain_indicator)
    FixedIndicatorView indicator;

    /**
     * Set to each new instance in onCreate; the weak reference keeps this static from holding a
     * destroyed activity alive, and nothing in this class reads it.
     */
    static WeakReference<AddressManagerActivity> weakF;

    /**
     * Both fragments are created once per activity and handed back by the adapter; onActivityResult
     * reloads the instances held by the fragment manager, which are the pages being shown.
     */
    MailAddressFragment mailAddressFragment = new MailAddressFragment();
    ServerAddressFragment serverAddressFragment = new ServerAddressFragment();
    private MyAdapter myAdapter;

    private IndicatorViewPager indicatorViewPager;

    /**
     * Tab titles indexed by page position in getViewForTab, so this array needs at least
     * getCount() entries.
     */
    String names[] = new String[]{"收货地址", "门店地址"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        weakF = new WeakReference<>(this);
        setContentView(R.layout.activity_address_manager);
        // Binding must come before initViews, because indicator and mViewPager stay null until
        // ButterKnife fills them.
        ButterKnife.bind(this);
        initViews();
        setData();
    }

    private void setData() {

    }

    private void initViews() {
        myAdapter = new MyAdapter(getSupportFragmentManager());
        // The scroll bar under the selected tab uses the same color as the selected text set
        // below.
        ColorBar colorBar = new ColorBar(this, ZR.getColor(R.color.color_333333), 5);//设置bar高度 颜色
        colorBar.setWidth(30);
        indicator.setScrollBar(colorBar);
        indicator.setSplitMethod(0);
        int selectColor = ZR.getColor(R.color.color_333333);//设置选中颜色
        int unSelectColor = ZR.getColor(R.color.color_999999);//未选中颜色
        indicator.setOnTransitionListener(new OnTransitionTextListener().setColor(selectColor, unSelectColor).setSize(14, 14));
        //绑定viewPage
        indicatorViewPager = new IndicatorViewPager(indicator, mViewPager);
        // The adapter is set after IndicatorViewPager links both views, so tab titles and pages
        // come from the same adapter.
        indicatorViewPager.setAdapter(myAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK triggers a reload; a cancelled edit leaves both lists as they are, and
        // fragments of any other type are skipped.
        if (resultCode == Activity.RESULT_OK) {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof ServerAddressFragment) {
                    ((ServerAddressFragment) fragment).loadData();
                } else if (fragment instanceof MailAddressFragment) {
                    ((MailAddressFragment) fragment).loadData();
                }
            }
        }
    }

    private class MyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        public MyAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE marks every page as stale on notifyDataSetChanged, so the pager
            // rebuilds its pages instead of keeping them.
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // A recycled convertView is reused when given; the inflated layout's root must be a
            // TextView for the cast below.
            if (convertView == null)
                convertView = LayoutInflater.from(AddressManagerActivity.this)
                        .inflate(R.layout.address_tab_top, container, false);
            TextView textView = (TextView) convertView;
            textView.setText(names[position]);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            Fragment fragment = null;
            // Any position other than 0 yields the server address page; with getCount() at 2, that
            // is only position 1.
            if (position == 0) {
                fragment = mailAddressFragment;
            } else {
                fragment = serverAddressFragment;
            }
            return fragment;
        }
    }

    public void onClickBaseFragment(View view) {
        // Repeated taps inside the double-click window are ignored.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        mViewPager.setCurrentItem(0);
    }

    public void onClickAdd(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        Intent intent = new Intent(this, EditorAddressActivity.class);
        // Page 0 sends type 1 and page 1 sends type 2; the result for request code 2 reaches
        // onActivityResult, which does not check the request code.
        intent.putExtra("type", mViewPager.getCurrentItem() == 0 ? 1 : 2);
        startActivityForResult(intent, 2);
    }

    public void onClickDelegateRecordsFragment(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        mViewPager.setCurrentItem(1);
    }
}
