/*
 * Opens EditorAddressActivity to edit one address from a SelectServerAddressAdapter row, passing
 * the address under the "object" extra and the mode value 2 under "type".
 */
package com.bratelor.promise.adapter;

import android.content.Intent;
import android.view.View;

import com.bratelor.promise.activity.EditorAddressActivity;
import com.bratelor.promise.server.resp.GeoAddressInfo;

import java.util.Objects;

public final class EditAddressClickListener2 implements View.OnClickListener {
    public final SelectServerAddressAdapter adapter;
    public final GeoAddressInfo address;

    @Override
    public final void onClick(View view) {
        SelectServerAddressAdapter adapter = this.adapter;
        GeoAddressInfo address = this.address;
        Objects.requireNonNull(adapter);
        Intent intent = new Intent(adapter.activity, EditorAddressActivity.class);
        intent.putExtra("object", address);
        intent.putExtra("type", 2);
        // Started from the adapter's activity with request code 1, so the result is delivered to
        // that activity under that code.
        adapter.activity.startActivityForResult(intent, 1);
    }

    public EditAddressClickListener2(SelectServerAddressAdapter adapter, GeoAddressInfo address) {
        this.adapter = adapter;
        this.address = address;
    }
}
