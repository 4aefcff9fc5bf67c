// Stand-in for the loading-dialog library's LoadingDialog: a small dialog with a spinner and a text; success or
// failure swaps the spinner for a mark and closes the dialog shortly after.
package com.xiasuhuei321.loadingdialog.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LoadingDialog {

    private static final long RESULT_SHOWN_MS = 1000;
    private final Dialog dialog;
    private final LoadCircleView spinner;
    private final TextView mark;
    private final TextView text;

    public LoadingDialog(Context context) {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        spinner = new LoadCircleView(context);
        mark = new TextView(context);
        mark.setTextSize(32);
        mark.setVisibility(View.GONE);
        text = new TextView(context);
        content.addView(spinner);
        content.addView(mark);
        content.addView(text);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
    }

    public LoadingDialog setLoadingText(String loadingText) {
        text.setText(loadingText);
        return this;
    }

    public void show() {
        spinner.setVisibility(View.VISIBLE);
        mark.setVisibility(View.GONE);
        dialog.show();
    }

    public void close() {
        dialog.dismiss();
    }

    public void loadSuccess() {
        // A text check mark or cross takes the place of the library's animated success and failure
        // drawings.
        finishWith("\u2713");
    }

    public void loadFailed() {
        finishWith("\u2717");
    }

    private void finishWith(String sign) {
        spinner.setVisibility(View.GONE);
        mark.setText(sign);
        mark.setVisibility(View.VISIBLE);
        mark.postDelayed(this::close, RESULT_SHOWN_MS);
    }
}
