/*
 * Searches for an address in a map app the user picks.
 */
package com.bratelor.promise.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.bratelor.promise.server.resp.GeoAddressInfo;

public final class OpenMapClickListener implements View.OnClickListener {
    public final ProductServerAddressAdapter adapter;
    public final GeoAddressInfo address;

    public OpenMapClickListener(ProductServerAddressAdapter adapter, GeoAddressInfo address) {
        this.adapter = adapter;
        this.address = address;
    }

    @Override
    public final void onClick(View view) {
        // Let the user pick a map app to search for the address
        Uri uri = Uri.parse("geo:0,0?q=" + Uri.encode(this.address.getAddress()));
        Intent intent = new Intent("android.intent.action.VIEW");
        Intent chooser = Intent.createChooser(intent, "\u8bf7\u9009\u62e9\u5730\u56fe\u8f6f\u4ef6");
        intent.setData(uri);
        // The chooser starts only if some installed app handles the view intent; with none, the
        // tap does nothing instead of throwing ActivityNotFoundException.
        if (intent.resolveActivity(this.adapter.activity.getPackageManager()) != null) {
            this.adapter.activity.startActivity(chooser);
        }
    }
}
