package com.bratelor.promise.activity;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * Input filter that blocks every edit while the existing text fails the pattern.
 */
public final class RegexInputFilter implements InputFilter {
    public final Pattern pattern;

    public RegexInputFilter(Pattern pattern) {
        this.pattern = pattern;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // rejects the input while the current text does not match the pattern
        return !this.pattern.matcher(dest).matches() ? "" : null;
    }
}
