/*
 * Lets the user write a review for an ordered product, with a star rating and up to four attached
 * photos, and submit it. onCreate reads the order from the "object" extra, binds the views, shows
 * the first product's picture and title, and asks for storage permissions. Picked photos come back
 * from the crop screen in onActivityResult. There they are added to publishDetailImageStrings as
 * loading entries, decoded and uploaded off the main thread, then marked done with the server URL
 * or removed on failure. onClickSubmit sends the text, rating and finished image URLs. On success
 * it broadcasts locally and closes. When the comment box loses focus, the text goes to a server
 * check that marks flagged words in red.
 */
package com.bratelor.promise.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratelor.promise.R;
import com.bratelor.promise.adapter.PublishProductCommentImageAdapter;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.bean.ImageString;
import com.bratelor.promise.server.bean.Product;
import com.bratelor.promise.server.callback.ZCallBack;
import com.bratelor.promise.server.callback.ZCallBackWithFail;
import com.bratelor.promise.server.callback.ZCallBackWithProgress;
import com.bratelor.promise.server.req.CheckVerifyTextParameter;
import com.bratelor.promise.server.req.ProductEvaluationRequest;
import com.bratelor.promise.server.resp.CheckTextResponse;
import com.bratelor.promise.server.resp.OrderResponse;
import com.bratelor.promise.server.resp.UploadImageResponse;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.util.Logger;
import com.bratelor.promise.util.NoDoubleClickUtils;
import com.bratelor.promise.util.StatusbarUtil;
import com.bratelor.promise.util.StringUtil;
import com.bratelor.promise.util.ZR;
import com.bratelor.promise.util.ZToast;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 商品评论发布页面
 */
public class PublishProductCommentActivity extends BaseActivity {
    /**
     * Position value that onClickUploadDescImage treats as the square-crop case.
     */
    public final static int DEFAULT_CODE = 0x00;
    @BindView(R.id.service_description_et)
    EditText serviceDescriptionEdit;
    @BindView(R.id.desc_recycler_view)
    RecyclerView descRecyclerView;
    @BindView(R.id.product_iv)
    ImageView productIv;
    @BindView(R.id.product_name_tv)
    TextView nameTv;
    @BindView(R.id.rating_bar)
    RatingBar ratingBar;

    private PublishProductCommentImageAdapter descImageAdapter;
    /**
     * The order being reviewed, from the "object" extra. It supplies the product shown and the
     * order number and product id sent on submit.
     */
    OrderResponse info;
    int score;
    /**
     * Set by onClickUploadDescImage. A crop result is uploaded only while this is true.
     */
    boolean descImageUpload;
    /**
     * Built as a field because RxPermissions needs the activity when it is created, before
     * onCreate.
     */
    final RxPermissions rxPermissions = new RxPermissions(this);
    /**
     * Backing list for the image grid, shared by the upload callbacks, the adapter and submit.
     */
    public List<ImageString> publishDetailImageStrings = new ArrayList<>();

    /**
     * Sends non-empty comment text to the server check and, for each word it flags, marks that
     * word red in place.
     */
    private void checkDescription() {
        Editable text = serviceDescriptionEdit.getText();
        if (text == null || StringUtil.isEmpty(text.toString())) {
            return;
        }
        CheckVerifyTextParameter parameter = new CheckVerifyTextParameter();
        String sourceText = text.toString();
        parameter.setText(sourceText);
        // One spannable copy of the checked text gathers all highlight spans, so each setText
        // shows every word marked so far.
        SpannableString spanString = new SpannableString(sourceText);
        APIClient.getInstance().checkText(parameter, new ZCallBack<RespBody<CheckTextResponse>>() {
            @Override
            public void callBack(RespBody<CheckTextResponse> bodyResp) {
                // A null data object or an empty word list leaves the text unchanged and shows no
                // warning.
                CheckTextResponse response = bodyResp.data;
                if (response != null) {
                    List<String> list = response.getWords();
                    if (list != null && !list.isEmpty()) {
                        ZToast.toast("输入内容包含敏感字，请改之");
                        for (String s : list) {
                            // Only the first occurrence of each flagged word is highlighted; a
                            // word not found verbatim is skipped.
                            int index = sourceText.indexOf(s);
                            if (index < 0) {
                                continue;
                            }
                            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.RED);
                            spanString.setSpan(colorSpan, index, index + s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            // This replaces the field with the snapshot taken before the call, so
                            // anything typed while the check was running is lost.
                            serviceDescriptionEdit.setText(spanString);
                        }
                    }
                }
            }
        });
    }

