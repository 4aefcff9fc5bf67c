/*
 * Selectable title whose identity is its text alone. checked is mutable and left out of equals and
 * hashCode, so toggling it never moves an instance within a hash map.
 */
package com.bratelor.promise.server.bean;

import java.io.Serializable;
import java.util.Objects;

public class BrowserTitle implements Serializable {
    private boolean checked;
    private String title;

    public BrowserTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Titles are map keys: equal when their titles are.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Two null titles are equal.
        return Objects.equals(title, ((BrowserTitle) o).title);
    }

    @Override
    public int hashCode() {
        // A null title hashes to 0.
        return Objects.hashCode(title);
    }
}
