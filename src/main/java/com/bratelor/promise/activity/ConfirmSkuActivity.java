/*
 * Edits the customize template of one SKU before buying. onCreate parses the product and SKU from
 * JSON extras, fixes the starting count and its upper limit, and shows the chosen template.
 * selectTemplate parses that template into customElements. Its text fields and pictures write
 * straight back into those element objects, and a picked picture is cropped, shown and uploaded,
 * with its address stored by ConfirmSkuUploadCallback. Preview and confirm both serialize
 * customElements as it stands. Confirm then branches into editing a cart row, buying directly, or
 * adding to the cart.
 */
package com.bratelor.promise.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.bratelor.promise.R;
import com.bratelor.promise.eventbus.LoadTotalEvent;
import com.bratelor.promise.model.CustomElementBean;
import com.bratelor.promise.model.CustomElements;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.bean.ProductDetail;
import com.bratelor.promise.server.bean.ProductSKU;
import com.bratelor.promise.server.callback.ZCallBackWithProgress;
import com.bratelor.promise.server.req.AddShoppingProductRequest;
import com.bratelor.promise.server.resp.ProductCustomizeTemplate;
import com.bratelor.promise.server.resp.TotalResponse;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.util.NoDoubleClickUtils;
import com.bratelor.promise.util.StringUtil;
import com.bratelor.promise.util.ZR;
import com.bratelor.promise.util.ZToast;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import org.greenrobot.eventbus.EventBus;

/**
 * Fills in the customize template of a chosen SKU: its text fields and pictures, then the count.
 * Confirm adds the product to the cart, or with "directBuy" opens the order, or with
 * "editFromShoppingCart" hands the edited template back to the cart's dialog.
 */
