/*
 * Wraps a list of CustomElementBean entries, storing and returning the list reference itself,
 * which is null until set.
 */
package com.bratelor.promise.model;

import java.util.List;

public class CustomElements {
    List<CustomElementBean> elements;

    public List<CustomElementBean> getElements() {
        return elements;
    }

    public void setElements(List<CustomElementBean> elements) {
        this.elements = elements;
    }
}
