/*
 * Scans a QR code from the camera or a gallery image and routes the decoded text. Codes outside
 * the app's domain open in a viewer or are returned to the caller as SHIPPER_CODE, while app codes
 * open zone, product, user or web screens. Camera preview runs between onStart and onStop, gated
 * by EasyPermissions. ZXingView reports each decode through onScanQRCodeSuccess, which finishes
 * the activity after routing, also when parsing throws.
 */
package com.bratelor.promise.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.core.BarcodeType;
import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.bratelor.promise.R;
import com.bratelor.promise.util.Logger;
import com.bratelor.promise.util.StatusbarUtil;
import com.bratelor.promise.util.StringUtil;
import com.bratelor.promise.util.ZPreference;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.ImageSingleWrapper;
import com.yanzhenjie.album.api.widget.Widget;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class ScanActivity extends AppCompatActivity implements QRCodeView.Delegate,
  EasyPermissions.PermissionCallbacks {

  /**
   * Holds the latest gallery pick; only its first entry is decoded.
   */
  public ArrayList<AlbumFile> mAlbumFiles;
  private static final String TAG = ScanActivity.class.getSimpleName();

  private ZXingView mZXingView;

  private final static int REQUEST_CODE_QRCODE_PERMISSIONS = 1;
  private final static int REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY = 666;

  /**
   * Opens a single-image picker that also offers the camera. The chosen file's path is decoded by
   * ZXingView, and the result arrives through the same onScanQRCodeSuccess callback as camera
   * scans; cancelling does nothing.
   */
  private void onClickUploadImage() {
    Album.image(this) // Image selection.
      .singleChoice()
      .camera(true)
      .widget(
        Widget.newLightBuilder(this) // Set Widget.
          .statusBarColor(Color.WHITE)
          .toolBarColor(Color.WHITE)
          .title("请选择图片")
          .build())
      .onResult(new Action<ArrayList<AlbumFile>>() {
        @Override
        public void onAction(@NonNull ArrayList<AlbumFile> result) {
          mAlbumFiles = result;
          mZXingView.decodeQRCode(mAlbumFiles.get(0).getPath());
          mZXingView.startSpotAndShowRect(); // 显示扫描框，并开始识别
        }
      })
      .onCancel(new Action<String>() {
        @Override
        public void onAction(@NonNull String result) {
        }
      })
      .start();
  }

  /**
   * EasyPermissions calls this method again once every requested permission is granted; when all
   * are already held it does nothing. It asks for five permissions, more than the two that onStart
   * checks.
   */
  @AfterPermissionGranted(REQUEST_CODE_QRCODE_PERMISSIONS)
  private void requestCodeQRCodePermissions() {
    String[] perms = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission
      .WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission
      .CAMERA,
      Manifest.permission.RECORD_AUDIO};
    if (!EasyPermissions.hasPermissions(this, perms)) {
      EasyPermissions.requestPermissions(this, "扫描二维码需要打开相机和散光灯的权限",
        REQUEST_CODE_QRCODE_PERMISSIONS, perms);
    }
  }

  /**
   * EasyPermissions calls this when at least one requested permission is granted, so the camera
   * start is attempted even on a partial grant.
   */
  @Override
  public void onPermissionsGranted(int requestCode, List<String> perms) {
    mZXingView.startCamera(); // 打开后置摄像头开始预览，但是并未开始识别
    mZXingView.startSpotAndShowRect(); // 显示扫描框，并开始识别
  }

  @Override
  public void onPermissionsDenied(int requestCode, List<String> perms) {
  }

  /**
   * Forwarded so EasyPermissions can dispatch the granted and denied callbacks and rerun the
   * annotated request method.
   */
  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
    @NonNull int[] grantResults) {
    EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
  }

  /**
   * Compares the second-to-last host label after lower-casing. Example: "m.BRATELOR.com" splits
   * into [m, bratelor, com] and matches; a host of just "bratelor" has one label and fails, and a
   * null host returns false.
   */
  private static boolean isBratelorHost(Uri uri) {
    String host = uri.getHost();
    if (host == null) {
      return false;
    }
    String[] labels = host.toLowerCase().split("\\.");
    return labels.length >= 2 && labels[labels.length - 2].equals("bratelor");
  }

  private void vibrate() {
    Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
    vibrator.vibrate(200);
  }

  @Override
  public void onScanQRCodeSuccess(String result) {
    Logger.d("url " + result);
    try {
      vibrate();
      Uri uri = Uri.parse(result);
      String lastPathSegment = uri.getLastPathSegment();
      Logger.d("lastPathSegment " + lastPathSegment);
      // When the text lacks "bratelor" anywhere, anything containing "http" opens through
      // ACTION_VIEW, and any other text is handed back to the caller as SHIPPER_CODE with
      // RESULT_OK.
      if (!result.contains("bratelor")) {
        if (result.contains("http")) {
          Intent intent = new Intent("android.intent.action.VIEW", uri);
          startActivity(intent);
        } else {
          Intent intent = new Intent();
          intent.putExtra("SHIPPER_CODE", result);
          setResult(RESULT_OK, intent);
          finish();
        }
      } else {
        // An empty last path segment marks a zone code. zoneType defaults to 0 when absent, and 0
        // or any value outside 1–4 launches nothing. productType and tagId are required: a missing
        // or non-numeric one makes Integer.parseInt throw, and the outer catch absorbs it before
        // finish().
        if (StringUtil.isEmpty(lastPathSegment)) { //区域
          String zoneType = uri.getQueryParameter("zoneType");
          int zoneTypeInt = 0;
          if (!StringUtil.isEmpty(zoneType)) {
            zoneTypeInt = Integer.parseInt(zoneType);
          }
          int productType = Integer.parseInt(uri.getQueryParameter("productType"));
          int tagId = Integer.parseInt(uri.getQueryParameter("tagId"));
          switch (zoneTypeInt) {
            case 1:
              Intent intent1 = new Intent(this, TradeShangChengActivity.class);
              // The productType value travels under the ZONE_TYPE extra key; all four zone screens
              // receive the same pair.
              intent1.putExtra("ZONE_TYPE", productType);
              intent1.putExtra("TAG_ID", tagId);
              startActivity(intent1);
              break;
            case 2:
              Intent intent2 = new Intent(this, TryShangChengActivity.class);
              intent2.putExtra("ZONE_TYPE", productType);
              intent2.putExtra("TAG_ID", tagId);
              startActivity(intent2);
              break;
            case 3:
              Intent intent3 = new Intent(this, ShangChengActivity.class);
              intent3.putExtra("ZONE_TYPE", productType);
              intent3.putExtra("TAG_ID", tagId);
              startActivity(intent3);
              break;
            case 4:
              Intent intent4 = new Intent(this, NewExchangeShangChengActivity.class);
              intent4.putExtra("ZONE_TYPE", productType);
              intent4.putExtra("TAG_ID", tagId);
              startActivity(intent4);
              break;
          }
        } else { //分享
          // Product shares that carry productId open ProductActivity. zoneType 4 adds IS_EXCHANGE
          // and 3 adds TRY_PRODUCT; other values add neither flag.
          if (lastPathSegment.equals("product")) {//商品
            if (result.contains("productId")) {
              Intent productIntent = new Intent(this, ProductActivity.class);
              productIntent.putExtra("PRODUCT_ID", Long.parseLong(uri.getQueryParameter
                ("productId")));
              if (result.contains("zoneType")) {
                int zoneType = Integer.parseInt(uri.getQueryParameter("zoneType"));
                if (zoneType == 4) {
                  productIntent.putExtra("IS_EXCHANGE",true);
                } else if (zoneType == 3) {
                  productIntent.putExtra("TRY_PRODUCT",true);
                }
              }
              Logger.d("productId " + uri.getQueryParameter("productId"));
              startActivity(productIntent);
            } else if (isBratelorHost(uri)) {
              String url;
              if (result.contains("?")) {
                url = result + "&app=android&userId=" + ZPreference.getUserId() + "&token=" +
                  ZPreference.getUserToken();

              } else {
                url = result + "?app=android&userId=" + ZPreference.getUserId() + "&token=" +
                  ZPreference.getUserToken();

              }
              Intent intent = new Intent(this, WebviewActivity.class);
              intent.putExtra("WEB_URL", url);
              startActivity(intent);
            } else {
              startActivity(new Intent("android.intent.action.VIEW", uri));
            }
          } else if (lastPathSegment.equals("personal")) {
            // userId is parsed as a long; a missing or non-numeric value throws, and the outer
            // catch absorbs it.
            Intent userIntent = new Intent(this, UserActivity.class);
            userIntent.putExtra("USER_ID", Long.parseLong(uri.getQueryParameter("userId")));
            startActivity(userIntent);
          } else if (isBratelorHost(uri)) {
            String url = "";
            if (result.contains("?")) {
              url = result + "&app=android&userId=" + ZPreference.getUserId() + "&token=" +
                ZPreference.getUserToken();

            } else {
              url = result + "?app=android&userId=" + ZPreference.getUserId() + "&token=" +
                ZPreference.getUserToken();

            }
            Intent intent = new Intent(this, WebviewActivity.class);
            intent.putExtra("WEB_URL", url);
            startActivity(intent);
          } else {
            startActivity(new Intent("android.intent.action.VIEW", uri));
          }
        }
      }
    }catch (Exception e){

    }
    // Reached after every branch and after any exception caught above, so a scan always closes the
    // screen; the SHIPPER_CODE branch has already called finish() by this point.
    finish();
  }
  @Override
  public void onScanQRCodeOpenCameraError() {
    Log.e(TAG, "打开相机出错");
  }

  /**
   * Appends the ambient-brightness tip once when dark and cuts it off again when bright; the
   * contains checks keep repeated callbacks from stacking it. Example: a tip text T becomes T plus
   * the tip on a dark callback, then returns to T on a bright one.
   */
  @Override
  public void onCameraAmbientBrightnessChanged(boolean isDark) {
    String tipText = mZXingView.getScanBoxView().getTipText();
    String ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
    if (isDark) {
      if (!tipText.contains(ambientBrightnessTip)) {
        mZXingView.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
      }
    } else {
      if (tipText.contains(ambientBrightnessTip)) {
        tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
        mZXingView.getScanBoxView().setTipText(tipText);
      }
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    StatusbarUtil.immersive(this, Color.BLACK, 0.1f);
    setContentView(R.layout.activity_test_scan);
    Toolbar toolbar = findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    getSupportActionBar().setHomeButtonEnabled(true);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    BGAQRCodeUtil.setDebug(true);
    mZXingView = findViewById(R.id.zxingview);
    // Registers this activity to receive scan results, camera errors and brightness changes.
    mZXingView.setDelegate(this);
    // Decodes every supported barcode format, with no extra hint map.
    mZXingView.setType(BarcodeType.ALL, null);

    setTitle("请扫描");
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()){
      case android.R.id.home:
        finish();
        break;
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * Preview starts here only when camera and storage-read access are already held; otherwise
   * permissions are requested and preview starts from onPermissionsGranted.
   */
  @Override
  protected void onStart() {
    super.onStart();
    if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE)) {
      mZXingView.startCamera(); // 打开后置摄像头开始预览，但是并未开始识别
      mZXingView.startSpotAndShowRect(); // 显示扫描框，并开始识别
    } else {
      requestCodeQRCodePermissions();
    }
  }

  @Override
  protected void onStop() {
    // Releases the camera while the screen is not visible; onStart restarts it.
    mZXingView.stopCamera();
    super.onStop();
  }

  @Override
  protected void onDestroy() {
    // 销毁二维码扫描控件
    mZXingView.onDestroy();
    super.onDestroy();
  }

  /**
   * Dispatches the gallery and flashlight buttons by view id; ids not listed are ignored.
   */
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.choose_qrcde_from_gallery:
        onClickUploadImage();
        break;
      case R.id.open_flashlight:
        mZXingView.openFlashlight(); // 打开闪光灯
        break;
      case R.id.close_flashlight:
        mZXingView.closeFlashlight(); // 关闭闪光灯
        break;
    }
  }
}
