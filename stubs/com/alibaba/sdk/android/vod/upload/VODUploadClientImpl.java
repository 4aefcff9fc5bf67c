// Stand-in for the video cloud's upload client: nothing is sent; each queued file that exists is reported uploaded in full.
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VODUploadClientImpl implements VODUploadClient {
    private final List<UploadFileInfo> files = new ArrayList<>();
    private final List<UploadFileInfo> uploaded = new ArrayList<>();
    private VODUploadCallback callback;
    private boolean running;

    public VODUploadClientImpl(Context context) {
    }

    @Override
    public void init(VODUploadCallback callback) {
        this.callback = callback;
    }

    // Region, part size, transcoding, template, storage and auth only matter to the cloud, which is not here.
    @Override
    public void setRegion(String region) {
    }

    @Override
    public void setRecordUploadProgressEnabled(boolean enabled) {
    }

    @Override
    public void setPartSize(long partSize) {
    }

    @Override
    public void setTranscodeMode(boolean transcode) {
    }

    @Override
    public void setTemplateGroupId(String templateGroupId) {
    }

    @Override
    public void setStorageLocation(String storageLocation) {
    }

    @Override
    public void setUploadAuthAndAddress(UploadFileInfo info, String uploadAuth, String uploadAddress) {
    }

    @Override
    public void addFile(String filePath, VodInfo vodInfo) {
        files.add(new UploadFileInfo(filePath, vodInfo));
    }

    @Override
    public void resumeWithAuth(String uploadAuth) {
        start();
    }

    /** Works through the queue in order: started, then progress at full size and succeeded, or failed with no file. */
    @Override
    public void start() {
        running = true;
        while (running && !files.isEmpty()) {
            UploadFileInfo info = files.remove(0);
            callback.onUploadStarted(info);
            File file = info.getFilePath() == null ? null : new File(info.getFilePath());
            if (file == null || !file.isFile()) {
                callback.onUploadFailed(info, "FileNotExist", "no file at " + info.getFilePath());
                continue;
            }
            callback.onUploadProgress(info, file.length(), file.length());
            uploaded.add(info);
            callback.onUploadSucceed(info);
        }
    }

    @Override
    public void stop() {
        running = false;
    }

    @Override
    public void clearFiles() {
        files.clear();
    }

}
