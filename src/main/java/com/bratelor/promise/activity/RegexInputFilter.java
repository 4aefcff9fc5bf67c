package com.bratelor.promise.activity;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * Input filter that blocks every edit whose resulting text fails the pattern.
 */
public final class RegexInputFilter implements InputFilter {
    public final Pattern pattern;

    public RegexInputFilter(Pattern pattern) {
        this.pattern = pattern;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // rejects the input when the resulting text does not match the pattern
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
        return !this.pattern.matcher(result).matches() ? "" : null;
    }
}
