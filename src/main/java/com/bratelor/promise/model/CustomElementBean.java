/*
 * Holds the attributes of one custom element as plain strings, plus a list of strings in
 * imageList. No value is parsed, checked or defaulted here. Each getter returns exactly what its
 * setter stored, or null if that setter was never called. Numbers and colours therefore arrive as
 * unparsed text that readers must convert themselves.
 */
package com.bratelor.promise.model;

import java.util.List;

public class CustomElementBean {
    private String type;
    /**
     * x, y, w, h and cornerRadius are kept as String, so an empty or non-numeric value is stored
     * as is.
     */
    private String x;
    private String y;
    private String w;
    private String h;
    private String cornerRadius;
    private String content;
    private String url;
    /**
     * Held as a String rather than a boolean, so any text can be stored.
     */
    private String carousel;
    /**
     * This is the only collection field. The setter keeps the reference it is given, and the
     * getter hands back that same list.
     */
    private List<String> imageList;
    private String placeHolder;
    private String font;
    private String textColor;
    private String separator;
    /**
     * A String like every other field, so a value such as "10" must be parsed before it is used as
     * a number.
     */
    private String limit;
    private String tag;

    public String getCarousel() {
        return carousel;
    }

    public void setCarousel(String carousel) {
        this.carousel = carousel;
    }

    public String getTag() {
        return tag;
    }

    public String getLimit() {
        return limit;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getPlaceHolder() {
        return placeHolder;
    }

    public void setPlaceHolder(String placeHolder) {
        this.placeHolder = placeHolder;
    }

    public String getFont() {
        return font;
    }

    public void setFont(String font) {
        this.font = font;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public String getSeparator() {
        return separator;
    }

    public void setSeparator(String separator) {
        this.separator = separator;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getX() {
        return x;
    }

    public void setX(String x) {
        this.x = x;
    }

    public String getY() {
        return y;
    }

    public void setY(String y) {
        this.y = y;
    }

    public String getW() {
        return w;
    }

    public void setW(String w) {
        this.w = w;
    }

    public String getH() {
        return h;
    }

    public void setH(String h) {
        this.h = h;
    }

    public String getCornerRadius() {
        return cornerRadius;
    }

    public void setCornerRadius(String cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
