/*
 * Shows two swipeable pages of red packets, available first and unavailable second, under a pair
 * of tab headers. onCreate binds the views, installs the two-page adapter and adds a page
 * listener. The listener restyles the headers whenever a page is selected. The click handlers move
 * the pager directly to page 0 or 1, which in turn fires that listener. Header styling is
 * therefore driven only by page selection, never by the clicks themselves.
 */
package com.bratelor.promise.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratelor.promise.R;
import com.bratelor.promise.fragment.AvailableRedPacketFragment;
import com.bratelor.promise.fragment.NotAvailableRedPacketFragment;
import com.bratelor.promise.util.ZR;

public class RedPacketActivity extends BaseActivity {

    @BindView(R.id.not_available_number_tv)
    public TextView notAvailableNumTv;
    @BindView(R.id.available_number_tv)
    public TextView availableNumTv;
    @BindView(R.id.pager)
    ViewPager viewPager;
    @BindView(R.id.not_availabe_tv)
    TextView notAvailableTv;
    @BindView(R.id.not_available_divider)
    View notAvailableDivider;
    @BindView(R.id.availabe_tv)
    TextView availableTv;
    @BindView(R.id.available_divider)
    View availableDivider;

    /**
     * Index 0 is the available-packets fragment, following the order of SOLD_FRAGMENTS.
     */
    public void onClickAvailable(View view) {
        viewPager.setCurrentItem(0);
    }

    public void onClickNotAvailable(View view) {
        viewPager.setCurrentItem(1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_packet);
        ButterKnife.bind(this);
        // With this behaviour only the page on screen is moved to the resumed state; the
        // neighbouring page stays at most started.
        viewPager.setAdapter(new MyAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The selected tab gets the darker colour and its divider, and the other tab is
                // greyed out with its divider removed. Positions other than 0 and 1 change
                // nothing, which matches the adapter's count of 2.
                if (position == 0) {
                    availableTv.setTextColor(ZR.getColor(R.color.color_333333));
                    notAvailableTv.setTextColor(ZR.getColor(R.color.color_999999));
                    availableNumTv.setTextColor(ZR.getColor(R.color.color_333333));
                    notAvailableNumTv.setTextColor(ZR.getColor(R.color.color_999999));
                    availableDivider.setVisibility(View.VISIBLE);
                    notAvailableDivider.setVisibility(View.GONE);
                } else if (position == 1) {
                    availableTv.setTextColor(ZR.getColor(R.color.color_999999));
                    notAvailableTv.setTextColor(ZR.getColor(R.color.color_333333));
                    availableNumTv.setTextColor(ZR.getColor(R.color.color_999999));
                    notAvailableNumTv.setTextColor(ZR.getColor(R.color.color_333333));
                    availableDivider.setVisibility(View.GONE);
                    notAvailableDivider.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Builds both fragments when the adapter is created, and getItem always hands back those same
     * instances instead of making new ones.
     */
    private class MyAdapter extends FragmentStatePagerAdapter {
        AvailableRedPacketFragment availableRedPacketFragment = new AvailableRedPacketFragment();
        NotAvailableRedPacketFragment notAvailableRedPacketFragment = new NotAvailableRedPacketFragment();
        
        /**
         * The position of each fragment in this array is its page index; both the click handlers
         * and the header styling depend on this order.
         */
        private final Fragment[] SOLD_FRAGMENTS = new Fragment[]{availableRedPacketFragment, notAvailableRedPacketFragment};

        public MyAdapter(@NonNull FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        @Override
        public int getCount() {
            // Always 2, one page for each fragment in the array.
            return SOLD_FRAGMENTS.length;
        }

        @NonNull
        @Override
        public Fragment getItem(int i) {
            return SOLD_FRAGMENTS[i];
        }
    }

}
