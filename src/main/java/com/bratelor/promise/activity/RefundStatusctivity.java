/*
 * Shows the refund state of one order. It reads the order object from the launching intent and
 * fills the status, product list and refund amount from it. It then asks the server for refund
 * details to fill the trace list, reason, description and up to three photos. Pull-to-refresh and
 * load-more both repeat that request, and the buttons lead to a refund form, an arbitration
 * confirmation or a full-width photo preview. A local broadcast on a fixed action string reaches a
 * static receiver, which uses the static weak reference and posts work to the main thread only
 * while an instance is alive.
 */
package com.bratelor.promise.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratelor.promise.R;
import com.bratelor.promise.adapter.OrderProductAdapter;
import com.bratelor.promise.adapter.RefundDetailAdapter;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.callback.ZCallBackWithProgress;
import com.bratelor.promise.server.req.OrderSn;
import com.bratelor.promise.server.resp.OrderResponse;
import com.bratelor.promise.server.resp.RefundDetailInfo;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.util.Logger;
import com.bratelor.promise.util.NoDoubleClickUtils;
import com.bratelor.promise.util.ZR;
import com.bratelor.promise.util.ZToast;
import com.bratelor.promise.view.pie.DensityUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.lang.ref.WeakReference;
import java.util.List;

public class RefundStatusctivity extends BaseActivity {
    @BindView(R.id.refreshLayout)
    RefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.statue_tv)
    TextView statusTv;
    @BindView(R.id.user_icon_iv)
    ImageView userIconIv;
    @BindView(R.id.user_name_tv)
    TextView usernameTv;
    @BindView(R.id.trust_grade_tv)
    TextView trustGradeTv;
    @BindView(R.id.cell_phone_tv)
    TextView cellphoneTv;
    @BindView(R.id.arbitration_button)
    Button arbitrationButton;
    @BindView(R.id.image_adv1)
    ImageView imageIv1;
    @BindView(R.id.image_adv2)
    ImageView imageIv2;
    @BindView(R.id.image_adv3)
    ImageView imageIv3;
    @BindView(R.id.refund_amount_tv)
    TextView refundAmountTv;
    @BindView(R.id.refund_tv)
    TextView refundReasonTv;
    @BindView(R.id.refund_description_tv)
    TextView refundDescriptionTv;
    @BindView(R.id.product_recycler_view)
    RecyclerView productRecyclerView;
    String orderSn;
    /**
     * Order type handed to OrderProductAdapter; it is 1 when the intent has no TYPE extra.
     */
    int type;
    /**
     * Order passed in as a serializable extra; setUIData and loadData dereference it, so the
     * activity must be started with it.
     */
    OrderResponse info;
    /**
     * Set only by a successful detail response; showImageDialog reads its image list, so it is
     * null until the first load succeeds.
     */
    RefundDetailInfo refundDetailInfo;
    RefundDetailAdapter adapter;
    List<String> paymentMethods;

    LocalBroadcastManager mLocalBroadcastManager;
    /**
     * Same action string that sentBroadCast sends; onCreate registers the receiver for it.
     */
    String action = "android.intent.action.MY_BROADCAST2";
    IntentFilter filter;

    /**
     * Static so the static MyReceiver can reach the current instance; weak so this reference alone
     * does not keep a destroyed activity in memory.
     */
    public static WeakReference<RefundStatusctivity> weakF;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        weakF = new WeakReference<RefundStatusctivity>(this);
        setContentView(R.layout.activity_refund_status);
        ButterKnife.bind(this);
        orderSn = getIntent().getStringExtra("ORDER_SN");
        type = getIntent().getIntExtra("TYPE", 1);
        info = (OrderResponse) getIntent().getSerializableExtra("object");
        Logger.d("type " + type);
        paymentMethods = getIntent().getStringArrayListExtra("PAYMENT_METHODS");
        // Must follow ButterKnife.bind and the reads of the intent extras, because setData writes
        // to bound views and reads info.
        initViews();
        setData();

        // Registered after the views are filled; onDestroy unregisters the same receiver object.
        filter = new IntentFilter();
        filter.addAction(action);
        mLocalBroadcastManager =  LocalBroadcastManager.getInstance(this);
        mLocalBroadcastManager.registerReceiver(receiver, filter);
    }

    /**
     * Static nested class, so it holds no activity reference and has to go through weakF; it acts
     * only while that reference still points at an instance.
     */
    public static class MyReceiver extends BroadcastReceiver {
        public static final int DEFAULT_CODE = 0;
        private static final String TAG = "MyReceiver";

        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.d("get broad cast in SoldFragment");
            if (weakF != null && weakF.get() != null){
                // Queues the runnable on the main thread's message loop, so it runs on the UI
                // thread after onReceive returns.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(FinishRefundStatusRunnable.INSTANCE);
            }
        }
    }

    private void initViews(){

    }
    int currentPage = 1;
    /**
     * Fetches refund details for info's order number. The callback stops both the refresh and the
     * load-more indicators whether or not the call failed. It fills the views only on success with
     * a non-null body.
     */
    private void loadData(){
        OrderSn payload = new OrderSn();
        payload.setOrderSn(info.getOrderSn());
        APIClient.getInstance().getRefundDetailInfo(payload, new ZCallBackWithProgress<RespBody<RefundDetailInfo>>() {
            @Override
            public void callBack(RespBody<RefundDetailInfo> response) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                if(!fail){
                    if (response.data != null){
                        refundDetailInfo = response.data;
                        // adapter is created in setRecyclerView before the first loadData call, so
                        // it is set by the time this runs.
                        adapter.setData(refundDetailInfo.getTraces());
                        refundReasonTv.setText(refundDetailInfo.getReason());
                        refundDescriptionTv.setText(refundDetailInfo.getMessage());
                        if (refundDetailInfo.getImages() != null){
                            // Image i goes to the i-th preview view; with five URLs, indices 3 and
                            // 4 match no case and are skipped, so at most three are shown.
                            for (int i = 0; i < refundDetailInfo.getImages().size(); i++){
                                String url = refundDetailInfo.getImages().get(i);
                                switch (i){
                                    case 0:
                                        imageIv1.setVisibility(View.VISIBLE);
                                        ZR.setImageView(imageIv1, url);
                                        break;
                                    case 1:
                                        imageIv2.setVisibility(View.VISIBLE);
                                        ZR.setImageView(imageIv2, url);
                                        break;
                                    case 2:
                                        imageIv3.setVisibility(View.VISIBLE);
                                        ZR.setImageView(imageIv3, url);
                                        break;
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Order matters: setRecyclerView creates the adapter and then triggers the first load, whose
     * callback writes into that adapter.
     */
    private void setData(){
        setUIData();
        setRecyclerView();
    }

    /**
     * Opens the refund form with the same order object this screen received.
     */
    private void refund(){
        Intent intent = new Intent(this, ApplyRefundActivity.class);
        intent.putExtra("object", info);
        startActivity(intent);
    }

    private void sentBroadCast(){
        Logger.d("sent broad cast 2");
        Intent intent = new Intent("android.intent.action.MY_BROADCAST2");
        intent.putExtra("msg", "hello receiver.");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * The load-more and refresh listeners both re-run loadData with the same payload, so each
     * fetches the whole detail again.
     */
    private void setRecyclerView(){
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new RefundDetailAdapter();
        recyclerView.setAdapter(adapter);
        smartRefreshLayout.setEnableAutoLoadMore(true);
        smartRefreshLayout.setOnLoadMoreListener(refreshlayout -> {
            loadData();
        });
        smartRefreshLayout.setOnRefreshListener(refreshlayout -> {
            currentPage = 1;
            loadData();
        });
        // Initial fetch, made once the adapter and both listeners are in place.
        loadData();
    }

    private void setUIData(){
        Logger.d(type + "set UIData:" + info);
        statusTv.setText(info.getStateName());
        OrderProductAdapter productAdapter = new OrderProductAdapter(type);
        productRecyclerView.setAdapter(productAdapter);
        productAdapter.info = info;
        productAdapter.setDataByRefresh(info.getProducts());
        // Outstanding amount is the total fee minus the confirmed amount; for example, 120.00 -
        // 20.00 shows 100.00.
        ZR.setCurrentMoney(refundAmountTv, info.getTotalFee().subtract(info.getConfirmedAmount()));
    }

    /**
     * Shows the image at index in a dialog, sized as a square as wide as the screen.
     * refundDetailInfo must already be loaded and hold more than index images, otherwise the
     * lookup throws.
     */
    private void showImageDialog(final int index){
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.image_preview_dialog);
        ImageView photoView = dialog.findViewById(R.id.photo_view);
        ViewGroup.LayoutParams layoutParams =   photoView.getLayoutParams();
        layoutParams.width = DensityUtils.getScreenWidth(photoView.getContext());
        layoutParams.height = layoutParams.width;
        photoView.setLayoutParams(layoutParams);
        ZR.setImageView(photoView, refundDetailInfo.getImages().get(index));
        dialog.show();
    }

    public void onClickArbitration(View view){
        // Drops a tap that NoDoubleClickUtils treats as a repeat, so a quick double tap opens only
        // one dialog.
        if (NoDoubleClickUtils.isDoubleClick()){
            return;
        }
        // Asks for confirmation first; RefundStatusSubmitClickListener is given this activity.
        ZToast.showDialog("确认申请平台仲裁吗?", new RefundStatusSubmitClickListener(this));
    }

    public void onClickImage1(View view){
        if (NoDoubleClickUtils.isDoubleClick()){
            return;
        }
        showImageDialog(0);
    }

    public void onClickImage2(View view){
        if (NoDoubleClickUtils.isDoubleClick()){
            return;
        }
        showImageDialog(1);
    }

    public void onClickImage3(View view){
        if (NoDoubleClickUtils.isDoubleClick()){
            return;
        }
        showImageDialog(2);
    }


    public void onClickRefund(View view){
        if (NoDoubleClickUtils.isDoubleClick()){
            return;
        }
        // refund() runs from the dialog's click listener, not directly from the tap.
        ZToast.showDialog("确认申请退款吗?", v -> refund());
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        // Pairs with the registration in onCreate; the local broadcast manager keeps registered
        // receivers until they are unregistered.
        mLocalBroadcastManager.unregisterReceiver(receiver);
    }

    /**
     * Created as a field initializer, so it already exists when onCreate registers it.
     */
    private BroadcastReceiver receiver = new RefundStatusctivity.MyReceiver();
}
