/*
 * Pages the order list into five tabs, each showing a MyOrderFragment filtered by one order
 * status. The first tab passes null. All fragments share the SmartRefreshLayout passed to the
 * constructor. getItem records each created fragment by position, so getCurrentFragment can return
 * it later.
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

public class MyOrderViewPagerAdapter extends FragmentStatePagerAdapter {


    public SmartRefreshLayout smartRefreshLayout;
    String[] titles = {"全部", "待付款", "待确认", "待评价", "退款中"};
    /**
     * Parallel to titles by index; the "全部" tab uses null.
     */
    CONST.OrderStatus[] orderType = {null, CONST.OrderStatus.pay, CONST.OrderStatus.confirm, CONST.OrderStatus.evaluate, CONST.OrderStatus.refunding};
    SparseArray<MyOrderFragment> sparseArray =new SparseArray<>();
    public MyOrderViewPagerAdapter(FragmentManager fm, int behavior, SmartRefreshLayout smartRefreshLayout) {
        super(fm, behavior);
        this.smartRefreshLayout = smartRefreshLayout;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    public MyOrderFragment getCurrentFragment(int index){
        // Returns null for a position whose fragment getItem has not created yet.
        return sparseArray.get(index);
    }
    @Override
    public Fragment getItem(int position) {
        MyOrderFragment myOrderFragment = MyOrderFragment.getInstance(smartRefreshLayout, orderType[position]);
        // getItem makes a new fragment on every call, and append replaces any entry already stored
        // for the position, so the latest one is kept.
        sparseArray.append(position,myOrderFragment);
        return myOrderFragment;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
