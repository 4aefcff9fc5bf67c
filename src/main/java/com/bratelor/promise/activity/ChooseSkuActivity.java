/*
 * Lets the user edit a list of SKUs. Each SKU is an inflated row in skuLinearLayout, and text
 * watchers on the row write parsed price, scribing price, count and attribute name straight into
 * that row's SKU object. Rows are either restored from a JSON MessageEvent in the intent or added
 * blank, as plain rows or rows with a template picker. Two asynchronous calls fill shared state:
 * publish limits (available amount and per-unit price cap), and the template list whose names feed
 * the picker. Submitting posts the list over EventBus and finishes the activity.
 */
package com.bratelor.promise.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.bratelor.promise.R;
import com.bratelor.promise.eventbus.MessageEvent;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.bean.SKU;
import com.bratelor.promise.server.callback.ZCallBackWithFail;
import com.bratelor.promise.server.resp.Company;
import com.bratelor.promise.server.resp.CustomSkuTem;
import com.bratelor.promise.server.resp.ProductCustomizeTemplate;
import com.bratelor.promise.server.resp.VoucherPublishLimitRsp;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.util.StringUtil;
import com.bratelor.promise.util.ZPreference;
import com.bratelor.promise.util.ZR;
import com.bratelor.promise.util.ZToast;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChooseSkuActivity extends BaseActivity {

    @BindView(R.id.sku_layout)
    LinearLayout skuLinearLayout;
    /**
     * Holds one SKU per row, in the order rows were added. Each row's listeners keep a reference
     * to its own SKU, so deleting a row must remove that same object from this list. onCreate may
     * replace this list with the restored one before any rows are built.
     */
    List<SKU> skus = new ArrayList<>();
    /**
     * Filled by the template-list response. Entry i pairs with bankNames[i], and the picker relies
     * on that pairing to map checked positions back to templates.
     */
    List<ProductCustomizeTemplate> productCustomizeTemplates;
    /**
     * Available amount from the publish-limit response. It stays null until the response arrives
     * or when the call fails, and updateTotal skips its warning while it is null.
     */
    BigDecimal limit;
    /**
     * Per-unit price cap from the same response. The price watchers clamp input only when this is
     * non-null.
     */
    BigDecimal priceLimit;
    /**
     * Parsed from the intent, then set to null in onCreate when its company user id equals the
     * current user's id. A null value turns off both the price cap and the total warning.
     */
    Company selectedCompany;
    /**
     * Template names in the same order as productCustomizeTemplates. It stays null when the list
     * is empty or not yet loaded, and onClickPurCategory then returns without opening a dialog.
     */
    String[] bankNames;

    /**
     * Refreshes limit and priceLimit asynchronously, so their values can change while the user is
     * typing. It runs after every row is added and after rows are restored. A failed call keeps
     * the previous values.
     */
    private void getPublishLimit() {
        APIClient.getInstance().getPublishLimit(new ZCallBackWithFail<RespBody<VoucherPublishLimitRsp>>() {
            @Override
            public void callBack(RespBody<VoucherPublishLimitRsp> data) {
                if (!fail) {
                    limit = data.data.getAvailable();
                    priceLimit = data.data.getPriceLimit();
                }
            }
        });
    }

    /**
     * Builds one row per SKU in skus, using the custom layout for SKUs marked withCustom, and
     * prefills the inputs from the SKU. The watchers write back into the same objects, so edits
     * change the restored list in place. Call it only after skus is assigned and ButterKnife has
     * bound skuLinearLayout.
     */
    private void setSku() {
        for (SKU sku : skus) {
            int layoutId = 0;
            if (sku.isWithCustom()) {
                layoutId = R.layout.sku_custom_input_item;
            } else {
                layoutId = R.layout.sku_input_item;
            }
            // Inflated with no parent; the row gets its layout params when it is added to
            // skuLinearLayout at the end of this loop body.
            View v = LayoutInflater.from(this).inflate(layoutId, null);
            View itemView = v.findViewById(R.id.delete_button);
            EditText price = v.findViewById(R.id.price);
            EditText origin = v.findViewById(R.id.origin_price);
            EditText count = v.findViewById(R.id.balance);
            EditText attri = v.findViewById(R.id.sku_edit);
            // A null field leaves its input empty instead of showing zero.
            if (sku.getPrice() != null) {
                price.setText(sku.getPrice().toEngineeringString());
            }
            if (sku.getScribingPrice() != null) {
                origin.setText(sku.getScribingPrice().toString());
            }
            if (sku.getTotalCount() != null) {
                count.setText(sku.getTotalCount().toString());
            }
            attri.setText(sku.getAttributeValueName());
            // Only custom rows have the template picker. A tap opens onClickPurCategory for this
            // row's SKU and its label view.
            if (sku.isWithCustom()) {
                View pcsLayoutView = v.findViewById(R.id.select_sku_layout);
                TextView pcsView = v.findViewById(R.id.custom_sku_edit);
                pcsLayoutView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onClickPurCategory(sku, pcsView);
                    }
                });
            }

            // Deleting drops the SKU from skus and the row from the layout, then reruns
            // updateTotal so the limit warning reflects the rows that remain.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    skus.remove(sku);
                    skuLinearLayout.removeView(v);
                    updateTotal();
                    ZToast.toast("删除成功");
                }
            });
            if (skus.size() == 0) {
                itemView.setVisibility(View.GONE);
            } else {
                itemView.setVisibility(View.VISIBLE);
            }

            // Empty text sets the price to zero. A parsed value above priceLimit (checked only
            // when the company's user id is 0) is not stored; instead the field is rewritten to
            // the cap. That rewrite fires this watcher again with the cap value, and the second
            // pass stores it. Example: with a cap of 50, typing 60 shows a toast and the text
            // "50", then the second pass sets the price to 50 and recomputes the total. Text that
            // BigDecimal cannot parse, such as ".", throws inside the try and leaves the previous
            // price.
            price.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (StringUtil.isEmpty(price.getText())) {
                        sku.setPrice(BigDecimal.ZERO);
                        updateTotal();
                    } else {
                        try {
                            Editable inputPrice = price.getText();
                            if (inputPrice != null && !StringUtil.isEmpty(inputPrice.toString())) {
                                BigDecimal inPrice = new BigDecimal(inputPrice.toString());
                                if (selectedCompany != null && selectedCompany.getCompanyUserId() == 0 && priceLimit != null && inPrice.compareTo(priceLimit) > 0) {
                                    ZToast.toast("您当前单价的上限为" + priceLimit + "元");
                                    price.setText(priceLimit + "");
                                } else {
                                    sku.setPrice(inPrice);
                                    updateTotal();
                                }
                            } else {
                                sku.setPrice(BigDecimal.ZERO);
                            }
                        } catch (Exception ex) {
                        }
                    }
                }
            });
            // The scribing price is stored but is not part of the total, so this watcher never
            // calls updateTotal. Unparseable text leaves the previous value.
            origin.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (StringUtil.isEmpty(origin.getText())) {
                        sku.setScribingPrice(BigDecimal.ZERO);
                    } else {
                        try {
                            Editable inputPrice = origin.getText();
                            if (inputPrice != null && !StringUtil.isEmpty(inputPrice.toString())) {
                                BigDecimal inPrice = new BigDecimal(inputPrice.toString());
                                sku.setScribingPrice(inPrice);
                            } else {
                                sku.setScribingPrice(BigDecimal.ZERO);
                            }
                        } catch (Exception ex) {
                        }
                    }
                }
            });
            // Works like the price watcher but with no cap: empty text means zero, and a parsed
            // value is stored and triggers updateTotal. Decimal counts such as "1.5" are accepted
            // because the value is a BigDecimal.
            count.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (StringUtil.isEmpty(count.getText())) {
                        sku.setTotalCount(BigDecimal.ZERO);
                        updateTotal();
                    } else {
                        try {
                            Editable totalCount = count.getText();
                            if (totalCount != null && !StringUtil.isEmpty(totalCount.toString())) {
                                BigDecimal co = new BigDecimal(totalCount.toString());
                                sku.setTotalCount(co);
                                updateTotal();
                            } else {
                                sku.setTotalCount(BigDecimal.ZERO);
                            }
                        } catch (Exception ex) {

                        }
                    }
                }
            });
            // The attribute name is stored as typed. Clearing the field stores an empty string,
            // not null.
            attri.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (StringUtil.isEmpty(attri.getText())) {
                        sku.setAttributeValueName("");
                        updateTotal();
                    } else {
                        try {
                            Editable name = attri.getText();
                            if (name != null && !StringUtil.isEmpty(name)) {
                                sku.setAttributeValueName(name.toString());
                            } else {
                                sku.setAttributeValueName("");
                            }
                        } catch (Exception ex) {
                        }
                    }
                }
            });
            // Rows are appended in list order, so row positions match the order of skus.
            skuLinearLayout.addView(v);
        }
    }

    /**
     * Sums price times count over SKUs whose isFilled returns true, and shows a toast when the sum
     * exceeds limit. The total is neither stored nor displayed. Example: rows of 2.5 × 4 and 10 ×
     * 1 give 20; with a limit of 15, the available-amount toast appears.
     */
    private void updateTotal() {
        BigDecimal total = BigDecimal.ZERO;
        List<SKU> filledSkus = new ArrayList<>();
        for (SKU sku : skus) {
            if (sku.isFilled()) {
                filledSkus.add(sku);
            }
        }
        for (SKU sku : filledSkus) {
            // Price and count are dereferenced here, so only SKUs that passed isFilled reach this
            // loop.
            BigDecimal add = sku.getPrice().multiply(sku.getTotalCount());
            total = total.add(add);
        }
        // Uses the same gate as the price cap: a non-null company with user id 0 and a limit that
        // has loaded.
        if (selectedCompany != null && selectedCompany.getCompanyUserId() == 0 && limit != null && total.compareTo(limit) > 0) {
            ZToast.toast(new StringBuilder().append("您当前可用额度为").append(limit).append("").toString());
        }

    }

    /**
     * Passing RESULT_OK even on back means the caller cannot tell a back press
     * from a normal finish by the result code alone.
     */
    @Override
    public void onBackPressed() {
        ZR.hideSoftkeyboard(this);
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    /**
     * Adds a blank row with the template picker, but only when templates have loaded and the list
     * is not empty; otherwise it shows a toast and adds nothing. Its watchers behave like those in
     * setSku. The SKU is marked withCustom so that setSku rebuilds it with the custom layout when
     * a list is restored.
     */
    public void onClickAddMoreCustomSku(View view) {
        if (productCustomizeTemplates == null || productCustomizeTemplates.isEmpty()){
            ZToast.toast("请联系客服添加定制模板");
            return;
        }
        final SKU sku = new SKU();
        sku.setWithCustom(true);
        View v = LayoutInflater.from(this).inflate(R.layout.sku_custom_input_item, null);
        View itemView = v.findViewById(R.id.delete_button);
        View skuLayoutView = v.findViewById(R.id.select_sku_layout);
        TextView customTemView = v.findViewById(R.id.custom_sku_edit);
        skuLayoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickPurCategory(sku, customTemView);
            }
        });
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                skus.remove(sku);
                skuLinearLayout.removeView(v);
                updateTotal();
                ZToast.toast("删除成功");
            }
        });
        // This check runs before the SKU is added below, so a row created while the list is empty
        // has no delete button; later rows get one.
        if (skus.size() == 0) {
            itemView.setVisibility(View.GONE);
        } else {
            itemView.setVisibility(View.VISIBLE);
        }
        EditText price = v.findViewById(R.id.price);
        price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtil.isEmpty(price.getText())) {
                    sku.setPrice(BigDecimal.ZERO);
                    updateTotal();
                } else {
                    try {
                        Editable inputPrice = price.getText();
                        if (inputPrice != null && !StringUtil.isEmpty(inputPrice.toString())) {
                            BigDecimal inPrice = new BigDecimal(inputPrice.toString());
                            if (selectedCompany != null && selectedCompany.getCompanyUserId() == 0 && priceLimit != null && inPrice.compareTo(priceLimit) > 0) {
                                ZToast.toast("您当前单价的上限为" + priceLimit + "元");
                                price.setText(priceLimit + "");
                            } else {
                                sku.setPrice(inPrice);
                                updateTotal();
                            }
                        } else {
                            sku.setPrice(BigDecimal.ZERO);
                        }
                    } catch (Exception ex) {

                    }
                }
            }
        });
        EditText origin = v.findViewById(R.id.origin_price);
        origin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtil.isEmpty(origin.getText())) {
                    sku.setScribingPrice(BigDecimal.ZERO);
                } else {
                    try {
                        Editable inputPrice = origin.getText();
                        if (inputPrice != null && !StringUtil.isEmpty(inputPrice.toString())) {
                            BigDecimal inPrice = new BigDecimal(inputPrice.toString());
                            sku.setScribingPrice(inPrice);
                        } else {
                            sku.setScribingPrice(BigDecimal.ZERO);
                        }
                    } catch (Exception ex) {
                    }
                }
            }
        });
        EditText count = v.findViewById(R.id.balance);
        count.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtil.isEmpty(count.getText())) {
                    sku.setTotalCount(BigDecimal.ZERO);
                    updateTotal();
                } else {
                    try {
                        Editable totalCount = count.getText();
                        if (totalCount != null && !StringUtil.isEmpty(totalCount.toString())) {
                            BigDecimal co = new BigDecimal(totalCount.toString());
                            sku.setTotalCount(co);
                            updateTotal();
                        } else {
                            sku.setTotalCount(BigDecimal.ZERO);
                        }
                    } catch (Exception ex) {

                    }
                }
            }
        });
        EditText attri = v.findViewById(R.id.sku_edit);
        attri.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtil.isEmpty(attri.getText())) {
                    sku.setAttributeValueName("");
                    updateTotal();
                } else {
                    try {
                        Editable name = attri.getText();
                        if (name != null && !StringUtil.isEmpty(name)) {
                            sku.setAttributeValueName(name.toString());
                        } else {
                            sku.setAttributeValueName("");
                        }
                    } catch (Exception ex) {
                    }
                }
            }
        });
        // The row and its SKU are added together so the layout and the list stay in the same
        // order; the limits are then refreshed.
        skuLinearLayout.addView(v);
        skus.add(sku);
        getPublishLimit();
    }

    /**
     * Works like onClickAddMoreCustomSku but with the plain layout, no template picker and no need
     * for loaded templates. onCreate calls it with a null view to start with one blank row.
     */
    public void onClickAddMoreSku(View view) {
        final SKU sku = new SKU();
        final View v = LayoutInflater.from(this).inflate(R.layout.sku_input_item, null);
        View itemView = v.findViewById(R.id.delete_button);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                skus.remove(sku);
                skuLinearLayout.removeView(v);
                updateTotal();
                ZToast.toast("删除成功");
            }
        });
        if (skus.size() == 0) {
            itemView.setVisibility(View.GONE);
        } else {
            itemView.setVisibility(View.VISIBLE);
        }
        EditText price = v.findViewById(R.id.price);
        price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtil.isEmpty(price.getText())) {
                    sku.setPrice(BigDecimal.ZERO);
                    updateTotal();
                } else {
                    try {
                        Editable inputPrice = price.getText();
                        if (inputPrice != null && !StringUtil.isEmpty(inputPrice.toString())) {
                            BigDecimal inPrice = new BigDecimal(inputPrice.toString());
                            if (selectedCompany != null && selectedCompany.getCompanyUserId() == 0 && priceLimit != null && inPrice.compareTo(priceLimit) > 0) {
                                ZToast.toast("您当前单价的上限为" + priceLimit + "元");
                                price.setText(priceLimit + "");
                            } else {
                                sku.setPrice(inPrice);
                                updateTotal();
                            }
                        } else {
                            sku.setPrice(BigDecimal.ZERO);
                        }
                    } catch (Exception ex) {

                    }
                }
            }
        });
        EditText origin = v.findViewById(R.id.origin_price);
        origin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtil.isEmpty(origin.getText())) {
                    sku.setScribingPrice(BigDecimal.ZERO);
                } else {
                    try {
                        Editable inputPrice = origin.getText();
                        if (inputPrice != null && !StringUtil.isEmpty(inputPrice.toString())) {
                            BigDecimal inPrice = new BigDecimal(inputPrice.toString());
                            sku.setScribingPrice(inPrice);
                        } else {
                            sku.setScribingPrice(BigDecimal.ZERO);
                        }
                    } catch (Exception ex) {
                    }
                }
            }
        });
        EditText count = v.findViewById(R.id.balance);
        count.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtil.isEmpty(count.getText())) {
                    sku.setTotalCount(BigDecimal.ZERO);
                    updateTotal();
                } else {
                    try {
                        Editable totalCount = count.getText();
                        if (totalCount != null && !StringUtil.isEmpty(totalCount.toString())) {
                            BigDecimal co = new BigDecimal(totalCount.toString());
                            sku.setTotalCount(co);
                            updateTotal();
                        } else {
                            sku.setTotalCount(BigDecimal.ZERO);
                        }
                    } catch (Exception ex) {

                    }
                }
            }
        });
        EditText attri = v.findViewById(R.id.sku_edit);
        attri.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtil.isEmpty(attri.getText())) {
                    sku.setAttributeValueName("");
                    updateTotal();
                } else {
                    try {
                        Editable name = attri.getText();
                        if (name != null && !StringUtil.isEmpty(name)) {
                            sku.setAttributeValueName(name.toString());
                        } else {
                            sku.setAttributeValueName("");
                        }
                    } catch (Exception ex) {
                    }
                }
            }
        });
        skuLinearLayout.addView(v);
        skus.add(sku);
        getPublishLimit();
    }

    /**
     * Opens a multi-choice dialog of template names for one SKU, pre-checking each name that
     * matches a template the SKU already has. bankNames and productCustomizeTemplates must still
     * be index-aligned. It returns silently when no names are loaded.
     */
    public void onClickPurCategory(final SKU sku, final TextView tv) {
        if (bankNames == null || bankNames.length == 0) {
            return;
        }
        AlertDialog.Builder builder;
        List<ProductCustomizeTemplate> informations = sku.getInformations();
        if (informations == null) {
            informations = new ArrayList<>();
        }
        builder = new AlertDialog.Builder(this);
        // The dialog writes each tap into this array. The confirm handler reads the array
        // directly, which is why the item listener below can stay empty.
        final boolean[] checkedItems = new boolean[bankNames.length];
        for(int i = 0; i < bankNames.length; i++){
            for (ProductCustomizeTemplate pcs : informations){
                if (pcs.getTemplateName().equals(bankNames[i])){
                    checkedItems[i] = true;
                    break;
                }
            }
        }
        // 第一个参数：是一个String类的数组，规定了显示的内容
        // 第二个参数：规定的是默认的被选中的状态的集合
        // 第三个参数：DialogInterface.OnMultiChoiceClickListener
        builder.setTitle("请选择模板");
        builder.setMultiChoiceItems(bankNames, checkedItems, new DialogInterface.OnMultiChoiceClickListener() {
            public void onClick(DialogInterface dialogInterface, int position, boolean bool) {

            }
        });
        // On confirm, each checked position adds its template unless it is already present, and
        // each unchecked position removes it, so repeated edits add no duplicates. The label joins
        // checked names with newlines, skipping the separator only at the final array index. For
        // example, checking A and B out of A, B, C gives "A\nB\n".
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                List<ProductCustomizeTemplate> informations = sku.getInformations();
                if (informations == null) {
                    informations = new ArrayList<>();
                }
                StringBuffer buffer = new StringBuffer();
                for (int i = 0; i < checkedItems.length; i++) {
                    if (checkedItems[i]) {//被选中的模板加入列表
                        if (!informations.contains(productCustomizeTemplates.get(i))) {
                            informations.add(productCustomizeTemplates.get(i));
                        }
                        String pcs = bankNames[i];
                        if (i == checkedItems.length - 1) {
                            buffer.append(pcs);
                        } else {
                            buffer.append(pcs + "\n");
                        }
                    }else{
                        informations.remove(productCustomizeTemplates.get(i));
                    }
                }
                // Stored back because a new list is created when the SKU had none.
                sku.setInformations(informations);
                tv.setText(buffer.toString());
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Posts the current SKU list as a MessageEvent over EventBus and closes the activity. Rows
     * with empty fields are posted too. An empty list is refused with a toast.
     */
    public void onClickSubmit(View view) {
        if (skus == null || skus.isEmpty()) {
            ZToast.toast("请输入规格");
            return;
        }
        EventBus.getDefault().post(new MessageEvent(skus));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_sku);
        ButterKnife.bind(this);
        Gson gson = new Gson();
        // The selectedCompany extra must be present, because getCompanyUserId is called on the
        // parsed value below.
        selectedCompany = gson.fromJson(getIntent().getStringExtra("selectedCompany"), Company.class);

        // With no saved SKUs the activity starts with one blank plain row. Otherwise it restores
        // the list from the JSON MessageEvent, rebuilds the rows and fetches limits here, since
        // adding rows through the click handlers would have done that itself.
        if (StringUtil.isEmpty(getIntent().getStringExtra("eventMessage"))) {
            onClickAddMoreSku(null);
        } else {
            MessageEvent message = gson.fromJson(getIntent().getStringExtra("eventMessage"), MessageEvent.class);
            skus = message.getSkus();
            setSku();
            getPublishLimit();
        }
        // When the company belongs to the current user it is dropped. This turns off the price cap
        // and the total warning, and null is passed to the template request.
        if(selectedCompany.getCompanyUserId() == ZPreference.getUserId()){
            selectedCompany = null;
        }
        // Loads templates asynchronously. Until this returns, adding a custom row only shows a
        // toast and the picker does nothing. bankNames is built in list order so its positions
        // line up with productCustomizeTemplates.
        APIClient.getInstance().customizeTemplateList(selectedCompany, new ZCallBackWithFail<RespBody<CustomSkuTem>>() {
            @Override
            public void callBack(RespBody<CustomSkuTem> data) {
                if (!fail) {
                    productCustomizeTemplates = data.data.getData();
                    if (productCustomizeTemplates != null && !productCustomizeTemplates.isEmpty()) {
                        bankNames = new String[productCustomizeTemplates.size()];
                        for (int i = 0; i < productCustomizeTemplates.size(); i++) {
                            ProductCustomizeTemplate pcs = productCustomizeTemplates.get(i);
                            bankNames[i] = pcs.getTemplateName();
                        }
                    }
                }
            }
        });
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
