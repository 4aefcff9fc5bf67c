/*
 * Base activity that places every subclass layout inside a shared frame and, when opened from a
 * push link, reconnects the Rong IM client. onCreate installs activity_base and caches its
 * layout_content container. Both setContentView overrides add the subclass view into that
 * container instead of replacing the window content, so subclasses must call setContentView only
 * after super.onCreate.
 */
package com.bratelor.promise.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bratelor.promise.R;
import com.bratelor.promise.util.StatusBarUtils;
import com.bratelor.promise.util.ZPreference;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

public class RongBaseActivity extends AppCompatActivity{

  protected boolean isFromPush;
  private ViewGroup contentLayout;

  /**
   * Reconnects with the token of the stored user and a null callback, so success or failure is not
   * observed here.
   */
  private void reconnect() {
    RongIM.connect(ZPreference.getUser().getRcToken(), null);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    StatusBarUtils.setStatusBar(this);
    super.onCreate(savedInstanceState);

    super.setContentView(R.layout.activity_base);
    contentLayout = findViewById(R.id.layout_content);

    Uri uri = null;
    if (getIntent() != null) {
      uri = getIntent().getData();
    }
    String isPush = null;
    if (uri != null) {
      isPush = uri.getQueryParameter("isFromPush");
    }

    // Only the exact, case-sensitive value "true" counts; "TRUE" or a missing query parameter
    // leaves isFromPush false.
    isFromPush = isPush != null && isPush.equals("true");
    if (isFromPush && RongIM.getInstance().getCurrentConnectionStatus().equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.DISCONNECTED)) {
      reconnect();
    }
  }

  @Override
  public void setContentView(View view) {
    contentLayout.addView(view);
  }

  @Override
  public void setContentView(int layoutResID) {
    // Inflated with a null parent, so the root's layout_ attributes are not applied when the view
    // is added to the container.
    View view = LayoutInflater.from(this).inflate(layoutResID, null);
    contentLayout.addView(view);
  }
}
