/*
 * Lets the user pick a bank from a server list and narrow it by typing. loadData requests the list
 * with flag "UDK", keeps it in allBanks and shows it. The text watcher rebuilds the shown list
 * from allBanks on each edit and passes the typed text to the adapter. The adapter's checkBank is
 * the chosen bank: a back press or the confirm button returns it in the "object" extra with
 * RESULT_OK, or sets no result when nothing is chosen.
 */
package com.bratelor.promise.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratelor.promise.R;
import com.bratelor.promise.adapter.ZJSelectBoundBankAdapter;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.callback.ZCallBackWithProgress;
import com.bratelor.promise.server.req.zj.ZJPayBankListReq;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.server.resp.zj.ZJKeyValueBean;
import com.bratelor.promise.util.Logger;
import com.bratelor.promise.util.NoDoubleClickUtils;
import com.bratelor.promise.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectZJBoundBankActivity extends BaseActivity {

    @BindView(R.id.search_result_banks)
    RecyclerView searchResultRecyclerView;
    @BindView(R.id.search_et)
    EditText searchEt;

    private ZJSelectBoundBankAdapter searchResultBankAdapter;

    /**
     * Full unfiltered list; every search starts from it, so it must hold the last loaded list
     * rather than a filtered one.
     */
    List<ZJKeyValueBean> allBanks = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zj_select_bound_bank);
        ButterKnife.bind(this);
        initViews();
        loadData();
    }

    private void initViews() {
        searchResultRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        searchResultBankAdapter = new ZJSelectBoundBankAdapter();
        searchResultRecyclerView.setAdapter(searchResultBankAdapter);
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the field restores the full list; searchText on the adapter keeps its
                // last value in this case.
                if (StringUtil.isEmpty(searchEt.getText())){
                    searchResultBankAdapter.setDataByRefresh(allBanks);
                    return;
                }
                try {
                    Editable editable = searchEt.getText();
                    if(editable == null || StringUtil.isEmpty(editable.toString())){
                        return;
                    }
                    String text = searchEt.getText().toString();
                    // The raw query is handed to the adapter along with the filtered rows.
                    searchResultBankAdapter.searchText = text;

                    List<ZJKeyValueBean> dataList = new ArrayList<>();

                    // a bank matches when its name contains every typed character
                    for (ZJKeyValueBean zjKeyValueBean : allBanks) {
                        // The found flag is written onto the shared bean in allBanks, so it
                        // reflects only the most recent search.
                        zjKeyValueBean.setFound(true);
                        // Each character is checked on its own and case-sensitively, so order and
                        // repeats are ignored: with query "ab", the value "bank" matches because
                        // it contains both 'a' and 'b', though not the substring "ab".
                        for (int index = 0; index < text.length(); index++) {
                            String singleText = String.valueOf(text.charAt(index));
                            if (!zjKeyValueBean.getValue().contains(singleText)) {
                                zjKeyValueBean.setFound(false);
                            }
                        }

                        if (zjKeyValueBean.isFound()) {
                            Logger.d("remove " + zjKeyValueBean.getValue());
                            dataList.add(zjKeyValueBean);
                        }
                    }
                    searchResultBankAdapter.setDataByRefresh(dataList);
                }catch (Exception e){
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void loadData() {
        ZJPayBankListReq req = new ZJPayBankListReq();
        req.setFlag("UDK");
        APIClient.getInstance().getZJBankList(req, new ZCallBackWithProgress<RespBody<List<ZJKeyValueBean>>>() {
            @Override
            public void callBack(RespBody<List<ZJKeyValueBean>> rsp) {
                if (fail) {
                    return;
                }
                // allBanks now refers to the same list passed to the adapter, so later filtering
                // reads the server's list directly.
                allBanks = rsp.data;
                searchResultBankAdapter.setDataByRefresh(rsp.data);
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (searchResultBankAdapter.checkBank != null) {
            Intent intent = new Intent();
            intent.putExtra("object", searchResultBankAdapter.checkBank);
            setResult(Activity.RESULT_OK, intent);
        }
        super.onBackPressed();
    }

    public void onClickConfirm(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        Logger.d("on click onfirm");
        // Confirm goes through onBackPressed, so it returns the checked bank exactly as the back
        // key does and then closes.
        onBackPressed();
    }
}
