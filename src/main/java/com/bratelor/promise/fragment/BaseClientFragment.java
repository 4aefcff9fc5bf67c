/*
 * Builds a client-detail screen whose views are all exposed as public fields for the host activity
 * to fill. onCreateView inflates the layout once, looks up every view and sets the empty-state
 * text to a fixed no-purchase-records message, but starts no load itself. loadData hands the work
 * to the host by calling its setData.
 */
package com.bratelor.promise.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bratelor.promise.R;
import com.bratelor.promise.activity.CheckClientInfoActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BaseClientFragment extends Fragment {

    View v;
    public View divider, emptyView;
    public RelativeLayout productLayout;
    public SmartRefreshLayout smartRefreshLayout;
    public TextView totalDelegateBenefitTv, notDelegateNumberTv, lastDelegateTimeTv, descTv, emptyTv,
            totalClientNubmerTv, totalDelegateTv;
    public TextView priceTv, productTitleTv;
    public ImageView productIv;
    public int currentPage = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Later calls reuse the cached view, so the lookups and the empty text run only once.
        if (v != null) {
            return v;
        }
        v = inflater.inflate(R.layout.base_client_fragment, container, false);
        initViews();

        return v;
    }

    private void initViews() {
        emptyView = v.findViewById(R.id.empty);

        emptyTv = v.findViewById(R.id.empty_tv);
        // The empty text is fixed here, while emptyView's visibility is left to whatever fills the
        // views.
        emptyTv.setText("还没有购买记录");

        productLayout = v.findViewById(R.id.product_layout);
        divider = v.findViewById(R.id.divider);

        smartRefreshLayout = v.findViewById(R.id.refreshLayout);

        totalDelegateBenefitTv = v.findViewById(R.id.total_delegate_benifit_tv);
        totalClientNubmerTv = v.findViewById(R.id.total_client_number_tv);
        totalDelegateTv = v.findViewById(R.id.total_number_tv);
        notDelegateNumberTv = v.findViewById(R.id.now_delegate_number_tv);
        lastDelegateTimeTv = v.findViewById(R.id.last_delegate_time_tv);

        priceTv = v.findViewById(R.id.price_tv);
        productTitleTv = v.findViewById(R.id.title_tv);
        descTv = v.findViewById(R.id.desc_tv);
        productIv = v.findViewById(R.id.image_iv);
    }

    /**
     * Nothing happens without an attached activity; otherwise each call delegates the fill to the
     * host.
     */
    public void loadData() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // The cast throws ClassCastException if the host is not a CheckClientInfoActivity.
        CheckClientInfoActivity activity1 = (CheckClientInfoActivity) activity;
        activity1.setData();
    }
}
