/*
 * Bottom sheet listing a product's customizable items in a RecyclerView and confirming one chosen
 * SKU back to the caller. The adapter receives this dialog, and onConfirm stores the latest
 * selection, which a confirm click copies onto the product before passing it to OnSelectConfirm.
 * While shown, the dialog is registered on the default EventBus, so a LoadTotalEvent updates the
 * matching list item and sends the new count and template to the server; onStop removes the
 * registration. show measures the layout once and uses that height as the sheet's peek height.
 */
package com.bratelor.promise.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.bratelor.promise.R;
import com.bratelor.promise.adapter.CustomSdkuAdapter;
import com.bratelor.promise.eventbus.LoadTotalEvent;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.bean.Product;
import com.bratelor.promise.server.bean.ProductSKU;
import com.bratelor.promise.server.callback.ZCallBack;
import com.bratelor.promise.server.req.UpdateShoppingCartNumberReq;
import com.bratelor.promise.server.resp.ProductCustomizeTemplate;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.util.NoDoubleClickUtils;
import com.bratelor.promise.util.ZToast;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CustomSkuDialog extends BottomSheetDialog implements View.OnClickListener {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.close_btn)
    ImageView closeButton;
    /**
     * Latest SKU chosen; it stays null until onConfirm runs, and while null a confirm is refused.
     */
    ProductSKU productSKU;
    /**
     * Zero means not measured yet; show fills it on the first display and reuses it afterwards.
     */
    int peekHeight = 0;
    OnSelectConfirm onSelectConfirm;
    CustomSdkuAdapter adapter;
    Product product;

    public CustomSkuDialog(Context context, Product product, OnSelectConfirm onSelectConfirm) {
        super(context);
        View view = getLayoutInflater().inflate(R.layout.custom_sku_dialog, null);
        setContentView(view);
        // The content view's parent is expected to be a ViewGroup; a failure to cast or style it
        // is only printed, leaving the default background.
        try {
            ((ViewGroup) view.getParent()).setBackgroundResource(android.R.color.transparent);
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.onSelectConfirm = onSelectConfirm;
        this.product = product;
        // Must run after setContentView so the ids can be found, and before setRecyclerView and
        // the listener below use the bound fields.
        ButterKnife.bind(this);
        setRecyclerView();
        closeButton.setOnClickListener(this);
    }

    private void setRecyclerView() {
        adapter = new CustomSdkuAdapter(this);
        // onLoadTotalEvent edits items reached through getCustomizeList and then calls
        // notifyDataSetChanged on this adapter.
        adapter.items = product.getCustomizeList();
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void onClick(View v) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.confirm_button:
                // Without a selection the toast asks for one and the method returns early, so the
                // sheet stays open.
                if (productSKU == null) {
                    ZToast.toast("请选择规格");
                    return;
                }
                // Price, SKU and SKU code are written onto the product before the listener is
                // called, so the caller sees the updated product.
                product.setPrice(productSKU.getPrice());
                product.setCurrentSku(productSKU);
                product.setSkuCode(productSKU.getSkuCode());
                onSelectConfirm.onItemSeletec(productSKU);
        }
        // Any other accepted click, close included, just dismisses.
        dismiss();
    }

    public void onConfirm(ProductSKU skus) {
        this.productSKU = skus;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoadTotalEvent(LoadTotalEvent event) {
        // The loop variable shadows the field; the first item whose shopping cart id matches gets
        // the event's template and count, and the loop stops there. The server update below is
        // sent whether or not an item matched.
        for (Product product : this.product.getCustomizeList()) {
            if (product.getShoppingCartId() != (event.getShoppingCartId())) {
                continue;
            }
            ProductSKU currentSku = product.getCurrentSku();
            // The matched item must already have a current SKU and template; a null in either
            // throws NullPointerException.
            ProductCustomizeTemplate template = currentSku.getCurrentTemplate();
            template.setTemplateContent(event.getTemplateContent());
            template.setTemplateId(event.getTemplateId());
            template.setTemplateName(event.getTemplateName());
            product.setCount(event.getCount());
            currentSku.setCurrentTemplate(template);
            product.setCurrentSku(currentSku);
            adapter.notifyDataSetChanged();
            break;
        }
        UpdateShoppingCartNumberReq update = new UpdateShoppingCartNumberReq();
        update.setCount(event.getCount());
        update.setShoppingCartId(event.getShoppingCartId());
        update.setTemplateId(event.getTemplateId());
        update.setTemplateContent(event.getTemplateContent());
        APIClient.getInstance().updateShoppingCartNubmer(update, new ZCallBack<RespBody>() {
            @Override
            public void callBack(RespBody respBody) {
                product.isChecked();
            }
        });

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with the register call in show, so events arrive only between showing and
        // stopping.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void show() {
        super.show();
        // Registering after super.show means events reach the dialog only once it is on screen.
        EventBus.getDefault().register(this);
        if (peekHeight == 0) {
            View viewById = findViewById(R.id.sku_layout);
            // measure(0, 0) passes unspecified specs, so this is the layout's natural height
            // rather than one limited by the screen.
            viewById.measure(0, 0);
            peekHeight = viewById.getMeasuredHeight();
            FrameLayout bottomSheet = findViewById(R.id.design_bottom_sheet);
            // design_bottom_sheet is the Material container that holds the content; its behavior's
            // peek height sets how tall the sheet opens.
            BottomSheetBehavior.from(bottomSheet).setPeekHeight(peekHeight);
        }
    }

    public interface OnSelectConfirm {
        void onItemSeletec(ProductSKU skus);
    }
}
