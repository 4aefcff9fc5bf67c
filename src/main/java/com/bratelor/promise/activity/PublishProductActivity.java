/*
 * Runs the screen where a user composes a product or service listing: name, description, cover and
 * detail images, an optional video, SKUs, a delivery mode, store addresses, a rebate rate and the
 * publishing identity. Cropped images are uploaded on a background thread and tracked as
 * ImageString entries whose loading flag clears once the server returns a URL. Videos go through a
 * VOD upload client that needs a server-issued upload auth before it starts. SKUs arrive over
 * EventBus and store addresses through an activity result. The draft is cached as JSON in
 * preferences on back press and restored in onCreate, and submitting passes a wallet check before
 * the request is handed to a preview screen.
 */
package com.bratelor.promise.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.sdk.android.vod.upload.VODUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODUploadClient;
import com.alibaba.sdk.android.vod.upload.VODUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.bratelor.promise.R;
import com.bratelor.promise.adapter.NewUploadProductmageAdapter;
import com.bratelor.promise.adapter.SuggestProductsAdapter;
import com.bratelor.promise.adapter.UploadProductDescImageAdapter;
import com.bratelor.promise.dialog.PickBankDialog;
import com.bratelor.promise.eventbus.MessageEvent;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.bean.BaseUser;
import com.bratelor.promise.server.bean.ImageString;
import com.bratelor.promise.server.bean.Product;
import com.bratelor.promise.server.bean.SKU;
import com.bratelor.promise.server.callback.ZCallBack;
import com.bratelor.promise.server.callback.ZCallBackWithFail;
import com.bratelor.promise.server.callback.ZCallBackWithFailWithoutErrorAlert;
import com.bratelor.promise.server.callback.ZCallBackWithProgress;
import com.bratelor.promise.server.req.CheckVerifyTextParameter;
import com.bratelor.promise.server.req.PublishProductRequestParameter;
import com.bratelor.promise.server.req.PublishedHistoryRequest;
import com.bratelor.promise.server.req.TypeReq;
import com.bratelor.promise.server.req.UploadVideoAuthReq;
import com.bratelor.promise.server.resp.CheckTextResponse;
import com.bratelor.promise.server.resp.Company;
import com.bratelor.promise.server.resp.CompanyListResponse;
import com.bratelor.promise.server.resp.GeoAddressInfo;
import com.bratelor.promise.server.resp.PaginationResponse;
import com.bratelor.promise.server.resp.PlayVideoAuthRsp;
import com.bratelor.promise.server.resp.ProductCustomizeTemplate;
import com.bratelor.promise.server.resp.ProductMyListItem;
import com.bratelor.promise.server.resp.UploadImageResponse;
import com.bratelor.promise.server.resp.UploadVideoAuthRsp;
import com.bratelor.promise.server.resp.User;
import com.bratelor.promise.server.resp.VoucherPublishLimitRsp;
import com.bratelor.promise.server.resp.ZJAccountCheckRsp;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.util.FileUtil;
import com.bratelor.promise.util.Logger;
import com.bratelor.promise.util.MoneyValueFilter;
import com.bratelor.promise.util.NoDoubleClickUtils;
import com.bratelor.promise.util.ScreenUtils;
import com.bratelor.promise.util.StringUtil;
import com.bratelor.promise.util.ZPreference;
import com.bratelor.promise.util.ZR;
import com.bratelor.promise.util.ZToast;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.Filter;
import com.yanzhenjie.album.api.widget.Widget;

import java.io.File;
import java.io.FileNotFoundException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Shared mutable state lives in fields: the product draft, the two ImageString lists, the SKU list
 * and the address lists. Network callbacks, the crop worker thread and click handlers all read and
 * write these fields, so they are not owned by any single method.
 */
