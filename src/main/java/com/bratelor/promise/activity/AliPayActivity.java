/*
 * Shows a payment QR image loaded from the IMAGE_URL extra for the order named in ORDER_SN, and
 * asks for storage permissions on start. The save button renders the root view to a bitmap, writes
 * it as a JPEG under DCIM/Camera, registers it with the media store, then opens the payment app's
 * scanner. Each time the user comes back, the order state is fetched, and any state other than
 * waitPay or paying sends the user to MainActivity's home page.
 */
package com.bratelor.promise.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratelor.promise.R;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.callback.ZCallBackWithNormalProgress;
import com.bratelor.promise.server.req.OrderSn;
import com.bratelor.promise.server.resp.OrderDetailInfo;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.util.Logger;
import com.bratelor.promise.util.NoDoubleClickUtils;
import com.bratelor.promise.util.ZR;
import com.bratelor.promise.util.ZToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class AliPayActivity extends BaseActivity {

    @BindView(R.id.root_view)
    View rootView;
    @BindView(R.id.image_iv)
    ImageView scanIv;

    String imageUrl;
    String orderSn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ali_pay);
        ButterKnife.bind(this);
        initViews();

        // A null ORDER_SN makes loadOrderDetail finish this screen on the first restart.
        imageUrl = getIntent().getStringExtra("IMAGE_URL");
        orderSn = getIntent().getStringExtra("ORDER_SN");

        ZR.setImageViewWithOutCenterCrop(scanIv, imageUrl);

        // Request code 4; this class has no handler for the permission result.
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE},
                4);

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs when the user returns from another app, for example after scanning, not
        // on first creation, so the state is first checked only after leaving and coming back.
        loadOrderDetail();
        Logger.d("pay method restart");
    }

    private void toAliPayScan() {
        try {
            // The catch covers the case where no installed app handles the alipayqr scheme.
            final Uri uri = Uri.parse("alipayqr://platformapi/startapp?saId=10000007");
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (Exception e) {
            ZToast.toast("打开失败，请检查是否安装了支付宝");
        }
    }

    public void onClickSavePicture(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }

        ZToast.toast("正在生成图片");
        // The bitmap captures rootView as it is drawn now, so the saved image matches what is on
        // screen.
        Bitmap bitmap = ZR.getBitmapFromView(rootView);

        // Appending the current milliseconds gives each save a distinct file name.
        saveBmp2Gallery(bitmap, "黑头羊订单支付" + System.currentTimeMillis());

        ZToast.toast("图片已经保存到相册");

        toAliPayScan();
    }

    private void loadOrderDetail() {
        Logger.d("loadData");

        if (orderSn == null) {
            finish();
            return;
        }

        OrderSn request = new OrderSn();
        request.setOrderSn(orderSn);
        // callBack receives the response together with the inherited fail flag; data is read only
        // when fail is false.
        APIClient.getInstance().getOrderInfoDetail(request, new ZCallBackWithNormalProgress<RespBody<OrderDetailInfo>>() {
            @Override
            public void callBack(RespBody<OrderDetailInfo> response) {
                Logger.d("request fail type: " + fail);
                if (!fail) {
                    Logger.d("response.data " + response.data);
                    if (response.data != null) {
                        String status = response.data.getState();
                        Logger.d(status.equals("paying") + "status :  " + status);
                        // waitPay and paying keep this screen open; any other state leaves it, and
                        // only paid adds the success toast.
                        if (status.equals("waitPay") || status.equals("paying")) {
                            // 待支付
                        } else {
                            if (status.equals("paid")) {
                                ZToast.toast("您的订单已成功支付，等待发行方提供服务");
                            }
                            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                            // CLEAR_TOP removes activities above an existing MainActivity, and the
                            // HOME_PAGE extra is set to true.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("HOME_PAGE", true);
                            startActivity(intent);
                            finish();
                        }


                    }
                }
            }
        });
    }

    /**
     * 保存图片到图库
     */
    public void saveBmp2Gallery(Bitmap bmp, String picName) {
        String fileName = null;
        String bmpName = picName + ".jpg";
        File file;
        // The path is built under external storage; the DCIM/Camera directory is not created here.
        fileName = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/";
        File appDir = new File(fileName);
        file = new File(appDir, bmpName);
        fileName = file.toString();
        FileOutputStream fos = null;
        try {
            // The bitmap is compressed as a JPEG at quality 90.
            fos = new FileOutputStream(fileName);
            //通过io流的方式来压缩保存图片
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            //保存图片后发送广播通知更新数据库
        } catch (Exception e) {
            e.getStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Because this is in finally, it runs after the stream is closed, whether or not the
            // write succeeded; the scan broadcast asks the media scanner to index the file.
            MediaStore.Images.Media.insertImage(this.getContentResolver(), bmp, fileName, null);
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(file);
            intent.setData(uri);
            this.sendBroadcast(intent);
        }
    }

    private void initViews() {
    }

    private void setCurrency() {
    }

    private void setUi() {
    }

    private void newOrder() {
    }
}
