/*
 * Collects a service listing (name, description, unit price, quantity, a rebate percentage,
 * images, one video and service addresses) and passes it to a preview screen as a request
 * parameter. onCreate restores a draft Product from JSON in preferences, binds the views, wires
 * listeners in initViews, and fills the form in setData. It then starts three requests: history
 * products for the suggestion strip, the server address list, and the remaining publish limit.
 * Results from the address picker, the crop screen and the video picker all return through
 * onActivityResult. Images go up as multipart parts and videos through a VOD upload client after
 * an upload credential is fetched. saveCache writes the form back to the draft and preferences on
 * back, pause and stop, so it is restored on the next visit.
 */
package com.bratelor.promise.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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
import com.bratelor.promise.adapter.SuggestServicesAdapter;
import com.bratelor.promise.adapter.UploadServiceImageAdapter;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.bean.Product;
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
import com.bratelor.promise.server.resp.GeoAddressInfo;
import com.bratelor.promise.server.resp.PaginationResponse;
import com.bratelor.promise.server.resp.PlayVideoAuthRsp;
import com.bratelor.promise.server.resp.ProductMyListItem;
import com.bratelor.promise.server.resp.UploadImageResponse;
import com.bratelor.promise.server.resp.UploadVideoAuthRsp;
import com.bratelor.promise.server.resp.VoucherPublishLimitRsp;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.util.Logger;
import com.bratelor.promise.util.MoneyValueFilter;
import com.bratelor.promise.util.NoDoubleClickUtils;
import com.bratelor.promise.util.StatusbarUtil;
import com.bratelor.promise.util.StringUtil;
import com.bratelor.promise.util.ZPreference;
import com.bratelor.promise.util.ZR;
import com.bratelor.promise.util.ZToast;
import com.bratelor.promise.view.CommonPopupWindow;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PublishServerActivity extends BaseActivity {

    public static final int DEFAULT_INT = 0;
    @BindView(R.id.detail_address_tv)
    TextView detailAddressTv;
    /**
     * Set true when a history product is chosen in onClickProductItem, and set back to false when
     * a video upload succeeds.
     */
    public boolean fromHistory;
    @BindView(R.id.hint_layout)
    View hintLayout;
    @BindView(R.id.icon_arrow_iv)
    ImageView iconArrowIv;
    private UploadServiceImageAdapter imageAdapter;
    /**
     * Slot index of the image being cropped, recorded in onClickUploadImage. The uploaded URL is
     * stored under this key in publishImageStrings, so picking an occupied slot replaces its
     * image. Slot 0 is cropped square.
     */
    int imagePosition;
    @BindView(R.id.iv_recycler_view)
    RecyclerView imgRecyclerView;
    /**
     * Remaining amount that may be published, set from getPublishLimit. It stays null until that
     * request succeeds, and while it is null onClickSubmit skips the limit check.
     */
    BigDecimal limit;
    @BindView(R.id.percent_et)
    TextInputEditText percentEt;
    /**
     * The draft being edited. onCreate restores it from preferences, a history pick replaces it,
     * and saveCache creates it when null before writing into it.
     */
    public Product product;
    @BindView(R.id.recycler)
    RecyclerView recyclerBanner;
    /**
     * Upload credential response for the current video. onUploadStarted and onUploadTokenExpired
     * read the auth and address from it, and it is assigned in the auth callback before
     * uploader.start() runs.
     */
    UploadVideoAuthRsp rsp;


    /**
     * Addresses chosen for this listing. setData loads it from the product, updateAddress
     * reconciles it with the server list, and updateAddressAfterSelection rebuilds it from the
     * picker's flags. setAddressUi displays its first entry.
     */
    ArrayList<GeoAddressInfo> selectAddress;

    @BindView(R.id.service_description_et)
    EditText serviceDescriptionEdit;
    @BindView(R.id.service_name_et)
    EditText serviceNameEdit;
    @BindView(R.id.service_number_edit)
    EditText serviceNumberEdit;
    @BindView(R.id.service_price_edit)
    EditText servicePriceEdit;
    /**
     * A TextView despite its name. setData sets its left drawable from needAddress, and a click
     * opens the address switch handled by AddressSwitchClickListener.
     */
    @BindView(R.id.server_method_tv)
    TextView switchCompat;
    @BindView(R.id.tip_layout)
    View tipLayout;
    @BindView(R.id.total_price_tv)
    TextView totalPriceTv;
    /**
     * Full address list, either loaded from the server or returned by the picker. An entry whose
     * isMyRecommend flag is set counts as selected.
     */
    ArrayList<GeoAddressInfo> totalServerAddress;
     /**
      * A new client is built for each picked video; onDestroy stops it, clears its files and drops
      * the reference.
      */
     VODUploadClient uploader;
    SuggestServicesAdapter suggestionsAdapter;
    /**
     * Used only on API levels below M; newer levels request permissions directly in onCreate.
     */
    final RxPermissions rxPermissions = new RxPermissions(PublishServerActivity.this); // where this is an Activity instance
    /**
     * Maps image slot index to uploaded image URL. The adapter is given this map, and its values
     * become the description images on submit.
     */
    public ArrayMap<Integer, String> publishImageStrings = new ArrayMap<>();

    /**
     * Chooses between the two check icons that setData draws on the address switch.
     */
    boolean needAddress = true;

    /**
     * This request code keeps video-pick results apart from the address (23) and crop
     * results.
     */
    int REQUEST_VIDEO_CODE = 29;


    /************************
     *
     * 输入描述查询是否包含敏感词条
     */


    private void checkDescription() {
        // Returns before any request when the description is empty, so no empty text is sent for
        // checking.
        Editable text1 = serviceDescriptionEdit.getText();
        if (text1==null||StringUtil.isEmpty(text1.toString())){
            return;
        }
        CheckVerifyTextParameter parameter = new CheckVerifyTextParameter();
        String text = text1.toString();
        parameter.setText(text);
        SpannableString spannableString = new SpannableString(text);
        // The server replies with the sensitive words it matched. Each word is coloured red on one
        // SpannableString that is set back into the field, so later words keep the red of earlier
        // ones. When the list is null or empty nothing happens and no toast is shown.
        APIClient.getInstance().checkText(parameter, new ZCallBack<RespBody<CheckTextResponse>>() {
            @Override
            public void callBack(RespBody<CheckTextResponse> body) {
                CheckTextResponse data = body.data;
                if (data != null) {
                    List<String> words = data.getWords();
                    if (words==null||words.isEmpty()){
                        return;
                    }
                    ZToast.toast("输入内容包含敏感字，请改之");
                    for (String word : words){
                        // indexOf finds only the first occurrence. For text "abcab" and word "b",
                        // only the span from 1 to 2 turns red; the "b" at 4 stays plain.
                        int i = text.indexOf(word);
                        if (i < 0) {
                            continue;
                        }
                        ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
                        spannableString.setSpan(span,i,i+ word.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        serviceDescriptionEdit.setText(spannableString);

                    }
                }
            }
        });
    }



    /************************************
     *
     * 输入名字查询是否包含敏感词条
     */


    private void checkName() {
        // Same flow as checkDescription, applied to the service name field: empty text sends
        // nothing, and each first occurrence of a matched word is turned red.
        Editable text1 = serviceNameEdit.getText();
        if (text1==null||StringUtil.isEmpty(text1.toString())){
            return;
        }
        CheckVerifyTextParameter parameter = new CheckVerifyTextParameter();
        String text = text1.toString();
        parameter.setText(text);
        SpannableString spannableString = new SpannableString(text);
        APIClient.getInstance().checkText(parameter, new ZCallBack<RespBody<CheckTextResponse>>() {
            @Override
            public void callBack(RespBody<CheckTextResponse> body) {
                CheckTextResponse data = body.data;
                if (data != null) {
                    List<String> words = data.getWords();
                    if (words==null||words.isEmpty()){
                        return;
                    }
                    ZToast.toast("输入内容包含敏感字，请改正！");
                    for (String word : words){
                        int i = text.indexOf(word);
                        if (i < 0) {
                            continue;
                        }
                        ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
                        spannableString.setSpan(span,i,i+ word.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        serviceNameEdit.setText(spannableString);

                    }
                }
            }
        });
    }




    /**********************************
     *
     * 获取最大能够发布的量
     */

    private void getPublishLimit() {
        // Uses the fail-aware callback so that a failed request leaves limit unchanged, which is
        // null on first load.
        APIClient.getInstance().getPublishLimit(new ZCallBackWithFail<RespBody<VoucherPublishLimitRsp>>() {
            @Override
            public void callBack(RespBody<VoucherPublishLimitRsp> body) {
                if (!fail){
                    limit = body.data.getAvailable();
                }
            }
        });
    }

    // 初始化页面控件
    private void initViews() {


        // 比例输入框

        percentEt.setFilters(new InputFilter[]{
                new MoneyValueFilter()

        });
        // Keeps the rebate percentage within 1 to 20. Input "25" or "0.5" clears the field and
        // shows a toast. Text that cannot be parsed is ignored. The empty-text check stops the
        // setText("") from triggering a second round of validation.
        percentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!StringUtil.isEmpty(s)) {
                    try {
                        double v = new Double(s.toString());
                        if (v >20.0){
                            percentEt.setText("");
                            ZToast.toast("投入吉羊所占比例不能大于20%");
                            return;
                        }
                        if (v <1){
                            percentEt.setText("");
                            ZToast.toast("投入吉羊所占比例不能小于1%");
                            return;
                        }
                    }catch (Exception e){

                    }
                }
            }
        });
        percentEt.setOnEditorActionListener(new PublishSubmitEditorListener(this));

        // 地址转换 子布局

        switchCompat.setOnClickListener(new AddressSwitchClickListener(this));

        // webbanner设置

        recyclerBanner.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Horizontal strip of earlier published products, filled by getProductList.
        suggestionsAdapter = new SuggestServicesAdapter(this, recyclerBanner);

        recyclerBanner.setAdapter(suggestionsAdapter);

        // Image grid of three columns. Its adapter also shows the image and video upload buttons
        // that setData and the upload callbacks switch on and off.
        imgRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        imageAdapter = new UploadServiceImageAdapter(this);
        imgRecyclerView.setAdapter(imageAdapter);

        // 数量 edittext

        serviceNumberEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Recomputes the total as price × quantity whenever the quantity changes. Both fields
            // must be non-empty. A value BigDecimal cannot parse, such as ".", is swallowed and
            // the previous total stays on screen. Example: price 12.5 and quantity 4 give 50.0,
            // formatted by getCurrencyString after the "¥" sign.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!StringUtil.isEmpty(serviceNumberEdit.getText())) {
                    try {
                        Editable text = servicePriceEdit.getText();
                        if (text==null|| StringUtil.isEmpty(text.toString())){
                            return;
                        }
                        Editable text1 = serviceNumberEdit.getText();
                        if (StringUtil.isEmpty(text1)){
                            return;
                        }

                        BigDecimal q = new BigDecimal(text1.toString());

                        BigDecimal p= new BigDecimal(text.toString());
                        totalPriceTv.setText("¥" + StringUtil.getCurrencyString(p.multiply(q)));
                    } catch (Exception ignored) {
                    }

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        servicePriceEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Same total calculation, triggered by edits to the price field, so the total follows
            // whichever of the two fields changes last.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!StringUtil.isEmpty(servicePriceEdit.getText())) {
                    try {
                        Editable text = servicePriceEdit.getText();
                        if (text==null|| StringUtil.isEmpty(text.toString())){
                            return;
                        }
                        Editable text1 = serviceNumberEdit.getText();
                        if (StringUtil.isEmpty(text1)){
                            return;
                        }

                        BigDecimal q = new BigDecimal(text1.toString());

                        BigDecimal p= new BigDecimal(text.toString());
                        totalPriceTv.setText("¥" + StringUtil.getCurrencyString(p.multiply(q)));
                    } catch (Exception ignored) {
                    }

                }


            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        servicePriceEdit.setOnFocusChangeListener(new ServicePriceFocusListener(this));

        // 商品名字 焦点 敏感词

        serviceNameEdit.setOnFocusChangeListener((view, hasFocus) -> {
            // Runs the sensitive-word check only when the name field loses focus, not on every
            // keystroke.
            if (!hasFocus) {
               checkName();
            }
        });

        //  RecyclerView有固定的Size,当adapter内容改变时不会重新调用onMeasure()
        imgRecyclerView.setHasFixedSize(true);

        // 服务介绍 焦点 敏感词过滤

        serviceDescriptionEdit.setOnFocusChangeListener((view, hasFocus) -> {
            // Runs the description check when the field loses focus, mirroring the name field.
            if (!hasFocus) {
               checkDescription();
            }
        });

    }

    /*******************************************
     *
     *
     此页面触发onPause()回调 以及退出 触发 保存 product对象
     */

    private void saveCache() {
        // Creates a draft on first save so the fields below always have an object to write into.
        if (product==null){
            product = new Product();
        }
        // Addresses are copied even when null, so a null selection overwrites the draft's
        // addresses.
        product.setAddresses(selectAddress);
        Editable text = serviceNameEdit.getText();
        Editable text1 = serviceDescriptionEdit.getText();
        Editable text2 = servicePriceEdit.getText();
        Editable text4 = serviceNumberEdit.getText();
        // Pictures are copied only when the adapter holds some, so an empty adapter leaves the
        // draft's earlier pictures in place.
        if (imageAdapter.list != null&&!imageAdapter.list.isEmpty()) {
            product.setPictures(new ArrayList<String>(imageAdapter.list.values()));
        }
        if (!StringUtil.isEmpty(text1)) {
            product.setDesc(text1.toString());
        }
        if (text!=null&&!StringUtil.isEmpty(text.toString())) {
            product.setTitle(text.toString());
        }
        // The total is stored only when both price and quantity are present. The quantity itself
        // is not saved; setData derives it back as total divided by price.
        if (text2!=null&&!StringUtil.isEmpty(text2.toString())) {
            BigDecimal bigDecimal = new BigDecimal(text2.toString());
            product.setPrice(bigDecimal);
            if (text4!=null&&!StringUtil.isEmpty(text4.toString())) {
                BigDecimal quantity = new BigDecimal(text4.toString());
                BigDecimal totalAmount = quantity.multiply(bigDecimal);
                product.setTotalAmount(totalAmount);
            }
        }
        // Serialised with Gson under the same key that onCreate reads, so the draft survives
        // leaving the screen.
        ZPreference.put("PRODUCT_CACHE_GSON", new Gson().toJson(product));
    }

    //地址ui

    private void setAddressUi() {
        // Shows only the first selected address. When the province is empty only the address line
        // is shown; otherwise province, city, district and address are joined with no separators.
        ArrayList<GeoAddressInfo> selectAddress = this.selectAddress;
        if (selectAddress != null && !selectAddress.isEmpty()) {
            GeoAddressInfo geoAddressInfo = selectAddress.get(0);
            if (StringUtil.isEmpty(geoAddressInfo.getProvince())) {
                detailAddressTv.setText(geoAddressInfo.getAddress());
            } else {
                detailAddressTv.setText(geoAddressInfo.getProvince() + geoAddressInfo.getCity() + geoAddressInfo.getDistrict() + geoAddressInfo.getAddress());
            }
        }
    }

    // 设置在商品详情页面需要设置的 product为条件 从后台获取列表之后的条件 ～

    private void setData() {
        // Without a draft the form keeps whatever it already shows.
        if (product != null) {

            selectAddress = product.getAddresses();

            // Has an effect only once totalServerAddress is loaded. During onCreate that list is
            // still null, so loadServerAddress calls updateAddress again when the list arrives.
            updateAddress();

            if (!StringUtil.isEmpty(product.getTitle())) {
                serviceNameEdit.setText(product.getTitle());

            }
            if (!StringUtil.isEmpty(product.getDesc())) {
                serviceDescriptionEdit.setText(product.getDesc());
            }

            // Price and quantity are restored only for a positive price, which also keeps the
            // division below from dividing by zero.
            if (product.getPrice() != null && product.getPrice().compareTo(BigDecimal.ZERO) > 0) {
                servicePriceEdit.setText(String.valueOf(product.getPrice()));

                if (product.getTotalAmount() != null && product.getPrice() != null && product.getPrice().compareTo(BigDecimal.ZERO) > 0) {
                    // Quantity is derived as total ÷ price at 2 decimal places, then truncated by
                    // intValue. Total 50 with price 12.5 gives 4.00, so 4; total 10 with price 3
                    // gives 3.33, so 3.
                    serviceNumberEdit.setText(String.valueOf(product.getTotalAmount().divide(product.getPrice(), 2, RoundingMode.HALF_EVEN).intValue()));
                }
            }
            Logger.d("mThumbnailPath in cache: " + product.getThumbnailPath());
            List<String> videoIds = product.getVideoIds();

            // A saved video hides the video button. Only the first id's cover URL is fetched,
            // becoming the thumbnail once the play auth returns, and failures raise no alert.
            if (videoIds != null && !videoIds.isEmpty()) {
                imageAdapter.uploadVideoButton = false;
                String videoId = product.getVideoIds().get(0);
                APIClient.getInstance().getVideoAuth(videoId, new ZCallBackWithFailWithoutErrorAlert<RespBody<PlayVideoAuthRsp>>() {
                    @Override
                    public void callBack(RespBody<PlayVideoAuthRsp> body) {
                        if (!fail) {
                            product.setThumbnailPath(body.data.getVideoMeta().getCoverURL());
                            imageAdapter.notifyDataSetChanged();
                        }
                    }
                });
            } else {
                imageAdapter.uploadVideoButton = true;
            }


            if (product.getPictures() != null) {
                publishImageStrings = new ArrayMap<>();
                // Copies at most five pictures into slots 0 to n−1, replacing the whole map.
                for (int index = 0; index < (product.getPictures().size()>5?5:product.getPictures().size()); index++) {
                    publishImageStrings.put(index,product.getPictures().get(index));
                }
                // The image upload button shows only while fewer than five slots are filled.
                imageAdapter.uploadImageButton = publishImageStrings.size() >= 5 ?false:true;
                imageAdapter.setData(publishImageStrings);
            }

            product.getTranscationModes();

            switchCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(needAddress ? R.mipmap.icon_sc_xz : R.mipmap.icon_sc_xzk, 0, 0, 0);

            // Re-checks the restored text so that sensitive words in a draft or history product
            // are marked straight away.
            checkDescription();
            checkName();
        }

    }


    /*********************************
     *
     * 地址
     */

    // 相同地址设置

    private void updateAddress() {
        // Entries of the full address list that are already selected are flagged as recommended
        // and moved to the end of the selection; the rest are unflagged and removed from it.
        // Nothing happens until both lists are loaded.
        if (totalServerAddress != null && selectAddress != null) {
            // The loop walks totalServerAddress rather than selectAddress, so removing from and
            // adding to the selection does not disturb the iteration. Selected entries that are
            // not in the full list keep their place at the front. Example: full [A,B,C] with
            // selection [X,B] ends as [X,B], with only B flagged. Matching relies on
            // GeoAddressInfo equality.
            for (GeoAddressInfo geoAddressInfo : totalServerAddress) {
                if (selectAddress.contains(geoAddressInfo)) {
                    geoAddressInfo.setMyRecommend(true);
                    selectAddress.remove(geoAddressInfo);
                    selectAddress.add(geoAddressInfo);

                } else {
                    geoAddressInfo.setMyRecommend(false);
                    selectAddress.remove(geoAddressInfo);
                }
                // Redraws on each pass, so the label ends up showing the first entry of the final
                // selection.
                setAddressUi();
            }
        }
    }


    // startActivityForResult selectaddress 之后UI更新

    private void updateAddressAfterSelection() {
        // Rebuilds the selection purely from the isMyRecommend flags the picker returned. It is
        // skipped when no full list exists.
        if (totalServerAddress != null) {
            if (selectAddress == null) {
                selectAddress = new ArrayList<>();
            }
            selectAddress.clear();

            for (GeoAddressInfo geoAddressInfo : totalServerAddress) {
                if (geoAddressInfo.isMyRecommend()) {
                    selectAddress.add(geoAddressInfo);
                }
            }
            setAddressUi();
        }
    }


    /*************************
     *
     * 跳转
     */

    /*  地址选择 跳转
     */

    public void clickAddress(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        // Sends the whole flagged list to the picker. It comes back under the same "myList" key
        // with request code 23, which onActivityResult handles.
        Intent intent = new Intent(this, MyServerAddressListActivity.class);
        intent.putExtra("myList", totalServerAddress);
        startActivityForResult(intent, 23);
    }

    // dialog dismiss

    public void dismissWithCheck(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            // Unwraps the dialog context to reach its Activity and skips dismissal when that
            // Activity is finishing or destroyed, because its window may already be gone. A
            // context that is not an Activity is dismissed directly.
            Context context = ((ContextWrapper) dialog.getContext()).getBaseContext();
            if (context instanceof Activity) {
                if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                    dismissWithTryCatch(dialog);
                }
            } else {
                dismissWithTryCatch(dialog);
            }
        }
    }

    //demiss dialog

    public void dismissWithTryCatch(Dialog dialog) {
        // Any exception thrown by dismiss is swallowed, so callbacks that close dialogs do not
        // fail.
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception ignored) {
        }
    }


    /**********************************
     *
     * 进入界面 banner 获取数据
     */
    public void getProductList() {
        PublishedHistoryRequest req = new PublishedHistoryRequest();
        // Asks for up to 50 earlier products.
        req.setLimit((long) 50);
        APIClient.getInstance().myPublishedWithDistribution(req, new ZCallBackWithFail<RespBody<PaginationResponse<ProductMyListItem>>>() {
            @Override
            public void callBack(RespBody<PaginationResponse<ProductMyListItem>> body) {
                if (!fail) {
                    // The history hint shows only when a data list came back. On a failed request
                    // its visibility is left as it was.
                    if (body.data!=null&&body.data.getData()!=null){

                    hintLayout.setVisibility(View.VISIBLE);
                    List<ProductMyListItem> data = body.data.getData();

                        suggestionsAdapter.setData(data);
                    }else {
                        hintLayout.setVisibility(View.GONE);
                    }

                }
            }
        });
    }

    /*************************
     *
     * 获取地址
     */

    public void loadServerAddress() {
        // A progress-showing callback. On success the list becomes the full address list, and the
        // draft's selection is reconciled against it.
        APIClient.getInstance().getAddress(new TypeReq(2L), new ZCallBackWithProgress<RespBody<List<GeoAddressInfo>>>() {
            @Override
            public void callBack(RespBody<List<GeoAddressInfo>> body) {
                if (!fail) {
                    if (body != null) {
                        totalServerAddress = (ArrayList<GeoAddressInfo>) body.data;
                        updateAddress();
                    }
                }
            }

        });
    }

    /**************************
     *
     * 回调区域
     */

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 23) {
            if (resultCode == RESULT_OK && data != null) {
                // Copies the returned list into a new ArrayList, then derives the selection from
                // its flags.
                totalServerAddress = new ArrayList<GeoAddressInfo>((ArrayList<GeoAddressInfo>) data.getSerializableExtra("myList"));
                updateAddressAfterSelection();
            }
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {

            // CropImage.start uses this request code, so results from the crop screen arrive here.
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            // Decoding the cropped image and building the multipart part run on a background
            // thread. The dialog and the request are then posted back to the UI thread. The image
            // is sent as form part "photo" under the returned file's name. A cancelled crop falls
            // through both branches and does nothing.
            if (resultCode == RESULT_OK) {
                final Uri resultUri = result.getUri();
                AsyncTask.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Bitmap bitmap;
                            bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(resultUri));
                            File file = ZR.generateFile(bitmap);

                            RequestBody fileRQ = RequestBody.create(MediaType.parse("image"), file);
                            MultipartBody.Part part = MultipartBody.Part.createFormData("photo", file.getName(), fileRQ);


                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    final ProgressDialog dialog = new ProgressDialog(PublishServerActivity.this);
                                    dialog.setOwnerActivity(PublishServerActivity.this);
                                    dialog.setMessage("正在上传");
                                    dialog.setCanceledOnTouchOutside(false);
                                    dialog.show();
                                    APIClient.getInstance().postProductImage(part, new ZCallBackWithFail<RespBody<UploadImageResponse>>() {
                                        @Override
                                        public void callBack(RespBody<UploadImageResponse> body) {
                                            // The dialog is closed before the result is checked,
                                            // so it goes away on both success and failure.
                                            dismissWithCheck(dialog);
                                            if (!fail) {
                                                ZToast.toast("上传图像成功");
                                                // Stores the first returned URL under the slot
                                                // chosen in onClickUploadImage. Re-uploading into an
                                                // occupied slot keeps the count unchanged.
                                                publishImageStrings.put(imagePosition,body.data.getUrls().get(0));
                                                imageAdapter.uploadImageButton = publishImageStrings.size() >= 5 ?false:true;
                                                imageAdapter.setData(publishImageStrings);
                                            } else {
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

            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Exception error = result.getError();
                Toast.makeText(this, "Cropping failed: " + error, Toast.LENGTH_LONG).show();
            }
        }else if (requestCode == REQUEST_VIDEO_CODE && resultCode == RESULT_OK){
            // Looks up the picked video's row to read its id, title, file path and size, plus a
            // micro thumbnail for the adapter.
            Uri uri = data.getData();
            ContentResolver contentResolver = getContentResolver();
            Cursor cursor = contentResolver.query(uri, null, null, null, null);
            if (cursor != null) {
                // 解析选中视频的属性
                if (cursor.moveToFirst()) {
                    // 获取视频的不同属性值
                    int videoId= cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                    String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
                    String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                    long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
                    Bitmap bitmap1 = MediaStore.Video.Thumbnails.getThumbnail(contentResolver, cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID)), MediaStore.Video.Thumbnails.MICRO_KIND, null);

                    // 视频大小不能超过300M
                    if (size >300*1024*1024){
                        // 300 × 1024 × 1024 = 314,572,800 bytes. A larger file stops here with a
                        // toast and no upload.
                        ZToast.toast("视频大小不能超过300M.");
                        return;
                    }
                    final ProgressDialog mProgressDialog = new ProgressDialog(this);
                    mProgressDialog.setOwnerActivity(this);
                    mProgressDialog.setMessage("正在上传");
                    mProgressDialog.setCanceledOnTouchOutside(false);
                    // A fresh client is made for each picked video and replaces any earlier one in
                    // the field.
                    uploader = new VODUploadClientImpl(getApplicationContext());
// 指定上传视频到哪个region，此处设为中国上海
                    uploader.setRegion("cn-shanghai");
// 设置是否允许上传记录缓存信息
                    uploader.setRecordUploadProgressEnabled(true);



                    VODUploadCallback callback = new VODUploadCallback() {
                        @Override
                        public void onUploadSucceed(UploadFileInfo uploadFileInfo) {
                            // On success the draft's video ids become the single id from rsp, and
                            // the picked thumbnail bitmap and cover URL are recorded. The adapter
                            // is refreshed on the UI thread with its video button hidden.
                            dismissWithCheck(mProgressDialog);
                            ArrayList<String> strings = new ArrayList<>();
                            strings.add(rsp.getVideoId());
                            product.setVideoIds(strings);
                            fromHistory = false;
                            imageAdapter.bitmap1 = bitmap1;
                            product.setThumbnailPath(uploadFileInfo.getVodInfo().getCoverUrl());
                            Logger.d(uploadFileInfo.getVodInfo().getCoverUrl() + " mThumbnailPath + video Id "+videoId);

                            if (imageAdapter!=null){
                                imageAdapter.uploadVideoButton = false;
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ZToast.toast("上传成功");
                                        imageAdapter.setData(publishImageStrings);
                                    }
                                });
                            }
                        }

                        @Override
                        public void onUploadFailed(UploadFileInfo uploadFileInfo, String s, String s1) {
                            // A failure only closes the dialog and logs; no message is shown.
                            dismissWithCheck(mProgressDialog);
                            Logger.d("onfailed ------------------ "+uploadFileInfo.getFilePath()+" "+s+" "+s1);
                            // 上传失败
                        }

                        @Override
                        public void onUploadProgress(UploadFileInfo uploadFileInfo, long l, long l1) {
                            Logger.d("onProgress ------------------ "+uploadFileInfo.getFilePath()+" "+l+" "+l1);
                        }

                        @Override
                        public void onUploadTokenExpired() {
                            // Resumes with the auth from the stored credential response. Without
                            // one the upload simply stays stopped.
                            dismissWithCheck(mProgressDialog);
                            Logger.d("onExpired ------------- ");
                            // 用上传凭证恢复上传
                            if (rsp!=null){
                                uploader.resumeWithAuth(rsp.getUploadAuth());
                            }

                        }

                        @Override
                        public void onUploadRetry(String s, String s1) {
                            // A retry notice closes the progress dialog while the upload
                            // continues.
                            dismissWithCheck(mProgressDialog);

                            Logger.d("onUploadRetry ------------- ");

                        }

                        @Override
                        public void onUploadRetryResume() {
                            Logger.d("onUploadRetryResume ------------- ");

                        }

                        // Supplies the auth and upload address for each file as it starts. These
                        // come from rsp, which the auth callback fills before calling start().
                        @Override
                        public void onUploadStarted(UploadFileInfo uploadFileInfo) {
                            Logger.d("onUploadStarted ------------- ");

                            if (rsp!=null){
                                // 设置上传凭证和上传地址
                                uploader.setUploadAuthAndAddress(uploadFileInfo,rsp.getUploadAuth(),rsp.getUploadAddress());
                            }
                        }
                    };
                    // init must run before files are added or the upload starts, since it
                    // registers the callback above.
                    uploader.init(callback);
// 分片大小，1M
                    uploader.setPartSize(1024 * 1024L);

// 设置上传时是否是转码方式上传
                    uploader.setTranscodeMode(true);

// 指定模板组ID，非转码方式上传无需指定
                    uploader.setTemplateGroupId("xxx");

// 指定上传的存储位置，非转码方式上传无需指定
                    uploader.setStorageLocation("xxx");

                    // Requests an upload credential, falling back to fixed strings when the title
                    // or path is null. The size sent is the one read from the cursor.
                    UploadVideoAuthReq uploadVideoAuthReq = new UploadVideoAuthReq();
                    uploadVideoAuthReq.setCateId("1000021730");
                    uploadVideoAuthReq.setTitle(title!=null?title:"title");
                    uploadVideoAuthReq.setFileName(path!=null?path:"videoPath");
                    uploadVideoAuthReq.setFileSize(size);


                    // The required order is: credential arrives, rsp is stored, the file is queued
                    // with its metadata, start() runs, then the dialog shows. If the credential
                    // request fails, no upload begins and no dialog appears.
                    APIClient.getInstance().getUploadVideoAuth(uploadVideoAuthReq, new ZCallBackWithFail<RespBody<UploadVideoAuthRsp>>() {
                        @Override
                        public void callBack(RespBody<UploadVideoAuthRsp> body) {
                            if (!fail) {
                                rsp = body.data;
                                VodInfo vodInfo = new VodInfo();
                                String title1 = title;
                                String desc = title;
                                Boolean isProcess = true;
                                vodInfo.setTitle(title1);
                                vodInfo.setDesc(desc);
                                vodInfo.setIsProcess(isProcess);
                                vodInfo.setCateId(1000021730);
                                ArrayList<String> strings = new ArrayList<>();
                                String tag1 = "tags";
                                strings.add(tag1);
                                vodInfo.setTags(strings);
                                vodInfo.setIsShowWaterMark(false);
                                int priority = 7;
                                vodInfo.setPriority(priority);
                                uploader.addFile(path, vodInfo);

                                // 开始上传
                                uploader.start();

                                mProgressDialog.show();
                            }
                        }
                    });
                }

                // 关闭游标
                cursor.close();
            }

        }
    }


    /***********************
     *
     * 监听与返回
     */
    @Override
    public void onBackPressed() {
        // Saves the draft and hides the keyboard before returning RESULT_OK to the caller.
        saveCache();
        ZR.hideSoftkeyboard(this);
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    // 关于页面

    public void onClickAbout(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        // Opens the about page in a web view, with the current user id added to the query.
        Intent intent = new Intent(this, WebviewActivity.class);
        intent.putExtra("WEB_URL", "https://h5.app-site.example/set/aboutUs?app=android&userId="+ ZPreference.getUserId());
        intent.putExtra("ACTIVITY_NAME", "关于");
        startActivity(intent);
    }

    //历史商品 显示和隐藏

    public void onClickHintLayout(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        // Toggles the history strip between shown and gone.
        if (recyclerBanner.getVisibility() == View.VISIBLE) {
            recyclerBanner.setVisibility(View.GONE);
        } else {
            recyclerBanner.setVisibility(View.VISIBLE);
        }
    }

    // 选择之前商品

    public void onClickProductItem(Product product) {
        // Replaces the draft with the chosen product and refills the form. Fields that are empty
        // in that product keep their current text, because setData only writes non-empty values.
        this.product = product;
        fromHistory = true;
        setData();
    }

    // 预览商品

    public void onClickSubmit(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        Editable text = serviceNameEdit.getText();
        Editable text2 = servicePriceEdit.getText();
        Editable text3 = serviceNumberEdit.getText();

        // Checks run in order (images, name, price, quantity), and the first one that fails shows
        // an alert and stops the submit.
        if (imageAdapter.list == null||imageAdapter.list.isEmpty()){
            ZToast.alertDialog("请上传服务图片");
            return;
        }
        if (text==null||StringUtil.isEmpty(text.toString())){
            ZToast.alertDialog("服务名称不能为空");
            return;
        }
        if (text2==null||StringUtil.isEmpty(text2.toString())){
            ZToast.alertDialog("服务单价不能为空");
            return;
        }
        if (text3==null||StringUtil.isEmpty(text3.toString())){
            ZToast.alertDialog("服务数量不能为空");
            return;
        }
        String s = text.toString();
        BigDecimal price = new BigDecimal(text2.toString());
        BigDecimal quantity = new BigDecimal(text3.toString());
        // Rejects prices below 1, so a price of exactly 1 passes.
        if (price.compareTo(new BigDecimal(1))<0){
            ZToast.alertDialog("单价需大于1元");
            return;
        }

        // Example: price 12.5 and quantity 4 give 50. With a limit of 40 the submit is refused;
        // with no limit loaded it goes ahead.
        BigDecimal totalAmount = quantity.multiply(price);

        if (limit!=null){
            if (totalAmount.compareTo(limit)>0){
                ZToast.alertDialog("剩余的发售总额为"+limit +", 您已超出额度!");
                return;
            }
        }



        PublishProductRequestParameter p = new PublishProductRequestParameter();
        if (!StringUtil.isEmpty(percentEt.getText())) {
            // Converts the percentage to a fraction: "5" becomes 0.05.
            p.setDigiccyRebateRate(Float.valueOf(percentEt.getText().toString()) / 100);
        }
        p.setVideoIds(product.getVideoIds());
        p.setDesc(serviceDescriptionEdit.getText() == null ? "" : serviceDescriptionEdit.getText().toString());
        p.setTitle(s);
        p.setPrice(price);
        p.setTotalAmount(totalAmount);
        // intValue drops any fractional part of the quantity.
        p.setTotalCount(quantity.intValue());
        p.setSelectAddress(selectAddress);
        // ArrayMap orders entries by key hash, which for Integer keys is slot order, so the images
        // go out in slot order.
        ArrayList<String> strings = new ArrayList<>(publishImageStrings.values());
        p.setDesImages(strings);
        Intent intent = new Intent(PublishServerActivity.this, PreviewProductActivity.class);
        intent.putExtra("object", p);
        startActivity(intent);
    }


    // 提示弹窗

    public void onClickTip(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        // A 200-wide, wrap-content popup built from the tip layout. Both of its setup hooks are
        // empty.
        CommonPopupWindow commonPopupWindow = new CommonPopupWindow(PublishServerActivity.this, R.layout.popup_tip, 200, ViewGroup.LayoutParams.WRAP_CONTENT) {
            @Override
            protected void initView() {

            }

            @Override
            protected void initEvent() {

            }
        };
        CommonPopupWindow.LayoutGravity layoutGravity = new CommonPopupWindow.LayoutGravity(32);
        layoutGravity.setVertGravity(32);
        layoutGravity.setHoriGravity(16);
        commonPopupWindow.showBashOfAnchor(tipLayout, layoutGravity, 100, -100);
    }

    // 上传服务图片

    public void onClickUploadImage(int index) {
        // Records the slot before cropping and re-runs both text checks. Slot 0 is forced to a 1:1
        // crop, other slots may use any ratio, and every crop must be at least 500×500. With a
        // null Uri the library first lets the user pick an image, and the result arrives under
        // CROP_IMAGE_ACTIVITY_REQUEST_CODE.
        imagePosition = index;
        checkDescription();
        checkName();
        if (imagePosition ==0){
            CropImage.activity(null)
                    .setAllowFlipping(false)
                    .setAutoZoomEnabled(false)

                    .setGuidelines(CropImageView.Guidelines.ON)
                    .setAspectRatio(1, 1)
                    .setMinCropResultSize(500,500)
                    .start(this);
        }else {
            CropImage.activity(null)
                    .setAllowFlipping(false)
                    .setAutoZoomEnabled(false)
                    .setAllowFlipping(false)
                    .setAutoZoomEnabled(false)
                    .setGuidelines(CropImageView.Guidelines.ON)

                    .setMinCropResultSize(500,500)
                    .start(this);
        }

    }

    /**
     * Opens the system picker for external videos; onActivityResult handles the result under
     * REQUEST_VIDEO_CODE. The index argument is not read.
     */
    public void onClickUploadVideo(int index) {
        // 选择视频文件
        Intent pickVideoIntent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(pickVideoIntent, REQUEST_VIDEO_CODE);
    }

    /*********************
     *
     * oncreate 加载数据
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 反序列化 gson
        Gson gson = new Gson();
        // A missing or empty cached string leaves product null, so setData shows an empty form.
        String jsonStr = ZPreference.pref.getString("PRODUCT_CACHE_GSON", "");
        if (StringUtil.isEmpty(jsonStr)){
            product = null;
        }else {
            product = gson.fromJson(jsonStr, Product.class);
        }

        // Order matters: views must be bound and initViews must create imageAdapter before setData
        // fills fields and touches the adapter.
        setContentView(R.layout.activity_publish_server);
        ButterKnife.bind(this);
        StatusbarUtil.immersive(this, Color.BLACK, (float) 0.1);
        initViews();

        setData();

        // 申请权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On M and above, read and write storage are requested separately with request codes 3
            // and 4.
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE);
                int i = 3;
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, i);
            }
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                int i = 4;
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, i);
            }
        } else {
            // Below M the request goes through RxPermissions. The granted flag is ignored, and
            // errors go to ErrorToastConsumer.
            rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Exception {
                }
            }, ErrorToastConsumer.instance);
        }
        // Network loads start only after the form is filled, so the address callback can reconcile
        // against the restored selection.
        getProductList();
        loadServerAddress();
        getPublishLimit();
    }


    /****************************
     *
     * 生命周期
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any running upload and clears its queued files so the client does not outlive the
        // screen.
        if (uploader!=null) {
            uploader.stop();
            uploader.clearFiles();
            uploader =null;
        }
    }

    @Override
    public void onPause() {
        // The draft is saved on both pause and stop, so leaving the screen writes it twice, each
        // time from the current form.
        saveCache();
        super.onPause();
    }

    @Override
    protected void onStop() {
        saveCache();
        super.onStop();
    }

    /**
     * View holder that finds an image, a title and a root view by id inside a list item.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView radionIconIv;
        View rootView;
        public TextView titleTv;

        public MyViewHolder(View itemView) {
            super(itemView);
            radionIconIv = itemView.findViewById(R.id.image);
            rootView = itemView.findViewById(R.id.root_view);
            titleTv = itemView.findViewById(R.id.title_tv);
        }
    }
}
