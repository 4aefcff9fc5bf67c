/*
 * Receives the outcome of a text check: a result flag, a count, the checked text and a list of
 * matched words, all filled by Gson from keys of the same names.
 */
package com.bratelor.promise.server.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CheckTextResponse implements Serializable {

    /**
     * count : 2
     * result : false
     * words : ["共治","共享"]
     */

    @SerializedName("count")
    private long count;
    @SerializedName("result")
    private boolean result;
    @SerializedName("text")
    private String text;
    @SerializedName("words")
    private List<String> words;


    public long getCount() {
        return count;
    }

    public String getText() {
        return text;
    }

    public List<String> getWords() {
        return words;
    }


    public boolean isResult() {
        return result;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setWords(List<String> words) {
        this.words = words;
    }
}
