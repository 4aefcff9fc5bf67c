// Stand-in for the loading-dialog library's LoadCircleView: a spinning circle shown while content loads.
package com.xiasuhuei321.loadingdialog.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class LoadCircleView extends ProgressBar {

    public LoadCircleView(Context context) {
        this(context, null);
    }

    public LoadCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