public class ConfirmSkuActivity extends BaseActivity {
    /**
     * The permission helper is built with this activity when the activity object is created.
     */
    final RxPermissions rxPermissions = new RxPermissions(this);
    ProductDetail product;
    ProductSKU currentSku;
    boolean directBuy;
    boolean editFromShoppingCart;
    /**
     * customElements is parsed from currentTemplate and edited in place. Switching template parses
     * it again, so edits made to the previous template are dropped.
     */
    ProductCustomizeTemplate currentTemplate;
    CustomElements customElements;
    /**
     * The picture element being replaced, and its view, while a picture is picked and uploaded.
     */
    CustomElementBean currentImageElement;
    ImageView currentImageView;
    /**
     * The count is kept between 1 and limit by changeCount, but the starting count taken from the
     * SKU is not checked against limit.
     */
    long count;
    long limit;
    LinearLayout templateLayout;
    LinearLayout elementsLayout;
    TextView numberTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_sku);
        Gson gson = new Gson();
        // Both extras hold JSON and become new objects, so changes below reach the caller only
        // through the intent or event built in confirm.
        product = gson.fromJson(getIntent().getStringExtra("PRODUCT_DETAIL_JSON_STRING"), ProductDetail.class);
        currentSku = gson.fromJson(getIntent().getStringExtra("currentSku"), ProductSKU.class);
        directBuy = getIntent().getBooleanExtra("directBuy", false);
        editFromShoppingCart = getIntent().getBooleanExtra("editFromShoppingCart", false);
        // The screen does not wait for the permission answer; the two consumers handle the grant
        // result and any error.
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA).subscribe(ConfirmSkuBooleanConsumer.INSTANCE, ConfirmSkuToastErrorConsumer.INSTANCE);

        // A cart row's stock limit is on the product; a new choice is bound by stock and buy limit.
        count = currentSku.getCount() > 0 ? currentSku.getCount() : 1;
        // For example, a new choice with balance 5 and buyLimit 2 gives a limit of 2.
        limit = editFromShoppingCart ? product.getLimit() : Math.min(currentSku.getBalance(), currentSku.getBuyLimit());

        templateLayout = findViewById(R.id.template_layout);
        elementsLayout = findViewById(R.id.elements_layout);
        numberTv = findViewById(R.id.number_tv);
        ((TextView) findViewById(R.id.title_tv)).setText(product.getTitle());
        ((TextView) findViewById(R.id.price_tv)).setText("¥" + currentSku.getPrice());
        // Only the first product picture is shown, and only if there is one.
        if (product.getPictures() != null && !product.getPictures().isEmpty()) {
            ZR.setImageView((ImageView) findViewById(R.id.product_iv), product.getPictures().get(0));
        }
        numberTv.setText(String.valueOf(count));
        findViewById(R.id.reduce_button).setOnClickListener(v -> changeCount(-1));
        findViewById(R.id.increase_button).setOnClickListener(v -> changeCount(1));
        // The preview receives the current edited elements, including text typed but not yet
        // confirmed.
        findViewById(R.id.preview_button).setOnClickListener(v -> {
            Intent intent = new Intent(this, PreviewSkuActivity.class);
            intent.putExtra("templateContent", new Gson().toJson(customElements));
            startActivity(intent);
        });
        findViewById(R.id.confirm_button).setOnClickListener(v -> confirm());

        // The SKU's saved template is used when there is one, otherwise its first template, so the
        // SKU must have at least one template.
        selectTemplate(currentSku.getCurrentTemplate() != null ? currentSku.getCurrentTemplate()
                : currentSku.getCustomizeTemplates().get(0));
    }

    /**
     * For example, with count 1 a step of -1 is refused with a toast, and with count equal to
     * limit a step of +1 is refused; otherwise the count moves and the label follows.
     */
    private void changeCount(int step) {
        if (count + step < 1) {
            ZToast.toast("购买数量不能小于1哦");
        } else if (count + step > limit) {
            ZToast.toast("不能超过可用库存");
        } else {
            count += step;
            numberTv.setText(String.valueOf(count));
        }
    }

    /**
     * Lists the SKU's templates with the chosen one marked, and lays out the chosen one's
     * editable elements from its content.
     */
    void selectTemplate(ProductCustomizeTemplate template) {
        currentTemplate = template;
        customElements = new Gson().fromJson(template.getTemplateContent(), CustomElements.class);
        templateLayout.removeAllViews();
        for (ProductCustomizeTemplate item : currentSku.getCustomizeTemplates()) {
            TextView tagTv = new TextView(this);
            tagTv.setPadding(24, 12, 24, 12);
            tagTv.setText(item.getTemplateName());
            // The chosen template is marked by colour, found by equals against the template passed
            // in.
            tagTv.setTextColor(ZR.getColor(item.equals(template) ? R.color.color_2ac3b4 : R.color.color_333333));
            tagTv.setOnClickListener(v -> {
                // Tapping the template already chosen does nothing, so its edits survive.
                if (!item.equals(currentTemplate)) {
                    selectTemplate(item);
                }
            });
            templateLayout.addView(tagTv);
        }
        elementsLayout.removeAllViews();
        for (CustomElementBean element : customElements.getElements()) {
            String type = element.getType();
            // Any type containing "textField" gets an input, only the exact type "image" gets a
            // picture, and other types get no view but are still serialized.
            if (type.contains("textField")) {
                EditText editText = new EditText(this);
                editText.setHint(element.getPlaceHolder());
                editText.setText(element.getContent());
                // A length cap applies only when the limit is all digits. For example, "20" caps
                // input at 20 characters, while null or "abc" leaves the input uncapped.
                if (element.getLimit() != null && element.getLimit().matches("\\d+")) {
                    editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(element.getLimit()))});
                }
                editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Each edit goes straight into the element, which is what preview and
                        // confirm read.
                        element.setContent(s.toString());
                    }
                });
                elementsLayout.addView(editText);
            } else if (type.equals("image")) {
                ImageView imageView = new ImageView(this);
                // Pictures are 80dp squares; an element without an address shows the default icon.
                int size = (int) ZR.convertDpToPx(80);
                imageView.setLayoutParams(new LinearLayout.LayoutParams(size, size));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                if (StringUtil.isEmpty(element.getUrl())) {
                    imageView.setImageResource(R.drawable.default_icon);
                } else {
                    ZR.setImageView(imageView, element.getUrl());
                }
                imageView.setOnClickListener(v -> {
                    if (NoDoubleClickUtils.isDoubleClick()) {
                        return;
                    }
                    // The tapped element and view are remembered so the crop result and the upload
                    // reply know which picture they belong to.
                    currentImageElement = element;
                    currentImageView = imageView;
                    CropImage.activity(null).setGuidelines(CropImageView.Guidelines.ON).start(this);
                });
                elementsLayout.addView(imageView);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful crop is handled; a cancelled crop leaves the element as it was.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && resultCode == RESULT_OK) {
            Uri resultUri = CropImage.getActivityResult(data).getUri();
            // The local crop is shown at once, while the element's address changes only when the
            // upload succeeds.
            currentImageView.setImageURI(resultUri);
            // The upload runs off the main thread, and the runnable receives this activity and the
            // cropped file's URI.
            AsyncTask.execute(new ConfirmSkuImageUploadRunnable(this, resultUri));
        }
    }

    private void confirm() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        // Every text element must have content; picture elements are not checked, so a picture may
        // keep its old address.
        for (CustomElementBean element : customElements.getElements()) {
            if (element.getType().contains("textField") && StringUtil.isEmpty(element.getContent())) {
                ZToast.toast("请填写定制内容");
                return;
            }
        }
        // A new template object carries the chosen id and name and the edited elements as JSON, so
        // currentTemplate itself is left unchanged.
        ProductCustomizeTemplate template = new ProductCustomizeTemplate();
        template.setTemplateId(currentTemplate.getTemplateId());
        template.setTemplateName(currentTemplate.getTemplateName());
        template.setTemplateContent(new Gson().toJson(customElements));

        // When editing a cart row, the edited template and count go back by event to whoever
        // handles LoadTotalEvent, and this screen closes without a server call.
        if (editFromShoppingCart) {
            LoadTotalEvent event = new LoadTotalEvent();
            event.setShoppingCartId(product.getShoppingCartId());
            event.setTemplateId(template.getTemplateId());
            event.setTemplateName(template.getTemplateName());
            event.setTemplateContent(template.getTemplateContent());
            event.setCount(count);
            EventBus.getDefault().post(event);
            finish();
        } else if (directBuy) {
            currentSku.setCurrentTemplate(template);
            currentSku.setCount(count);
            product.setCurrentSku(currentSku);
            product.setCount(count);
            product.setTemplateId(template.getTemplateId());
            product.setTemplateContent(template.getTemplateContent());
            Intent intent = new Intent(this, ShoppingCartOrderActivity.class);
            intent.putExtra("PRODUCT_DETAIL_JSON_STRING", new Gson().toJson(product));
            startActivity(intent);
            finish();
        } else {
            AddShoppingProductRequest request = new AddShoppingProductRequest();
            request.setProductId(product.getProductId());
            request.setSkuCode(currentSku.getSkuCode());
            request.setCount(count);
            request.setTemplateId(template.getTemplateId());
            request.setTemplateContent(template.getTemplateContent());
            // Adding to the cart closes the screen only on success; on failure the screen stays
            // open for another try.
            APIClient.getInstance().addShoppingCard(request, new ZCallBackWithProgress<RespBody<TotalResponse>>() {
                @Override
                public void callBack(RespBody<TotalResponse> respBody) {
                    if (fail) {
                        return;
                    }
                    ZToast.toast("加入购物车成功");
                    finish();
                }
            });
        }
    }
}
