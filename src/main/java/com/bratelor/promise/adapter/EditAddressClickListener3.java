/*
 * Opens EditorAddressActivity for one address, carried in the "object" extra, so the address type
 * has to be one that Intent.putExtra accepts.
 */
package com.bratelor.promise.adapter;

import android.content.Intent;
import android.view.View;

import com.bratelor.promise.activity.EditorAddressActivity;
import com.bratelor.promise.server.resp.GeoAddressInfo;

/**
 * Opens the address editor for one address from the mail address fragment.
 */
public final class EditAddressClickListener3 implements View.OnClickListener {
    public final MainAddressAdapter adapter;
    public final GeoAddressInfo address;

    public EditAddressClickListener3(MainAddressAdapter adapter, GeoAddressInfo address) {
        this.adapter = adapter;
        this.address = address;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.adapter.fragment.getContext(), EditorAddressActivity.class);
        intent.putExtra("object", this.address);
        // The activity is started through the fragment with request code 1, so the result comes
        // back to that fragment's onActivityResult rather than the host activity's.
        this.adapter.fragment.startActivityForResult(intent, 1);
    }
}
