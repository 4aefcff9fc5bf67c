/*
 * Base for screens. On create it checks the status reported by RestartUtils and starts
 * MainActivity when that status is -1. It reports page start and end to TCAgent on resume and
 * pause, keyed by the subclass's simple name. It also provides a shared back-button handler and
 * discards saved instance state.
 */
package com.bratelor.promise.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bratelor.promise.util.Logger;
import com.bratelor.promise.util.NoDoubleClickUtils;
import com.bratelor.promise.util.RestartUtils;
import com.bratelor.promise.util.ZR;
import com.tendcloud.tenddata.TCAgent;

public class BaseActivity extends AppCompatActivity {

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    int status = RestartUtils.getInstance().getAppStatus();
    switch (status) {
      // Status -1 restarts and 2 only logs. Any other value does nothing.
      case -1:
        Logger.d("BaseModuledActivity-STATUS_FORCE_KILLED");
        restartApp();
        break;
      case 2:
        Logger.d("thisttt", "BaseModuledActivity-STATUS_NORMAL");

        break;
    }
  }

  /**
   * 重启，到 MainActivity
   */
  private void restartApp() {
    Intent intent = new Intent(this, MainActivity.class);

    // MainActivity receives -1 under start_launch_action.
    intent.putExtra("start_launch_action", -1);
    startActivity(intent);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    ZR.hideSoftkeyboard(this);
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Clearing after super drops everything the framework saved, including view and fragment
    // state, so recreation starts with an empty bundle.
    outState.clear();
  }

  public void onClickBack(View v) {

    if (NoDoubleClickUtils.isDoubleClick()) {
      return;
    }
    Logger.d("onClickBack");
    // The keyboard is hidden before going back, so it does not stay up over the previous screen.
    ZR.hideSoftkeyboard(this);
    onBackPressed();
  }

  @Override protected void onPause() {
    super.onPause();
    // The name matches the onPageStart call in onResume, so TCAgent sees paired start and end
    // events for each screen class.
    TCAgent.onPageEnd(this, getClass().getSimpleName());
  }

  @Override protected void onResume() {
    super.onResume();
    TCAgent.onPageStart(this, getClass().getSimpleName());
  }
}
