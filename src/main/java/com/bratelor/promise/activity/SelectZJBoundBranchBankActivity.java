/*
 * Lets the user choose a branch in three steps that must happen in order. The province list is
 * fetched once in onCreate, and onClickCity refuses to open until it has arrived. Picking a city
 * there sets currentCity. Until then loadBranchBanks returns at once, so typing in the search box
 * does nothing. After that, every edit and every city pick asks zjSearchBank for the branches of
 * bankId in that city, and the reply replaces both branchBanks and the tag adapter.
 */
package com.bratelor.promise.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratelor.promise.R;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.callback.ZCallBackWithProgress;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.server.resp.zj.CitysItem;
import com.bratelor.promise.server.resp.zj.Province;
import com.bratelor.promise.server.resp.zj.ZJPayBankSearchReq;
import com.bratelor.promise.server.resp.zj.ZJKeyValueBean;
import com.bratelor.promise.util.ZToast;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a branch of the bank whose id is the BANK_CARD extra: a popup picks province then city,
 * the branches of that city (filtered by the typed keyword) show as tags, and the tapped one is
 * returned as "object".
 */
public class SelectZJBoundBranchBankActivity extends BaseActivity {

    @BindView(R.id.city_tv)
    TextView cityTv;
    @BindView(R.id.search_et)
    EditText searchEt;
    @BindView(R.id.branch_tag_layout)
    TagFlowLayout branchTagLayout;

    /**
     * Kept so onCityTagClick can dismiss the popup opened by the latest onClickCity.
     */
    PopupWindow popupWindow;
    /**
     * Empty until getProvinceCity answers, and onClickCity treats empty as still loading. If that
     * call fails or returns no data, the list stays empty and the loading toast shows on every
     * tap.
     */
    List<Province> provinces = new ArrayList<>();
    Province currentProvince;
    /**
     * Null until a city is picked. loadBranchBanks checks it before any search.
     */
    CitysItem currentCity;
    String bankId;
    /**
     * Replaced together with the tag adapter, so a tapped tag's position indexes the list that tag
     * was built from.
     */
    List<ZJKeyValueBean> branchBanks = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zj_select_bound_branch_bank);
        ButterKnife.bind(this);
        bankId = getIntent().getStringExtra("BANK_CARD");
        branchTagLayout.setOnTagClickListener(new BranchBankTagClickListener(this));
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Runs on every edit, so each keystroke starts a new search once a city is chosen.
            // Each reply replaces the tags as it arrives.
            @Override
            public void afterTextChanged(Editable s) {
                loadBranchBanks();
            }
        });
        APIClient.getInstance().getProvinceCity(new ZCallBackWithProgress<RespBody<List<Province>>>() {
            @Override
            public void callBack(RespBody<List<Province>> rsp) {
                // A failed or empty reply keeps the previous list, which starts out empty.
                if (!fail && rsp.data != null) {
                    provinces = rsp.data;
                }
            }
        });
    }

    /**
     * Shared by the province tags and the branch tags. It inflates without attaching because
     * TagFlowLayout adds the returned view itself.
     */
    TextView tagView(FlowLayout parent, String text) {
        TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout.tv, parent, false);
        tv.setText(text);
        return tv;
    }

    /**
     * Opens the province list; ProvinceTagClickListener swaps it for the chosen province's cities.
     */
    public void onClickCity(View view) {
        if (provinces.isEmpty()) {
            ZToast.toast("正在加载省市信息");
            return;
        }
        // Inflated fresh on every open, so no earlier province or city choice survives inside the
        // popup.
        View content = LayoutInflater.from(this).inflate(R.layout.popup_select_city, null);
        TagFlowLayout provinceTagLayout = content.findViewById(R.id.province_tag_layout);
        provinceTagLayout.setAdapter(new TagAdapter<Province>(provinces) {
            @Override
            public View getView(FlowLayout parent, int position, Province province) {
                return tagView(parent, province.getName());
            }
        });
        provinceTagLayout.setOnTagClickListener(new ProvinceTagClickListener(this, provinceTagLayout,
                content.findViewById(R.id.city_panel), content.findViewById(R.id.city_tag_layout),
                content.findViewById(R.id.city_label_tv), content.findViewById(R.id.province_tv)));
        content.findViewById(R.id.close_button).setOnClickListener(new DismissPopupClickListener(this));
        // Full screen and focusable, so back presses go to the popup first. cityTv only supplies
        // the window it is shown in.
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.showAtLocation(cityTv, Gravity.BOTTOM, 0, 0);
    }

    /**
     * A city of currentProvince was tapped.
     */
    void onCityTagClick(View view, int position, FlowLayout parent) {
        // position indexes currentProvince's city list; for example, tapping the third tag picks
        // getCitys().get(2).
        currentCity = currentProvince.getCitys().get(position);
        cityTv.setText(currentProvince.getName() + " " + currentCity.getName());
        popupWindow.dismiss();
        // Searches right away with whatever keyword is already typed.
        loadBranchBanks();
    }

    /**
     * A branch tag was tapped: it is handed back and the screen closes.
     */
    void onCityTagClickAlt(View view, int position, FlowLayout parent) {
        Intent intent = new Intent();
        // The chosen bean travels as an intent extra, so the caller reads it back under the key
        // object.
        intent.putExtra("object", branchBanks.get(position));
        setResult(RESULT_OK, intent);
        finish();
    }

    private void loadBranchBanks() {
        if (currentCity == null) {
            return;
        }
        ZJPayBankSearchReq req = new ZJPayBankSearchReq();
        req.setBankId(bankId);
        // The search is keyed by the city's code, not its name.
        req.setCityCode(currentCity.getCode());
        // Trimmed, so a keyword of only spaces is sent as an empty keyword.
        req.setKeyword(searchEt.getText().toString().trim());
        APIClient.getInstance().zjSearchBank(req, new ZCallBackWithProgress<RespBody<List<ZJKeyValueBean>>>() {
            @Override
            public void callBack(RespBody<List<ZJKeyValueBean>> rsp) {
                if (fail) {
                    return;
                }
                // A reply with no data clears the tags instead of keeping the old ones.
                branchBanks = rsp.data == null ? new ArrayList<>() : rsp.data;
                branchTagLayout.setAdapter(new TagAdapter<ZJKeyValueBean>(branchBanks) {
                    @Override
                    public View getView(FlowLayout parent, int position, ZJKeyValueBean bank) {
                        return tagView(parent, bank.getValue());
                    }
                });
            }
        });
    }
}