public class PublishProductActivity extends BaseActivity {
    public static final int ZERO = 0;
    /**
     * Draft being edited. onCreate restores it from the preference cache or creates an empty one,
     * and onClickProductItem replaces it. It carries the video ids and thumbnail path that the
     * upload callbacks write and that publish reads.
     */
    public Product product;
    @BindView(R.id.service_name_et)
    EditText serviceNameEdit;
    @BindView(R.id.service_description_et)
    EditText serviceDescriptionEdit;
    @BindView(R.id.iv_recycler_view)
    RecyclerView imgRecyclerView;
    @BindView(R.id.desc_recycler_view)
    RecyclerView descRecyclerView;
    @BindView(R.id.total_price_tv)
    TextView totalPriceTv;
    @BindView(R.id.icon_arrow_iv)
    ImageView iconArrowIv;
    @BindView(R.id.hint_layout)
    View hintLayout;
    @BindView(R.id.percent_et)
    TextInputEditText percentEt;
    @BindView(R.id.publish_name_tv)
    TextView publishNameTv;
    @BindView(R.id.server_address_layout)
    View serverAddressLayout;
    @BindView(R.id.address_layout)
    View addressLayout;
    @BindView(R.id.server_method_tv)
    TextView switchCompat;
    @BindView(R.id.online_tv)
    TextView onLineTv;
    @BindView(R.id.self_fetch_tv)
    TextView selfFetchTv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.detail_address_tv)
    TextView detailAddressTv;
    @BindView(R.id.address_divider)
    View addressDivider;
    @BindView(R.id.number_tv)
    TextView numberTv;
    @BindView(R.id.recycler)
    RecyclerView recyclerBanner;
    @BindView(R.id.hand_gif)
    ImageView handIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    private UploadProductDescImageAdapter descImageAdapter;
    /**
     * Adapter for the cover grid. This class writes its public fields directly (list,
     * uploadImageButton, uploadVideoButton, albumFile, bitmap1, uploadedSize, totalSize) and then
     * calls a notify method or setData so the grid redraws.
     */
    private NewUploadProductmageAdapter imageAdapter;
    @Nullable
    private ArrayList<AlbumFile> mAlbumFiles;
    SuggestProductsAdapter suggestionsAdapter;
    /**
     * Upload client for the current video. Each new upload replaces it, and onDestroy stops it,
     * clears its files and drops the reference.
     */
    VODUploadClient uploader;
    /**
     * Comes from the COMPANY_ID extra and defaults to 0. It preselects the company in setData and
     * in the picker dialog, and it scopes the first history request.
     */
    long companyId;
    /**
     * Starts as a placeholder built from the user's real name, whose companyUserId is left at its
     * default. A server company whose id matches companyId replaces it, as does a pick in the
     * company dialog. A companyUserId of 0 marks personal publishing for the quota checks.
     */
    Company selectedCompany;
    /**
     * Set to true when the draft was loaded from a history item, and back to false when a video
     * upload succeeds.
     */
    public boolean fromHistory;

    /**
     * Created at field initialisation because RxPermissions needs the activity instance. The
     * request is made later, in onCreate.
     */
    final RxPermissions rxPermissions = new RxPermissions(this);

    @NonNull
    public List<ImageString> publishImageStrings = new ArrayList<>();

    @NonNull
    public List<ImageString> publishDetailImageStrings = new ArrayList<>();

    /**
     * Delivery mode code. Goods use 1, 2 and 3 and services use 11, 12 and 13, matching the first,
     * second and third option views. Codes 3 and 12 require a store address in publish. The code
     * is sent as the only element of the transaction mode list.
     */
    int needAddress = 0;
    /**
     * Read from the PUBLISH_SERVER extra. It chooses the titles, hints, option labels and mode
     * codes, and publish sends it as product type 1 for a service or 0 for goods.
     */
    boolean publishService;
    /**
     * Tells the shared crop result whether the picked image goes to the detail list
     * (true) or to the cover list (false). It is set just before the cropper starts, so a second
     * picker must set it the same way.
     */
    boolean descImageUpload;

    /**
     * Request code that onActivityResult matches for a video URI. That branch reads MediaStore
     * columns and runs its own upload client.
     */
    int REQUEST_VIDEO_CODE = 29;

    /**
     * Index 0 holds the personal placeholder that setData inserts after clearing the list, and the
     * company-list response appends server companies after it. The picker dialog lists names in
     * this order.
     */
    List<Company> companyList = new ArrayList<>();
    /**
     * Replaced wholesale by every MessageEvent. Only entries whose isFilled returns true count
     * toward totals and the request.
     */
    List<SKU> skus = new ArrayList<>();

    /**
     * Sends the current description to the server text check and, when sensitive words come back,
     * shows a toast and colours the first occurrence of each word red. Empty text sends no
     * request. The text written back into the field is the snapshot taken when the request was
     * sent.
     */
    private void checkDescription() {
        Editable text = serviceDescriptionEdit.getText();
        if (text != null && !StringUtil.isEmpty(text.toString())) {
            CheckVerifyTextParameter parameter = new CheckVerifyTextParameter();
            String source = text.toString();
            parameter.setText(source);
            // One SpannableString collects spans across the loop, so each setText call shows every
            // word marked so far. For example, with the source "abcbad" and the word "ba", indexOf
            // returns 3 and the span covers positions 3 to 5.
            SpannableString sp = new SpannableString(source);
            APIClient.getInstance().checkText(parameter, new ZCallBack<RespBody<CheckTextResponse>>() {
                @Override
                public void callBack(@NonNull RespBody<CheckTextResponse> response) {
                    if (response.data != null) {
                        List<String> words = response.data.getWords();
                        if (words != null && !words.isEmpty()) {
                            ZToast.toast("输入内容包含敏感字，请改之");
                            for (String word : words) {
                                // indexOf finds only the first occurrence; a word missing from the
                                // snapshot is skipped.
                                int index = source.indexOf(word);
                                if (index < 0) {
                                    continue;
                                }
                                ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
                                sp.setSpan(span, index, index + word.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                serviceDescriptionEdit.setText(sp);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Same check as checkDescription, applied to the name field. It runs when the name loses
     * focus, before each cover-image pick and after a draft is loaded.
     */
    private void checkName() {
        Editable text = serviceNameEdit.getText();
        if (text != null && !StringUtil.isEmpty(text.toString())) {
            CheckVerifyTextParameter parameter = new CheckVerifyTextParameter();
            String source = text.toString();
            parameter.setText(source);
            SpannableString sp = new SpannableString(source);
            APIClient.getInstance().checkText(parameter, new ZCallBack<RespBody<CheckTextResponse>>() {
                @Override
                public void callBack(@NonNull RespBody<CheckTextResponse> response) {
                    if (response.data != null) {
                        List<String> words = response.data.getWords();
                        if (words != null && !words.isEmpty()) {
                            ZToast.toast("输入内容包含敏感字，请改正！");
                            for (String word : words) {
                                // Only the first occurrence of each word is coloured, and words
                                // not found in the snapshot are skipped.
                                int index = source.indexOf(word);
                                if (index < 0) {
                                    continue;
                                }
                                ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
                                sp.setSpan(span, index, index + word.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                serviceNameEdit.setText(sp);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Loads the publishing quota into limit and priceLimit. On failure both fields stay null, and
     * the quota checks in publish and updateTotal are skipped because they test limit for null.
     */
    private void getPublishLimit() {
        // 获取当前的可用优惠券金额.
        APIClient.getInstance().getPublishLimit(new ZCallBackWithFail<RespBody<VoucherPublishLimitRsp>>() {
            @Override
            public void callBack(@NonNull RespBody<VoucherPublishLimitRsp> response) {
                if (!fail) {
                    // On success, response.data is used without a null check.
                    limit = response.data.getAvailable();
                    priceLimit = response.data.getPriceLimit();
                }
            }
        });
    }

    /**
     * Fetches the address list of type 2 into totalServerAddress and redraws the address area. It
     * does not change selectAddress, which only the address picker result rebuilds from the
     * isMyRecommend flags.
     */
    public void loadServerAddress() {
        APIClient.getInstance().getAddress(new TypeReq(2L), new ZCallBackWithProgress<RespBody<List<GeoAddressInfo>>>() {
            @Override
            public void callBack(@NonNull RespBody<List<GeoAddressInfo>> response) {
                if (!fail && response != null) {
                    totalServerAddress = (ArrayList) response.data;
                    updateAddress();
                }
            }
        });
    }

    /**
     * Wires the rate field, the three recycler views and the focus checks. It must run after
     * ButterKnife.bind, because every view it touches is a bound field.
     */
    private void initViews() {
        // The rate input passes through MoneyValueFilter before the range check below sees it.
        percentEt.setFilters(new InputFilter[]{new MoneyValueFilter()});
        percentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!StringUtil.isEmpty(editable)) {
                    // 判断区间 1% - 20%
                    try {
                        double value = new Double(editable.toString());
                        if (value > 20) {
                            percentEt.setText("");
                            ZToast.toast("投入吉羊所占比例不能大于20%");
                        } else if (value < 1) {
                            percentEt.setText("");
                            ZToast.toast("投入吉羊所占比例不能小于1%");
                        }
                    } catch (Exception e) {
                    }
                }
            }
        });
        // The editor action on the rate field is handled by SubmitEditorActionListener.
        percentEt.setOnEditorActionListener(new SubmitEditorActionListener(this));
        // Horizontal strip of previously published items. getProductList fills it and
        // onClickHintLayout shows or hides it.
        recyclerBanner.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        suggestionsAdapter = new SuggestProductsAdapter(this, recyclerBanner);
        recyclerBanner.setAdapter(suggestionsAdapter);
        // Both image grids use four columns, so the 10-image cover cap spans three rows.
        imgRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        imageAdapter = new NewUploadProductmageAdapter(this);
        imgRecyclerView.setAdapter(imageAdapter);
        descRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        descImageAdapter = new UploadProductDescImageAdapter(this);
        descRecyclerView.setAdapter(descImageAdapter);
        // Leaving the name field triggers the server word check, so flagged words are coloured
        // without waiting for submit.
        serviceNameEdit.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                checkName();
            }
        });
        imgRecyclerView.setHasFixedSize(true);
        serviceDescriptionEdit.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                checkDescription();
            }
        });
    }

    /**
     * Validates the form and opens the preview screen with a PublishProductRequestParameter;
     * nothing is published to the server here. Checks run in order and each failure shows a toast
     * and stops: cover images present, a non-empty name, at least one filled SKU, then a store
     * address for modes 3 and 12. The quota check before them only warns.
     */
    private void publish() {
        Editable serviceName = serviceNameEdit.getText();
        List<ImageString> list = imageAdapter.list;
        // The emptiness test reads the adapter's list, while the URLs come from
        // publishImageStrings.
        if (list != null && !list.isEmpty()) {
            // 检查服务图片
            ArrayList<String> productImages = new ArrayList<>();
            // Entries that are still loading or have no URL are removed from the shared list
            // itself, not only left out of the request. The grid keeps showing them until the
            // adapter is refreshed.
            for (Iterator<ImageString> iterator = publishImageStrings.iterator(); iterator.hasNext(); ) {
                ImageString imageString = iterator.next();
                if (imageString.isLoading() || imageString.isEmpty()) {
                    // 移除没有地址的.
                    iterator.remove();
                } else {
                    productImages.add(imageString.getImageUrl());
                }
            }

            ArrayList<String> detailImages = new ArrayList<>();
            for (Iterator<ImageString> iterator = publishDetailImageStrings.iterator(); iterator.hasNext(); ) {
                ImageString imageString = iterator.next();
                if (imageString.isLoading() || imageString.isEmpty()) {
                    // 移除没有地址的.
                    iterator.remove();
                } else {
                    detailImages.add(imageString.getImageUrl());
                }
            }

            if (serviceName != null && !StringUtil.isEmpty(serviceName.toString())) {
                // This local list shadows the skus field and holds only the filled SKUs.
                ArrayList<SKU> skus = new ArrayList<>();
                for (SKU sku : this.skus) {
                    if (sku.isFilled()) {
                        skus.add(sku);
                    }
                }

                if (skus.isEmpty()) {
                    ZToast.toast("请填写规格");
                    return;
                }

                // The first SKU price seeds lowestPrice, and each later price replaces it only if
                // it is smaller. While lowestPrice equals zero, the next price is taken
                // unconditionally. For example, prices 30, 20 and 25 give 20, which is sent as the
                // listing price.
                BigDecimal total = BigDecimal.ZERO;
                BigDecimal lowestPrice = BigDecimal.ZERO;
                for (SKU sku : skus) {
                    total = total.add(sku.getTotalCount());
                    if (lowestPrice.equals(BigDecimal.ZERO)) {
                        lowestPrice = sku.getPrice();
                    } else {
                        if (lowestPrice.compareTo(sku.getPrice()) > 0) {
                            lowestPrice = sku.getPrice();
                        }
                    }
                }

                // Sums price times count over the filled SKUs. For example, 10 × 3 plus 5 × 4
                // gives 50, which is the value compared against the quota below.
                BigDecimal value = BigDecimal.ZERO;
                for (SKU sku : skus) {
                    value = value.add(sku.getPrice().multiply(sku.getTotalCount()));

                    // For SKUs with custom information, the template ids of their
                    // ProductCustomizeTemplate entries are copied into the SKU, in order.
                    if (sku.isWithCustom()) {
                        ArrayList<Long> arrayList = new ArrayList<>();
                        for (ProductCustomizeTemplate preview : sku.getInformations()) {
                            arrayList.add(preview.getTemplateId());
                        }
                        sku.setTemplateId(arrayList);
                    }
                }

                String get = "";
                long companyUserId = 0;
                // The quota applies only to personal publishing, where companyUserId is 0.
                // Exceeding it shows the available amount, but the method carries on.
                if(selectedCompany.getCompanyUserId() == 0) {
                    if(limit != null && value.compareTo(limit) > 0) {
                        ZToast.toast("您当前可用额度为" + limit + "");
                    }
                }

                if (serviceDescriptionEdit.getText() != null) {
                    get = serviceDescriptionEdit.getText().toString();
                }
                String serviceDescription = get;

                String title = serviceName.toString();
                // companyUserId stays 0 when no company is selected.
                if (selectedCompany != null) {
                    companyUserId = selectedCompany.getCompanyUserId();
                }

                PublishProductRequestParameter parameter = new PublishProductRequestParameter();
                parameter.setSkus(skus);
                // The percentage is sent as a fraction, so "5" becomes 0.05. An empty field leaves
                // the rate unset.
                if (!StringUtil.isEmpty(percentEt.getText())) {
                    parameter.setDigiccyRebateRate(Float.valueOf(percentEt.getText().toString()) / 100);
                }
                parameter.setCompanyUserId(companyUserId);
                // Video ids come from the draft, which a successful upload or a restored cache
                // sets.
                parameter.setVideoIds(product.getVideoIds());
                parameter.setDesc(serviceDescription);
                parameter.setTitle(title);

                ArrayList<Integer> transactionModes = new ArrayList<>();
                transactionModes.add(needAddress);
                parameter.setTranscationModes(transactionModes);
                parameter.setPrice(lowestPrice);
                parameter.setProductType(publishService ? 1 : 0); // 0：商品，1：服务
                // Only the store-based modes, 12 and 3, need at least one selected address. For
                // other modes selectAddress is passed as it is, which may be null or a list.
                if (needAddress == 12 // 12：服务到店
                        || needAddress == 3) { // 3：商品自提
                    if (selectAddress == null || selectAddress.isEmpty()) {
                        ZToast.toast("请选择门店地址");
                        return;
                    }
                }
                parameter.setSelectAddress(selectAddress);
                parameter.setDesImages(productImages);
                parameter.setDetailImages(detailImages);

                // The whole parameter travels to the preview screen under the extra "object".
                Intent intent = new Intent(this, PreviewProductActivity.class);
                intent.putExtra("object", parameter);
                startActivity(intent);
            } else {
                ZToast.toast("名称不能为空");
            }
        } else {
            ZToast.toast("请上传服务图片");
        }
    }

    /**
     * Writes the draft into product and stores it as JSON under PRODUCT_CACHE_GSON, the key that
     * onCreate reads. Title and description are overwritten only when non-empty, so a field the
     * user cleared keeps its earlier cached value. Detail images are not copied into product here.
     * Video ids and thumbnail path stay as they are in product.
     */
    private void saveCache() {
        synchronized (this) {
            if (product == null) {
                product = new Product();
            }
            // The current address selection is stored, but setData clears it again whenever a
            // draft is loaded.
            product.setAddresses(selectAddress);
            Editable serviceName = serviceNameEdit.getText();
            Editable serviceDescription = serviceDescriptionEdit.getText();

            List<ImageString> list = imageAdapter.list;
            // Same filter as in publish: entries that are loading or empty are dropped from
            // publishImageStrings itself before the URLs are cached. With no cover images, the
            // previously cached pictures stay.
            if (list != null && !list.isEmpty()) {
                // 检查服务图片
                ArrayList<String> productImages = new ArrayList<>();
                for (Iterator<ImageString> iterator = publishImageStrings.iterator(); iterator.hasNext(); ) {
                    ImageString imageString = iterator.next();
                    if (imageString.isLoading() || imageString.isEmpty()) {
                        // 移除没有地址的.
                        iterator.remove();
                    } else {
                        productImages.add(imageString.getImageUrl());
                    }
                }
                product.setPictures(productImages);
            }

            if (!StringUtil.isEmpty(serviceDescription)) {
                product.setDesc(serviceDescription.toString());
            }

            if (serviceName != null && !StringUtil.isEmpty(serviceName.toString())) {
                product.setTitle(serviceName.toString());
            }
            // 把这个产品缓存在本地.
            String productJson = new Gson().toJson(product);
            ZPreference.put("PRODUCT_CACHE_GSON", productJson);
        }
    }

    /**
     * Shows the count and the first selected address, or hides the card and shows the optional
     * label when nothing is selected. addressLayout copies the visibility of serverAddressLayout,
     * so a selection stays hidden in modes whose address section is gone. An empty province falls
     * back to the bare address line; otherwise province, city, district and address are joined
     * with no separators.
     */
    private void setAddressUi() {
        if (selectAddress != null && !selectAddress.isEmpty()) {
            numberTv.setText("(" + selectAddress.size() + ")");
            addressLayout.setVisibility(serverAddressLayout.getVisibility());
            GeoAddressInfo response = selectAddress.get(0);
            nameTv.setText(response.getName());
            phoneTv.setText(response.getTel());
            if (StringUtil.isEmpty(response.getProvince())) {
                detailAddressTv.setText(response.getAddress());
            } else {
                detailAddressTv.setText(response.getProvince() + response.getCity() + response.getDistrict() + response.getAddress());
            }
        } else {
            addressLayout.setVisibility(View.GONE);
            numberTv.setText("(非必填)");
        }
    }

    /**
     * Resets the publishing identity to the personal placeholder, reloads the company list
     * asynchronously and fills the form from product. onCreate calls it first, and it runs again
     * whenever a history item is picked. The delivery mode goes back to the first option and the
     * address selection is emptied.
     */
    private void setData() {
        // The stored user is used without a null check, and its real name labels the personal
        // entry.
        BaseUser response = ZPreference.getUser();
        Company company = new Company();
        company.setCompanyName(response.getRealname());

        companyList.clear();
        companyList.add(0, company);

        selectedCompany = company;
        publishNameTv.setText(ZPreference.getUser().getRealname());
        APIClient.getInstance().getCompanyList(new ZCallBackWithFail<RespBody<CompanyListResponse>>() {
            @Override
            public void callBack(@NonNull RespBody<CompanyListResponse> response) {
                if (!fail) {
                    if (response.data.getCompanyList() != null && !response.data.getCompanyList().isEmpty()) {
                        for (Company company : response.data.getCompanyList()) {
                            // Matching uses companyId from the intent, so the matching company
                            // overrides any placeholder selection once the response arrives. Every
                            // returned company is appended after the placeholder.
                            if (companyId == company.getCompanyUserId()) {
                                publishNameTv.setText(company.getCompanyName());
                                selectedCompany = company;
                            }
                            companyList.add(company);
                        }
                    }
                }
            }
        });
        if (product != null) {

            // Cached or history addresses are discarded, so a selection from an earlier draft is
            // never carried into a new listing.
            product.setAddresses(null);
            selectAddress = null;
            updateAddress();

            if (!StringUtil.isEmpty(product.getTitle())) {
                serviceNameEdit.setText(product.getTitle());
            }
            if (!StringUtil.isEmpty(product.getDesc())) {
                serviceDescriptionEdit.setText(product.getDesc());
            }

            Logger.d("mThumbnailPath in cache: " + product.getThumbnailPath());
            // A draft with video ids hides the add-video button and fetches play auth for the
            // first id to recover its cover URL. A failed request leaves the thumbnail unchanged,
            // and no error alert is shown.
            if (product.getVideoIds() != null && !product.getVideoIds().isEmpty()) {
                // 现在是云视频，需要重新拿一次地址.
                imageAdapter.uploadVideoButton = false;
                APIClient.getInstance().getVideoAuth(product.getVideoIds().get(0), new ZCallBackWithFailWithoutErrorAlert<RespBody<PlayVideoAuthRsp>>() {
                    @Override
                    public void callBack(@NonNull RespBody<PlayVideoAuthRsp> response) {
                        if (!fail) {
                            product.setThumbnailPath(response.data.getVideoMeta().getCoverURL());
                            imageAdapter.notifyDataSetChanged();
                        }
                    }
                });
            } else {
                imageAdapter.uploadVideoButton = true;
            }

            if (product.getPictures() == null) {
                imageAdapter.uploadImageButton = true;
                imageAdapter.setData(null);
            } else {
                // A fresh list replaces the cover list, while the detail list below is cleared in
                // place; setData hands each adapter its current list.
                publishImageStrings = new ArrayList<>();
                // At most 10 cached cover pictures are kept. For example, 12 stored pictures load
                // as the first 10, and the add button hides because the size is not below 10.
                for (int i = 0; i < (product.getPictures().size() > 10 ? 10 : product.getPictures().size()); i++) {
                    ImageString imageString = new ImageString();
                    imageString.setImageUrl(product.getPictures().get(i));
                    publishImageStrings.add(imageString);
                }
                imageAdapter.uploadImageButton = publishImageStrings.size() < 10;
                imageAdapter.setData(publishImageStrings);
            }

            if (product.getDetailPictures() == null) {
                descImageAdapter.uploadImageButton = true;
                descImageAdapter.setData(null);
            } else {
                publishDetailImageStrings.clear();
                // Same pattern for detail pictures, capped at 20. With exactly 20, the add button
                // hides.
                for (int i = 0; i < (product.getDetailPictures().size() > 20 ? 20 : product.getDetailPictures().size()); i++) {
                    ImageString imageString = new ImageString();
                    imageString.setImageUrl(product.getDetailPictures().get(i));
                    publishDetailImageStrings.add(imageString);
                }
                descImageAdapter.uploadImageButton = publishDetailImageStrings.size() < 20;
                descImageAdapter.setData(publishDetailImageStrings);
            }

            // A loaded draft always returns to the first delivery option, 11 for services or 1 for
            // goods.
            needAddress = publishService ? 11 : 1;
            updateAddressMethod();
            // Restored text is checked again so flagged words are coloured straight away.
            checkDescription();
            checkName();
        }
    }

    private void updateAddress() {
        setAddressUi();
    }

    /**
     * totalServerAddress holds every store address from the server or the picker. selectAddress
     * holds the subset flagged by isMyRecommend, which is what the UI shows and what publish
     * sends.
     */
    ArrayList<GeoAddressInfo> totalServerAddress;
    ArrayList<GeoAddressInfo> selectAddress;

    /**
     * Rebuilds the selection from the recommend flags and redraws the card. It does nothing while
     * totalServerAddress is null. For example, five addresses with two flagged yield a count of
     * "(2)" and show the first flagged one.
     */
    private void updateAddressAfterSelection() {
        if (totalServerAddress != null) {
            if (selectAddress == null) {
                selectAddress = new ArrayList<>();
            }
            selectAddress.clear();
            for (GeoAddressInfo response : totalServerAddress) {
                if (response.isMyRecommend()) {
                    selectAddress.add(response);
                }
            }
            setAddressUi();
        }
    }

    /**
     * Resets all three option icons to unselected, sets the labels for the goods or service
     * family, then marks the option that matches needAddress. The address section is shown only
     * for code 12 (service at store) or 3 (goods self-pickup). For example, goods with code 3
     * highlight the third label and show the address section, while 1 or 2 hide it. Any code
     * outside the six known values leaves every option unselected and the visibility unchanged.
     */
    private void updateAddressMethod() {
        switchCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_sc_xzk, 0, 0, 0);
        onLineTv.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_sc_xzk, 0, 0, 0);
        selfFetchTv.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_sc_xzk, 0, 0, 0);
        if (publishService) {
            switchCompat.setText("上门");
            onLineTv.setText("到店");
            selfFetchTv.setText("线上");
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

    BigDecimal priceLimit;
    /**
     * Available quota returned by getPublishLimit. It stays null until that call succeeds, which
     * turns off the warnings in publish and updateTotal.
     */
    BigDecimal limit;

    /**
     * Shows the sum of price times count over the filled SKUs in totalPriceTv. For example, SKUs
     * of 8 × 2 and 4 × 5 display 36. Personal publishers above limit also get a toast with the
     * available amount.
     */
    private void updateTotal() {
        BigDecimal total = BigDecimal.ZERO;
        ArrayList<SKU> list = new ArrayList<>();
        for (SKU sku : skus) {
            if (sku.isFilled()) {
                list.add(sku);
            }
        }
        for (SKU sku : list) {
            total = total.add(sku.getPrice().multiply(sku.getTotalCount()));
        }

        if(selectedCompany.getCompanyUserId() == 0) {
            if(limit != null && total.compareTo(limit) > 0) {
                ZToast.toast("您当前可用额度为" + limit + "");
            }
        }
        ZR.setCurrentMoney(totalPriceTv, total);
    }

    /**
     * Latest SKU event. clickChooseSku sends it back to the SKU screen as JSON so that screen can
     * restore its state.
     */
    MessageEvent event;

    /**
     * Receives the SKU list from the SKU screen. Because of this, onActivityResult ignores request
     * code 3. With no thread mode given, EventBus delivers on the posting thread.
     */
    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        this.event = event;

        skus = event.getSkus();
        updateTotal();
    }


    /**
     * Latest upload auth response, shared by both video upload paths. The callbacks read its video
     * id, auth and address, so a second upload started before the first finishes overwrites it.
     */
    UploadVideoAuthRsp rsp;

    /**
     * Uploads the album-picked video. Anything above 300 × 1024 × 1024 = 314,572,800 bytes is
     * refused. The steps are: hide the add button and clear the old thumbnail, build and configure
     * a new client, request upload auth from the server, then queue and start the file inside the
     * auth callback. onUploadStarted then supplies the auth and address to the client.
     */
    private void uploadVideo() {
        AlbumFile albumFile = mAlbumFiles.get(0);
        if (albumFile.getSize() > 300 * 1024 * 1024L) {
            ZToast.toast("视频大小不能超过300M.");
            return;
        }
        imageAdapter.uploadVideoButton = false;
        // Clearing the thumbnail and albumFile makes the grid drop the old video cover while the
        // new upload runs.
        product.setThumbnailPath(null);
        imageAdapter.albumFile = null;
        imageAdapter.notifyDataSetChanged();

        uploader = new VODUploadClientImpl(this.getApplicationContext());
        uploader.setRegion("cn-shanghai");

        // Client callbacks update views only through runOnUiThread.
        uploader.setRecordUploadProgressEnabled(true);
        VODUploadCallback vodUploadCallback = new VODUploadCallback() {
            @Override
            public void onUploadSucceed(UploadFileInfo uploadFileInfo) {
                Logger.d("onsucceed ------------------" + uploadFileInfo.getFilePath());

                // Only the single video id from rsp is stored, replacing any earlier video on the
                // draft.
                ArrayList<String> videoIds = new ArrayList<>();
                videoIds.add(rsp.getVideoId());
                product.setVideoIds(videoIds);


                fromHistory = false;
                imageAdapter.albumFile = albumFile;
                // The cover URL comes from the upload's VodInfo and is persisted on the draft for
                // saveCache.
                product.setThumbnailPath(uploadFileInfo.getVodInfo().getCoverUrl());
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
            public void onUploadFailed(UploadFileInfo uploadFileInfo, String code, String message) {
                // A failed upload shows the add-video button again so the user can retry.
                imageAdapter.uploadVideoButton = true;

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        imageAdapter.notifyDataSetChanged();
                    }
                });
                Logger.d("onfailed ------------------ " + uploadFileInfo.getFilePath() + " " + code + " " + message);
            }

            @Override
            public void onUploadProgress(UploadFileInfo uploadFileInfo, long uploadedSize, long totalSize) {
                Logger.d("onProgress ------------------ " + uploadFileInfo.getFilePath() + " " + uploadedSize + " " + totalSize);
                // Progress numbers are stored on the adapter, and only the last adapter position
                // is refreshed rather than the whole grid.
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
                imageAdapter.uploadVideoButton = false;
                runOnUiThread(new Runnable() {
                                  @Override
                                  public void run() {
                                      imageAdapter.notifyDataSetChanged();
                                  }
                              }
                );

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

            // The client needs the auth and address for each file as it starts. Nothing is set
            // while rsp is null.
            @Override
            public void onUploadStarted(UploadFileInfo uploadFileInfo) {
                Logger.d("onUploadStarted ------------- ");
                if (rsp != null) {
                    uploader.setUploadAuthAndAddress(uploadFileInfo, rsp.getUploadAuth(), rsp.getUploadAddress());
                }
            }
        };
        /**
         * 上传初始化
         */
        uploader.init(vodUploadCallback);
        // Parts of 1,048,576 bytes (1 MiB).
        uploader.setPartSize(1048576L);

        uploader.setTranscodeMode(true);
        uploader.setTemplateGroupId("xxx");
        uploader.setStorageLocation("xxx");

        UploadVideoAuthReq req = new UploadVideoAuthReq();
        // The same category id goes into the auth request and, as a number, into VodInfo below.
        req.setCateId("1000021730");
        req.setTitle(albumFile.getBucketName());
        req.setFileName(albumFile.getPath());
        req.setFileSize(albumFile.getSize());
        // The file is queued and the client started only after the auth succeeds, and rsp is set
        // first so the client callbacks can read it. On failure nothing is queued.
        APIClient.getInstance().getUploadVideoAuth(req, new ZCallBackWithFail<RespBody<UploadVideoAuthRsp>>() {
            @Override
            public void callBack(@NonNull RespBody<UploadVideoAuthRsp> response) {
                if (!fail) {
                    rsp = response.data;
                    VodInfo info = new VodInfo();
                    info.setTitle(albumFile.getBucketName());
                    info.setDesc(albumFile.getBucketName());
                    info.setIsProcess(true);
                    info.setCateId(1000021730);
                    ArrayList<String> tags = new ArrayList<>();
                    tags.add("tags");
                    info.setTags(tags);
                    info.setIsShowWaterMark(false);
                    info.setPriority(7);
                    uploader.addFile(albumFile.getPath(), info);
                    uploader.start();
                }
            }
        });

    }

    /**
     * The order matters. Extras and the cached draft are read first, so product exists before any
     * view code runs. The layout is then inflated and bound before initViews creates the adapters
     * that setData fills. Permissions and the three network loads come last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        publishService = getIntent().getBooleanExtra("PUBLISH_SERVER", false);
        companyId = getIntent().getLongExtra("COMPANY_ID", 0);

        Gson gson = new Gson();
        // A missing cache returns the empty default, which yields a fresh Product.
        String productJson = ZPreference.pref.getString("PRODUCT_CACHE_GSON", "");
        if (StringUtil.isEmpty(productJson)) {
            product = new Product();
        } else {
            product = gson.fromJson(productJson, Product.class);
        }

        setContentView(R.layout.activity_publish_product);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initViews();
        // This sets needAddress and the labels per listing type. setData runs next and sets the
        // same mode again for the non-null draft.
        if (publishService) {
            needAddress = 11;
            titleTv.setText("发布服务");
            serviceNameEdit.setHint("请填写您的服务名称");
            serviceDescriptionEdit.setHint("输入您服务的详情信息以便于更好更快速的卖出宝贝！");
        } else {
            titleTv.setText("发布商品");
            serviceNameEdit.setHint("请填写您的商品名称");
            serviceDescriptionEdit.setHint("输入您商品的详情信息以便于更好更快速的卖出宝贝！");
            needAddress = 1;
        }
        setData();
        // Storage and camera permissions are requested for the image and video pickers. The
        // outcome goes to the shared BooleanResultConsumer and ErrorToastConsumer instances.
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA).subscribe(BooleanResultConsumer.instance, ErrorToastConsumer.instance);

        // The history strip first loads the items of the company passed in the intent, or of id 0
        // when none was given.
        getProductList(companyId);

        loadServerAddress();

        getPublishLimit();
    }

    /**
     * Marks the next crop result for the cover list, re-runs both word checks, then opens the
     * cropper with a minimum result of 500 × 500. Both type branches build the same cropper. A
     * rapid second tap is ignored.
     */
    public void onClickUploadImage(int type) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        descImageUpload = false;

        checkDescription();
        checkName();

        if (type == 0) {
            CropImage.activity(null)
                    .setAllowFlipping(false)
                    .setAutoZoomEnabled(false)
                    .setGuidelines(CropImageView.Guidelines.ON)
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
     * Same as onClickUploadImage, but sets descImageUpload to true so the crop result goes to the
     * detail list. The word checks are not run here.
     */
    public void onClickUploadDescImage(int type) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        descImageUpload = true;
        if (type == 0) {
            CropImage.activity(null)
                    .setAllowFlipping(false)
                    .setAutoZoomEnabled(false)
                    .setGuidelines(CropImageView.Guidelines.ON)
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
     * Opens the album picker for a single video, with the camera allowed and the previous
     * selection pre-checked. The duration filter returns true for durations below 1000, in the
     * unit the album library supplies. The type argument is not read.
     */
    public void onClickUploadVideo(int type) {
        Album.video(this) // 选择视频。

                .multipleChoice()
                .columnCount(2)
                .selectCount(1)
                .camera(true)
                .checkedList(mAlbumFiles)
                .filterDuration(new Filter<Long>() {
                    @Override
                    public boolean filter(Long duration) {
                        Logger.d("video attributes: " + duration);
                        return duration < 1000;
                    }
                })
                .widget(
                        Widget.newLightBuilder(this)
                                .statusBarColor(Color.WHITE)
                                .toolBarColor(Color.WHITE)
                                .title("请选择视频")
                                .build()
                )
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {
                        // The selection is stored first because uploadVideo reads its first
                        // element.
                        mAlbumFiles = result;
                        uploadVideo();
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(@NonNull String result) {
                        // Cancelling shows a long toast and leaves the current video untouched.
                        Toast.makeText(PublishProductActivity.this, "取消了", Toast.LENGTH_LONG).show();
                    }
                })
                .start();
    }

    /**
     * Gates publishing on the stored authentication status. A status of 0 means the review is
     * pending, so an alert is shown and nothing else happens. A positive status publishes straight
     * away. A negative status asks the server: failure prompts wallet creation; state 10 refreshes
     * the user and publishes only when identity is above 0; state -1 prompts wallet creation; any
     * other state shows the server's tips. For example, a status of -1 with state 10 and identity
     * 1 ends in publish.
     */
    public void onClickSubmit(View v) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }

        int personAuthenticationStatus = ZPreference.personAuthenticationStatus();
        if (personAuthenticationStatus == 0) {
            ZToast.alertDialog("审核中，创建钱包成功后方可发布服务");
            return;
        } else if (personAuthenticationStatus < 0) {
            APIClient.getInstance().checkAccount(new ZCallBackWithProgress<RespBody<ZJAccountCheckRsp>>() {
                @Override
                public void callBack(@NonNull RespBody<ZJAccountCheckRsp> response) {
                    if (fail) {
                        Intent intent = new Intent(PublishProductActivity.this, PersonAuthenticationActivity.class);
                        ZToast.showDialog("您还没有钱包，需要创建您的钱包", new PublishProductLaunchClickListener(PublishProductActivity.this, intent));
                    } else {
                        ZJAccountCheckRsp response1 = response.data;
                        if (response1.getState() == 10) {
                            APIClient.getInstance().getUser(new ZCallBackWithFail<RespBody<User>>() {
                                @Override
                                public void callBack(@NonNull RespBody<User> response) {
                                    if (!fail) {
                                        // The refreshed user is saved before identity is tested,
                                        // so later submits read the updated status from
                                        // preferences.
                                        ZPreference.saveUser(response.data);
                                        if (response.data.getVerify().getIdentity() <= 0) {
                                            Intent intent = new Intent(PublishProductActivity.this, PersonAuthenticationActivity.class);
                                            ZToast.showDialog("您还没有钱包，需要创建您的钱包", new StartActivityClickListener(PublishProductActivity.this, intent));
                                        } else {
                                            publish();
                                        }
                                    }
                                }
                            });
                        } else if (response1.getState() == -1) {
                            Intent intent = new Intent(PublishProductActivity.this, PersonAuthenticationActivity.class);
                            ZToast.showDialog("您还没有钱包，需要创建您的钱包", new PublishProductStartActivityListener(PublishProductActivity.this, intent));
                        } else {
                            ZToast.toast(response1.getTips());
                        }
                    }
                }
            });
        } else {
            publish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 23 is the address picker, REQUEST_VIDEO_CODE a system video pick.
        // Result 3 from the SKU screen is not handled here because its data arrives through
        // onMessageEvent.
        if (requestCode == 23) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // The picker returns the full list under "myList", the same key clickAddress
                // sends. It is copied, and the selection is rebuilt from each entry's recommend
                // flag.
                ArrayList<GeoAddressInfo> myList = (ArrayList<GeoAddressInfo>) data.getSerializableExtra("myList");
                totalServerAddress = new ArrayList<>(myList);
                updateAddressAfterSelection();
            }
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // The crop result is read before resultCode is checked, because both the success path
            // (getUri) and the error path (getError) use it.
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                if (descImageUpload) {
                    // The background thread adds a loading entry, refreshes the grid on the UI
                    // thread, decodes and writes the image to a file, then posts the upload back
                    // to the UI thread. Success sets the first returned URL and clears the loading
                    // flag. Failure removes the entry and shows the add button again.
                    AsyncTask.execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Uri resultUri = result.getUri();

                                if (resultUri == null) {
                                    return;
                                }

                                ImageString imageString = new ImageString();
                                imageString.setImageUri(resultUri);
                                imageString.setLoading(true);
                                publishDetailImageStrings.add(imageString);
                                // The add button hides once 20 detail images exist, counting ones
                                // that are still uploading.
                                descImageAdapter.uploadImageButton = publishDetailImageStrings.size() < 20;

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        descImageAdapter.setData(publishDetailImageStrings);
                                    }
                                });
                                Bitmap bitmap = null;
                                // The cropped image is decoded from its content URI, and
                                // ZR.generateFile turns the bitmap into an upload file. A missing
                                // URI target throws FileNotFoundException, which is only printed.
                                bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(resultUri));
                                File file = ZR.generateFile(bitmap);
                                RequestBody requestBody = RequestBody.create(MediaType.parse("image"), file);
                                // The multipart field is named "photo" with the media type
                                // "image".
                                MultipartBody.Part body = MultipartBody.Part.createFormData("photo", file.getName(), requestBody);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        APIClient.getInstance().postProductImage(body, new ZCallBackWithFail<RespBody<UploadImageResponse>>() {
                                            @Override
                                            public void callBack(@NonNull RespBody<UploadImageResponse> response) {
                                                if (!fail) {
                                                    ZToast.toast("上传图像成功");
                                                    imageString.setLoading(false);
                                                    imageString.setImageUrl(response.data.getUrls().get(0));
                                                    descImageAdapter.setData(publishDetailImageStrings);
                                                } else {
                                                    // On failure the placeholder entry is removed, and
                                                    // the button shows even if other uploads are still
                                                    // pending.
                                                    publishDetailImageStrings.remove(imageString);
                                                    descImageAdapter.uploadImageButton = true;
                                                    descImageAdapter.setData(publishDetailImageStrings);
                                                    ZToast.toast("上传图像失败");
                                                }
                                            }
                                        });
                                    }
                                });
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    AsyncTask.execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Uri resultUri = result.getUri();

                                if (resultUri == null) {
                                    return;
                                }

                                ImageString imageString = new ImageString();
                                imageString.setImageUri(resultUri);
                                imageString.setLoading(true);
                                // Cover entries count toward the cap of 10 while they are still
                                // loading, so a burst of picks cannot exceed it.
                                publishImageStrings.add(imageString);
                                imageAdapter.uploadImageButton = publishImageStrings.size() < 10;

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        imageAdapter.setData(publishImageStrings);
                                    }
                                });
                                // Unlike the detail path, decoding here fills Options, and the
                                // pixel count outHeight × outWidth is passed to generateFile. For
                                // example, a 1000 × 800 crop passes 800,000.
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                Bitmap bitmap = null;
                                bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(resultUri), null, options);
                                File file = ZR.generateFile(bitmap, options.outHeight * options.outWidth);
                                RequestBody requestBody = RequestBody.create(MediaType.parse("image"), file);
                                MultipartBody.Part body = MultipartBody.Part.createFormData("photo", file.getName(), requestBody);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        APIClient.getInstance().postProductImage(body, new ZCallBackWithFail<RespBody<UploadImageResponse>>() {
                                            @Override
                                            public void callBack(@NonNull RespBody<UploadImageResponse> response) {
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
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // A failed crop shows the cropper's error in a long toast.
                Toast.makeText(this, "Cropping failed: " + result.getError(), Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == REQUEST_VIDEO_CODE) {
            // Handles a video URI. MediaStore supplies its id, title, file path, size and a micro
            // thumbnail. Files over 314,572,800 bytes are refused. Otherwise a loading dialog is
            // prepared and a new upload client is configured as in uploadVideo. The dialog appears
            // only after the auth callback starts the upload, and several client callbacks dismiss
            // it.
            if (resultCode == Activity.RESULT_OK) {
                Uri uri = data.getData();

                ContentResolver cr = getContentResolver();
                Cursor cursor = cr.query(uri, null, null, null, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        // getColumnIndexOrThrow throws IllegalArgumentException if the provider
                        // lacks a column, ending this handler.
                        int videoId = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                        String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
                        String filepath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                        long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
                        Bitmap bit = MediaStore.Video.Thumbnails.getThumbnail(cr,
                                cursor.getInt(cursor
                                        .getColumnIndexOrThrow(MediaStore.Video.Media._ID)),
                                MediaStore.Video.Thumbnails.MICRO_KIND, null);

                        if (size > 300 * 1024 * 1024L) {
                            ZToast.toast("视频大小不能超过300M.");
                            // The early return closes the cursor itself, because the close at the
                            // end of the block is skipped.
                            cursor.close();
                            return;
                        }
                        Dialog mProgressDialog = new Dialog(this, R.style.LocaticonDialogStyle);
                        mProgressDialog.setContentView(R.layout.dialog_loading);
                        Window w = mProgressDialog.getWindow();
                        WindowManager.LayoutParams lp = w.getAttributes();
                        // The dialog spans the screen width with a transparent background.
                        // FLAG_DIM_BEHIND is set, but the dim amount of 0 removes the visible
                        // dimming.
                        lp.width = ScreenUtils.getScreenWidth(this);
                        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                        w.setGravity(Gravity.CENTER);
                        mProgressDialog.getWindow().setBackgroundDrawableResource(
                                android.R.color.transparent);
                        mProgressDialog.getWindow().setDimAmount(0f);
                        mProgressDialog.setCanceledOnTouchOutside(true);

                        uploader = new VODUploadClientImpl(this.getApplicationContext());
                        uploader.setRegion("cn-shanghai");

                        uploader.setRecordUploadProgressEnabled(true);
                        VODUploadCallback vodUploadCallback = new VODUploadCallback() {
                            @Override
                            public void onUploadSucceed(UploadFileInfo uploadFileInfo) {
                                // Callbacks dismiss through dismissWithCheck, which does nothing
                                // if the dialog is not showing or its activity is finishing.
                                dismissWithCheck(mProgressDialog);
                                ArrayList<String> videoIds = new ArrayList<>();
                                videoIds.add(rsp.getVideoId());
                                product.setVideoIds(videoIds);

                                fromHistory = false;
                                // This path shows the MediaStore thumbnail bitmap, whereas the
                                // album path sets albumFile instead.
                                imageAdapter.bitmap1 = bit;
                                product.setThumbnailPath(uploadFileInfo.getVodInfo().getCoverUrl());

                                Logger.d(uploadFileInfo.getVodInfo().getCoverUrl() + " mThumbnailPath + video Id " + videoId);
                                if (imageAdapter != null) {
                                    imageAdapter.uploadVideoButton = false;
                                    runOnUiThread(new Runnable() {
                                                      @Override
                                                      public void run() {
                                                          ZToast.toast("上传成功");
                                                          imageAdapter.setData(publishImageStrings);
                                                      }
                                                  }
                                    );
                                }
                            }

                            @Override
                            public void onUploadFailed(UploadFileInfo uploadFileInfo, String code, String message) {
                                dismissWithCheck(mProgressDialog);
                                Logger.d("onfailed ------------------ " + uploadFileInfo.getFilePath() + " " + code + " " + message);
                            }

                            @Override
                            public void onUploadProgress(UploadFileInfo uploadFileInfo, long uploadedSize, long totalSize) {
                                Logger.d("onProgress ------------------ " + uploadFileInfo.getFilePath() + " " + uploadedSize + " " + totalSize);
                            }

                            @Override
                            public void onUploadTokenExpired() {
                                dismissWithCheck(mProgressDialog);
                                Logger.d("onExpired ------------- ");
                                if (rsp != null) {
                                    uploader.resumeWithAuth(rsp.getUploadAuth());
                                }
                            }

                            @Override
                            public void onUploadRetry(String code, String message) {
                                dismissWithCheck(mProgressDialog);
                                Logger.d("onUploadRetry ------------- ");
                            }

                            @Override
                            public void onUploadRetryResume() {
                                Logger.d("onUploadRetryResume ------------- ");
                            }

                            @Override
                            public void onUploadStarted(UploadFileInfo uploadFileInfo) {
                                Logger.d("onUploadStarted ------------- ");
                                if (rsp != null) {
                                    uploader.setUploadAuthAndAddress(uploadFileInfo, rsp.getUploadAuth(), rsp.getUploadAddress());
                                }
                            }
                        };
                        /**
                         * 上传初始化
                         */
                        uploader.init(vodUploadCallback);
                        uploader.setPartSize(1048576L);

                        uploader.setTranscodeMode(true);
                        uploader.setTemplateGroupId("xxx");
                        uploader.setStorageLocation("xxx");

                        UploadVideoAuthReq req = new UploadVideoAuthReq();
                        req.setCateId("1000021730");
                        // Fallback strings are used in the auth request when MediaStore has no
                        // title or path. VodInfo and addFile below still receive the raw values.
                        req.setTitle(title == null ? "title" : title);
                        req.setFileName(filepath == null ? "videoPath" : filepath);
                        req.setFileSize(size);
                        APIClient.getInstance().getUploadVideoAuth(req, new ZCallBackWithFail<RespBody<UploadVideoAuthRsp>>() {
                            @Override
                            public void callBack(@NonNull RespBody<UploadVideoAuthRsp> response) {
                                if (!fail) {
                                    rsp = response.data;
                                    VodInfo info = new VodInfo();
                                    info.setTitle(title);
                                    info.setDesc(title);
                                    info.setIsProcess(true);
                                    info.setCateId(1000021730);
                                    ArrayList<String> tags = new ArrayList<>();
                                    tags.add("tags");
                                    info.setTags(tags);
                                    info.setIsShowWaterMark(false);
                                    info.setPriority(7);
                                    uploader.addFile(filepath, info);
                                    uploader.start();
                                    mProgressDialog.show();
                                }
                            }
                        });
                    }
                    cursor.close();
                }
            }
        }
    }

    /**
     * Dismisses only a showing dialog, and skips it when the activity that owns the dialog's base
     * context is finishing or destroyed. The cast requires the dialog's context to be a
     * ContextWrapper. A base context that is not an Activity is dismissed without the lifecycle
     * check.
     */
    public void dismissWithCheck(@Nullable Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            Context context = ((ContextWrapper) dialog.getContext()).getBaseContext();
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    dismissWithTryCatch(dialog);
                }
            } else {
                dismissWithTryCatch(dialog);
            }
        }
    }

    /**
     * Any exception from dismiss is swallowed, and a dialog that is not showing is left alone.
     */
    public void dismissWithTryCatch(@Nullable Dialog dialog) {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            // Ignored.
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Saves the draft before leaving, so reopening the screen restores it, and always reports
     * RESULT_OK to the caller.
     */
    @Override
    public void onBackPressed() {
        saveCache();

        ZR.hideSoftkeyboard(this);
        setResult(Activity.RESULT_OK);
        super.onBackPressed();
    }

    /**
     * Unregisters from EventBus, stops and clears any active video upload, then deletes the
     * generated image files, ignoring errors.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (uploader != null) {
            uploader.stop();
            uploader.clearFiles();
            uploader = null;
        }
        try {
            FileUtil.deleteImageFiles();
        } catch (Exception e) {
        }
    }

    /**
     * Selects the second option: code 12 (at store) for services or 2 for goods.
     */
    public void onClickOnline(View view) {
        needAddress = publishService ? 12 : 2;
        updateAddressMethod();
    }

    /**
     * Loads up to 50 published items for the given company into the suggestion strip. Any non-null
     * data shows the hint layout, even an empty list. Only null data hides it, and a failed
     * request leaves the layout as it was.
     */
    public void getProductList(long companyUserId) {
        PublishedHistoryRequest parameter = new PublishedHistoryRequest();
        parameter.setLimit(50L);
        parameter.setCompanyUserId(companyUserId);
        APIClient.getInstance().myPublishedWithDistribution(parameter, new ZCallBackWithFail<RespBody<PaginationResponse<ProductMyListItem>>>() {
            @Override
            public void callBack(@NonNull RespBody<PaginationResponse<ProductMyListItem>> response) {
                if (!fail) {
                    if (response.data != null && response.data.getData() != null) {
                        hintLayout.setVisibility(View.VISIBLE);
                        List<ProductMyListItem> list = response.data.getData();
                        suggestionsAdapter.setData(list);
                    } else {
                        hintLayout.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Opens the address list with the full current list under "myList". Its result returns through
     * request code 23.
     */
    public void clickAddress(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        Intent intent = new Intent(this, MyServerAddressListActivity.class);
        intent.putExtra("myList", totalServerAddress);
        startActivityForResult(intent, 23);

    }

    /**
     * Opens the SKU screen with the selected company and the last SKU event as JSON. Its data
     * comes back through onMessageEvent, not onActivityResult.
     */
    public void clickChooseSku(View view) {
        Intent intent = new Intent(this, ChooseSkuActivity.class);
        intent.putExtra("selectedCompany", new Gson().toJson(selectedCompany));
        if (event != null) {
            intent.putExtra("eventMessage", new Gson().toJson(event));
        }
        startActivityForResult(intent, 3);

    }

    /**
     * Shows the company names in a picker, preselecting the last entry whose id equals companyId,
     * or index 0 if none matches. The chosen name is matched back by name, so with duplicate names
     * the first match wins. The history strip then reloads for that company.
     */
    public void clickPickCompany(View view) {
        if (NoDoubleClickUtils.isDoubleClick() || companyList == null) {
            return;
        }
        String[] strings = new String[companyList.size()];
        int index = 0;
        for (int i = 0; i < companyList.size(); i++) {
            Company company = companyList.get(i);
            if (company.getCompanyUserId() == companyId) {
                index = i;
            }
            strings[i] = company.getCompanyName();
        }

        PickBankDialog bankDialog = new PickBankDialog(this, strings, new PickBankDialog.OnSelected() {
            @Override
            public void onSelected(String selectedBankName) {
                publishNameTv.setText(selectedBankName);
                for (Company company : companyList) {
                    if (company.getCompanyName().equals(selectedBankName)) {
                        selectedCompany = company;
                        getProductList(company.getCompanyUserId());
                        break;
                    }
                }
            }
        });
        bankDialog.numberPicker.setValue(index);
        bankDialog.show();
    }

    /**
     * Collapses or expands the suggestion strip. The arrow turns to 180 degrees when collapsed and
     * back to 0 when shown.
     */
    public void onClickHintLayout(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        if (recyclerBanner.getVisibility() == View.VISIBLE) {
            recyclerBanner.setVisibility(View.GONE);
            iconArrowIv.setRotation(180);
        } else {
            iconArrowIv.setRotation(0);
            recyclerBanner.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Replaces the draft with a history item and refills the whole form through setData. Company,
     * addresses and delivery mode are reset as part of that.
     */
    public void onClickProductItem(Product product) {
        this.product = product;
        fromHistory = true;
        setData();
    }

    /**
     * Opens the about page in a web view. The current user id is appended to the page address as a
     * query parameter.
     */
    public void onClickAbout(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }

        Intent intent = new Intent(this, WebviewActivity.class);
        intent.putExtra("WEB_URL", "https://h5.app.example/set/aboutUs?app=android&userId=" + ZPreference.getUserId());
        intent.putExtra("ACTIVITY_NAME", "关于");
        startActivity(intent);
    }

    /**
     * Selects the first option: code 11 for services or 1 for goods.
     */
    public void onClickMail(View view) {
        // 邮寄
        needAddress = publishService ? 11 : 1;
        updateAddressMethod();
    }

    /**
     * Selects the third option: code 13 for services or 3 for goods. Code 3 (self-pickup) shows
     * the address section and requires a store address in publish.
     */
    public void onClickSelfFetch(View view) {
        needAddress = publishService ? 13 : 3;
        updateAddressMethod();
    }
}
