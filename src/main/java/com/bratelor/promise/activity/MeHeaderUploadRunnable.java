/*
 * Uploads a new header image for MeActivity when run. The bitmap is read from the content URI and
 * passed to ZR.generateFile to get a File. That File is sent as a multipart part named "photo"
 * through APIClient.postUserHeaderImage, and a MeAvatarUploadCallback bound to the same activity
 * receives the result.
 */
package com.bratelor.promise.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.callback.ZCallBackWithProgress;
import com.bratelor.promise.util.ZR;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public final class MeHeaderUploadRunnable implements Runnable {
    public final MeActivity activity;
    public final Uri imageUri;

    public MeHeaderUploadRunnable(MeActivity activity, Uri imageUri) {
        this.activity = activity;
        this.imageUri = imageUri;
    }

    @Override
    public final void run() {
        uploadHeaderImage(activity, imageUri);
    }

    private static void uploadHeaderImage(MeActivity activity, Uri imageUri) {
        try {
            // getBitmap loads the full image through the activity's ContentResolver. A missing or
            // unreadable URI throws here, so the upload below is never attempted.
            Bitmap bPhoto = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), imageUri);
            File f = ZR.generateFile(bPhoto);
            RequestBody requestFile = RequestBody.create(MediaType.parse("image"), f);

            // OkHttp places the field name "photo" and the generated file's name into the part's
            // Content-Disposition header.
            MultipartBody.Part body = MultipartBody.Part.createFormData("photo", f.getName(), requestFile);
            ZCallBackWithProgress progress = new MeAvatarUploadCallback(activity);
            APIClient.getInstance().postUserHeaderImage(body, progress);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
