/*
 * Opens the address editor for one address from SelectMailAddressAdapter's list. The address goes
 * in the "object" extra, and the adapter's activity starts the editor with request code 1, so that
 * activity receives the result.
 */
package com.bratelor.promise.adapter;

import android.content.Intent;
import android.view.View;

import com.bratelor.promise.activity.EditorAddressActivity;
import com.bratelor.promise.server.resp.GeoAddressInfo;

public final class EditAddressClickListener implements View.OnClickListener {
    public final SelectMailAddressAdapter adapter;
    public final GeoAddressInfo address;

    public EditAddressClickListener(SelectMailAddressAdapter adapter, GeoAddressInfo address) {
        this.adapter = adapter;
        this.address = address;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(adapter.activity, EditorAddressActivity.class);
        intent.putExtra("object", address);
        adapter.activity.startActivityForResult(intent, 1);
    }
}
