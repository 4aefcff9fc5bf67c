/*
 * A GridView that, when its height is wrap_content, measures itself tall enough to show every row
 * instead of scrolling; any other height is measured normally.
 */
package com.bratelor.promise.searchmlist;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class selfSearchGridView extends GridView {

    public selfSearchGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public selfSearchGridView(Context context, AttributeSet attrs,
                              int defStyle) {
        super(context, attrs, defStyle);
    }

    public selfSearchGridView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int expandSpec = heightMeasureSpec;
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can carry, because its top two
        // bits hold the mode, and AT_MOST lets the grid grow to its full content height.
        if (getLayoutParams().height == LayoutParams.WRAP_CONTENT) {

            /** 设置大小：展开全部内容 **/
            expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, expandSpec);

    }
}