    private void initViews() {
        // Writes the new rating back to the bar, and submit later reads it from there.
        ratingBar.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            ratingBar.setRating(rating);
        });
        // Four columns, which matches the four-image limit set in onActivityResult.
        descRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        descImageAdapter = new PublishProductCommentImageAdapter(this);
        descRecyclerView.setAdapter(descImageAdapter);
        // The check runs only when focus leaves the field, not on every keystroke.
        serviceDescriptionEdit.setOnFocusChangeListener((view, b) -> {
            if (!b) {
                checkDescription();
            }
        });
    }

    /**
     * Tells receivers of the local action "android.intent.action.MY_BROADCAST2" that a review was
     * posted. Only receivers registered with LocalBroadcastManager in this process get it.
     */
    private void sentBroadCast() {
        Logger.d("sent broad cast 2");
        Intent intent = new Intent("android.intent.action.MY_BROADCAST2");
        intent.putExtra("msg", "hello receiver.");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    private void setData() {
        // The order must hold at least one product with at least one picture, or this throws
        // IndexOutOfBoundsException.
        Product product = info.getProducts().get(0);
        ZR.setImageViewWithoutPreview(productIv, product.getPictures().get(0));
        nameTv.setText(product.getTitle());
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes are ignored here. Only the crop library's result is handled.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);

            if (resultCode == RESULT_OK) {
                // A result whose upload flag was never set is dropped silently.
                if (descImageUpload) {
                    // Bitmap decoding and file writing happen on a background thread. Every
                    // adapter update and the network call go back to the UI thread.
                    AsyncTask.execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Uri resultUri = result.getUri();
                                ImageString imageString = new ImageString();
                                imageString.setImageUri(resultUri);
                                imageString.setLoading(true);
                                // The entry is added as loading before upload, so the grid shows a
                                // placeholder at once, and submit skips it until the URL arrives.
                                publishDetailImageStrings.add(imageString);
                                // With three images already, adding one gives size 4, so the add
                                // button hides. With two, size 3 keeps it visible.
                                descImageAdapter.uploadImageButton = publishDetailImageStrings.size() < 4;
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        descImageAdapter.setData(publishDetailImageStrings);
                                    }
                                });

                                Bitmap bitmap;
                                // A decoding failure throws IOException, which is only logged. The
                                // loading entry then stays in the list and submit drops it.
                                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);
                                File file = ZR.generateFile(bitmap);
                                RequestBody requestBody = RequestBody.create(MediaType.parse("image"), file);
                                MultipartBody.Part part = MultipartBody.Part.createFormData("photo", file.getName(), requestBody);
                                // The upload call is posted to the UI thread so that its callback
                                // can touch the adapter and show toasts.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        APIClient.getInstance().postProductImage(part, new ZCallBackWithFail<RespBody<UploadImageResponse>>() {
                                            @Override
                                            public void callBack(RespBody<UploadImageResponse> bodyResp) {
                                                // When the upload works, the first returned URL
                                                // becomes the image's address and the loading flag
                                                // clears, so submit will include it.
                                                if (!fail) {
                                                    ZToast.toast("上传图像成功");
                                                    imageString.setLoading(false);
                                                    imageString.setImageUrl(bodyResp.data.getUrls().get(0));
                                                    descImageAdapter.setData(publishDetailImageStrings);
                                                } else {
                                                    // A failed upload removes its placeholder and shows
                                                    // the add button again, since the list is now below
                                                    // four.
                                                    publishDetailImageStrings.remove(imageString);
                                                    descImageAdapter.uploadImageButton = true;
                                                    descImageAdapter.setData(publishDetailImageStrings);
                                                    ZToast.toast("上传图像失败");
                                                }
                                            }
                                        });
                                    }
                                });
                            } catch (IOException e) {
                                Logger.d("logger: " + e.getMessage());
                                e.printStackTrace();
                            }
                        }
                    });
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // A crop error shows the library's error message in a long toast.
                Toast.makeText(this, "Cropping failed: " + result.getError(), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        ZR.hideSoftkeyboard(this);
        super.onBackPressed();
    }

    public void onClickSubmit(View v) {
        // Repeated taps within the helper's double-click window are ignored, so a review is not
        // posted twice.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        // Empty text stops submission with a dialog. Photos and rating alone are not enough.
        if (StringUtil.isEmpty(serviceDescriptionEdit.getText())) {
            ZToast.alertDialog("请输入评论");
            return;
        }
        // Uses an explicit iterator so entries can be removed from the shared list while it is
        // being read.
        Iterator<ImageString> iterator = publishDetailImageStrings.iterator();
        ArrayList<String> images = new ArrayList<>();
        while (iterator.hasNext()) {
            ImageString imageString = iterator.next();
            // Only finished, non-empty uploads send a URL. Loading or empty entries are removed
            // from the list for good.
            if (!imageString.isLoading() && !imageString.isEmpty()) {
                images.add(imageString.getImageUrl());
            } else {
                iterator.remove();
            }
        }
        ProductEvaluationRequest request = new ProductEvaluationRequest();
        request.setContent(serviceDescriptionEdit.getText() == null ? "" : serviceDescriptionEdit.getText().toString());
        request.setImages(images);
        // The float rating is truncated, so 3.5 stars is sent as 3.
        request.setCompositeScore((int) ratingBar.getRating());
        request.setOrderSN(info.getOrderSn());
        request.setLinkID(info.getProductId());
        // On failure only a toast is shown and the page stays open, so the user can submit again.
        APIClient.getInstance().evaluationProduct(request, new ZCallBackWithProgress<RespBody>() {
            @Override
            public void callBack(RespBody bodyResp) {
                if (fail) {
                    ZToast.toast("评论失败!");
                    return;
                }
                ZToast.toast("评论成功!");
                // The broadcast goes out before finish, so listeners can refresh while this page
                // closes.
                sentBroadCast();
                finish();

            }
        });
    }


    /**
     * Opens the crop screen for a comment photo and sets the flag that lets onActivityResult
     * upload the result.
     */
    public void onClickUploadDescImage(int position) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        descImageUpload = true;
        // Position 0 gets a 1:1 crop. Any other position crops freely. Both require at least 500
        // by 500 pixels.
        if (position == DEFAULT_CODE) {
            CropImage.activity(null)
                    .setAllowFlipping(false)
                    .setAutoZoomEnabled(false)
                    .setGuidelines(CropImageView.Guidelines.ON)
                    .setAspectRatio(1, 1)
                    .setMinCropResultSize(500, 500)
                    .start(this);
        } else {
            CropImage
                    .activity(null)
                    .setAllowFlipping(false)
                    .setAutoZoomEnabled(false)
                    .setAllowFlipping(false)
                    .setAutoZoomEnabled(false)
                    .setGuidelines(CropImageView.Guidelines.ON)
                    .setMinCropResultSize(500, 500)
                    .start(this);
        }
    }


    /**
     * Runs the text check and opens the crop screen without setting descImageUpload, so the photo
     * is uploaded only if an earlier onClickUploadDescImage set the flag.
     */
    public void onClickUploadImage(int view) {
        checkDescription();
        CropImage.activity(null)
                .setAllowFlipping(false)
                .setAutoZoomEnabled(false)
                .setGuidelines(CropImageView.Guidelines.ON)
                .setMinCropResultSize(500, 500)
                .start(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The caller must pass an OrderResponse as "object". If it is missing, setData fails on a
        // null order.
        info = (OrderResponse) getIntent().getSerializableExtra("object");
        setContentView(R.layout.activity_comment_publish_product);
        // Binding comes after setContentView and before initViews and setData, which use the bound
        // views.
        ButterKnife.bind(this);
        StatusbarUtil.immersive(this, Color.BLACK, 0.1f);
        initViews();
        setData();
        // Both grant and error results are ignored, so the screen works the same whether or not
        // access is given.
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                }, throwable -> {
                });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reads a video id and thumbnail path from the new intent and only logs them.
        String videoId = intent.getStringExtra("videoId");
        String thumb = intent.getStringExtra("mThumbnailPath");
        ArrayList<String> video = new ArrayList<>();
        video.add(videoId);
        Logger.d(thumb + " mThumbnailPath + video Id " + videoId);
    }
}
