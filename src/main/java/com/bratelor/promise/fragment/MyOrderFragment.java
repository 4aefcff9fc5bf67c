/*
 * Creates order-list pages for the personal centre by setting a shared refresh layout and an order
 * status on a new MyOrderBaseFragment subclass instance.
 */
package com.bratelor.promise.fragment;

import com.bratelor.promise.fragment.base.MyOrderBaseFragment;
import com.bratelor.promise.util.CONST;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 个人中心我的订单的子fragment
 */
public class MyOrderFragment extends MyOrderBaseFragment {
    /**
     * 创建实例
     * @param smartRefreshLayout SmartRefreshLayout对象，用于上拉刷新下拉加载
     * @param orderStatus 需要加载的数据的类型
     * @return 返回新的MyOrderFragment实例对象
     */
    public static MyOrderFragment getInstance(SmartRefreshLayout smartRefreshLayout,
                                              CONST.OrderStatus orderStatus) {

        // Both fields are assigned directly on the new object, so only instances made through
        // getInstance have them set.
        MyOrderFragment myOrderFragment = new MyOrderFragment();
        myOrderFragment.smartRefreshLayout = smartRefreshLayout;
        myOrderFragment.orderStatus = orderStatus;

        return myOrderFragment;
    }
}
