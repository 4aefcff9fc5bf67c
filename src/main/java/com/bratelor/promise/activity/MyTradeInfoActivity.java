/*
 * Lists one user's trade records and offers an edit mode for selecting rows to delete. The
 * activity holds the shared state, editMode, selectAll and selectedTrades, and MyAdapter reads it
 * through a weak reference each time a row is bound. Changing a flag and then calling
 * notifyDataSetChanged is therefore how every visible row picks up the change. Data comes from one
 * unpaged request keyed by the user id from the launching intent. TradeDeleteCallBack, in the same
 * package, resets these fields and calls loadData after a delete.
 */
package com.bratelor.promise.activity;

import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;


import com.bratelor.promise.R;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.callback.ZCallBackWithFail;
import com.bratelor.promise.server.resp.PaginationResponse;
import com.bratelor.promise.server.resp.ProductOrderInfo;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.util.DateUtil;
import com.bratelor.promise.util.NoDoubleClickUtils;
import com.bratelor.promise.util.ZToast;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MyTradeInfoActivity extends BaseActivity {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    MyAdapter myAdapter;
    /**
     * Owner of the listed trades, read from the USER_ID extra; 0 when the extra is absent.
     */
    long userId;
    @BindView(R.id.toggle_edit_button)
    Button toggleEditButton;
    @BindView(R.id.confirm_button_layout)
    View bottomConfirmLayout;
    @BindView(R.id.select_all_button)
    AppCompatCheckBox selectAllButton;
    /**
     * Order serial numbers of checked rows; onBindViewHolder adds or removes entries as rows are
     * bound, so it changes only for rows bound after a flag changes.
     */
    List<String> selectedTrades = new ArrayList<>();

    /**
     * True while row checkboxes and the bottom confirm bar are shown.
     */
    boolean editMode;
    /**
     * In edit mode, each row bound while this is true is checked and added to selectedTrades;
     * while false, each bound row is unchecked and removed.
     */
    boolean selectAll;

    static class MyViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        AppCompatCheckBox checkIv;
        TextView tradeInfoTv;
        /**
         * Follows the checkbox state given to this row during binding.
         */
        boolean checked;
        public TextView userNameTv, levelTv, timeTv;

        public MyViewHolder(View view) {
            super(view);
            rootView = view.findViewById(R.id.root_view);
            checkIv = view.findViewById(R.id.check_box);
            tradeInfoTv = view.findViewById(R.id.trade_info_tv);
            userNameTv = view.findViewById(R.id.user_name_tv);
            levelTv = view.findViewById(R.id.level_tv);
            timeTv = view.findViewById(R.id.time_tv);
        }
    }

    static public class MyAdapter extends RecyclerView.Adapter<MyViewHolder>{
        /**
         * Weak so the adapter does not keep a closed activity alive; binding skips the row once
         * the activity has been collected.
         */
        WeakReference<MyTradeInfoActivity> activityWeakReference;
        List<ProductOrderInfo> list;

        public MyAdapter() {
        }

        public MyAdapter(WeakReference<MyTradeInfoActivity>  activityWeakReference) {
            this.activityWeakReference = activityWeakReference;
        }

        /**
         * Keeps the given list itself, not a copy, and redraws every row; a null list shows zero
         * rows.
         */
        public void setData(List<ProductOrderInfo> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return list == null ? 0 : list.size();
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_trade_history_item, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            MyTradeInfoActivity myTradeInfoActivity = activityWeakReference.get();
            if(myTradeInfoActivity == null) {
                return;
            }
            ProductOrderInfo orderInfo = list.get(holder.getAdapterPosition());
            if(myTradeInfoActivity.editMode) {
                holder.checkIv.setVisibility(View.VISIBLE);
                if (myTradeInfoActivity.selectAll) {
                    holder.checked = true;
                    // The contains check keeps a serial from being added twice when the same row
                    // is bound again.
                    if (!myTradeInfoActivity.selectedTrades.contains(orderInfo.getOrderSn())) {
                        myTradeInfoActivity.selectedTrades.add(orderInfo.getOrderSn());
                    }
                    holder.checkIv.setChecked(true);
                } else {
                    holder.checked = false;
                    myTradeInfoActivity.selectedTrades.remove(orderInfo.getOrderSn());
                    holder.checkIv.setChecked(false);
                }
            } else {
                // Outside edit mode the checkbox is cleared and hidden, but selectedTrades is not
                // touched.
                holder.checkIv.setChecked(false);
                holder.checked = false;
                holder.checkIv.setVisibility(View.GONE);
            }

            String userName = orderInfo.getBuyerName();
            holder.userNameTv.setText(userName);
            holder.levelTv.setText(orderInfo.getBuyerTrustLevel() + "诺");
            holder.timeTv.setText(DateUtil.getTime(orderInfo.getCreatedAt(), "yyyy-MM-dd"));
            // Builds HTML so the product title shows in bold black after the fee, which follows a
            // yen sign; Html.fromHtml turns it into styled text.
            String info = new StringBuilder("购买了\u00a5")
                    .append(orderInfo.getTotalFee()).append("的<b><font color='#000000'>")
                    .append(orderInfo.getProductTitle()).append("</font></b>的服务").toString();
            holder.tradeInfoTv.setText(Html.fromHtml(info));

            // A new listener per bind, holding this holder and this order, replaces the one left
            // from whatever item the recycled row showed before.
            TradeSelectClickListener selectClickListener = new TradeSelectClickListener(myTradeInfoActivity, holder, orderInfo);
            holder.rootView.setOnClickListener(selectClickListener);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Log.d("zzw", this + "on create");
        super.onCreate(savedInstanceState);
        userId = getIntent().getLongExtra("USER_ID", 0L);
        setContentView(R.layout.activity_my_trade_records);
        ButterKnife.bind(this);
        init();
    }

    /**
     * Views are set up first so the adapter exists before initData starts the request whose
     * callback fills it.
     */
    private void init() {
        initViews();
        initEvents();
        initData();
    }

    private void initData() {
        loadData();
    }

    private void initEvents() {

    }

    private void initViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        myAdapter = new MyAdapter(new WeakReference<>(this));
        recyclerView.setAdapter(myAdapter);
    }

    /**
     * 加载数据
     */
    final void loadData() {
        // Fetches the whole trade list in one request; on failure or a missing body the rows
        // already shown stay as they are. Package-private so TradeDeleteCallBack can reload after
        // a delete.
        APIClient.getInstance().getUserTradeList(userId, new ZCallBackWithFail<RespBody<PaginationResponse<ProductOrderInfo>>>() {
            @Override
            public void callBack(RespBody<PaginationResponse<ProductOrderInfo>> data) {
                if(fail) {
                    return;
                }
                if(data == null || data.data == null) {
                    return;
                }
                myAdapter.setData(data.data.getData());
            }
        });
    }


    public void clickDelete(View view) {
        if(NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        // The confirmation dialog's listener is given this activity to act on once the user
        // agrees.
        ZToast.showDialog("删除后不会在我的主页——交易历史中显示", new DeleteTradesClickListener(this));
    }

    public void clickEdit(View view) {
        if(NoDoubleClickUtils.isDoubleClick()) {
            return;
        }

        // With no rows there is nothing to edit, so the tap is ignored.
        if(myAdapter.list == null || myAdapter.list.isEmpty()) {
            return;
        }

        if(editMode) {
            editMode = false;
            toggleEditButton.setText("编辑");
            bottomConfirmLayout.setVisibility(View.GONE);
        } else {
            editMode = true;
            bottomConfirmLayout.setVisibility(View.VISIBLE);
            toggleEditButton.setText("退出编辑");
        }
        // Rebinding applies the new mode to every visible row's checkbox.
        myAdapter.notifyDataSetChanged();
    }

    public void clickSelectAll(View view) {
        if(NoDoubleClickUtils.isDoubleClick()) {
            return;
        }

        // The flag and the checkbox are flipped together; the rebind that follows updates
        // selectedTrades row by row.
        if(selectAll) {
            selectAll = false;
            selectAllButton.setChecked(false);
        } else {
            selectAll = true;
            selectAllButton.setChecked(true);
        }
        myAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // Back leaves edit mode first and only closes the screen when not editing.
        if(editMode) {
            editMode = false;
            toggleEditButton.setText("编辑");
            bottomConfirmLayout.setVisibility(View.GONE);
            myAdapter.notifyDataSetChanged();
        } else {
            super.onBackPressed();
        }
    }
}
