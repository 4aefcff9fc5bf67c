/*
 * Uploads an image picked for ConfirmSkuActivity when run. The bitmap is loaded from the content
 * URI and passed to ZR.generateFile to get a File. That File is wrapped as a multipart part named
 * "photo" and posted with APIClient.postProductImage, and a ConfirmSkuUploadCallback bound to the
 * same activity receives the result.
 */
package com.bratelor.promise.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.callback.ZCallBackWithFail;
import com.bratelor.promise.util.ZR;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public final class ConfirmSkuImageUploadRunnable implements Runnable {
    public final ConfirmSkuActivity activity;
    public final Uri imageUri;

    public ConfirmSkuImageUploadRunnable(ConfirmSkuActivity activity, Uri imageUri) {
        this.activity = activity;
        this.imageUri = imageUri;
    }

    @Override
    public final void run() {
        uploadImage(activity, imageUri);
    }

    private static void uploadImage(ConfirmSkuActivity activity, Uri imageUri) {
        try {
            // getBitmap reads the whole image through the activity's ContentResolver. A missing or
            // unreadable URI throws here and lands in the catch blocks below, so no request is
            // sent.
            Bitmap bPhoto = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), imageUri);
            File f = ZR.generateFile(bPhoto);
            RequestBody requestFile = RequestBody.create(MediaType.parse("image"), f);

            // OkHttp puts the form field name "photo" and the file's own name into the part's
            // Content-Disposition header.
            MultipartBody.Part body = MultipartBody.Part.createFormData("photo", f.getName(), requestFile);
            ZCallBackWithFail progress = new ConfirmSkuUploadCallback(activity);
            APIClient.getInstance().postProductImage(body, progress);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
