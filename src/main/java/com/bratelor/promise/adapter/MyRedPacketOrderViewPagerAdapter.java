/*
 * Supplies the pages of an order ViewPager with one MyOrderFragment per title, each built with the
 * shared refresh layout and the order status at the same index in orderType. Fragments are
 * recorded by position as they are created, so the host can reach a page through
 * getCurrentFragment.
 */
package com.bratelor.promise.adapter;

import android.util.SparseArray;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.bratelor.promise.fragment.MyOrderFragment;
import com.bratelor.promise.util.CONST;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyRedPacketOrderViewPagerAdapter extends FragmentStatePagerAdapter {

    String[] titles = new String[]{"全部"};
    /**
     * Indexed by page position; position 0 maps to null, which is the status passed for the 全部
     * page.
     */
    CONST.OrderStatus[] orderType = new CONST.OrderStatus[]{null, CONST.OrderStatus.pay, CONST.OrderStatus.confirm,
            CONST.OrderStatus.evaluate, CONST.OrderStatus.refunding};

    SparseArray<MyOrderFragment> sparseArray = new SparseArray<>();
    public SmartRefreshLayout smartRefreshLayout;

    public MyRedPacketOrderViewPagerAdapter(FragmentManager fm, SmartRefreshLayout smartRefreshLayout) {
        super(fm);
        this.smartRefreshLayout = smartRefreshLayout;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    public MyOrderFragment getCurrentFragment(int position) {
        return sparseArray.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        MyOrderFragment fragment = MyOrderFragment.getInstance(smartRefreshLayout, orderType[position]);
        sparseArray.append(position, fragment);
        return fragment;
    }
}
