/*
 * setPieData stores the list, turns each value into its share of the sum and starts a one-second
 * animator that drives progress from 0 to 1. Every animation frame invalidates, and onDraw sweeps
 * each arc by share times 360 times progress, each arc starting where the previous one ended. The
 * ring is centred in the largest square that fits inside the padding.
 */
package com.bratelor.promise.view.circlepie;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.bratelor.promise.util.ZR;

import java.util.ArrayList;
import java.util.List;

/**
 * A ring chart: each value is an arc in its color, sized by its share of the total, drawn
 * clockwise from the top. Setting data sweeps the arcs in over a second.
 */
public class AnimationCirclePie extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private List<CirclePieValue> values = new ArrayList<>();
    private float progress;

    public AnimationCirclePie(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ZR.convertDpToPx(context, 16));
    }

    public void setPieData(List<CirclePieValue> values) {
        // The list is kept by reference and its items' shares are written in place, so later edits
        // to it show on the next draw without recomputed shares.
        this.values = values;
        float total = 0;
        for (CirclePieValue value : values) {
            total += value.getValue();
        }
        for (CirclePieValue value : values) {
            // A zero total gives every share 0, so nothing is drawn. Example: values 1, 1 and 2
            // give shares 0.25, 0.25 and 0.5.
            value.setPrecent(total > 0 ? value.getValue() / total : 0);
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1000);
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centred on the oval's edge, so insetting by half its width keeps the whole
        // ring inside the square.
        float inset = paint.getStrokeWidth() / 2;
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        oval.set(left + inset, top + inset, left + size - inset, top + size - inset);
        // Canvas angles run clockwise from the 3 o'clock position, so -90 starts at the top.
        float start = -90;
        for (CirclePieValue value : values) {
            // Example: a share of 0.5 at progress 0.5 sweeps 90 degrees.
            float sweep = value.getPrecent() * 360 * progress;
            paint.setColor(value.getColor());
            canvas.drawArc(oval, start, sweep, false, paint);
            start += sweep;
        }
    }
}
