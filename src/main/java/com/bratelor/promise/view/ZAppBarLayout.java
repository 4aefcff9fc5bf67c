/*
 * Builds the toolbar in code inside the constructor and inserts it as child 0, so views declared
 * in the layout sit below it. The back arrow walks the view's context chain to its Activity and
 * calls onBackPressed, doing nothing when no Activity is found. The title text view is added
 * inside the toolbar with center gravity.
 */
package com.bratelor.promise.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bratelor.promise.util.ZR;
import com.google.android.material.appbar.AppBarLayout;

/**
 * App bar whose first row is a toolbar with a back arrow and a centred title. The title starts
 * from android:title in the layout and can be changed through the title field.
 */
public class ZAppBarLayout extends AppBarLayout {

    public TextView title;

    public ZAppBarLayout(Context context) {
        this(context, null);
    }

    public ZAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        Toolbar toolbar = new Toolbar(context);
        toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(v -> {
            // getContext() may be a wrapper, such as a theme wrapper, rather than the Activity
            // itself, hence the search.
            Activity activity = findActivity(getContext());
            if (activity != null) {
                activity.onBackPressed();
            }
        });
        title = new TextView(context);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        title.setSingleLine(true);
        // Only android:title is read; with no attributes, as from the one-argument constructor,
        // the text is null and shows empty.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.title});
        title.setText(a.getText(0));
        // A TypedArray is a pooled object, so it is recycled as soon as the title is read.
        a.recycle();
        toolbar.addView(title, new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(toolbar, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) ZR.convertDpToPx(context, 48)));
    }

    private static Activity findActivity(Context context) {
        // Unwraps base contexts until an Activity appears; a chain that ends at a context which is
        // not a wrapper gives null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
