/*
 * Spaces the items of a two-column grid or staggered grid so that each item gets a top gap of
 * space, a full space on its outer edge and half a space toward the middle. Two neighbouring items
 * therefore leave one full space between them, which matches the outer margins.
 */
package com.bratelor.promise.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private static final String TAG = SpaceItemDecoration.class.getName();

    private int space;
    private int columnCount;

    public SpaceItemDecoration(int space, int count) {
        this.space = space;
        this.columnCount = count;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        outRect.top = space;
        // Any layout params that are not the staggered kind are cast to GridLayoutManager's type,
        // so the views must come from one of these two managers or the cast throws.
        if(view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            // Even span indexes count as the left column, e.g. with space 20 a left item gets left
            // 20 and right 10, and its right neighbour gets left 10 and right 20.
            if (params.getSpanIndex() % 2 == 0) {//左侧
                outRect.left = space;
                outRect.right = space / 2;//中间
            } else {//右侧
                outRect.right = space;
                outRect.left = space / 2;//中间
            }
        }else{
            GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            if (params.getSpanIndex() % 2 == 0) {//左侧
                outRect.left = space;
                outRect.right = space / 2;//中间
            } else {//右侧
                outRect.right = space;
                outRect.left = space / 2;//中间
            }
        }
    }
}
