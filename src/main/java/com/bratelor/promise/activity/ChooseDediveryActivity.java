/*
 * Records how an order, given by the ORDER_SN extra, is shipped: by courier with a tracking number
 * and company, or by self delivery. The tracking number is typed in or comes back from
 * ScanActivity. onClickPickerShipper looks up the companies that match it. A single match is
 * chosen at once; several are offered in a picker dialog. onClickConfirm finds the chosen
 * company's code, submits it with the order, broadcasts MY_BROADCAST2 locally on success and
 * closes.
 */
package com.bratelor.promise.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratelor.promise.R;
import com.bratelor.promise.dialog.PickBankDialog;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.callback.ZCallBackWithProgress;
import com.bratelor.promise.server.req.AddDeviveryRequest;
import com.bratelor.promise.server.resp.ShipperResponse;
import com.bratelor.promise.server.resp.ShippersItem;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.util.StringUtil;
import com.bratelor.promise.util.ZR;
import com.bratelor.promise.util.ZToast;

import java.util.Arrays;
import java.util.List;

public class ChooseDediveryActivity extends BaseActivity {

    @BindView(R.id.withdraw_et)
    EditText withDrawEt;
    @BindView(R.id.delivery_tv)
    TextView deliveryTv;
    @BindView(R.id.self_delivery_tv)
    TextView selfDeliveryTv;
    @BindView(R.id.self_delivery_divider)
    View selfDeliveryDivider;
    @BindView(R.id.divider_divider)
    View deliveryDivider;
    @BindView(R.id.shipper_name_tv)
    TextView shipperNameTv;
    @BindView(R.id.top_layout)
    View topLayout;
    @BindView(R.id.self_sent_layout)
    View selfSentLayout;

