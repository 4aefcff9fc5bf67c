/*
 * Gates app entry on the policy agreement and then routes onward. Each onStart checks the stored
 * AGREE_POLICY flag. If it is unset, a non-cancellable dialog with tappable policy links is shown,
 * and the flag is stored only when the user confirms. After that, toNext opens WelcomeActivity
 * after one second when NEW_NEED_WELCOME_ACTIVITY is true or missing, and otherwise opens
 * MainActivity at once. Either way this screen finishes.
 */
package com.bratelor.promise.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bratelor.promise.R;
import com.bratelor.promise.util.ZPreference;

public class MessageActivity extends AppCompatActivity {

    Dialog dialog;

    private void toNext() {

        // The flag defaults to true, so a fresh install goes to the welcome screen.
        if (ZPreference.pref.getBoolean("NEW_NEED_WELCOME_ACTIVITY", true)) {
            // The handler is created on the main thread, so the launch also runs there, 1000 ms
            // later.
            new Handler().postDelayed(new Runnable(){
                public void run() {
                    Intent myIntent = new Intent (MessageActivity.this, WelcomeActivity.class);
                    startActivity(myIntent);
                    finish();
                }
            }, 1000);
        } else {
            Intent myIntent = new Intent (MessageActivity.this, MainActivity.class);
            myIntent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
            startActivity(myIntent);
            finish();
        }
    }

    private void toNextActivity() {

        // Once agreement is stored, later starts skip the dialog entirely.
        if (ZPreference.pref.getBoolean("AGREE_POLICY", false)) {

            toNext();

            return;
        }

        // onStart can run again, for example after returning from the policy web view. Dismissing
        // the old dialog keeps dialogs from stacking.
        if (dialog!=null) {
            dialog.dismiss();
        }

        dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_policy_agree_custom);

        // Touches outside the dialog do not dismiss it, so only the two buttons close it.
        dialog.setCanceledOnTouchOutside(false);


        TextView titleTv = dialog.findViewById(R.id.title_tv);
        TextView contentTv = dialog.findViewById(R.id.content_tv);

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();

        stringBuilder.append("请您务必审慎阅读、充分理解《服务协议及隐私政策》各条款，包括但不限于：为了向您提供商品购买，即时通讯，内容分享等服务，我们需要收集您的设备信息、操作日志等个人信息，您可以在我的->编辑个人资料编辑您的个人信息。\n" +
                "您可阅读《服务协议及隐私政策》了解详细信息。如您同意，请点击“同意”开始接受我们的服务。");

        // Both spans use fixed character offsets into the text above and open the same policy
        // page. Changing the text means recounting the offsets.
        stringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick( View widget) {
                Intent intent = new Intent(MessageActivity.this, WebviewActivity.class);

                intent.putExtra("WEB_URL", "https://h5.app.example/protocal?app=android");
                intent.putExtra("ACTIVITY_NAME", "星舟用户协议和隐私政策");
                MessageActivity.this.startActivity(intent);

            }
        }, 14, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        stringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick( View widget) {
                Intent intent = new Intent(MessageActivity.this, WebviewActivity.class);

                intent.putExtra("WEB_URL", "https://h5.app.example/protocal?app=android");
                intent.putExtra("ACTIVITY_NAME", "星舟用户协议和隐私政策");
                MessageActivity.this.startActivity(intent);

            }
        }, 111, 120, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the spans get no clicks. The transparent highlight hides the
        // press colour.
        contentTv.setMovementMethod(LinkMovementMethod.getInstance());
        contentTv.setHighlightColor(Color.TRANSPARENT);

        contentTv.setText(stringBuilder);

        Button cancel =  dialog.findViewById(R.id.cancel_bt);
        Button confirm =  dialog.findViewById(R.id.confirm_bt);

        titleTv.setText("用户协议和隐私政策");

        cancel.setOnClickListener(new MessageExitListener(this));

        // Confirming stores the agreement before moving on, so the dialog is not shown again.
        confirm.setOnClickListener(view1 -> {

            dialog.dismiss();

            ZPreference.put("AGREE_POLICY", true);

            toNext();

        });

        // Any exception from show is ignored, and the screen is then left without a dialog.
        try {
            dialog.show();
        } catch (Exception ignored) {

        }

    }


    /**
     * No layout is set here. All routing happens in onStart.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onStart() {
        super.onStart();

        toNextActivity();
    }
}
