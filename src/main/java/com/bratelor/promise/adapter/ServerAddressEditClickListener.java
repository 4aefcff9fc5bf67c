/*
 * Opens EditorAddressActivity for one address of ServerAddressAdapter, passing it under "object"
 * with "type" set to 2, the same extras EditAddressClickListener2 sends.
 */
package com.bratelor.promise.adapter;

import android.content.Intent;
import android.view.View;

import com.bratelor.promise.activity.EditorAddressActivity;
import com.bratelor.promise.server.resp.GeoAddressInfo;

import java.util.Objects;

/**
 * 地址编辑按钮的处理器
 */
public final class ServerAddressEditClickListener implements View.OnClickListener {
    public final ServerAddressAdapter adapter;
    public final GeoAddressInfo data;

    @Override
    public final void onClick(View view) {
        ServerAddressAdapter myAdapter = this.adapter;
        GeoAddressInfo data = this.data;
        Objects.requireNonNull(myAdapter);
        Intent intentEdit = new Intent(view.getContext(), EditorAddressActivity.class);
        intentEdit.putExtra("object", data);
        intentEdit.putExtra("type", 2);
        // Started through the adapter's fragment rather than the view's context, so the result
        // comes back to that fragment under request code 1.
        myAdapter.fragment.startActivityForResult(intentEdit, 1);

    }

    public ServerAddressEditClickListener(ServerAddressAdapter adapter, GeoAddressInfo address) {
        this.adapter = adapter;
        this.data = address;
    }
}