    /**
     * False, meaning courier mode, until onClickSelfDelivery sets it; onClickDelivery sets it
     * back.
     */
    boolean selfDelivery;
    /**
     * The shipper list from the latest lookup reply. onClickConfirm searches it by name to find
     * the code.
     */
    List<ShippersItem> companyList;
    String orderSn;
    /**
     * A shipper name taken from the lookup reply, either the single match or the one picked in the
     * dialog.
     */
    String selectedCompany;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data != null) {
            if (!StringUtil.isEmpty(data.getStringExtra("SHIPPER_CODE"))) {
                withDrawEt.setText(data.getStringExtra("SHIPPER_CODE"));
                onClickPickerShipper(null);
            } else if (!StringUtil.isEmpty(data.getExtras().getString("SHIPPER_CODE"))) {
                withDrawEt.setText(data.getExtras().getString("SHIPPER_CODE"));
                onClickPickerShipper(null);
            }
        }

    }

    /**
     * In self-delivery mode the request carries only the order number. Courier mode also needs a
     * tracking number and a chosen company.
     */
    public void onClickConfirm(View view) {
        AddDeviveryRequest addDeviveryRequest = new AddDeviveryRequest();

        if (!selfDelivery) {
            Editable text = withDrawEt.getText();
            if (StringUtil.isEmpty(text)) {
                ZToast.toast("请输入快递单号");
                return;
            }
            if (StringUtil.isEmpty(selectedCompany)) {
                ZToast.toast("请选择快递公司");
                return;
            }
            String shippperCode = null;

            // Picks the code of the first shipper whose name equals the chosen one. If none
            // matches, the code stays null and is sent as null.
            for (ShippersItem shippersItem : companyList) {
                if (shippersItem.getShipperName().equals(selectedCompany)) {
                    shippperCode = shippersItem.getShipperCode();
                    break;
                }
            }


            addDeviveryRequest.setShipperName(selectedCompany);
            addDeviveryRequest.setShipperCode(shippperCode);
            // Trims the tracking number, so surrounding spaces are not submitted.
            addDeviveryRequest.setLogisticCode(text.toString().trim());
        }

        addDeviveryRequest.setOrderSn(orderSn);

        APIClient.getInstance().addShipper(addDeviveryRequest, new ZCallBackWithProgress<RespBody>() {
            @Override
            public void callBack(RespBody body) {
                if (!fail) {
                    ZToast.toast("提交成功");

                    // Uses the same action that CheckPartnerActivity's receiver listens for.
                    Intent intent = new Intent("android.intent.action.MY_BROADCAST2");
                    intent.putExtra("msg", "hello receiver.");
                    LocalBroadcastManager.getInstance(ChooseDediveryActivity.this).sendBroadcast(intent);
                    // The screen closes only on success, so after a failure the user can correct
                    // the input and try again.
                    finish();
                }
            }
        });
    }

    public void onClickDelivery(View view) {
        selfDelivery = false;
        // Shows the courier input area and hides the self-delivery area. The underline and
        // highlight move to the courier tab.
        topLayout.setVisibility(View.VISIBLE);
        selfSentLayout.setVisibility(View.GONE);
        deliveryTv.setTextColor(ZR.getColor(R.color.colorPrimary));
        deliveryDivider.setVisibility(View.VISIBLE);
        selfDeliveryTv.setTextColor(ZR.getColor(R.color.color_333333));
        selfDeliveryDivider.setVisibility(View.GONE);
    }

    /**
     * Needs a non-empty tracking number. The lookup reply replaces companyList.
     */
    public void onClickPickerShipper(View view) {
        Editable text = withDrawEt.getText();
        if (StringUtil.isEmpty(text)) {
            ZToast.toast("请输入快递单号");
            return;
        }
        AddDeviveryRequest addDeviveryRequest = new AddDeviveryRequest();
        addDeviveryRequest.setLogisticCode(text.toString());

        APIClient.getInstance().getShipperCode(addDeviveryRequest, new ZCallBackWithProgress<RespBody<ShipperResponse>>() {
            @Override
            public void callBack(RespBody<ShipperResponse> body) {
                // A failed request and an empty or null shipper list both show the same alert.
                if (fail) {
                    ZToast.alertDialog("没有查到公司信息，请检查物流单号是否正确");
                } else {
                    companyList = body.data.getShippers();
                    if (companyList == null || companyList.isEmpty()) {
                        ZToast.alertDialog("没有查到公司信息，请检查物流单号是否正确");
                        return;
                    }
                    // With exactly one shipper, its name fills both the label and selectedCompany
                    // without a dialog. Two or more shippers open the picker.
                    if (companyList.size()==1){
                        String shipperName = companyList.get(0).getShipperName();
                        shipperNameTv.setText(shipperName);
                        selectedCompany = shipperName;
                    } else pickCompany();
                }
            }
        });

    }

    public void onClickScan(View view) {
        // Request code 1; the result arrives in onActivityResult.
        startActivityForResult(new Intent(this, ScanActivity.class), 1);
    }

    public void onClickSelfDelivery(View view) {
        selfDelivery = true;
        // Mirrors onClickDelivery: hides the courier inputs and highlights the self-delivery tab.
        topLayout.setVisibility(View.GONE);
        selfSentLayout.setVisibility(View.VISIBLE);
        selfDeliveryTv.setTextColor(ZR.getColor(R.color.colorPrimary));
        selfDeliveryDivider.setVisibility(View.VISIBLE);
        deliveryTv.setTextColor(ZR.getColor(R.color.color_333333));
        deliveryDivider.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_delivery);
        orderSn = getIntent().getStringExtra("ORDER_SN");

        ButterKnife.bind(this);
        initViews();
        setData();
    }

    /**
     * Lists the shipper names in reply order. The dialog reports the chosen name, which becomes
     * both the label and selectedCompany.
     */
    public void pickCompany() {
        if (companyList == null) return;

        String[] banks = new String[companyList.size()];
        for (int i = 0; i < companyList.size(); i++)
            banks[i] = companyList.get(i).getShipperName();

        PickBankDialog pickBankDialog = new PickBankDialog(this, banks, new PickBankDialog.OnSelected() {
            @Override
            public void onSelected(String selectedBank) {
                shipperNameTv.setText(selectedBank);
                selectedCompany = selectedBank;
            }
        });
        // Starts the picker on the company chosen, else on the first entry.
        pickBankDialog.numberPicker.setValue(Math.max(0, Arrays.asList(banks).indexOf(selectedCompany)));
        pickBankDialog.show();
    }

    private void initViews() {

    }

    private void setData() {

    }
}
