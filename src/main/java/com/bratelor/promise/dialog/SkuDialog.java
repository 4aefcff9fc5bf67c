/*
 * Shows a bottom sheet for picking one SKU of a product, with the product's first picture, a
 * price, a stock count and a label for the chosen option. The constructor fills the header from
 * the ProductDetail, preselects the first SKU when it has stock, and hands the SKU list to an
 * adapter built with this dialog. onConfirm records the current choice and refreshes the header.
 * The confirm button then copies that choice into the shared ProductDetail and reports it through
 * OnSelectConfirm. show sets the sheet's peek height once, from the measured content.
 */
package com.bratelor.promise.dialog;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.bratelor.promise.R;
import com.bratelor.promise.adapter.SdkuAdapter;
import com.bratelor.promise.server.bean.ProductDetail;
import com.bratelor.promise.server.bean.ProductSKU;
import com.bratelor.promise.server.bean.SKU;
import com.bratelor.promise.util.NoDoubleClickUtils;
import com.bratelor.promise.util.SpaceItemDecoration;
import com.bratelor.promise.util.ZR;
import com.bratelor.promise.util.ZToast;

public class SkuDialog extends BottomSheetDialog implements View.OnClickListener {

    @BindView(R.id.image_iv)
    ImageView imageIv;
    @BindView(R.id.price_tv)
    TextView priceTv;
    @BindView(R.id.sku_tv)
    TextView skuTv;
    @BindView(R.id.sku_storage)
    TextView skuStorageTv;
    @BindView(R.id.confirm_button)
    View confirmButton;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.close_btn)
    ImageView closeButton;
  
    /**
     * Zero means the sheet has not been measured yet; show sets it once and reuses it on later
     * shows.
     */
    int peekHeight = 0;
    ProductDetail productDetail;
    SdkuAdapter adapter;
    OnSelectConfirm onSelectConfirm;
    /**
     * The current choice stays null until onConfirm runs, and while it is null the confirm button
     * only shows a toast.
     */
    ProductSKU productSKU;

    public interface OnSelectConfirm {
        void onItemSeletec(ProductSKU item);
    }
    public SkuDialog(Context context, ProductDetail productDetail, OnSelectConfirm onSelectConfirm) {
        super(context);
        // Inflated with no parent, so setContentView on the next line places it inside the sheet
        // container.
        View view = getLayoutInflater().inflate(R.layout.sku_dialog, null);
        this.setContentView(view);
        // The inflated view's parent is the sheet container, and clearing its background lets the
        // layout's own background show. Any exception is only printed, so construction goes on.
        try {
            ((ViewGroup)view.getParent()).setBackgroundResource(android.R.color.transparent);
        }catch (Exception e){
            e.printStackTrace();
        }
        this.onSelectConfirm = onSelectConfirm;
        this.productDetail = productDetail;
        // Must come after setContentView, because ButterKnife finds SkuDialog_ViewBinding and
        // looks each bound id up in the window's decor view, which only then holds the layout.
        ButterKnife.bind(SkuDialog.this);
        // Assumes at least one picture and, below, at least one SKU; an empty list throws from
        // get(0).
        ZR.setImageViewWithoutPreview(imageIv, productDetail.getPictures().get(0));
        ZR.setCurrentMoney(priceTv, productDetail.getPrice());
        // 获取属性id对应的listDivider
        final int[] attrs = new int[]{android.R.attr.listDivider};
        TypedArray array = getContext().obtainStyledAttributes(attrs);
        Drawable divider = array.getDrawable(0);
        // Pixel size of a dimension resource, also passed as the spacing to SpaceItemDecoration
        // below.
        final int inset = getContext().getResources().getDimensionPixelSize(R.dimen.work_title_padding_bottom);
        InsetDrawable insetDivider = new InsetDrawable(divider, inset, 0, inset, 0);
        array.recycle();
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(insetDivider);


        recyclerView.addItemDecoration(new SpaceItemDecoration(inset, 2));
        // Preselects the first SKU only when its balance is positive. For example, a balance of 0
        // leaves productSKU null, so the user must pick one before confirming.
        if(productDetail.getSkuInfos().get(0).getBalance() > 0)
        onConfirm(productDetail.getSkuInfos().get(0));
        setRecyclerView();
        closeButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

    }

    private void setRecyclerView(){
        // The adapter receives the dialog itself and, by direct field assignment, the product's
        // SKU list before it is attached.
        adapter = new SdkuAdapter(this);
        adapter.items = productDetail.getSkuInfos();
        recyclerView.setAdapter(adapter);
    }


    @Override
    public void onClick(View view) {
        // Taps that NoDoubleClickUtils judges too close to a previous one are dropped without
        // dismissing.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.confirm_button:
                // Without a choice the dialog shows a toast and stays open.
                if(productSKU == null){
                    ZToast.toast("请选择规格");
                    return;
                }
                // Writes the choice into the ProductDetail passed to the constructor, so the
                // caller's object already has the new price, SKU and code when the callback fires.
                productDetail.setPrice(productSKU.getPrice());
                productDetail.setCurrentSku(productSKU);
                productDetail.setSkuCode(productSKU.getSkuCode());

                onSelectConfirm.onItemSeletec(productSKU);
                break;

        }

        // Reached after a confirmed choice and for any other clicked id, such as the close button.
        dismiss();
    }

    /**
     * Sets the current choice and redraws price, stock and selected label. The label uses the
     * first prop's value name, or the fixed default text when props is null or empty.
     */
    public void onConfirm(ProductSKU sku){
        this.productSKU = sku;
        ZR.setCurrentMoney(priceTv, sku.getPrice());
        skuStorageTv.setText("库存" + sku.getBalance());
        if(sku.getProps() != null && !sku.getProps().isEmpty()){
            skuTv.setText("已选：" + sku.getProps().get(0).getAttributeValueName());
        }else {
            skuTv.setText("已选：" + "默认");
        }

    }

    @Override
    public void show() {
        // Called first so the sheet views exist for findViewById.
        super.show();
        if (peekHeight == 0) {
            View view = findViewById(R.id.sku_layout);
            // Both specs of 0 mean UNSPECIFIED, so the view reports its full natural height. That
            // height becomes the peek height of Material's sheet container, so the sheet opens
            // showing all of the layout.
            view.measure(0, 0);
            peekHeight = view.getMeasuredHeight();
            BottomSheetBehavior behavior = BottomSheetBehavior.from((FrameLayout) findViewById(R.id.design_bottom_sheet));
            behavior.setPeekHeight(peekHeight);
        }
    }

}
