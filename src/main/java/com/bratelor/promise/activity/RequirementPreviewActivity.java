/*
 * Reads the draft requirement from the intent extras and fills the preview with the logged-in
 * user's card and the requirement's fields. It lays out the picked pictures as full-width images
 * 200dp tall. onClickPublish then sends the title, description, budget and the PUBLISH_IMAGES list
 * to publishRequirement. The local image URIs are only displayed and are never put into the
 * request. On success the requirement list is told to reload, and a dialog reports the result with
 * listeners for both confirming and cancelling.
 */
package com.bratelor.promise.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.bratelor.promise.R;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.callback.ZCallBackWithProgress;
import com.bratelor.promise.server.req.PublishRequirementRequestParameter;
import com.bratelor.promise.server.resp.User;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.util.NoDoubleClickUtils;
import com.bratelor.promise.util.ZPreference;
import com.bratelor.promise.util.ZR;

import java.util.ArrayList;

/**
 * Shows a requirement as it will be published (title, budget, description and the picked
 * pictures, under the current user) and publishes it with the uploaded picture URLs.
 */
public class RequirementPreviewActivity extends BaseActivity {
    /**
     * Filled once in onCreate and reused unchanged by onClickPublish, so what is sent is exactly
     * what was previewed.
     */
    String title;
    String description;
    String budget;
    ArrayList<String> publishImages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_requirement_preview);
        title = getIntent().getStringExtra("TITLE");
        description = getIntent().getStringExtra("DESCRIPTION");
        // The budget arrives as a string. onClickPublish parses it with Long.parseLong, so it has
        // to be a whole number such as "500".
        budget = getIntent().getStringExtra("TOTAL_PRICE");
        publishImages = getIntent().getStringArrayListExtra("PUBLISH_IMAGES");

        // The publisher shown is the user saved in preferences, not anyone passed in the intent.
        User user = ZPreference.getUser();
        ImageView userIconIv = findViewById(R.id.user_icon_iv);
        ZR.setCircleImage(userIconIv, user.getAvatar());
        userIconIv.setOnClickListener(new RequirementUserClickListener(this, user));
        ((TextView) findViewById(R.id.user_name_tv)).setText(user.getRealname());
        ((TextView) findViewById(R.id.level_tv)).setText(user.getTrustLevel() + "诺");
        ((TextView) findViewById(R.id.title_tv)).setText(title);
        ZR.setCurrentMoney((TextView) findViewById(R.id.budget_tv), budget);
        ((TextView) findViewById(R.id.desc_tv)).setText(description);

        LinearLayout imagesLayout = findViewById(R.id.images_layout);
        // Only these three keys are read. A missing key gives a null URI and is skipped, so a
        // single picture under imageUri3 yields exactly one image view.
        for (String key : new String[]{"imageUri2", "imageUri3", "imageUri4"}) {
            Uri uri = getIntent().getParcelableExtra(key);
            if (uri != null) {
                ImageView imageView = new ImageView(this);
                // Converted to pixels because LayoutParams take pixels. CENTER_CROP fills the
                // full-width, 200dp box and crops whatever overflows.
                imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) ZR.convertDpToPx(200)));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imagesLayout.addView(imageView);
                Glide.with(this).load(uri).into(imageView);
            }
        }
    }

    public void onClickPublish(View view) {
        // Drops a quick second tap so the same requirement is not sent twice.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        PublishRequirementRequestParameter parameter = new PublishRequirementRequestParameter();
        parameter.setTitle(title);
        parameter.setDesc(description);
        parameter.setBudget(Long.parseLong(budget));
        parameter.setImages(publishImages);
        APIClient.getInstance().publishRequirement(parameter, new ZCallBackWithProgress<RespBody>() {
            @Override
            public void callBack(RespBody resp) {
                // On failure nothing happens here and the preview stays open, so publishing can be
                // tried again.
                if (fail) {
                    return;
                }
                // The requirements screen is told its list is out of date before the success
                // dialog appears.
                RequirementActivity.notifyRequirementsChanged(RequirementPreviewActivity.this);
                AlertDialog dialog = new AlertDialog.Builder(RequirementPreviewActivity.this).create();
                dialog.setTitle("系统通知");
                dialog.setMessage("需求发布成功！");
                dialog.setOnCancelListener(new CancelFinishListener(RequirementPreviewActivity.this));
                dialog.setButton(AlertDialog.BUTTON_POSITIVE, "确定", new DialogFinishClickListener(RequirementPreviewActivity.this));
                dialog.show();
            }
        });
    }
}
