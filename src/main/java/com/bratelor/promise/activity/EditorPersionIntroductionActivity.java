/*
 * Edits the user's self-introduction text and its pictures, and saves both to the server in one
 * request. The text arrives through the "DESCRIPTION" extra and the stored picture URLs come from
 * the saved user; both fill the editor and an image grid at start. Each cropped picture joins the
 * shared publishImageStrings list as a loading entry, is uploaded, and then either gets its URL or
 * is removed. clickFinish drops entries that are still loading or empty, sends the remaining URLs
 * with the text, and returns the text to the caller on success.
 */
package com.bratelor.promise.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratelor.promise.R;
import com.bratelor.promise.adapter.UploadUserImageAdapter;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.bean.ImageString;
import com.bratelor.promise.server.callback.ZCallBackWithFail;
import com.bratelor.promise.server.callback.ZCallBackWithProgress;
import com.bratelor.promise.server.req.UserSetInfoReq;
import com.bratelor.promise.server.resp.UploadImageResponse;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.util.Logger;
import com.bratelor.promise.util.NoDoubleClickUtils;
import com.bratelor.promise.util.StringUtil;
import com.bratelor.promise.util.ZPreference;
import com.bratelor.promise.util.ZR;
import com.bratelor.promise.util.ZToast;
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

public class EditorPersionIntroductionActivity extends BaseActivity {

    @BindView(R.id.confirm_button)
    Button confirmButton;
    @BindView(R.id.title_tv)
    TextView titleTv;
    /**
     * Looked up with findViewById in initViews rather than bound, so it is null until init runs.
     */
    public TextView picNumberTv;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    EditText contentEditor;
    private UploadUserImageAdapter imageAdapter;
    /**
     * Shared by the grid adapter, the upload callbacks and clickFinish. Entries are appended from
     * a background thread in onActivityResult, and removed both on upload failure and in
     * clickFinish.
     */
    public List<ImageString> publishImageStrings = new ArrayList<>();
    String content;

    /**
     * Order matters: initViews looks up the editor and the count label, which initData and
     * setRecyclerView then use.
     */
    private void init() {
        initViews();
        initEvents();
        initData();
        setRecyclerView();
    }

    private void initData() {
        if (!StringUtil.isEmpty(content)) {
            contentEditor.setText(content);
            contentEditor.setSelection(content.length());
        }
    }


    private void initViews() {
        picNumberTv = findViewById(R.id.number_pic_tv);
        contentEditor = findViewById(R.id.content_editor);
    }

    /**
     * Four-column grid. At most the first three stored URLs become entries, while the label shows
     * the size of the whole stored list. With five stored URLs, three entries load and the label
     * reads 5.
     */
    private void setRecyclerView() {
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        imageAdapter = new UploadUserImageAdapter(this);
        recyclerView.setAdapter(imageAdapter);

        final List<String> images = ZPreference.getUser().getDescImgs();
        if (images != null) {
            for (int i = 0; i < (images.size() > 3 ? 3 : images.size()); i++) {
                ImageString is = new ImageString();
                is.setImageUrl(images.get(i));
                publishImageStrings.add(is);
            }
            imageAdapter.setData(publishImageStrings);
        }
        picNumberTv.setText(String.valueOf(images == null ? 0 : images.size()));
    }


    /**
     * Entries still loading or empty are removed from publishImageStrings itself through the
     * iterator, not just skipped. For example, with an uploaded picture A and a still-loading
     * picture B, the request carries only A's URL and the list is left holding only A.
     */
    public void clickFinish(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        ZR.hideSoftkeyboard(this);
        ZR.hideSoftkeyboard(this, contentEditor);
        if (StringUtil.isEmpty(contentEditor.getText())) {
            ZToast.alertDialog("请输入个人简介");
            return;
        }
        final String content = contentEditor.getText().toString();
        final Intent i = new Intent();
        // The same text goes back to the caller under the key onCreate read it from, but only
        // after the server call succeeds.
        i.putExtra("DESCRIPTION", content);
        UserSetInfoReq req = new UserSetInfoReq();
        req.setDesc(content);
        ArrayList<String> jailer = new ArrayList<>();
        Iterator<ImageString> it = publishImageStrings.iterator();
        while (it.hasNext()) {
            ImageString s = it.next();
            if (s.isLoading() || s.isEmpty()) {
                it.remove();
            } else {
                jailer.add(s.getImageUrl());
            }
        }
        req.setDescImgs(jailer);
        APIClient.getInstance().updateUserAvartaOrBrief(req, new ZCallBackWithProgress<RespBody>( ) {
            @Override
            public void callBack(RespBody resp) {
                if (!fail) {
                    EditorPersionIntroductionActivity.this.setResult(RESULT_OK, i);
                    finish();
                }
            }
        });
    }


