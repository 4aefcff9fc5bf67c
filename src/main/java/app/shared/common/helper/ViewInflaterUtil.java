package app.shared.common.helper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bratelor.promise.util.Logger;

/**
 * Shared helpers the screens and adapters call: item inflation, string builders, labelled logs.
 */
public class ViewInflaterUtil {

    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attachToRoot);
    }

    public static StringBuilder newStringBuilder(String s) {
        return new StringBuilder(s);
    }

    public static StringBuilder stringBuilderOf(String s) {
        return new StringBuilder(s);
    }

    public static StringBuilder startText(String s) {
        return new StringBuilder(s);
    }

    public static StringBuilder startBuilder(String s) {
        return new StringBuilder(s);
    }

    public static StringBuilder createStringBuilder(String s) {
        return new StringBuilder(s);
    }

    public static StringBuilder newBuilder(String s) {
        return new StringBuilder(s);
    }

    public static void logValue(String label, Object value) {
        Logger.d(new StringBuilder(label).append(value).toString());
    }

    public static void logWithValue(String label, Object value) {
        logValue(label, value);
    }

    public static void logLabeled(String label, Object value) {
        logValue(label, value);
    }
}
