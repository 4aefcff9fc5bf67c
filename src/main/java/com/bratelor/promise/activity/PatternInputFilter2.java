/*
 * Input filter that tests the text already in the field, not the incoming characters, against the
 * pattern.
 */
package com.bratelor.promise.activity;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

public final class PatternInputFilter2 implements InputFilter {
    public final Pattern pattern;

    public PatternInputFilter2(Pattern pattern) {
        this.pattern = pattern;
    }

    @Override
    public final CharSequence filter(CharSequence charSequence, int i, int i2, Spanned spanned, int i3, int i4) {
        // spanned holds the content before this edit; on no match the edit is replaced by an empty
        // string, and null keeps it as typed.
        boolean matches = pattern.matcher(spanned).matches();
        if (!matches) {
            return "";
        }
        return null;
    }
}
