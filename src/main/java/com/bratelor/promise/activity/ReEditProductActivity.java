/*
 * Edits a product or service that was cached as JSON in preferences. It rebuilds the form from
 * that cached Product, lets the user change SKU names, the description, images, a promo video, the
 * transaction mode and the store addresses, and sends everything back in one update request.
 * onCreate loads the cache, builds the views and calls setData, which fills the SKU rows, the
 * image grids and the address block, while loadServerAddress fetches the store list. Picked images
 * return through the crop screen to onActivityResult, which uploads each one and swaps its loading
 * placeholder for the returned URL. needAddress, the two image lists and rsp are shared state that
 * onClickSubmit reads at the end.
 */
package com.bratelor.promise.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.sdk.android.vod.upload.VODUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODUploadClient;
import com.alibaba.sdk.android.vod.upload.VODUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;
import com.google.gson.Gson;
import com.bratelor.promise.R;
import com.bratelor.promise.adapter.ReEditProductmageAdapter;
import com.bratelor.promise.adapter.UploadEditProductDescImageAdapter;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.bean.ImageString;
import com.bratelor.promise.server.bean.Product;
import com.bratelor.promise.server.bean.ProductSKU;
import com.bratelor.promise.server.bean.SKU;
import com.bratelor.promise.server.callback.ZCallBack;
import com.bratelor.promise.server.callback.ZCallBackWithFail;
import com.bratelor.promise.server.callback.ZCallBackWithFailWithoutErrorAlert;
import com.bratelor.promise.server.callback.ZCallBackWithProgress;
import com.bratelor.promise.server.req.CheckVerifyTextParameter;
import com.bratelor.promise.server.req.PublishProductRequestParameter;
import com.bratelor.promise.server.req.TypeReq;
import com.bratelor.promise.server.req.UploadVideoAuthReq;
import com.bratelor.promise.server.resp.CheckTextResponse;
import com.bratelor.promise.server.resp.GeoAddressInfo;
import com.bratelor.promise.server.resp.PlayVideoAuthRsp;
import com.bratelor.promise.server.resp.PublishResponse;
import com.bratelor.promise.server.resp.UploadImageResponse;
import com.bratelor.promise.server.resp.UploadVideoAuthRsp;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.util.Logger;
import com.bratelor.promise.util.NoDoubleClickUtils;
import com.bratelor.promise.util.StatusbarUtil;
import com.bratelor.promise.util.StringUtil;
import com.bratelor.promise.util.ZPreference;
import com.bratelor.promise.util.ZR;
import com.bratelor.promise.util.ZToast;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.Filter;
import com.yanzhenjie.album.api.widget.Widget;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * All state lives in instance fields, so a recreated screen rebuilds everything from the
 * preference cache in onCreate.
 */
public class ReEditProductActivity extends BaseActivity {

