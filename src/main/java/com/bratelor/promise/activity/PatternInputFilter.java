/*
 * Input filter that accepts an edit only while the field's current text, before the edit, matches
 * the pattern; otherwise it inserts nothing.
 */
package com.bratelor.promise.activity;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

public final class PatternInputFilter implements InputFilter {
    public final Pattern pattern;

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (this.pattern.matcher(dest).matches()) {
            // Returning null keeps the typed text unchanged.
            return null;
        }
        return "";
    }

    public PatternInputFilter(Pattern pattern) {
        this.pattern = pattern;
    }
}