    /**
     * Decoding and writing the file run on a background thread; the adapter refreshes and the
     * upload call are posted back to the UI thread.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // handle result of CropImageActivity
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            final CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                AsyncTask.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            final Uri resultUri = result.getUri();
                            // A placeholder marked loading is listed and handed to the adapter
                            // before decoding starts, so the grid gains an entry at once.
                            final ImageString imageString = new ImageString();
                            imageString.setImageUri(resultUri);
                            imageString.setLoading(true);
                            publishImageStrings.add(imageString);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    imageAdapter.setData(publishImageStrings);
                                }
                            });
                            final Bitmap bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(resultUri));
                            final File f = ZR.generateFile(bitmap);
                            final RequestBody requestFile = RequestBody.create(MediaType.parse("image"), f);
                            // The server receives the picture as a multipart field named "photo",
                            // carrying the generated file's name.
                            final MultipartBody.Part body = MultipartBody.Part.createFormData("photo", f.getName(), requestFile);
                            runOnUiThread(new Runnable( ) {
                                @Override
                                public void run() {
                                    APIClient.getInstance().postProductImage(body, new ZCallBackWithFail<RespBody<UploadImageResponse>>( ) {
                                        @Override
                                        public void callBack(RespBody<UploadImageResponse> resp) {
                                            // On success, the first returned URL becomes the
                                            // entry's URL and its loading flag is cleared, which
                                            // lets clickFinish keep it. On failure, the
                                            // placeholder is taken out of the list.
                                            if (!fail) {
                                                ZToast.toast("上传图像成功");
                                                imageString.setLoading(false);
                                                imageString.setImageUrl(resp.data.getUrls().get(0));
                                                picNumberTv.setText(String.valueOf(publishImageStrings.size()));
                                                imageAdapter.setData(publishImageStrings);
                                            } else {
                                                publishImageStrings.remove(imageString);
                                                imageAdapter.setData(publishImageStrings);
                                                ZToast.toast("上传图像失败");
                                            }
                                        }
                                    });
                                }
                            });
                        } catch (IOException e) {
                            // An IOException here is only logged. The placeholder added earlier
                            // stays marked loading, so clickFinish later drops it.
                            Logger.d("logger: " + e.getMessage());
                            e.printStackTrace();
                        }
                    }
                });

            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // A crop error shows the library's error text in a long toast; a cancelled crop
                // matches neither branch and does nothing.
                Toast.makeText(this, "Cropping failed: " + result.getError(), Toast.LENGTH_LONG).show();
            }
        }
    }

    private void initEvents() {
    }

    @Override
    public void onClickBack(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        ZR.hideSoftkeyboard(this);
        ZR.hide(contentEditor);
        onBackPressed();
    }

    /**
     * With a null URI, the cropper first lets the user pick an image. The crop is square with a
     * 500 by 500 minimum, and the result returns to onActivityResult under
     * CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    public void onClickUploadImage(int position) {
        CropImage.activity(null)
                .setAllowFlipping(false)
                .setAutoZoomEnabled(false)
                .setGuidelines(CropImageView.Guidelines.ON)
                .setAspectRatio(1, 1)
                .setMinCropResultSize(500, 500)
                .start(this);
    }

    /**
     * Binding has to follow setContentView. content has to be read before init so that initData
     * can place it in the editor with the cursor at the end.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Log.d("zzw", this + "on create");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_introduction_editor);
        ButterKnife.bind(this);
        content = getIntent().getStringExtra("DESCRIPTION");
        init();
    }

    /**
     * The keyboard attached to the editor is hidden whenever the screen stops.
     */
    @Override
    protected void onStop() {
        super.onStop();
        ZR.hideSoftkeyboard(this,contentEditor);
    }
}
