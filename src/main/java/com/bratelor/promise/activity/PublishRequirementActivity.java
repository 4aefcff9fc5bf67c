/*
 * Lets a signed-in user write a requirement with a title, a description, a budget and up to three
 * square pictures, then opens RequirementPreviewActivity with them. The description and title are
 * sent to the checkText service when they gain focus or when any listened view is clicked, and the
 * words it returns are painted red. Each picture action and the preview pass the same gate: login,
 * then checkAccount, then getUser, and only account state 10 with an identity above zero lets the
 * action run. A cropped picture is shown in the slot held in clickImageNumber and uploaded in the
 * background. The URL that comes back is stored in publishImageStrings under that slot for the
 * preview.
 */
package com.bratelor.promise.activity;

import android.Manifest;
import android.app.ProgressDialog;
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
import android.util.ArrayMap;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratelor.promise.R;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.callback.ZCallBack;
import com.bratelor.promise.server.callback.ZCallBackWithFail;
import com.bratelor.promise.server.callback.ZCallBackWithProgress;
import com.bratelor.promise.server.req.CheckVerifyTextParameter;
import com.bratelor.promise.server.resp.CheckTextResponse;
import com.bratelor.promise.server.resp.UploadImageResponse;
import com.bratelor.promise.server.resp.User;
import com.bratelor.promise.server.resp.ZJAccountCheckRsp;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.util.Logger;
import com.bratelor.promise.util.NoDoubleClickUtils;
import com.bratelor.promise.util.StringUtil;
import com.bratelor.promise.util.ZPreference;
import com.bratelor.promise.util.ZR;
import com.bratelor.promise.util.ZToast;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Listens for clicks itself: onClick serves the three picker buttons, the three delete buttons and
 * the three bound text fields, all registered in initViews.
 */
