/*
 * init builds the whole view tree in code: a near-opaque white full-screen FrameLayout holding a
 * row of equal-width entries and a close text, then makes the popup focusable and full-screen.
 * init must run before showMoreWindow, which reads the entry row. Each entry's click goes through
 * the login-checking listener, dismisses the popup and starts that entry's screen; tapping the
 * background or the close text only dismisses.
 */
package com.bratelor.promise.weibopopupwindow;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bratelor.promise.activity.PublishProductActivity;
import com.bratelor.promise.activity.PublishRequirementActivity;
import com.bratelor.promise.listener.ZClickListenerWithLoginCheck;
import com.bratelor.promise.util.CONST;
import com.bratelor.promise.util.ZR;

/**
 * Full-screen publish menu opened from the middle tab: publish a product, a service or a
 * requirement (each needs a login), or close. The entries rise from the bottom when shown.
 */
public class MoreWindow extends PopupWindow {

    private final Activity activity;
    private LinearLayout menuLayout;

    public MoreWindow(Activity activity) {
        // The superclass gets only a context; content and size are set later by init.
        super(activity);
        this.activity = activity;
    }

    public void init() {
        FrameLayout root = new FrameLayout(activity);
        // Alpha 0xF2 is 242 of 255, so the screen below shows through only faintly.
        root.setBackgroundColor(0xF2FFFFFF);
        // Entries and the close text handle their own clicks, so only taps elsewhere reach this
        // listener.
        root.setOnClickListener(v -> dismiss());

        menuLayout = new LinearLayout(activity);
        menuLayout.setOrientation(LinearLayout.HORIZONTAL);
        addEntry("发布商品", new Intent(activity, PublishProductActivity.class));
        // Same screen as the first entry, told apart only by the PUBLISH_SERVER extra set to true.
        addEntry("发布服务", new Intent(activity, PublishProductActivity.class).putExtra(CONST.PUBLISH_SERVER, true));
        addEntry("发布需求", new Intent(activity, PublishRequirementActivity.class));
        FrameLayout.LayoutParams menuParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        // 120 lies above the close text's 24 margin plus its 56 size, all passed through the same
        // conversion, so the row clears it.
        menuParams.bottomMargin = (int) ZR.convertDpToPx(activity, 120);
        root.addView(menuLayout, menuParams);

        TextView close = new TextView(activity);
        close.setText("✕");
        close.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        close.setTextColor(0xFF666666);
        close.setGravity(Gravity.CENTER);
        close.setOnClickListener(v -> dismiss());
        int closeSize = (int) ZR.convertDpToPx(activity, 56);
        FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(closeSize, closeSize, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        closeParams.bottomMargin = (int) ZR.convertDpToPx(activity, 24);
        root.addView(close, closeParams);

        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable so the back key reaches the popup and dismisses it.
        setFocusable(true);
        // A non-null background is what lets the popup handle outside touches and back;
        // transparent leaves the root's color as the only tint.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void addEntry(String text, Intent target) {
        TextView entry = new TextView(activity);
        entry.setText(text);
        entry.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        entry.setTextColor(0xFF333333);
        entry.setGravity(Gravity.CENTER);
        int padding = (int) ZR.convertDpToPx(activity, 16);
        entry.setPadding(0, padding, 0, padding);
        // click is what this listener calls once its own check passes; dismissing first means the
        // menu is gone when the user comes back.
        entry.setOnClickListener(new ZClickListenerWithLoginCheck() {
            @Override
            public void click(View v) {
                dismiss();
                activity.startActivity(target);
            }
        });
        // Width 0 with weight 1 splits the row equally among the three entries.
        menuLayout.addView(entry, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }

    /**
     * Shows the menu over the whole screen, raised by bottomMargin pixels, and lets each entry
     * rise into place one after another.
     */
    public void showMoreWindow(View anchor, int bottomMargin) {
        // With BOTTOM gravity the y offset is measured upward from the bottom edge.
        showAtLocation(anchor, Gravity.BOTTOM, 0, bottomMargin);
        float distance = ZR.convertDpToPx(activity, 200);
        // Calling this before init throws NullPointerException, since menuLayout is only created
        // there.
        for (int i = 0; i < menuLayout.getChildCount(); i++) {
            View entry = menuLayout.getChildAt(i);
            // Each entry starts the converted 200 below its place and rises back to 0,
            // overshooting slightly before settling.
            entry.setTranslationY(distance);
            // Example: entries 0, 1 and 2 start after 0, 50 and 100 ms and each runs 300 ms, so
            // the last settles at 400 ms.
            entry.animate().translationY(0).setStartDelay(i * 50L).setDuration(300)
                    .setInterpolator(new OvershootInterpolator()).start();
        }
    }
}
