/*
 * Wraps one SKU list and has no setter. The list is the caller's own reference and is not copied.
 */
package com.bratelor.promise.eventbus;

import com.bratelor.promise.server.bean.SKU;

import java.util.List;

/**
 * Carries the SKU rows from the SKU screen back to the publish screen on the event bus; it is also
 * sent back to the SKU screen as JSON to restore the rows.
 */
public class MessageEvent {

    private List<SKU> skus;

    public MessageEvent(List<SKU> skus) {
        this.skus = skus;
    }

    public List<SKU> getSkus() {
        return skus;
    }
}