public class PublishRequirementActivity extends BaseActivity implements View.OnClickListener {
    final RxPermissions rxPermissions = new RxPermissions(this);
    @BindView(R.id.requirement_description_et)
    EditText requirementDesEt;
    @BindView(R.id.requirement_price_edit)
    EditText budgetEdit;
    @BindView(R.id.requirement_name_et)
    EditText requirementTitleEt;
    public View deleteServiceImageButton2;
    public View deleteServiceImageButton3;
    public View deleteServiceImageButton4;
    public View uploadHint2;
    public View uploadHint3;
    public View uploadHint4;
    /**
     * Which picture slot the next crop result belongs to: 0, 1 or 2 for the views suffixed 2, 3
     * and 4. It is set in onClick just before the crop activity starts and read back in
     * onActivityResult.
     */
    public int clickImageNumber;
    /**
     * Slot index that onActivityResult compares with clickImageNumber to detect the first picture
     * slot.
     */
    public static final int ZERO_VALUE = 0;
    /**
     * Picker tap targets. Each one after the first is shown once the slot before it holds a
     * picture, and delete handling hides it again.
     */
    public View serviceImageButton2;
    public View serviceImageButton3;
    public View serviceImageButton4;
    /**
     * Local URIs of the cropped pictures, one per slot, null while the slot is empty; passed to
     * the preview as extras next to the uploaded URLs.
     */
    Uri imageUri2;
    Uri imageUri3;
    Uri imageUri4;
    public ImageView serviceImage2;
    public ImageView serviceImage3;
    public ImageView serviceImage4;
    /**
     * Uploaded picture URLs keyed by slot 0 to 2. A slot gets an entry only after its upload
     * succeeds, and the delete buttons act only on slots that have one.
     */
    public ArrayMap<Integer, String> publishImageStrings = new ArrayMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_requirement);
        //动态权限申请
        rxPermissions.request(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,//读写内存权限
                Manifest.permission.CAMERA)
                .subscribe(BooleanConsumer.INSTANCE, ErrorToastConsumer2.INSTANCE);
        // Binding must follow setContentView, because it looks the fields up in that content, and
        // must precede initViews, which attaches listeners to budgetEdit and the other bound
        // fields.
        ButterKnife.bind(this);
        initViews();
        setData();
    }

    private void setData() {

    }

    /**
     * Finds the picture, hint and delete views by id and routes their clicks, and those of the
     * three bound text fields, to onClick. Focus on the description or title field runs its
     * sensitive-word check on the text as it stands at that moment.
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
        budgetEdit.setOnClickListener(this);
        requirementDesEt.setOnClickListener(this);
        requirementTitleEt.setOnClickListener(this);
        requirementDesEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    checkDescription();
                }
            }
        });
        requirementTitleEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    checkName();
                }
            }
        });
    }

    /**
     * 检测内容
     */
    private void checkDescription() {
        Editable descriptionEditable = requirementDesEt.getText();
        // An empty or null description sends nothing. Otherwise the request carries the whole
        // string.
        if (descriptionEditable == null || StringUtil.isEmpty(descriptionEditable.toString())) {
            return;
        }
        CheckVerifyTextParameter checkVerifyTextParameter = new CheckVerifyTextParameter();
        String desString = descriptionEditable.toString();
        checkVerifyTextParameter.setText(desString);
        // Highlights go onto this snapshot of the text, and setText later puts the snapshot back
        // into the field, so offsets found by indexOf match what is shown.
        final SpannableString spanString = new SpannableString(desString);
        APIClient.getInstance().checkText(checkVerifyTextParameter, new ZCallBack<RespBody<CheckTextResponse>>() {
            @Override
            public void callBack(RespBody<CheckTextResponse> respBody) {
                // Null data leaves the field as it is, and a null or empty word list means the
                // text passed.
                CheckTextResponse checkTextResponse = respBody.data;
                if (checkTextResponse != null) {
                    List<String> words = checkTextResponse.getWords();
                    if (words != null && !words.isEmpty()) {
                        ZToast.toast("输入内容包含敏感字，请改之");
                        for (String word : words) {
                            // indexOf finds only the first match, so a repeated word gets one
                            // highlight. A word missing from the text is skipped.
                            int indexOsbj = desString.indexOf(word);
                            if (indexOsbj < 0) {
                                continue;
                            }
                            //需要高亮的字符和样式
                            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.RED);
                            // Example: text "abcXYZ" and word "XYZ" give index 3 and a red span
                            // from 3 to 6. SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing
                            // when text is typed at its edges.
                            spanString.setSpan(colorSpan, indexOsbj, indexOsbj + word.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            requirementDesEt.setText(spanString);
                        }
                    }
                }
            }
        });
    }


    /**
     * 检测内容
     */
    private void checkName() {
        // Same flow as checkDescription, applied to the title field, with its own toast text.
        Editable descriptionEditable = requirementTitleEt.getText();
        if (descriptionEditable == null || StringUtil.isEmpty(descriptionEditable.toString())) {
            return;
        }
        CheckVerifyTextParameter checkVerifyTextParameter = new CheckVerifyTextParameter();
        String desString = descriptionEditable.toString();
        checkVerifyTextParameter.setText(desString);
        final SpannableString spanString = new SpannableString(desString);
        APIClient.getInstance().checkText(checkVerifyTextParameter, new ZCallBack<RespBody<CheckTextResponse>>() {
            @Override
            public void callBack(RespBody<CheckTextResponse> respBody) {
                CheckTextResponse checkTextResponse = respBody.data;
                if (checkTextResponse != null) {
                    List<String> words = checkTextResponse.getWords();
                    if (words != null && !words.isEmpty()) {
                        ZToast.toast("输入内容包含敏感字，请改正！");
                        for (String word : words) {
                            int indexOsbj = desString.indexOf(word);
                            if (indexOsbj < 0) {
                                continue;
                            }
                            //需要高亮的字符和样式
                            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.RED);
                            spanString.setSpan(colorSpan, indexOsbj, indexOsbj + word.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            requirementTitleEt.setText(spanString);
                        }
                    }
                }
            }
        });
    }

    /**
     * Drops a tap that NoDoubleClickUtils reports as a repeat, then starts the checks that lead to
     * the preview.
     */
    public void onClickPeview(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        gotoPreviewActivity();
    }

    //需求预览方法
    private void gotoPreviewActivity() {
        // Without a login only the dialog is shown, and nothing is requested from the server.
        if (!ZPreference.isLogin()) {
            ZToast.showDialog("您还没有登录，是否立即登录！", new PublishLoginClickListener(this));
            return;
        }
        APIClient.getInstance().checkAccount(new ZCallBackWithProgress<RespBody<ZJAccountCheckRsp>>() {
            @Override
            public void callBack(RespBody<ZJAccountCheckRsp> respBody) {
                // A failed account check is handled like a missing wallet, with a dialog that
                // leads to PersonAuthenticationActivity.
                if (fail) {
                    Intent intent = new Intent(PublishRequirementActivity.this, PersonAuthenticationActivity.class);
                    ZToast.showDialog("您还没有钱包，需要创建您的钱包", new OpenIntentClickListener(PublishRequirementActivity.this, intent));
                    return;
                }
                ZJAccountCheckRsp data = respBody.data;
                // State 10 is the only state that continues. State -1 offers authentication, and
                // any other state shows the server's tips text.
                if (data.getState() == 10) {
                    APIClient.getInstance().getUser(new ZCallBackWithFail<RespBody<User>>() {
                        @Override
                        public void callBack(RespBody<User> respBodyStudent) {
                            if (fail) return;
                            // The fresh user is cached before the identity test, so the cache is
                            // updated even when the preview is refused.
                            ZPreference.saveUser(respBodyStudent.data);
                            // An identity value of zero or below stops here with the
                            // authentication dialog.
                            if (respBodyStudent.data.getVerify().getIdentity() <= 0) {
                                Intent intent = new Intent(PublishRequirementActivity.this, PersonAuthenticationActivity.class);
                                ZToast.showDialog("您还没有钱包，需要创建您的钱包", new PublishIntentClickListener(PublishRequirementActivity.this, intent));
                                return;
                            }
                            Intent intent = new Intent(PublishRequirementActivity.this, RequirementPreviewActivity.class);
                            Editable titleEditable = requirementTitleEt.getText();
                            Editable budgetEditable = budgetEdit.getText();
                            // Title and budget must both be non-empty. The description may be
                            // empty and the pictures are optional.
                            if (titleEditable != null && !StringUtil.isEmpty(titleEditable.toString())) {
                                if (budgetEditable != null && !StringUtil.isEmpty(budgetEditable.toString())) {
                                    String title = titleEditable.toString();
                                    String budgetString = budgetEditable.toString();
                                    int budget = Integer.valueOf(budgetString);
                                    // The budget must be a positive multiple of 100: 300 passes,
                                    // 250 fails on the remainder, and 0 and -100 fail the lower
                                    // bound.
                                    if (budget % 100 != 0 || budget < 100) {
                                        ZToast.toast("预算要是100的倍数");
                                        return;
                                    }
                                    // ArrayMap orders entries by key hash, which for an Integer is
                                    // its value, so the list runs in slot order 0, 1, 2 and skips
                                    // empty slots. For example, URLs in slots 0 and 2 give a
                                    // two-item list.
                                    intent.putExtra("PUBLISH_IMAGES", new ArrayList<String>(publishImageStrings.values()));
                                    Editable description = requirementDesEt.getText();
                                    if (description != null) {
                                        String desTxt = description.toString();
                                        intent.putExtra("DESCRIPTION", desTxt);
                                    }
                                    intent.putExtra("TITLE", title);
                                    // The budget goes as the text the user typed, not as the
                                    // parsed int.
                                    intent.putExtra("TOTAL_PRICE", budgetEditable.toString());
                                    // URI extras are added only for filled slots, so an empty slot
                                    // has no imageUri key at all.
                                    if (imageUri2 != null) {
                                        intent.putExtra("imageUri2", imageUri2);
                                    }
                                    if (imageUri3 != null) {
                                        intent.putExtra("imageUri3", imageUri3);
                                    }
                                    if (imageUri4 != null) {
                                        intent.putExtra("imageUri4", imageUri4);
                                    }
                                    startActivity(intent);
                                } else {
                                    ZToast.toast("预算不能为空");
                                }
                            } else {
                                ZToast.toast("需求不能为空");
                            }

                        }
                    });
                } else if (data.getState() == -1) {
                    Intent intent = new Intent(PublishRequirementActivity.this, PersonAuthenticationActivity.class);
                    ZToast.showDialog("您还没有钱包，需要创建您的钱包", new PublishRequirementIntentClickListener(PublishRequirementActivity.this, intent));
                } else {
                    ZToast.toast(data.getTips());
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only crop results are handled here; other request codes stop after the super call.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                final Uri imageUri = result.getUri();
                // Local copy for the background and callback closures, which need an effectively
                // final value.
                final int slot = clickImageNumber;
                // Filling slot 0 shows its picture and delete button, hides its hint and reveals
                // the second picker button, so slots fill from left to right.
                if (clickImageNumber == ZERO_VALUE) {
                    deleteServiceImageButton2.setVisibility(View.VISIBLE);
                    serviceImageButton3.setVisibility(View.VISIBLE);
                    uploadHint2.setVisibility(View.GONE);
                    serviceImage2.setVisibility(View.VISIBLE);
                    imageUri2 = imageUri;
                    serviceImage2.setImageURI(imageUri);
                } else if (clickImageNumber == 1) {
                    serviceImageButton4.setVisibility(View.VISIBLE);
                    deleteServiceImageButton3.setVisibility(View.VISIBLE);
                    uploadHint3.setVisibility(View.GONE);
                    serviceImage3.setVisibility(View.VISIBLE);
                    imageUri3 = imageUri;
                    serviceImage3.setImageURI(imageUri);
                    if (deleteServiceImageButton4.getVisibility() == View.VISIBLE) {
                        if (serviceImageButton2.getVisibility() == View.GONE) {
                            serviceImageButton2.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (clickImageNumber == 2) {
                    deleteServiceImageButton4.setVisibility(View.VISIBLE);
                    uploadHint4.setVisibility(View.GONE);
                    serviceImage4.setVisibility(View.VISIBLE);
                    imageUri4 = imageUri;
                    serviceImage4.setImageURI(imageUri);
                    if (deleteServiceImageButton3.getVisibility() == View.VISIBLE) {
                        if (serviceImageButton2.getVisibility() == View.GONE) {
                            serviceImageButton2.setVisibility(View.VISIBLE);
                        }
                    }
                }
                //生成文件提交服务器

                AsyncTask.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The full cropped bitmap is decoded from the URI the crop library
                            // returned.
                            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                            File file = ZR.generateFile(bitmap);
                            RequestBody requestFile = RequestBody.create(MediaType.parse("image"), file);
                            // The multipart field is named photo and carries the generated file's
                            // own name. The media type string is passed to MediaType.parse as it
                            // stands.
                            final MultipartBody.Part body = MultipartBody.Part.createFormData("photo", file.getName(), requestFile);
                            PublishRequirementActivity.this.runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    // A new dialog is made for each upload and dismissed in the
                                    // callback whether the upload failed or not.
                                    final ProgressDialog mProgressDialog;
                                    mProgressDialog = new ProgressDialog(PublishRequirementActivity.this);
                                    mProgressDialog.setOwnerActivity(PublishRequirementActivity.this);
                                    mProgressDialog.setMessage("正在上传");
                                    mProgressDialog.setCanceledOnTouchOutside(false);
                                    mProgressDialog.show();
                                    APIClient.getInstance().postProductImage(body, new ZCallBackWithFail<RespBody<UploadImageResponse>>() {
                                        @Override
                                        public void callBack(RespBody<UploadImageResponse> respBody) {
                                            mProgressDialog.dismiss();
                                            if (!fail) {
                                                ZToast.toast("上传图像成功");
                                                // The URL goes to the slot the picture was picked
                                                // for, even if another slot is tapped meanwhile.
                                                publishImageStrings.put(slot, respBody.data.getUrls().get(0));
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
        }
    }


    @Override
    public void onClick(final View v) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        checkDescription();
        checkName();
        if (!ZPreference.isLogin()) {
            // Without a login the dialog appears only while the window has focus; otherwise the
            // tap is dropped.
            if (budgetEdit.hasWindowFocus()) {
                ZToast.showDialog("您还没有登录，是否立即登录！", new LoginClickListener3(this));
            }

            return;
        }
        APIClient.getInstance().checkAccount(new ZCallBackWithProgress<RespBody<ZJAccountCheckRsp>>() {
            @Override
            public void callBack(RespBody<ZJAccountCheckRsp> respBody) {
                if (fail) {
                    Intent intent = new Intent(PublishRequirementActivity.this, PersonAuthenticationActivity.class);
                    ZToast.showDialog("您还没有钱包，需要创建您的钱包", new LaunchIntentClickListener2(PublishRequirementActivity.this, intent));
                    return;
                }
                ZJAccountCheckRsp data = respBody.data;
                // Same gate as the preview: state 10 goes on to getUser, -1 offers authentication,
                // and any other state shows the tips.
                if (data.getState() == 10) {
                    APIClient.getInstance().getUser(new ZCallBackWithFail<RespBody<User>>() {
                        @Override
                        public void callBack(RespBody<User> respBodyStudent) {
                            if (fail) return;
                            ZPreference.saveUser(respBodyStudent.data);
                            if (respBodyStudent.data.getVerify().getIdentity() <= 0) {
                                Intent intent = new Intent(PublishRequirementActivity.this, PersonAuthenticationActivity.class);
                                ZToast.showDialog("您还没有钱包，需要创建您的钱包", new StartActivityClickListener3(PublishRequirementActivity.this, intent));
                                return;
                            }
                            // The clicked view is read inside this nested callback, which is why
                            // the parameter is final.
                            switch (v.getId()) {
                                case R.id.service_image_button2:
                                    // Each picker button records its slot, then starts a square
                                    // crop of at least 500 by 500 pixels. The result comes back in
                                    // onActivityResult.
                                    clickImageNumber = 0;
                                    // start picker to get image for cropping and then use the image in cropping activity
                                    CropImage.activity(null)
                                            .setAllowFlipping(false)
                                            .setAutoZoomEnabled(false)
                                            .setGuidelines(CropImageView.Guidelines.ON)
                                            .setAspectRatio(1, 1)
                                            .setMinCropResultSize(500, 500)
                                            .start(PublishRequirementActivity.this);
                                    break;
                                case R.id.service_image_button3:
                                    clickImageNumber = 1;
                                    // start picker to get image for cropping and then use the image in cropping activity
                                    CropImage.activity(null)
                                            .setAllowFlipping(false)
                                            .setAutoZoomEnabled(false)
                                            .setGuidelines(CropImageView.Guidelines.ON)
                                            .setAspectRatio(1, 1)
                                            .setMinCropResultSize(500, 500)
                                            .start(PublishRequirementActivity.this);
                                    break;
                                case R.id.service_image_button4:
                                    clickImageNumber = 2;
                                    // start picker to get image for cropping and then use the image in cropping activity
                                    CropImage.activity(null)
                                            .setAllowFlipping(false)
                                            .setAutoZoomEnabled(false)
                                            .setGuidelines(CropImageView.Guidelines.ON)
                                            .setAspectRatio(1, 1)
                                            .setMinCropResultSize(500, 500)
                                            .start(PublishRequirementActivity.this);
                                    break;
                                case R.id.service_image_delete_button2:
                                    // A slot without an uploaded URL ends the handler here and
                                    // leaves the picture and buttons as they are.
                                    Logger.d(publishImageStrings.get(0) + "delete 0");
                                    if (publishImageStrings.get(0) == null) {
                                        return;
                                    }
                                    // The int is boxed to match ArrayMap's Integer keys, so this
                                    // removes the entry with key 0, not the entry at index 0.
                                    publishImageStrings.remove(0);
                                    imageUri2 = null;
                                    serviceImage2.setImageDrawable(null);
                                    serviceImage2.setVisibility(View.GONE);
                                    deleteServiceImageButton2.setVisibility(View.GONE);
                                    uploadHint2.setVisibility(View.VISIBLE);
                                    // After slot 0 is cleared, a later picker button is hidden
                                    // when its own slot is empty. For example, with only slot 0
                                    // filled, deleting it hides the second and third buttons.
                                    if (uploadHint3.getVisibility() == View.VISIBLE) {
                                        serviceImageButton3.setVisibility(View.GONE);
                                    }
                                    if (uploadHint4.getVisibility() == View.VISIBLE) {
                                        serviceImageButton4.setVisibility(View.GONE);
                                    }
                                    break;
                                case R.id.service_image_delete_button3:
                                    Logger.d(publishImageStrings.get(1) + "delete 1");
                                    if (publishImageStrings.get(1) == null) {
                                        return;
                                    }
                                    publishImageStrings.remove(1);
                                    imageUri3 = null;
                                    serviceImage3.setImageDrawable(null);
                                    serviceImage3.setVisibility(View.GONE);
                                    deleteServiceImageButton3.setVisibility(View.GONE);
                                    uploadHint3.setVisibility(View.VISIBLE);
                                    // Clearing slot 1 hides the third button when slot 2 is empty,
                                    // and hides the second button when slot 0 is empty.
                                    if (uploadHint4.getVisibility() == View.VISIBLE) {
                                        serviceImageButton4.setVisibility(View.GONE);
                                    }
                                    if (uploadHint2.getVisibility() == View.VISIBLE) {
                                        serviceImageButton3.setVisibility(View.GONE);
                                    }
                                    break;
                                case R.id.service_image_delete_button4:
                                    Logger.d(publishImageStrings.get(2) + "delete 2");
                                    if (publishImageStrings.get(2) == null) {
                                        return;
                                    }
                                    publishImageStrings.remove(2);
                                    imageUri4 = null;
                                    serviceImage4.setImageDrawable(null);
                                    serviceImage4.setVisibility(View.GONE);
                                    deleteServiceImageButton4.setVisibility(View.GONE);
                                    uploadHint4.setVisibility(View.VISIBLE);
                                    // The third picker button stays visible only while slots 0 and
                                    // 1 are both filled.
                                    if (uploadHint3.getVisibility() == View.VISIBLE || uploadHint2.getVisibility() == View.VISIBLE) {
                                        serviceImageButton4.setVisibility(View.GONE);
                                    }
                                    break;
                                default:
                            }
                        }
                    });
                } else if (data.getState() == -1) {
                    // Account state -1 offers authentication through its own listener type.
                    Intent intent = new Intent(PublishRequirementActivity.this, PersonAuthenticationActivity.class);
                    ZToast.showDialog("您还没有钱包，需要创建您的钱包", new PublishIntentClickListener(PublishRequirementActivity.this, intent));
                } else {
                    ZToast.toast(data.getTips());
                }
            }
        });

    }


}
