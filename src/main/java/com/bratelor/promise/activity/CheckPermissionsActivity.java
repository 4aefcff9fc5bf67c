/*
 * Base activity that checks the permissions in needPermissions on every resume and requests only
 * the ones still missing. The result comes back in onRequestPermissionsResult. Any refusal turns
 * checking off for this activity instance and shows a dialog that leads to the app's system
 * settings page.
 */
package com.bratelor.promise.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of screens that need runtime permissions (MainActivity: location for the map position).
 * On each resume it asks for the ones not granted yet; once the user refuses, it stops asking and
 * offers the app's settings page instead.
 */
public class CheckPermissionsActivity extends BaseActivity {
    private static final int PERMISSION_REQUEST_CODE = 0;

    /**
     * The list is protected, so a subclass can replace it before the first resume.
     */
    protected String[] needPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };

    private boolean isNeedCheck = true;

    @Override
    protected void onResume() {
        super.onResume();
        // After any refusal this stays false, so later resumes of the same instance no longer
        // prompt.
        if (isNeedCheck) {
            List<String> denied = new ArrayList<>();
            for (String permission : needPermissions) {
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permission);
                }
            }
            if (!denied.isEmpty()) {
                // Only the missing permissions are requested. For example, if location is already
                // granted, only storage and phone state are asked for.
                ActivityCompat.requestPermissions(this, denied.toArray(new String[0]), PERMISSION_REQUEST_CODE);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSION_REQUEST_CODE) {
            return;
        }
        // The first refusal stops the loop and shows the dialog once. An empty result array, which
        // a cancelled request gives, changes nothing, so the next resume asks again.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                isNeedCheck = false;
                showMissingPermissionDialog();
                return;
            }
        }
    }

    private void showMissingPermissionDialog() {
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("当前应用缺少必要权限，部分功能无法使用。请点击“设置”-“权限”打开所需权限。")
                .setNegativeButton("取消", null)
                .setPositiveButton("设置", (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // The "package:" URI with this app's name opens this app's own details page in
                    // system settings.
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    startActivity(intent);
                })
                .setCancelable(false)
                .show();
    }
}