    /**
     * Index into the product's transaction mode list; setData reads only the element at this
     * index.
     */
    public static final int DEFAULT_ZERO = 0;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.detail_address_tv)
    TextView detailAddressTv;
    @BindView(R.id.address_divider)
    View addressDivider;
    @BindView(R.id.address_layout)
    View addressLayout;
    @BindView(R.id.self_fetch_tv)
    TextView selfFetchTv; // 自取
    @BindView(R.id.online_tv)
    TextView onLineTv; // 到店 或 线上
    @BindView(R.id.server_method_tv)
    TextView switchCompat; // 包邮 或 上门
    @BindView(R.id.server_address_layout)
    View serverAddressLayout;
    @BindView(R.id.sku_layout)
    LinearLayout skuLinearLayout;
    @BindView(R.id.service_title_tv)
    TextView serviceNameEdit;
    @BindView(R.id.service_description_et)
    EditText serviceDescriptionEdit; // 服务介绍
    @BindView(R.id.total_price_tv)
    TextView totalPriceTv; // 总价
    @BindView(R.id.number_tv)
    TextView numberTv; // 店铺数量
    @BindView(R.id.iv_recycler_view)
    RecyclerView imgRecyclerView; // 图片，视频 上传
    @BindView(R.id.desc_recycler_view)
    RecyclerView descRecyclerView; // 详情图片 上传

    /**
     * Bound to this activity when the field is initialised; onCreate uses it to request the two
     * storage permissions.
     */
    final RxPermissions rxPermissions = new RxPermissions(this);
    /**
     * Main images in display order, handed to imageAdapter through setData. An entry starts as a
     * loading placeholder during upload and holds a URL once the upload is done, and the add
     * button is kept only below 10 entries.
     */
    public List<ImageString> publishImageStrings = new ArrayList<>();
    /**
     * Detail images, with the same life cycle as publishImageStrings but a cap of 20.
     */
    public List<ImageString> publishDetailImageStrings = new ArrayList<>();
    /**
     * Set to false once a new video is attached, either by an upload or through onNewIntent.
     */
    public boolean fromHistory = true;
    /**
     * publishService is true when the cached product type is non-zero, and it switches the mode
     * labels and codes between the service set (11 to 13) and the goods set (1 to 3).
     */
    boolean publishService,
            editProduct;
    public Product product;
    /**
     * Set by the two image click handlers before the crop screen opens, and read in
     * onActivityResult to pick the target list and adapter.
     */
    boolean descImageUpload; // desc 图片上传 true 主页 false
    private ReEditProductmageAdapter imageAdapter;
    private UploadEditProductDescImageAdapter descImageAdapter;
    private ArrayList<AlbumFile> mAlbumFiles;
    /**
     * Grid position of the last main-image tap, stored by onClickUploadImage.
     */
    private int imagePosition;
    /**
     * Chosen transaction mode code. For goods, 1 is mail, 2 is online and 3 is self pickup; for
     * services, 11 is home visit, 12 is in store and 13 is online. Only codes 3 and 12 show the
     * store block, and only they require a store on submit.
     */
    int needAddress = 0;
    ArrayList<GeoAddressInfo> selectAddress; // select 选中的地址
    ArrayList<GeoAddressInfo> totalServerAddress; // 全部店铺地址
    /**
     * Request code for a picked video in onActivityResult; the store picker uses 23 and the crop
     * screen uses its library's own code.
     */
    int REQUEST_VIDEO_CODE = 29;
    /**
     * Latest upload credential and target returned by the server. Both upload paths store it
     * before they start the client, and their onUploadStarted, onUploadTokenExpired and
     * onUploadSucceed callbacks read it.
     */
    UploadVideoAuthRsp rsp;
    /**
     * Client used by uploadVideo; each call builds a new one.
     */
    VODUploadClient uploader;

    /**
     * Sends the description to the server's text check. When words come back, it toasts a warning
     * and paints the first occurrence of each word red. Empty text sends no request, and returned
     * words not found in the text are skipped. Example: for the text "abcbad" and the word "bad",
     * indexOf gives 3 and the span covers 3 to 6.
     */
    private void checkDescription() {
        Editable text = serviceDescriptionEdit.getText();
        if (text == null || StringUtil.isEmpty(text.toString())) return;
        CheckVerifyTextParameter checkTextParam = new CheckVerifyTextParameter();
        String sourceText = text.toString();
        checkTextParam.setText(sourceText);
        // The spannable is built from the text that was sent, so the spans line up with what was
        // checked; setText then replaces the field with that copy, even if the field has changed
        // since.
        SpannableString ss = new SpannableString(sourceText);
        APIClient.getInstance().checkText(checkTextParam, new ZCallBack<RespBody<CheckTextResponse>>() {
            @Override
            public void callBack(RespBody<CheckTextResponse> respBody) {
                if (respBody.data != null) {
                    List<String> sensitiveWordList = respBody.data.getWords();
                    if (sensitiveWordList != null && !sensitiveWordList.isEmpty()) {
                        ZToast.toast("输入内容包含敏感字，请改之");
                        for (String next : sensitiveWordList) {
                            int pos = sourceText.indexOf(next);
                            if (pos < 0) {
                                continue;
                            }
                            ForegroundColorSpan fcs = new ForegroundColorSpan(Color.RED);
                            ss.setSpan(fcs, pos, pos + next.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            // Setting the text inside the loop rewrites the field once per word
                            // found, and each call carries every span added so far.
                            serviceDescriptionEdit.setText(ss);
                        }
                    }
                }
            }
        });
    }

    /**
     * Both grids use four columns and are created here, before setData fills their adapters.
     * Leaving the description field runs the sensitive word check.
     */
    private void initViews() {
        imgRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        imageAdapter = new ReEditProductmageAdapter(this);
        imgRecyclerView.setAdapter(imageAdapter);
        descRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        descImageAdapter = new UploadEditProductDescImageAdapter(this);
        descRecyclerView.setAdapter(descImageAdapter);
        imgRecyclerView.setHasFixedSize(true);
        serviceDescriptionEdit.setOnFocusChangeListener((view, hasFocus) -> {
            if (!hasFocus) {
                checkDescription();
            }
        });
    }

    // address 地址UI
    private void setAddressUi() {
        // Shows the count and the first selected store. The address row copies the store block's
        // visibility, so it stays hidden in modes that hide the block. A store without a province
        // shows only its street address; otherwise province, city, district and address are joined
        // with no separator.
        if (selectAddress != null && !selectAddress.isEmpty()) {
            numberTv.setText("(" + selectAddress.size() + ")");
            addressLayout.setVisibility(serverAddressLayout.getVisibility());
            GeoAddressInfo geoAddressInfo = selectAddress.get(0);
            nameTv.setText(geoAddressInfo.getName());
            phoneTv.setText(geoAddressInfo.getTel());
            if (StringUtil.isEmpty(geoAddressInfo.getProvince())) {
                detailAddressTv.setText(geoAddressInfo.getAddress());
            } else {
                detailAddressTv.setText(geoAddressInfo.getProvince() +
                        geoAddressInfo.getCity() + geoAddressInfo.getDistrict() + geoAddressInfo.getAddress());
            }
            return;
        }
        // With no store selected, the row is hidden and the hint shows that pickup needs an
        // address.
        addressLayout.setVisibility(View.GONE);
        numberTv.setText("(自提必填)");
    }

    // 修改之前数据ui show
    private void setData() {
        // Fills the form from the cached product. SKU rows, addresses, title, description and
        // total come first. The video part then sets the video button, and the image parts copy at
        // most 10 main URLs and 20 detail URLs.
        if (product != null) {
            setSku();
            // Keeps the product's own address list as the selection; the loadServerAddress
            // callback later flags the matching stores in the full list.
            selectAddress = product.getAddresses();
            updateAddress();
            serviceNameEdit.setText(product.getTitle());
            serviceDescriptionEdit.setText(product.getDesc());
            totalPriceTv.setText("发布总价 ¥" + product.getTotalAmount());
            Logger.d("mThumbnailPath in cache: " + product.getThumbnailPath());
            {
                List<String> videoIds = product.getVideoIds();
                if (videoIds != null && !videoIds.isEmpty()) {
                    imageAdapter.uploadVideoButton = false;
                    // Only the first video id is looked up. A failure is ignored without an alert
                    // and the product keeps its cached thumbnail path; on success the cover URL
                    // replaces that path and the grid redraws.
                    APIClient.getInstance().getVideoAuth(product.getVideoIds().get(0), new ZCallBackWithFailWithoutErrorAlert<RespBody<PlayVideoAuthRsp>>() {
                        @Override
                        public void callBack(RespBody<PlayVideoAuthRsp> playVideoAuthRspRespBody) {
                            if (!fail) {
                                product.setThumbnailPath(playVideoAuthRspRespBody.data.getVideoMeta().getCoverURL());
                                imageAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                } else {
                    imageAdapter.uploadVideoButton = true;
                }
                if (product.getPictures() != null) {
                    // A fresh list replaces the main images, while the detail images below are
                    // appended to the existing list.
                    publishImageStrings = new ArrayList<>();
                    // Takes at most the first 10 pictures. For example, 12 cached URLs give 10
                    // entries and hide the add button, while 7 give 7 entries and keep the button.
                    for (int i = 0; i < (product.getPictures().size() > 10 ? 10 : product.getPictures().size()); i++) {
                        ImageString e = new ImageString();
                        e.setImageUrl(product.getPictures().get(i));
                        publishImageStrings.add(e);
                    }
                    imageAdapter.uploadImageButton = publishImageStrings.size() < 10;
                    imageAdapter.setData(publishImageStrings);
                }
                if (product.getDetailPictures() != null) {
                    // Same rule for detail pictures with a cap of 20.
                    for (int i = 0; i < (product.getDetailPictures().size() > 20 ? 20 : product.getDetailPictures().size()); i++) {
                        ImageString e = new ImageString();
                        e.setImageUrl(product.getDetailPictures().get(i));
                        publishDetailImageStrings.add(e);
                    }
                    descImageAdapter.uploadImageButton = publishDetailImageStrings.size() < 20;
                    descImageAdapter.setData(publishDetailImageStrings);
                }
            }
        }

        // The default is the first code of the current set, and a non-empty cached mode list
        // overrides it with its first element. Example: a goods product with modes [3] ends at 3,
        // and one with no modes ends at 1.
        needAddress = publishService ? 11 : 1;
        needAddress = (product.getTranscationModes() == null || product.getTranscationModes().isEmpty()) ? needAddress : product.getTranscationModes().get(DEFAULT_ZERO);
        // Runs after setSku and the address UI so the mode can hide or show the block filled
        // above; the final call marks sensitive words in the loaded description.
        updateAddressMethod();
        checkDescription();
    }

    /**
     * Adds one inflated row per SKU showing its price, its balance and an editable name. The name
     * comes from the first prop, or the default label when the SKU has none. Edits are written
     * straight into the product's SKU objects, which onClickSubmit reads.
     */
    private void setSku() {
        for (ProductSKU sku : product.getSkuInfos()) {
            View view = LayoutInflater.from(this).inflate(R.layout.sku_show_item, null);
            ((TextView) view.findViewById(R.id.price)).setText(sku.getPrice().toString());
            ((TextView) view.findViewById(R.id.balance)).setText(sku.getBalance() + "");
            EditText skuEdit = view.findViewById(R.id.sku_edit);
            if (sku.getProps() == null || sku.getProps().isEmpty()) {
                skuEdit.setText("默认");
            } else {
                skuEdit.setText(sku.getProps().get(0).getAttributeValueName());
            }
            skuEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // An emptied field returns here, so the prop keeps its last non-empty name.
                    if (StringUtil.isEmpty(skuEdit.getText())) return;
                    try {
                        Editable text = skuEdit.getText();
                        if (text != null && !StringUtil.isEmpty(text.toString())) {
                            // A SKU with no props gets a one-element list holding the typed name,
                            // so submit will include it.
                            if (sku.getProps() == null || sku.getProps().isEmpty()) {
                                SKU sk = new SKU();
                                sk.setAttributeValueName(text.toString());
                                ArrayList<SKU> skuList = new ArrayList<>();
                                skuList.add(sk);
                                sku.setProps(skuList);
                            } else {
                                sku.getProps().get(0).setAttributeValueName(text.toString());
                            }
                        } else {
                            if (sku.getProps() == null || sku.getProps().isEmpty()) {
                            } else {
                                sku.getProps().get(0).setAttributeValueName("");
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            });
            skuLinearLayout.addView(view);
        }
    }

    // 更新地址
    private void updateAddress() {
        setAddressUi();
    }

    /**
     * Rebuilds the selection from the stores flagged isMyRecommend in the list returned by the
     * store screen, keeping that list's order, then redraws. It does nothing when no full list is
     * held.
     */
    private void updateAddressAfterSelection() {
        if (totalServerAddress != null) {
            if (selectAddress == null) selectAddress = new ArrayList<>();
            selectAddress.clear();
            for (GeoAddressInfo g : totalServerAddress) {
                if (g.isMyRecommend()) selectAddress.add(g);
            }
            setAddressUi();
        }
    }

    // 更新地址方式
    private void updateAddressMethod() {
        // Each option first gets the icon_sc_xzk drawable; the branch below then gives only the
        // chosen option icon_sc_xz.
        switchCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_sc_xzk, 0, 0, 0);
        onLineTv.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_sc_xzk, 0, 0, 0);
        selfFetchTv.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_sc_xzk, 0, 0, 0);

        if (publishService) {
            switchCompat.setText("上门");
            onLineTv.setText("到店");
            selfFetchTv.setText("线上");
            // Service modes: only 12 shows the store block and address row; 11 and 13 hide both.
            if (needAddress == 11) {
                serverAddressLayout.setVisibility(View.GONE);
                addressDivider.setVisibility(View.GONE);
                addressLayout.setVisibility(View.GONE);
                switchCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_sc_xz, 0, 0, 0);
            } else if (needAddress == 12) {
                serverAddressLayout.setVisibility(View.VISIBLE);
                addressDivider.setVisibility(View.VISIBLE);
                setAddressUi();
                onLineTv.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_sc_xz, 0, 0, 0);
            } else if (needAddress == 13) {
                serverAddressLayout.setVisibility(View.GONE);
                addressDivider.setVisibility(View.GONE);
                addressLayout.setVisibility(View.GONE);
                selfFetchTv.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_sc_xz, 0, 0, 0);
            }
        } else {
            switchCompat.setText("包邮");
            onLineTv.setText("线上");
            selfFetchTv.setText("自提");
            // Goods modes: only 3 shows the store block. A code from the other set matches no
            // branch, so every option keeps the icon_sc_xzk drawable and the block keeps its
            // current visibility.
            if (needAddress == 1) {
                serverAddressLayout.setVisibility(View.GONE);
                addressDivider.setVisibility(View.GONE);
                addressLayout.setVisibility(View.GONE);
                switchCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_sc_xz, 0, 0, 0);
            } else if (needAddress == 2) {
                serverAddressLayout.setVisibility(View.GONE);
                addressDivider.setVisibility(View.GONE);
                addressLayout.setVisibility(View.GONE);
                onLineTv.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_sc_xz, 0, 0, 0);
            } else if (needAddress == 3) {
                serverAddressLayout.setVisibility(View.VISIBLE);
                addressDivider.setVisibility(View.VISIBLE);
                setAddressUi();
                selfFetchTv.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_sc_xz, 0, 0, 0);
            }
        }
    }

    // 加载店铺地址
    public void loadServerAddress() {
        // Fetches the full store list, keeps it in totalServerAddress and redraws the address
        // block. It then flags each store whose id matches a selected one, so the list later
        // handed to the store screen carries the current selection. A failed request leaves the
        // previous list in place.
        APIClient.getInstance().getAddress(new TypeReq(2L), new ZCallBackWithProgress<RespBody<List<GeoAddressInfo>>>() {
            @Override
            public void callBack(RespBody<List<GeoAddressInfo>> response) {
                if (!fail && response != null) {
                    // Stored as the ArrayList type that the field and the myList extra use.
                    totalServerAddress = (ArrayList<GeoAddressInfo>) response.data;
                    updateAddress();
                    if (selectAddress != null) {
                        for (GeoAddressInfo gg : selectAddress) {
                            for (GeoAddressInfo g : totalServerAddress) {
                                if (gg.getAddressId() == g.getAddressId()) g.setMyRecommend(true);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Opens the store list screen with the full list under myList; the result comes back as
     * request 23. A rapid second tap is ignored.
     */
    public void clickAddress(View v) {
        if (NoDoubleClickUtils.isDoubleClick()) return;
        Intent intent = new Intent(this, MyServerAddressListActivity.class);
        intent.putExtra("myList", totalServerAddress);
        startActivityForResult(intent, 23);
    }

    /**
     * 结果回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Store picker result: a new list built from the returned one replaces the full list, and
        // an empty result leaves the current selection untouched.
        if (requestCode == 23) {
            if (resultCode == RESULT_OK && data != null) {
                totalServerAddress = new ArrayList<>((ArrayList<GeoAddressInfo>) data.getSerializableExtra("myList"));
                if (totalServerAddress.isEmpty()) return;
                updateAddressAfterSelection();
            }
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // Crop result: descImageUpload chooses the detail list (cap 20) or the main list (cap
            // 10), and both branches run the same steps.
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                if (descImageUpload) {
                    // Off the main thread, a loading placeholder is appended and shown, and the
                    // cropped image is decoded and written to a file. The multipart request is
                    // then started back on the UI thread. The response callback updates or removes
                    // that same placeholder object, which ties each response to its slot.
                    AsyncTask.execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Uri resultUri = result.getUri();
                                ImageString imageString = new ImageString();
                                imageString.setImageUri(resultUri);
                                imageString.setLoading(true);
                                publishDetailImageStrings.add(imageString);
                                // The add button stays only while there are fewer than 20 items,
                                // placeholders included.
                                descImageAdapter.uploadImageButton = publishDetailImageStrings.size() < 20;
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        descImageAdapter.setData(publishDetailImageStrings);
                                    }
                                });
                                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);
                                File file = ZR.generateFile(bitmap);
                                RequestBody requestBody = RequestBody.create(MediaType.parse("image"), file);
                                MultipartBody.Part body = MultipartBody.Part.createFormData("photo", file.getName(), requestBody);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        APIClient.getInstance().postProductImage(body, new ZCallBackWithFail<RespBody<UploadImageResponse>>() {
                                            @Override
                                            public void callBack(RespBody<UploadImageResponse> response) {
                                                if (!fail) {
                                                    ZToast.toast("上传图像成功");
                                                    imageString.setLoading(false);
                                                    // Only the first returned URL is used.
                                                    imageString.setImageUrl(response.data.getUrls().get(0));
                                                    descImageAdapter.setData(publishDetailImageStrings);
                                                } else {
                                                    // On failure the placeholder is dropped and the add
                                                    // button is shown again.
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
                                // A decode or file error is only logged. The loading placeholder
                                // stays in the list until onClickSubmit strips it.
                                Logger.d("logger: " + e.getMessage());
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    // Main-image branch: the same flow against publishImageStrings and
                    // imageAdapter, with a cap of 10.
                    AsyncTask.execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Uri resultUri = result.getUri();
                                ImageString imageString = new ImageString();
                                imageString.setImageUri(resultUri);
                                imageString.setLoading(true);
                                publishImageStrings.add(imageString);
                                imageAdapter.uploadImageButton = publishImageStrings.size() < 10;
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        imageAdapter.setData(publishImageStrings);
                                    }
                                });
                                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);
                                File file = ZR.generateFile(bitmap);
                                RequestBody requestBody = RequestBody.create(MediaType.parse("image"), file);
                                MultipartBody.Part body = MultipartBody.Part.createFormData("photo", file.getName(), requestBody);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        APIClient.getInstance().postProductImage(body, new ZCallBackWithFail<RespBody<UploadImageResponse>>() {
                                            @Override
                                            public void callBack(RespBody<UploadImageResponse> response) {
                                                if (!fail) {
                                                    ZToast.toast("上传图像成功");
                                                    imageString.setLoading(false);
                                                    imageString.setImageUrl(response.data.getUrls().get(0));
                                                    imageAdapter.setData(publishImageStrings);
                                                } else {
                                                    publishImageStrings.remove(imageString);
                                                    imageAdapter.uploadImageButton = true;
                                                    imageAdapter.setData(publishImageStrings);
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
                // A crop error is reported with the library's error text; a cancelled crop does
                // nothing.
                Toast.makeText(this, "Cropping failed: " + result.getError(), Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == REQUEST_VIDEO_CODE && resultCode == RESULT_OK) {
            // Video picked through REQUEST_VIDEO_CODE. The media row for the returned URI gives
            // the id, title, file path and size, and a micro thumbnail is read for the grid.
            Uri videoUri = data.getData();
            ContentResolver resolver = getContentResolver();
            // Get the cursor
            Cursor cursor = resolver.query(videoUri, null, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                    String displayName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
                    String fileUri = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                    long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
                    Bitmap thumbnail = MediaStore.Video.Thumbnails.getThumbnail(resolver, cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID)), MediaStore.Images.Thumbnails.MICRO_KIND, null);
                    LoadingDialog loadingDialog = new LoadingDialog(this);
                    loadingDialog.setLoadingText("正在上传");
                    // This local client shadows the uploader field, and the callbacks below resume
                    // and authorise this local one.
                    VODUploadClient uploader = new VODUploadClientImpl(getApplicationContext());
                    uploader.setRegion("cn-shanghai");
                    uploader.setRecordUploadProgressEnabled(true);
                    // Sequence: the auth request below stores rsp, then the file is added and the
                    // upload started. onUploadStarted attaches rsp's auth and address, and
                    // onUploadSucceed records rsp's video id as the product's only video and shows
                    // the thumbnail.
                    uploader.init(new VODUploadCallback() {
                        @Override
                        public void onUploadSucceed(UploadFileInfo info) {
                            Logger.d(thumbnail + "onsucceed ------------------" + info.getFilePath());
                            ArrayList<String> videoIds = new ArrayList<>();
                            videoIds.add(rsp.getVideoId());
                            product.setVideoIds(videoIds);
                            fromHistory = false;
                            imageAdapter.bitmap1 = thumbnail;
                            product.setThumbnailPath(info.getVodInfo().getCoverUrl());
                            Logger.d(info.getVodInfo().getCoverUrl() + " mThumbnailPath + video Id " + id);
                            if (imageAdapter != null) {
                                imageAdapter.uploadVideoButton = false;
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        imageAdapter.setData(publishImageStrings);
                                        loadingDialog.loadSuccess();
                                    }
                                });
                            }
                        }

                        @Override
                        public void onUploadFailed(UploadFileInfo info, String code, String message) {
                            // Failure only updates the dialog and logs; the video button keeps its
                            // current state.
                            loadingDialog.loadFailed();
                            Logger.d("onfailed ------------------ " + info.getFilePath() + " " + code + " " + message);
                        }

                        @Override
                        public void onUploadProgress(UploadFileInfo info, long uploadedSize, long totalSize) {
                            Logger.d("onProgress ------------------ " + info.getFilePath() + " " + uploadedSize + " " + totalSize);
                        }

                        @Override
                        public void onUploadTokenExpired() {
                            Logger.d("onExpired ------------- ");
                            // An expired token is renewed with the auth already held in rsp; no
                            // new request is made.
                            if (rsp != null) {
                                uploader.resumeWithAuth(rsp.getUploadAuth());
                            }
                        }

                        @Override
                        public void onUploadRetry(String code, String message) {
                            Logger.d("onUploadRetry ------------- ");
                        }

                        @Override
                        public void onUploadRetryResume() {
                            Logger.d("onUploadRetryResume ------------- ");
                        }

                        @Override
                        public void onUploadStarted(UploadFileInfo info) {
                            Logger.d("onUploadStarted ------------- ");
                            if (rsp != null) {
                                uploader.setUploadAuthAndAddress(info, rsp.getUploadAuth(), rsp.getUploadAddress());
                            }
                        }
                    });
                    //设置分片大小
                    uploader.setPartSize(1048576);
                    //设置是否开启转码
                    uploader.setTranscodeMode(true);
                    //设置转码模板组ID
                    uploader.setTemplateGroupId("xxx");
                    //设置点播存储地址
                    uploader.setStorageLocation("xxx");

                    UploadVideoAuthReq uploadVideoAuthReq = new UploadVideoAuthReq();
                    //设置分类id
                    uploadVideoAuthReq.setCateId("1000021730");
                    // Title and file name fall back to fixed strings when the media row lacks
                    // them; the size always comes from the row.
                    uploadVideoAuthReq.setTitle(null == displayName ? "title" : displayName);
                    uploadVideoAuthReq.setFileName(null == fileUri ? "videoPath" : fileUri);
                    uploadVideoAuthReq.setFileSize(size);
                    // Nothing is added or started until the server returns auth, so a failed
                    // request never shows the dialog.
                    APIClient.getInstance().getUploadVideoAuth(uploadVideoAuthReq, new ZCallBackWithFail<RespBody<UploadVideoAuthRsp>>() {
                        @Override
                        public void callBack(RespBody<UploadVideoAuthRsp> response) {
                            if (!fail) {
                                rsp = response.data;
                                VodInfo vodInfo = new VodInfo();
                                vodInfo.setTitle(displayName);
                                vodInfo.setDesc(displayName);
                                vodInfo.setIsProcess(true);
                                vodInfo.setCateId(1000021730);
                                ArrayList<String> tags = new ArrayList<>();
                                tags.add("tags");
                                vodInfo.setTags(tags);
                                vodInfo.setIsShowWaterMark(false);
                                vodInfo.setPriority(7);
                                uploader.addFile(fileUri, vodInfo);

                                uploader.start();
                                loadingDialog.show();
                            }
                        }
                    });
                }
                // The cursor is closed whether or not a row was found.
                cursor.close();
            }
        }
    }


    @Override
    public void onBackPressed() {
        // Hides the keyboard before the normal back handling finishes the screen.
        ZR.hideSoftkeyboard(this);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        editProduct = intent.getBooleanExtra("EDIT_PRODUCT", false);
        Gson gson = new Gson();
        // The product comes only from the PRODUCT_CACHE_GSON preference; an empty value leaves
        // product null.
        String productJson = ZPreference.pref.getString("PRODUCT_CACHE_GSON", "");
        if (StringUtil.isEmpty(productJson)) {
            product = null;
        } else {
            product = gson.fromJson(productJson, Product.class);
        }
        // A product type of 0 selects the goods mode set, and any other value selects the service
        // set.
        publishService = (product.getProductType() != 0);
        // Views are bound before initViews creates the adapters and setData fills them. The store
        // request goes out before setData, and its callback matches against the selection that
        // setData assigns.
        setContentView(R.layout.activity_edit_product);
        ButterKnife.bind(this);
        StatusbarUtil.immersive(this, 0xFF000000, 0.1f);
        initViews();
        loadServerAddress();
        setData();
        // Read and write storage permissions are requested after the form is set up, and the
        // outcome goes to two shared consumer instances.
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(ReEditBooleanConsumer.INSTANCE, ReEditErrorToastConsumer.INSTANCE);
    }

    /**
     * Builds and sends the update. It requires at least one item in the main image adapter, strips
     * placeholders that are still loading or empty from both image lists, and requires a name for
     * each SKU that has props. Modes 12 and 3 also require a store. On success the cache key is
     * cleared and MainActivity is brought back with the updated product.
     */
    public void onClickSubmit(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) return;
        if (imageAdapter.list != null && !imageAdapter.list.isEmpty()) {
            ArrayList<String> desImages = new ArrayList<>();
            // Removal goes through the iterator, so the shared lists lose these entries as well.
            // For example, three main images with one still loading send two URLs and leave two
            // entries in the grid's list.
            for (Iterator<ImageString> iterator = publishImageStrings.iterator(); iterator.hasNext(); ) {
                ImageString imageString = iterator.next();
                if (imageString.isLoading() || imageString.isEmpty()) {
                    iterator.remove();
                } else {
                    desImages.add(imageString.getImageUrl());
                }
            }
            ArrayList<String> detailImages = new ArrayList<>();
            for (Iterator<ImageString> iterator = publishDetailImageStrings.iterator(); iterator.hasNext(); ) {
                ImageString imageString = iterator.next();
                if (imageString.isLoading() || imageString.isEmpty()) {
                    iterator.remove();
                } else {
                    detailImages.add(imageString.getImageUrl());
                }
            }
            // Only SKUs with at least one prop are sent, each as its first prop name plus its
            // code; SKUs without props are left out.
            ArrayList<SKU> skus = new ArrayList<>();
            for (ProductSKU sku : product.getSkuInfos()) {
                if (sku.getProps() != null && !sku.getProps().isEmpty()) {
                    String attributeValueName = sku.getProps().get(0).getAttributeValueName();
                    if (StringUtil.isEmpty(attributeValueName)) {
                        ZToast.toast("请输入规格的名字");
                        return;
                    }
                    SKU sk = new SKU();
                    sk.setAttributeValueName(attributeValueName);
                    sk.setSkuCode(sku.getSkuCode());
                    skus.add(sk);
                }
            }
            PublishProductRequestParameter parameter = new PublishProductRequestParameter();
            ArrayList<Integer> transactionModes = new ArrayList<>();
            parameter.setSkus(skus);
            // 到店 或 自提 需要地址
            if (needAddress == 12 || needAddress == 3) {
                if (selectAddress == null || selectAddress.isEmpty()) {
                    ZToast.toast("请选择门店地址");
                    return;
                }
            }
            // Store ids are sent whenever a selection exists, even in modes that hide the store
            // block.
            if (selectAddress != null) {
                ArrayList<Long> addressIds = new ArrayList<>();
                for (GeoAddressInfo g : selectAddress) {
                    addressIds.add(g.getAddressId());
                }
                parameter.setAddressIds(addressIds);
            }
            // The single chosen code is the whole mode list, for example [12] for an in-store
            // service.
            transactionModes.add(needAddress);
            parameter.setTranscationModes(transactionModes);
            parameter.setVideoIds(product.getVideoIds());
            parameter.setDesc(null == serviceDescriptionEdit.getText() ? "" : serviceDescriptionEdit.getText().toString());
            // Title and price come from the cached product, while the description comes from the
            // edit field.
            parameter.setTitle(product.getTitle());
            parameter.setPrice(product.getPrice());
            parameter.setDesImages(desImages);
            parameter.setDetailImages(detailImages);
            parameter.setProductId(product.getProductId());
            APIClient.getInstance().publishUpdate(parameter, new ZCallBackWithProgress<RespBody<PublishResponse>>() {
                @Override
                public void callBack(RespBody<PublishResponse> response) {
                    if (fail) {
                        ZToast.toast("发布失败!");
                        return;
                    }
                    ZToast.toast("修改成功!");
                    // After this, a later onCreate of this screen finds no product JSON.
                    ZPreference.remove("PRODUCT_CACHE_GSON");
                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    // CLEAR_TOP returns to an existing MainActivity instance and removes the
                    // screens above it; the extras ask it to show the home page and the updated
                    // product.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("HOME_PAGE", true);
                    intent.putExtra("PRODUCT_ID", product.getProductId());
                    // The response is completed with the sent description, product id and main
                    // images before it is serialized into the intent.
                    PublishResponse r = response.data;
                    r.setDesc(parameter.getDesc());
                    r.setProductId(parameter.getProductId());
                    r.setDesImages(parameter.getDesImages());
                    intent.putExtra("PRODUCT_CACHE_GSON", new Gson().toJson(r));
                    startActivity(intent);
                }
            });
        } else {
            ZToast.alertDialog("请上传服务图片");
        }
    }

    /**
     * Each mode button picks the first, second or third code of the current set and redraws; for
     * example, onClickOnline on a service gives 12.
     */
    public void onClickMail(View view) { //包邮
        needAddress = publishService ? 11 : 1;
        updateAddressMethod();
    }

    public void onClickOnline(View view) { // 到店 线上
        needAddress = publishService ? 12 : 2;
        updateAddressMethod();
    }

    /**
     * Third option: 13 for services and 3 for goods, which is the only goods mode that needs a
     * store.
     */
    public void onClickSelfFetch(View view) { // 自提 线上
        needAddress = publishService ? 13 : 3;
        updateAddressMethod();
    }

    /**
     * Routes the crop result to the detail list and opens the crop screen with guidelines and a
     * 500 by 500 minimum. Position 0 is locked to a square crop, and any other position crops
     * freely.
     */
    public void onClickUploadDescImage(int imagePosition) { // upload desc image position
        if (NoDoubleClickUtils.isDoubleClick()) return;
        descImageUpload = true;
        if (imagePosition == 0) {
            CropImage.activity(null)
                    .setAllowFlipping(false)
                    .setAutoZoomEnabled(false)
                    .setGuidelines(CropImageView.Guidelines.ON)
                    .setAspectRatio(1, 1)
                    .setMinCropResultSize(500, 500)
                    .start(this);
        } else {
            CropImage.activity(null)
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
     * Main-image counterpart: it records the tapped position, routes the crop result to the main
     * list and runs the sensitive word check before opening the same crop screen. There is no
     * double-tap guard here.
     */
    public void onClickUploadImage(int imagePosition) { // upload image position
        this.imagePosition = imagePosition;
        descImageUpload = false;
        checkDescription();
        if (imagePosition == 0) {
            CropImage.activity(null)
                    .setAllowFlipping(false)
                    .setAutoZoomEnabled(false)
                    .setGuidelines(CropImageView.Guidelines.ON)
                    .setAspectRatio(1, 1)
                    .setMinCropResultSize(500, 500)
                    .start(this);
        } else {
            CropImage.activity(null)
                    .setAllowFlipping(false)
                    .setAutoZoomEnabled(false)
                    .setGuidelines(CropImageView.Guidelines.ON)
                    .setMinCropResultSize(500, 500)
                    .start(this);
        }
    }

    /**
     * Opens the album in video mode for a single clip, with camera capture and the previous pick
     * already checked. The chosen list is kept in mAlbumFiles and uploaded at once.
     */
    public void onClickUploadVideo(int adapterPosition) {
        Album.video(this)
                .multipleChoice()
                .columnCount(2)
                .selectCount(1)
                .camera(true)
                .checkedList(mAlbumFiles)
                .filterDuration(new Filter<Long>() {
                    @Override
                    public boolean filter(Long duration) {
                        Logger.d("video attributes: " + duration);
                        return duration < 1000L; // videos with a duration under 1000 are filtered out
                    }
                })
                .widget(Widget.newLightBuilder(ReEditProductActivity.this)
                    .statusBarColor(Color.WHITE)
                    .toolBarColor(Color.WHITE)
                    .title("请选择视频")
                    .build())
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {
                        mAlbumFiles = result;
                        uploadVideo();
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(@NonNull String result) {
                        Toast.makeText(ReEditProductActivity.this, "取消了", Toast.LENGTH_LONG).show();
                    }
                })
                .start();
    }

    /**
     * Uploads the first picked clip. The limit 300 * 1024 * 1024 is 314,572,800 bytes, so a larger
     * clip is refused before any UI change.
     */
    private void uploadVideo() {
        AlbumFile albumFile = mAlbumFiles.get(0);
        if (albumFile.getSize() > 300 * 1024 * 1024) {
            ZToast.toast("视频大小不能超过300M.");
            return;
        }
        // The grid drops the add button and the old thumbnail until the upload succeeds or fails.
        imageAdapter.uploadVideoButton = false;
        product.setThumbnailPath(null);
        imageAdapter.albumFile = null;
        imageAdapter.notifyDataSetChanged();
        // A new client is built per upload, and the callbacks reach it through this field, so a
        // later call replaces the client they resume.
        uploader = new VODUploadClientImpl(getApplicationContext());
        uploader.setRegion("cn-shanghai");
        uploader.setRecordUploadProgressEnabled(true);
        VODUploadCallback callback = new VODUploadCallback() {
            @Override
            public void onUploadSucceed(UploadFileInfo info) {
                // Replaces the product's videos with rsp's id and keeps the picked file for the
                // grid cell; only the redraw and toast are posted through runOnUiThread.
                Logger.d("onsucceed ------------------" + info.getFilePath());
                ArrayList<String> videoIds = new ArrayList<>();
                videoIds.add(rsp.getVideoId());
                product.setVideoIds(videoIds);
                fromHistory = false;
                imageAdapter.albumFile = albumFile;
                product.setThumbnailPath(info.getVodInfo().getCoverUrl());
                if (imageAdapter != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ZToast.toast("上传成功");
                            imageAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }

            @Override
            public void onUploadFailed(UploadFileInfo info, String code, String message) {
                // Failure brings the add button back.
                imageAdapter.uploadVideoButton = true;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        imageAdapter.notifyDataSetChanged();
                    }
                });
                Logger.d("onfailed ------------------ " + info.getFilePath() + " " + code + " " + message);
            }

            @Override
            public void onUploadProgress(UploadFileInfo info, long uploadedSize, long totalSize) {
                Logger.d("onProgress ------------------ " + info.getFilePath() + " " + uploadedSize + " " + totalSize);
                // Progress is stored on the adapter and only the last cell is redrawn; for
                // example, an adapter with 5 items redraws position 4.
                imageAdapter.uploadedSize = uploadedSize;
                imageAdapter.totalSize = totalSize;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        imageAdapter.notifyItemChanged(imageAdapter.getItemCount() - 1);
                    }
                });
            }

            @Override
            public void onUploadTokenExpired() {
                // Keeps the button hidden and resumes the upload with the auth held in rsp.
                imageAdapter.uploadVideoButton = false;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        imageAdapter.notifyDataSetChanged();
                    }
                });
                Logger.d("onExpired ------------- ");
                if (rsp != null) {
                    uploader.resumeWithAuth(rsp.getUploadAuth());
                }
            }

            @Override
            public void onUploadRetry(String code, String message) {
                Logger.d("onUploadRetry ------------- ");
            }

            @Override
            public void onUploadRetryResume() {
                Logger.d("onUploadRetryResume ------------- ");
            }

            @Override
            public void onUploadStarted(UploadFileInfo info) {
                Logger.d("onUploadStarted ------------- ");
                if (rsp != null) {
                    uploader.setUploadAuthAndAddress(info, rsp.getUploadAuth(), rsp.getUploadAddress());
                }
            }
        };
        uploader.init(callback);
        //设置分片大小
        uploader.setPartSize(1048576);
        //设置是否开启转码
        uploader.setTranscodeMode(true);
        //设置转码模板组ID
        uploader.setTemplateGroupId("xxx");
        //设置点播存储地址
        uploader.setStorageLocation("xxx");

        UploadVideoAuthReq uploadVideoAuthReq = new UploadVideoAuthReq();
        //设置分类id
        uploadVideoAuthReq.setCateId("1000021730");
        // The album bucket name serves as title and description, and the path as file name.
        uploadVideoAuthReq.setTitle(albumFile.getBucketName());
        uploadVideoAuthReq.setFileName(albumFile.getPath());
        uploadVideoAuthReq.setFileSize(albumFile.getSize());
        // As in onActivityResult, the file is added and the upload started only after auth arrives
        // and rsp is set.
        APIClient.getInstance().getUploadVideoAuth(uploadVideoAuthReq, new ZCallBackWithFail<RespBody<UploadVideoAuthRsp>>() {
            @Override
            public void callBack(RespBody<UploadVideoAuthRsp> response) {
                if (!fail) {
                    rsp = response.data;
                    VodInfo vodInfo = new VodInfo();
                    vodInfo.setTitle(albumFile.getBucketName());
                    vodInfo.setDesc(albumFile.getBucketName());
                    vodInfo.setIsProcess(true);
                    vodInfo.setCateId(1000021730);
                    ArrayList<String> tags = new ArrayList<>();
                    tags.add("tags");
                    vodInfo.setTags(tags);
                    vodInfo.setIsShowWaterMark(false);
                    vodInfo.setPriority(7);
                    uploader.addFile(albumFile.getPath(), vodInfo);
                    uploader.start();
                }
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String videoId = intent.getStringExtra("videoId");
        ArrayList<String> videoIds = new ArrayList<>();
        videoIds.add(videoId);
        product.setVideoIds(videoIds);
        String path = intent.getStringExtra("mThumbnailPath");
        fromHistory = false;
        product.setThumbnailPath(path);
        Logger.d(path + " mThumbnailPath + video Id "  + videoId);
        if (imageAdapter != null){
            imageAdapter.uploadVideoButton = false;
            imageAdapter.setData(publishImageStrings);
        }
    }
}
