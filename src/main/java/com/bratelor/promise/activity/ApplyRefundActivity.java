/*
 * Shows an order's refund summary, lets the user pick a refund reason, attach up to three cropped
 * photos and submit a refund request. onCreate reads the order from the intent, wires the image
 * slots and fetches the refund reasons; setUIData fills the screen only after those reasons
 * arrive. Each crop result is decoded on a background thread and uploaded, and the returned URL is
 * stored in publishImageStrings under its slot (0 to 2); onClickConfirm sends those URLs with the
 * chosen reason. After a successful submit, a local broadcast on action lets the static receiver
 * close whichever instance weakF points to.
 */
package com.bratelor.promise.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.ArrayMap;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratelor.promise.R;
import com.bratelor.promise.adapter.OrderProductAdapter;
import com.bratelor.promise.dialog.ChooseServerStatusDialog;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.callback.ZCallBackWithFail;
import com.bratelor.promise.server.callback.ZCallBackWithProgress;
import com.bratelor.promise.server.req.RefundApplyRequest;
import com.bratelor.promise.server.resp.OrderResponse;
import com.bratelor.promise.server.resp.RefundReason;
import com.bratelor.promise.server.resp.UploadImageResponse;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.util.Logger;
import com.bratelor.promise.util.NoDoubleClickUtils;
import com.bratelor.promise.util.ZPreference;
import com.bratelor.promise.util.ZR;
import com.bratelor.promise.util.ZToast;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ApplyRefundActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.statue_tv)
    TextView statusTv;
    @BindView(R.id.refund_amount_tv)
    TextView refundAmountTv;
    @BindView(R.id.service_amount_tv)
    TextView serviceAmountTv;
    @BindView(R.id.refund_tv)
    TextView refundReasonTv;
    @BindView(R.id.refund_et)
    EditText refundEt;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Read from the ORDER_SN extra; the refund request itself takes its order number from info.
     */
    String orderSn;
    public View uploadHint2;
    public View uploadHint3;
    public View uploadHint4;

    public ImageView serviceImage2;
    public ImageView serviceImage3;
    public ImageView serviceImage4;
    public View serviceImageButton2;
    public View serviceImageButton3;
    public View serviceImageButton4;

    public View deleteServiceImageButton2;
    public View deleteServiceImageButton3;
    public View deleteServiceImageButton4;

    /**
     * Slot index of the last tapped add button: 0, 1 and 2 stand for the views suffixed 2, 3 and
     * 4.
     */
    public int clickImageNumber;
    /**
     * Defaults to 1 when the TYPE extra is absent, and is passed to OrderProductAdapter.
     */
    int type;
    /**
     * Taken from the "object" extra; setUIData and onClickConfirm dereference it, so callers must
     * supply it.
     */
    OrderResponse info;

    /**
     * Latest cropped image per slot, used only to preview it.
     */
    Uri imageUri2;
    Uri imageUri3;
    Uri imageUri4;
    final RxPermissions rxPermissions = new RxPermissions(this);
    /**
     * Maps slot index to the URL returned by the upload. A slot whose upload failed or has not
     * finished has no entry, so its image is not sent with the request.
     */
    public ArrayMap<Integer, String> publishImageStrings = new ArrayMap<>();

    /**
     * Null until getRefundReasons succeeds; every user entry point checks for null and refetches.
     */
    List<RefundReason> reasons;
    List<String> paymentMethods;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before anything else so that MyReceiver and ApplyRefundFinishRunnable reach this
        // instance; being static, a newer instance replaces it.
        weakF = new WeakReference<>(this);
        setContentView(R.layout.activity_apply_refund);
        ButterKnife.bind(this);

        orderSn = getIntent().getStringExtra("ORDER_SN");
        type = getIntent().getIntExtra("TYPE", 1);
        info = (OrderResponse) getIntent().getSerializableExtra("object");
        Logger.d("type " + type);
        paymentMethods = getIntent().getStringArrayListExtra("PAYMENT_METHODS");

        // initViews must run first because the click listeners and slot views it sets up are used
        // as soon as setData's response can arrive.
        initViews();
        setData();

        //LocalBroadcast
        filter = new IntentFilter();
        // Listens on the same action that sentBroadCast sends, so a successful submit closes any
        // instance that weakF still points to.
        filter.addAction(action);
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
        mLocalBroadcastManager.registerReceiver(receiver, filter);

        // Storage permission is requested on each create; the image picking flow does not wait for
        // the answer.
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(BooleanIgnoreConsumer.INSTANCE, ErrorToastConsumer3.instance);
    }

    /**
     * Looks up the three image slots by id and routes their add and delete buttons to onClick.
     */
    private void initViews() {
        deleteServiceImageButton2 = findViewById(R.id.service_image_delete_button2);
        deleteServiceImageButton3 = findViewById(R.id.service_image_delete_button3);
        deleteServiceImageButton4 = findViewById(R.id.service_image_delete_button4);

        uploadHint2 = findViewById(R.id.upload_hint2);
        uploadHint3 = findViewById(R.id.upload_hint3);
        uploadHint4 = findViewById(R.id.upload_hint4);

        serviceImage2 = findViewById(R.id.service_image2);
        serviceImage3 = findViewById(R.id.service_image3);
        serviceImage4 = findViewById(R.id.service_image4);

        serviceImageButton2 = findViewById(R.id.service_image_button2);
        serviceImageButton3 = findViewById(R.id.service_image_button3);
        serviceImageButton4 = findViewById(R.id.service_image_button4);

        serviceImageButton2.setOnClickListener(this);
        serviceImageButton3.setOnClickListener(this);
        serviceImageButton4.setOnClickListener(this);
        deleteServiceImageButton2.setOnClickListener(this);
        deleteServiceImageButton3.setOnClickListener(this);
        deleteServiceImageButton4.setOnClickListener(this);
    }

    //LocalBroadcast
    String action = "android.intent.action.MY_BROADCAST2";
    IntentFilter filter;
    LocalBroadcastManager mLocalBroadcastManager;
    private BroadcastReceiver receiver = new MyReceiver();

    /**
     * Static, so it holds no activity reference; it reaches the screen only through weakF and
     * finishes it on the main thread.
     */
    public static class MyReceiver extends BroadcastReceiver {
        private static final String TAG = "MyReceiver";
        public static final int initialCode = 0;

        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.d("get broad cast in SoldFragment");
            if (weakF != null && weakF.get() != null) {
                new Handler(Looper.getMainLooper()).post(ApplyRefundFinishRunnable.instance);
            }
        }
    }

    /**
     * Single shared instance. It finishes whatever activity weakF holds when it runs, which may
     * not be the one current when it was posted.
     */
    private static class ApplyRefundFinishRunnable implements Runnable {
        private static final ApplyRefundFinishRunnable instance = new ApplyRefundFinishRunnable();

        private ApplyRefundFinishRunnable() {

        }

        @Override
        public void run() {
            if (weakF != null && weakF.get() != null) {
                ApplyRefundActivity activity = weakF.get();
                activity.finish();
            }
        }
    }

    /**
     * The msg extra is not read by MyReceiver; only the action matters.
     */
    private void sentBroadCast() {
        Logger.d("sent broad cast 2");
        Intent intent = new Intent(action);
        intent.putExtra("msg", "hello receiver.");
        mLocalBroadcastManager.sendBroadcast(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so the manager stops holding this receiver.
        mLocalBroadcastManager.unregisterReceiver(receiver);
    }

    /**
     * Fetches refund reasons and, on success, fills the screen. It is also called again from
     * onClickRefundReason and onClickConfirm while reasons is still null.
     */
    private void setData() {
        APIClient.getInstance().getRefundReasons(new ZCallBackWithProgress<RespBody<List<RefundReason>>>() {
            @Override
            public void callBack(RespBody<List<RefundReason>> result) {
                if (fail) {

                } else {
                    // A failed request leaves reasons null; the reason picker and confirm button
                    // then request them again.
                    reasons = result.data;
                    setUIData();
                }
            }
        });
    }

    /**
     * Needs info set and at least one reason. The first reason is shown as the default, matching
     * selectedPosition's initial value of 0.
     */
    private void setUIData() {
        OrderProductAdapter adapter = new OrderProductAdapter(type);
        recyclerView.setAdapter(adapter);
        adapter.info = info;
        adapter.setData(info.getProducts());

        refundReasonTv.setText(reasons.get(0).getValue());

        Logger.d(type + "set UIData:" + info);
        statusTv.setText(info.getStateName());
        // Refund amount is total fee minus the amount already confirmed, e.g. 100.00 total with
        // 30.00 confirmed shows 70.00; the service amount shows the full total.
        ZR.setCurrentMoney(refundAmountTv, info.getTotalFee().subtract(info.getConfirmedAmount()));
        ZR.setCurrentMoney(serviceAmountTv, info.getTotalFee());
    }

    /**
     * Builds the request from the uploaded image URLs, the typed message and the selected reason.
     * If reasons are missing it only refetches them, and the user must tap again to submit.
     */
    public void onClickConfirm(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        RefundApplyRequest request = new RefundApplyRequest();
        request.setOrderSn(info.getOrderSn());
        request.setImages(new ArrayList<>(publishImageStrings.values()));
        if (refundEt.getText() != null) {
            request.setMessage(refundEt.getText().toString());
        }

        if (reasons == null) {
            setData();
            return;
        }
        // selectedPosition indexes reasons, so it must stay within the fetched list.
        request.setReason(reasons.get(selectedPosition).getKey());

        APIClient.getInstance().refund(request, new ZCallBackWithProgress<RespBody>() {
            @Override
            public void callBack(RespBody result) {
                if (fail) {

                } else {
                    // Broadcasts before finishing so that any other instance that weakF points to
                    // is closed as well.
                    sentBroadCast();
                    ZToast.toast("申请退款成功");
                    finish();
                }
            }
        });
    }

    /**
     * Index into reasons of the reason to submit; 0 unless changed.
     */
    int selectedPosition;

    /**
     * Opens the reason picker, or refetches reasons first if they have not loaded yet.
     */
    public void onClickRefundReason(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }

        if (reasons == null) {
            setData();
            return;
        }
        ChooseServerStatusDialog dialog = new ChooseServerStatusDialog(this,
                reasons, new RefundReasonSelectListener(this));
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        ZR.hideSoftkeyboard(this);
        super.onBackPressed();
    }

    /**
     * Image add and delete taps are debounced and require a logged-in user; otherwise a login
     * prompt is shown and nothing else happens.
     */
    @Override
    public void onClick(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        if (!ZPreference.isLogin()) {
            ZToast.showDialog("您还没有登录，是否立即登录！", new LoginRedirectClickListener(this));
            return;
        }
        switch (view.getId()) {
            case R.id.service_image_button2: {
                // Remembers which slot the crop result belongs to. It is read when the result
                // arrives, and the later upload keeps that slot.
                clickImageNumber = 0;
                // With a null source URI the cropper lets the user choose the image; crops smaller
                // than 500 by 500 pixels are refused.
                CropImage.activity(null)
                        .setAllowFlipping(false)
                        .setAutoZoomEnabled(false)
                        .setGuidelines(CropImageView.Guidelines.ON)
                        .setMinCropResultSize(500, 500)
                        .start(this);
                break;
            }
            case R.id.service_image_button3: {
                clickImageNumber = 1;
                CropImage.activity(null)
                        .setAllowFlipping(false)
                        .setAutoZoomEnabled(false)
                        .setGuidelines(CropImageView.Guidelines.ON)
                        .setMinCropResultSize(500, 500)
                        .start(this);
                break;
            }
            case R.id.service_image_button4: {
                clickImageNumber = 2;
                CropImage.activity(null)
                        .setAllowFlipping(false)
                        .setAutoZoomEnabled(false)
                        .setGuidelines(CropImageView.Guidelines.ON)
                        .setMinCropResultSize(500, 500)
                        .start(this);
                break;
            }
            // Deleting slot 0 requires an uploaded URL; the early return means an image whose
            // upload failed or is still running stays on screen. Later slots that are still empty
            // then have their add buttons hidden.
            case R.id.service_image_delete_button2:
            {
                Logger.d("delete image : 0");
                if (publishImageStrings.get(0) == null)
                    return;
                publishImageStrings.remove(0);
                serviceImage2.setImageDrawable(null);
                this.serviceImage2.setVisibility(View.GONE);
                this.deleteServiceImageButton2.setVisibility(View.GONE);
                this.uploadHint2.setVisibility(View.VISIBLE);
                if (uploadHint3.getVisibility() == View.VISIBLE) {
                    this.serviceImageButton3.setVisibility(View.GONE);
                }
                if (uploadHint4.getVisibility() == View.VISIBLE) {
                    this.serviceImageButton4.setVisibility(View.GONE);
                }
                break;
            }
            // Same as slot 0 but for slot 1; slot 2's add button is hidden if it is still empty.
            case R.id.service_image_delete_button3:
            {
                Logger.d("delete image : 1");
                if (publishImageStrings.get(1) == null)
                    return;
                publishImageStrings.remove(1);
                serviceImage3.setImageDrawable(null);
                this.serviceImage3.setVisibility(View.GONE);
                this.deleteServiceImageButton3.setVisibility(View.GONE);
                this.uploadHint3.setVisibility(View.VISIBLE);
                if (this.uploadHint4.getVisibility() == View.VISIBLE) {
                    this.serviceImageButton4.setVisibility(View.GONE);
                }
                if (this.uploadHint2.getVisibility() == View.VISIBLE) {
                    this.serviceImageButton3.setVisibility(View.GONE);
                }
                break;
            }
            // Slot 2 is the last one, so only its own add button is hidden, and only while an
            // earlier slot is empty.
            case R.id.service_image_delete_button4: {
                {
                    Logger.d("delete image : 2");
                    if (publishImageStrings.get(2) == null)
                        return;
                    publishImageStrings.remove(2);
                    serviceImage4.setImageDrawable(null);
                    this.serviceImage4.setVisibility(View.GONE);
                    this.deleteServiceImageButton4.setVisibility(View.GONE);
                    this.uploadHint4.setVisibility(View.VISIBLE);
                    if (uploadHint3.getVisibility() == View.VISIBLE || uploadHint2.getVisibility() == View.VISIBLE) {
                        this.serviceImageButton4.setVisibility(View.GONE);
                    }
                    break;
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        switch (requestCode) {
            case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
                CropImage.ActivityResult cropResult = CropImage.getActivityResult(result);
                if (resultCode == RESULT_OK) {
                    final Uri resultUri = cropResult.getUri();
                    // Captured now so the upload result is stored under the slot that was picked,
                    // even if clickImageNumber changes before the upload finishes.
                    final int slot = clickImageNumber;
                    // Filling a slot shows its delete button and preview, hides its hint, and
                    // reveals the add button of the next slot (slot 0 reveals 3, slot 1 reveals
                    // 4).
                    switch (clickImageNumber) {
                        case 0: {
                            this.deleteServiceImageButton2.setVisibility(View.VISIBLE);
                            this.serviceImageButton3.setVisibility(View.VISIBLE);
                            imageUri2 = resultUri;

                            this.uploadHint2.setVisibility(View.GONE);
                            this.serviceImage2.setVisibility(View.VISIBLE);
                            this.serviceImage2.setImageURI(imageUri2);
                            break;
                        }
                        case 1: {
                            this.serviceImageButton4.setVisibility(View.VISIBLE);
                            this.deleteServiceImageButton3.setVisibility(View.VISIBLE);
                            imageUri3 = resultUri;

                            this.uploadHint3.setVisibility(View.GONE);
                            this.serviceImage3.setVisibility(View.VISIBLE);
                            this.serviceImage3.setImageURI(imageUri3);
                            // When slots 1 and 2 both hold images, slot 0's add button is shown
                            // again so the first slot can be refilled.
                            if (this.deleteServiceImageButton4.getVisibility() == View.VISIBLE && this.serviceImageButton2.getVisibility() == View.GONE) {
                                this.serviceImageButton2.setVisibility(View.VISIBLE);
                            }
                            break;
                        }
                        case 2: {
                            this.deleteServiceImageButton4.setVisibility(View.VISIBLE);
                            imageUri4 = resultUri;
                            this.uploadHint4.setVisibility(View.GONE);
                            this.serviceImage4.setVisibility(View.VISIBLE);
                            this.serviceImage4.setImageURI(imageUri4);

                            if (this.deleteServiceImageButton3.getVisibility() == View.VISIBLE && this.serviceImageButton2.getVisibility() == View.GONE) {
                                this.serviceImageButton2.setVisibility(View.VISIBLE);
                            }
                            break;
                        }
                    }
                    // Decode the cropped image off the main thread, then upload it from the UI thread
                    AsyncTask.execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Any failure here, such as an unreadable URI, is caught below and
                                // only printed. The slot keeps its preview but gets no URL, so
                                // that image is not submitted.
                                Bitmap compressedImage = BitmapFactory.decodeStream(getContentResolver().openInputStream(resultUri));

                                File file = ZR.generateFile(compressedImage);
                                RequestBody requestBody = RequestBody.create(MediaType.parse("image"), file);
                                // Sent as a multipart part named "photo" with the generated file's
                                // name.
                                MultipartBody.Part body = MultipartBody.Part.createFormData("photo", file.getName(), requestBody);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Dismissed when the upload callback runs. Tapping outside
                                        // only cancels the dialog and does not stop the upload.
                                        ProgressDialog mProgressDialog = new ProgressDialog(ApplyRefundActivity.this);
                                        mProgressDialog.setOwnerActivity(ApplyRefundActivity.this);
                                        mProgressDialog.setMessage("正在上传");
                                        mProgressDialog.setCanceledOnTouchOutside(true);
                                        mProgressDialog.show();

                                        APIClient.getInstance().postProductImage(body, new ZCallBackWithFail<RespBody<UploadImageResponse>>() {
                                            @Override
                                            public void callBack(RespBody<UploadImageResponse> result) {
                                                mProgressDialog.dismiss();
                                                if (fail) {
                                                    ZToast.toast("上传图像失败");

                                                } else {
                                                    ZToast.toast("上传图像成功");
                                                    Logger.d("put click number: " + slot);
                                                    // Only the first returned URL is kept; a new upload
                                                    // to the same slot replaces the previous URL.
                                                    publishImageStrings.put(slot, result.data.getUrls().get(0));
                                                }
                                            }
                                        });

                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    // Cancelled crops fall through both branches and leave the slot unchanged.
                    Toast.makeText(this, "Cropping failed: " + cropResult.getError(), Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * Static link that the static receiver and runnable use to reach the current screen; it is a
     * weak reference, so it does not keep a finished activity alive.
     */
    public static WeakReference<ApplyRefundActivity> weakF;
}
