/*
 * Handles a province tag click on the branch-bank selection screen: hides the province tags, shows
 * the city panel, label and tag layout, stores the chosen province on the activity and shows its
 * name. The city layout then gets a fresh adapter over that province's cities, each drawn as an
 * inflated text view, and city clicks go through BankTagClickListener to the activity.
 */
package com.bratelor.promise.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratelor.promise.R;
import com.bratelor.promise.server.resp.zj.CitysItem;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class ProvinceTagClickListener implements TagFlowLayout.OnTagClickListener {
    public final TextView provinceText;
    public final TagFlowLayout provinceTagLayout;
    public final View cityPanel;
    public final View cityLabelView;
    public final TagFlowLayout cityTagLayout;
    public final SelectZJBoundBranchBankActivity activity;

    public ProvinceTagClickListener(SelectZJBoundBranchBankActivity activity, TagFlowLayout provinceTagLayout, View cityPanel, TagFlowLayout cityTagLayout, View cityLabelView, TextView provinceText) {
        this.activity = activity;
        this.provinceTagLayout = provinceTagLayout;
        this.cityPanel = cityPanel;
        this.cityTagLayout = cityTagLayout;
        this.cityLabelView = cityLabelView;
        this.provinceText = provinceText;
    }

    @Override
    public final boolean onTagClick(View view, int position, FlowLayout parent) {
        SelectZJBoundBranchBankActivity activity = this.activity;
        ViewGroup provinceTagLayout = this.provinceTagLayout;
        View cityPanel = this.cityPanel;
        TagFlowLayout cityTagLayout = this.cityTagLayout;
        View cityLabelView = this.cityLabelView;
        TextView tv = this.provinceText;
        provinceTagLayout.setVisibility(View.GONE);
        cityPanel.setVisibility(View.VISIBLE);
        cityTagLayout.setVisibility(View.VISIBLE);
        cityLabelView.setVisibility(View.VISIBLE);
        // position indexes activity.provinces, so the province tags must be built from that same
        // list in the same order.
        activity.currentProvince = activity.provinces.get(position);
        tv.setText(activity.currentProvince.getName());
        cityTagLayout.setAdapter(new TagAdapter<CitysItem>(activity.currentProvince.getCitys()) {
            @Override
            public View getView(FlowLayout flowLayout, int i, CitysItem city) {
                // Inflated against cityTagLayout for layout params but not attached, because the
                // flow layout adds returned views itself.
                TextView cityTv = (TextView) LayoutInflater.from(activity).inflate(R.layout.tv, cityTagLayout, false);
                cityTv.setText(city.getName());
                return cityTv;
            }
        });
        cityTagLayout.setOnTagClickListener(new BankTagClickListener(activity));
        // Returning false reports the click as not consumed.
        return false;
    }
}
