/*
 * Describes one playable stream of a video as read by Gson: its play URL, format, definition,
 * size, dimensions and encoding details. PlayVideoURLRsp holds these items in its playInfoList.
 * Every field maps to a JSON key of the same spelling, and each getter and setter only reads or
 * writes its own field, with no conversion or checking.
 */
package com.bratelor.promise.server.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PlayInfoListItem implements Serializable {

    @SerializedName("status")
    private String status;
    @SerializedName("definition")
    private String definition;
    @SerializedName("format")
    private String format;
    /**
     * height, size, encrypt and width are doubles and read as 0.0 when the key is absent. An
     * integer in the JSON such as 720 is stored as 720.0, so cast it back before using it as a
     * pixel count.
     */
    @SerializedName("height")
    private double height;
    /**
     * fps, duration and bitrate are strings, so their numbers stay in text form and need parsing
     * before any arithmetic. A missing key leaves null rather than 0.
     */
    @SerializedName("fps")
    private String fps;
    @SerializedName("size")
    private double size;
    @SerializedName("watermarkId")
    private String watermarkId;
    @SerializedName("duration")
    private String duration;
    @SerializedName("bitrate")
    private String bitrate;
    /**
     * The key is matched case-sensitively, so playURL must keep exactly this capitalisation for
     * Gson to fill the field.
     */
    @SerializedName("playURL")
    private String playURL;
    /**
     * Both timestamps are stored as received strings; no date parsing or time-zone handling
     * happens here.
     */
    @SerializedName("modificationTime")
    private String modificationTime;
    /**
     * encrypt is numeric while encryptType is text. The two are stored independently, and nothing
     * here keeps them consistent with each other.
     */
    @SerializedName("encrypt")
    private double encrypt;
    @SerializedName("width")
    private double width;
    @SerializedName("creationTime")
    private String creationTime;
    @SerializedName("encryptType")
    private String encryptType;
    @SerializedName("streamType")
    private String streamType;
    @SerializedName("jobId")
    private String jobId;

    public String getBitrate() {
        return bitrate;
    }

    public String getCreationTime() {
        return creationTime;
    }

    public String getDefinition() {
        return definition;
    }

    public String getDuration() {
        return duration;
    }

    public double getEncrypt() {
        return encrypt;
    }

    public String getEncryptType() {
        return encryptType;
    }

    public String getFormat() {
        return format;
    }

    public String getFps() {
        return fps;
    }

    public double getHeight() {
        return height;
    }

    public String getJobId() {
        return jobId;
    }

    public String getModificationTime() {
        return modificationTime;
    }

    public String getPlayURL() {
        return playURL;
    }

    public double getSize() {
        return size;
    }

    public String getStatus() {
        return status;
    }

    public String getStreamType() {
        return streamType;
    }

    public String getWatermarkId() {
        return watermarkId;
    }

    public double getWidth() {
        return width;
    }

    public void setBitrate(String bitrate) {
        this.bitrate = bitrate;
    }

    public void setCreationTime(String creationTime) {
        this.creationTime = creationTime;
    }

    public void setDefinition(String definition) {
        this.definition = definition;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setEncrypt(double encrypt) {
        this.encrypt = encrypt;
    }

    public void setEncryptType(String encryptType) {
        this.encryptType = encryptType;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setFps(String fps) {
        this.fps = fps;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public void setModificationTime(String modificationTime) {
        this.modificationTime = modificationTime;
    }

    public void setPlayURL(String playURL) {
        this.playURL = playURL;
    }

    public void setSize(double size) {
        this.size = size;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStreamType(String streamType) {
        this.streamType = streamType;
    }

    public void setWatermarkId(String watermarkId) {
        this.watermarkId = watermarkId;
    }

    public void setWidth(double width) {
        this.width = width;
    }
}
