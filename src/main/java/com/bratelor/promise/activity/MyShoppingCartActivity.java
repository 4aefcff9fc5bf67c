/*
 * Shopping cart screen that loads cart products from the server 20 per page into
 * MyShoppingCartAdapter. A toggle switches between checkout mode and edit (delete) mode. Selection
 * is kept in three places: the checked flags on the adapter's Publisher and Product objects,
 * selectedTrades for cart ids to delete, and productsItems for products grouped by publisher,
 * which feed the total and the checkout list. clickDelete either deletes the selected ids and
 * reloads from page 1, or builds the product list for ShoppingCartOrderActivity. refresh resets
 * selection, totals and paging; it runs on pull-to-refresh and after every activity result.
 */
package com.bratelor.promise.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratelor.promise.R;
import com.bratelor.promise.adapter.MyShoppingCartAdapter;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.bean.Product;
import com.bratelor.promise.server.callback.ZCallBackWithProgress;
import com.bratelor.promise.server.req.DeleteShoppingIdsRequest;
import com.bratelor.promise.server.req.ShoppingCartProductId;
import com.bratelor.promise.server.req.ShoppingCartRequest;
import com.bratelor.promise.server.req.base.PaginationRequest;
import com.bratelor.promise.server.resp.GetShoppingCartRedPacket;
import com.bratelor.promise.server.resp.PaginationResponse;
import com.bratelor.promise.server.resp.Publisher;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.util.NoDoubleClickUtils;
import com.bratelor.promise.util.ZR;
import com.bratelor.promise.util.ZToast;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.xiasuhuei321.loadingdialog.view.LoadCircleView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class MyShoppingCartActivity extends BaseActivity {

    /**
     * false is checkout mode (button settles, total shown), true is delete mode (select-all shown,
     * total hidden), as set in onClickManager.
     */
    public boolean editMode;
    /**
     * Mirrors the select-all icon and is sent as the "all" flag of the delete request.
     */
    public boolean selectAll;

    @BindView(R.id.ll_error)
    public View failView;
    @BindView(R.id.content_tv)
    public TextView errorTextView;
    @BindView(R.id.lcv_circleload)
    public LoadCircleView loadCircleView;
    @BindView(R.id.refreshLayout)
    RefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.toggle_edit_button)
    Button toggleEditButton;
    @BindView(R.id.delete_button)
    TextView deleteButton;
    @BindView(R.id.confirm_button_layout)
    View bottomConfirmLayout;
    @BindView(R.id.select_all_button)
    Button selectAllButton;
    @BindView(R.id.total_amount_layout)
    View totalAmountLayout;
    @BindView(R.id.price_tv)
    TextView totalPriceTv;

    @BindView(R.id.red_packet_value_tv)
    TextView redPacketValueTv;

    @BindView(R.id.red_packet_layout)
    View redPacketLayout;

    /**
     * Cart ids from getShoppingCartId that clickDelete sends in edit mode; a set, so repeated ids
     * collapse.
     */
    public Set<Long> selectedTrades = new HashSet<>();
    /**
     * Chosen products grouped by publisher; its values drive both loadTotalAmount and the checkout
     * list in clickDelete.
     */
    public Map<Publisher, HashSet<Product>> productsItems = new HashMap<>();
    MyShoppingCartAdapter adapter;

    /**
     * Holds the next page to request, not the last loaded one: loadData post-increments it, so a
     * value of 2 inside the callback means page 1 just arrived.
     */
    int currentPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_cart);
        ButterKnife.bind(this);
        setData();
    }

    private void loadData() {
        // Post-increment: the first call requests page 1 and leaves currentPage at 2.
        PaginationRequest paginationRequest = new PaginationRequest(20L, currentPage++);
        APIClient.getInstance().getShoppingCartList(paginationRequest, new ZCallBackWithProgress<RespBody<PaginationResponse<Product>>>() {

            @Override
            public void callBack(RespBody<PaginationResponse<Product>> data) {
                // Both the refresh and load-more indicators are finished regardless of which one
                // started this call.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                loadCircleView.setVisibility(View.GONE);
                if (fail) {
                    errorTextView.setText("服务器暂时无法为您提供服务，请稍后再试");
                    failView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    return;
                }

                if (data != null) {
                    // A missing or empty page ends load-more. On the first page (currentPage 2)
                    // the counter goes back to 1, the empty message shows and the bottom bar is
                    // forced into checkout layout; on later pages the loaded list stays visible.
                    if (data.data == null || data.data.getData() == null || data.data.getData().size() == 0) {
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                        if (currentPage == 2) {
                            currentPage = 1;
                            errorTextView.setText("没找到商品");
                            failView.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                            deleteButton.setText("结算");
                            selectAllButton.setVisibility(View.GONE);
                            totalAmountLayout.setVisibility(View.VISIBLE);
                        } else {
                            recyclerView.setVisibility(View.VISIBLE);
                            failView.setVisibility(View.GONE);
                        }
                        return;
                    }
                    recyclerView.setVisibility(View.VISIBLE);
                    failView.setVisibility(View.GONE);

                    // currentPage 2 means page 1, so the adapter data is replaced; later pages
                    // append, e.g. the call that requested page 3 leaves 4 and goes to setData.
                    if (currentPage == 2) {
                        adapter.setDataByRefresh(data.data.getData());
                    } else {
                        adapter.setData(data.data.getData());
                    }
                } else {
                    // A null body gets the same error state as a failed call.
                    errorTextView.setText("服务器暂时无法为您提供服务，请稍后再试");
                    failView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            }
        });
    }

    private void setData() {
        setRecyclerView();
    }

    private void setRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new MyShoppingCartAdapter(this);
        recyclerView.setAdapter(adapter);

        // Load-more calls loadData with the running counter, while pull-to-refresh goes through
        // refresh, which resets the counter and selections first.
        smartRefreshLayout.setEnableAutoLoadMore(true);
        smartRefreshLayout.setOnLoadMoreListener((refreshLayout) -> loadData());
        smartRefreshLayout.setOnRefreshListener((refreshLayout) -> {
            refresh();
        });
        loadData();

        failView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NoDoubleClickUtils.isDoubleClick()) return;
                // Retry restarts from page 1 but, unlike refresh, keeps productsItems and
                // selectedTrades.
                currentPage = 1;
                loadData();
            }
        });
    }

    public void onClickSmartDelete(View view) {
        Intent intent = new Intent(this, MySmartCollectionActivity.class);
        startActivityForResult(intent, 1);
    }

    public void onClickManager(View view) {

        // Clearing before loadTotalAmount makes it send an empty product list, so the shown total
        // resets on every mode switch.
        productsItems.clear();
        loadTotalAmount();

        if (editMode) {
            editMode = false;
            toggleEditButton.setText("编辑");
            deleteButton.setText("结算");
            selectAllButton.setVisibility(View.GONE);
            totalAmountLayout.setVisibility(View.VISIBLE);
        } else {
            editMode = true;
            deleteButton.setText("删除");
            selectAllButton.setVisibility(View.VISIBLE);
            totalAmountLayout.setVisibility(View.GONE);
            toggleEditButton.setText("完成");
        }

        // Unchecks every publisher and product and resets adapter.current, so no selection carries
        // over into the other mode.
        for (Publisher publisher : adapter.browerList.keySet()) {
            publisher.setChecked(false);
            for (Product product : adapter.browerList.get(publisher)) {
                product.setChecked(false);
            }
        }
        adapter.current = null;

        productsItems.clear();
        selectedTrades.clear();
        adapter.notifyDataSetChanged();
    }

    /**
     * Sets selectAll only when every publisher is checked; product flags are not examined. A null
     * or empty map returns early and leaves the flag and icon as they were.
     */
    public void checkEditSelectAll() {
        if (adapter.browerList == null) return;
        if (adapter.browerList.isEmpty()) return;

        boolean isAllChecked = true;
        for (Publisher publisher : adapter.browerList.keySet()) {
            if (!publisher.isChecked()) isAllChecked = false;
        }
        if (isAllChecked) {
            selectAll = true;
            selectAllButton.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_sc_xz, 0, 0, 0);
        } else {
            selectAll = false;
            selectAllButton.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_sc_xzk, 0, 0, 0);
        }
    }

    /**
     * Toggles all publishers and products together. productsItems is not changed here, while
     * selectedTrades follows the toggle.
     */
    public void clickSelectAll(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) return;
        // Turning select-all off unchecks every item and empties selectedTrades; unSelectAll then
        // resets the flag and icon.
        if (selectAll) {
            if (adapter.browerList != null && !adapter.browerList.isEmpty()) {
                for (Publisher publisher : adapter.browerList.keySet()) {
                    publisher.setChecked(false);
                    for (Product product : adapter.browerList.get(publisher)) {
                        product.setChecked(false);
                    }
                }
            }
            selectedTrades.clear();
            unSelectAll();
        } else {
            selectAll = true;
            selectAllButton.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_sc_xz, 0, 0, 0);

            for (Publisher publisher : adapter.browerList.keySet()) {
                publisher.setChecked(true);
                for (Product product : adapter.browerList.get(publisher)) {
                    product.setChecked(true);
                    // Every product's cart id is collected, so a delete with selectAll true lists
                    // all loaded ids as well.
                    selectedTrades.add(product.getShoppingCartId());
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Sends one ShoppingCartProductId per product in productsItems, or one per checked customized
     * item when the product has a non-empty customize list. For example, a product with three
     * customized items, two of them checked, yields two entries that share the parent's shopping
     * cart id. A plain product is always included.
     */
    public void loadTotalAmount() {
        ShoppingCartRequest shoppingCartRequest = new ShoppingCartRequest();
        ArrayList<ShoppingCartProductId> productIds = new ArrayList<>();
        shoppingCartRequest.setProducts(productIds);

        for (HashSet<Product> products : productsItems.values()) {
            for (Product product : products) {
                if (product.getCustomizeList() != null && !product.getCustomizeList().isEmpty()) {
                    for (Product customizeProduct : product.getCustomizeList()) {
                        if (customizeProduct.isChecked()) {
                            ShoppingCartProductId productId = new ShoppingCartProductId();
                            productId.setProductId(customizeProduct.getProductId());
                            productId.setSkuCode(customizeProduct.getCurrentSku().getSkuCode());
                            productId.setShoppingCartId(product.getShoppingCartId());
                            productId.setProductCount(customizeProduct.getCount());
                            productIds.add(productId);
                        }
                    }
                } else {
                    ShoppingCartProductId productId = new ShoppingCartProductId();
                    productId.setProductId(product.getProductId());
                    productId.setSkuCode(product.getCurrentSku().getSkuCode());
                    productId.setShoppingCartId(product.getShoppingCartId());
                    productId.setProductCount(product.getCount());
                    productIds.add(productId);
                }
            }
        }
        APIClient.getInstance().getShoppingCartTotal(shoppingCartRequest, new ZCallBackWithProgress<RespBody<GetShoppingCartRedPacket>>() {
            @Override
            public void callBack(RespBody<GetShoppingCartRedPacket> data) {
                if (fail) return;

                ZR.setCurrentMoney(totalPriceTv, data.data.getTotalFee());
                // The red packet row is hidden when the discount is zero or negative, and shown
                // with the formatted amount otherwise.
                if (data.data.getRedPacketDiscount().compareTo(BigDecimal.ZERO) <= 0) {
                    redPacketLayout.setVisibility(View.GONE);
                } else {
                    redPacketLayout.setVisibility(View.VISIBLE);
                    redPacketValueTv.setText(ZR.getMoneyString(data.data.getRedPacketDiscount()));
                }
            }
        });
    }

    public void clickDelete(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) return;
        if (editMode) {
            // In edit mode, a tap with no selected ids does nothing.
            if (selectedTrades == null || selectedTrades.isEmpty()) return;
            DeleteShoppingIdsRequest req = new DeleteShoppingIdsRequest();
            req.setShoppingCartIds(selectedTrades);
            req.setAll(selectAll);
            APIClient.getInstance().deleteShoppingCart(req, new ZCallBackWithProgress<RespBody>() {
                @Override
                public void callBack(RespBody data) {
                    if (fail) return;
                    // onClickManager flips editMode from true back to checkout mode and clears all
                    // selections before page 1 is reloaded; RESULT_OK tells the opener that the
                    // cart changed.
                    onClickManager(null);
                    currentPage = 1;
                    loadData();
                    setResult(RESULT_OK);
                }
            });
        } else {
            // Checkout mode needs at least one chosen product group.
            if (productsItems.isEmpty()) {
                ZToast.toast("请选择要购买的商品");
                return;
            }

            ArrayList<Product> productList = new ArrayList<>();
            for (HashSet<Product> products : productsItems.values()) {
                for (Product product : products) {
                    if (product.getCustomizeList() != null && !product.getCustomizeList().isEmpty()) {
                        for (Product customizeProduct : product.getCustomizeList()) {
                            // A customized item is skipped when it is unchecked or when the
                            // parent's count is not positive. Kept items get the template id and
                            // content of their current SKU's current template copied onto them
                            // before being passed on.
                            if (product.getCount() <= 0 || !customizeProduct.isChecked()) continue;
                            customizeProduct.setTemplateId(customizeProduct.getCurrentSku().getCurrentTemplate().getTemplateId());
                            customizeProduct.setTemplateContent(customizeProduct.getCurrentSku().getCurrentTemplate().getTemplateContent());
                            productList.add(customizeProduct);
                        }
                    } else {
                        // Plain products with a count of zero or less are dropped.
                        if (product.getCount() <= 0) continue;
                        productList.add(product);
                    }
                }
            }

            // Filtering can empty a non-empty productsItems, so the same prompt is shown again
            // here.
            if (productList.isEmpty()) {
                ZToast.toast("请选择要购买的商品");
                return;
            }

            Intent intent = new Intent(this, ShoppingCartOrderActivity.class);
            intent.putExtra("SELECT_PRODUCT", productList);
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for every request and result code, including a cancelled return.
        refresh();
    }

    @Override
    public void onClickBack(View view) {
        super.onClickBack(view);
    }

    public void unSelectAll() {
        selectAll = false;
        selectAllButton.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_sc_xzk, 0, 0, 0);
    }

    /**
     * Clears both selection stores, restarts paging at 1 and zeroes the shown total and red packet
     * amount before reloading.
     */
    public void refresh() {
        productsItems.clear();
        selectedTrades.clear();
        currentPage = 1;
        ZR.setCurrentMoney(totalPriceTv, 0);
        redPacketValueTv.setText(ZR.getMoneyString(0.0F));
        loadData();
    }
}
