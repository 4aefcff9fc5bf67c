/*
 * A fixed name, value and color, plus a share that only code in the same package can set.
 */
package com.bratelor.promise.view.circlepie;

/**
 * One share of an AnimationCirclePie: a name, its value and its color. Its fraction of the whole
 * is filled in by AnimationCirclePie.setPieData.
 */
public class CirclePieValue {
    private String name;
    private float value;
    private int color;
    /**
     * Stays 0 until setPieData runs, so a value never passed to a pie draws no arc.
     */
    private float precent;

    public CirclePieValue(String name, float value, int color) {
        this.name = name;
        this.value = value;
        this.color = color;
    }

    public float getValue() {
        return value;
    }

    public int getColor() {
        return color;
    }

    /**
     * The value's fraction of the pie's total, from 0 to 1.
     */
    public float getPrecent() {
        return precent;
    }

    /**
     * Package-private so only the pie computes shares; nothing here checks the 0 to 1 range.
     */
    void setPrecent(float precent) {
        this.precent = precent;
    }
}
