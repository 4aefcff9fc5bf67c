/*
 * Hosts two coupon list fragments in a ViewPager tied to a TabLayout, and lets callers reload both
 * lists through loadData. The fragment fields start as instances built here. They are replaced in
 * instantiateItem by whatever fragment the FragmentManager actually attaches, so after a restore
 * they point at the restored fragments. The tabs take their labels from getPageTitle once
 * setupWithViewPager runs.
 */
package com.bratelor.promise.activity;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.bratelor.promise.R;
import com.bratelor.promise.fragment.AvailableCouponFragment;
import com.bratelor.promise.fragment.NotAvailableCouponFragment;

/**
 * The user's discount coupons in two tabs: usable ones and used or expired ones.
 */
public class MyDiscountCouponActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.pager)
    ViewPager viewPager;

    /**
     * Replaced in instantiateItem when the pager attaches each page; until then they are the
     * instances created with the activity.
     */
    AvailableCouponFragment availableCouponFragment = new AvailableCouponFragment();
    NotAvailableCouponFragment notAvailableCouponFragment = new NotAvailableCouponFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_discount_coupon);
        // Must run after setContentView so the bound views exist; tabLayout and viewPager are null
        // before it.
        ButterKnife.bind(this);
        // Page order matches the titles: 0 usable, 1 not usable.
        Fragment[] fragments = {availableCouponFragment, notAvailableCouponFragment};
        String[] titles = {"可使用", "已失效"};
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the visible page; the other page goes
        // no further than started.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return fragments.length;
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // The superclass hands back a fragment the FragmentManager already holds for this
                // position and calls getItem only when there is none, so the fields are refreshed
                // here to track the fragment really on screen.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                // Every position other than 0 is taken as the second page, which holds because
                // getCount is 2.
                if (position == 0) {
                    availableCouponFragment = (AvailableCouponFragment) fragment;
                } else {
                    notAvailableCouponFragment = (NotAvailableCouponFragment) fragment;
                }
                return fragment;
            }
        });
        // Called after setAdapter so the tabs are built from the adapter's two page titles.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Reloads both coupon lists.
     */
    public void loadData() {
        availableCouponFragment.loadData();
        notAvailableCouponFragment.loadData();
    }
}
