/*
 * Shows one requirement with its images, budget, join count and publisher. A single action button
 * changes meaning depending on whether the logged-in user is the publisher. The publisher comes
 * from the "user" extra or, failing that, from the requirement itself. StatusChangeCallback
 * handles a status-change answer: it swaps in the server's copy, updates the status and broadcasts
 * so the requirement lists reload. Joining needs a login and opens JoinInActivity, and an OK
 * result from it hides the button.
 */
package com.bratelor.promise.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.bratelor.promise.R;
import com.bratelor.promise.server.callback.ZCallBackWithProgress;
import com.bratelor.promise.server.resp.Requirement;
import com.bratelor.promise.server.resp.User;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.util.NoDoubleClickUtils;
import com.bratelor.promise.util.ZPreference;
import com.bratelor.promise.util.ZR;
import com.bratelor.promise.util.ZToast;

/**
 * One requirement, passed as the "object" extra (with its publisher as "user" when the list has
 * it). The publisher may cancel it; anyone else may join it with a trust ticket.
 */
public class RequirementActivity extends BaseActivity {
    /**
     * Request code for JoinInActivity; onActivityResult reacts only to this code.
     */
    static final int REQUEST_JOIN = 1;
    public Requirement requirement;
    User publisher;
    TextView statusTv;
    TextView actionButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_requirement);
        // The screen requires this extra; every view below reads from requirement.
        requirement = (Requirement) getIntent().getSerializableExtra("object");
        publisher = (User) getIntent().getSerializableExtra("user");
        // When the list did not pass a publisher, the requirement's own publisher is the fallback.
        if (publisher == null) {
            publisher = requirement.getPublisher();
        }
        statusTv = findViewById(R.id.status_tv);
        actionButton = findViewById(R.id.action_button);
        ((TextView) findViewById(R.id.title_tv)).setText(requirement.getTitle());
        ZR.setCurrentMoney((TextView) findViewById(R.id.budget_tv), requirement.getBudget());
        ((TextView) findViewById(R.id.desc_tv)).setText(requirement.getDesc());
        ((TextView) findViewById(R.id.time_tv)).setText(requirement.getCreatedTime());
        ((TextView) findViewById(R.id.joiners_tv)).setText("参与人数：" + requirement.getOfferCount());
        LinearLayout imagesLayout = findViewById(R.id.images_layout);
        if (requirement.getImages() != null) {
            for (String image : requirement.getImages()) {
                ImageView imageView = new ImageView(this);
                // Each image fills the width and is 200 dp tall, converted to pixels for the
                // layout params.
                imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) ZR.convertDpToPx(200)));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imagesLayout.addView(imageView);
                ZR.setImageView(imageView, image);
            }
        }
        if (publisher != null) {
            ZR.setCircleImage((ImageView) findViewById(R.id.user_icon_iv), publisher.getAvatar());
            ((TextView) findViewById(R.id.user_name_tv)).setText(publisher.getRealname());
            // A "level" extra, when present, overrides the publisher's own trust level.
            int level = getIntent().getIntExtra("level", publisher.getTrustLevel());
            ((TextView) findViewById(R.id.level_tv)).setText(level + "诺");
        }
        updateStatus();
    }

    boolean isMine() {
        // Both a publisher and a login are required, so a logged-out user never counts as the
        // publisher.
        return publisher != null && ZPreference.isLogin() && publisher.getUserId() == ZPreference.getUserId();
    }

    /**
     * The publisher gets a cancel button while the requirement is not cancelled (status 0); others
     * get the join button.
     */
    void updateStatus() {
        statusTv.setText(requirement.getStatusName());
        if (isMine()) {
            actionButton.setText("取消需求");
            actionButton.setVisibility(requirement.getStatus() == 0 ? View.GONE : View.VISIBLE);
        } else {
            // For everyone else the button keeps the visibility it already has.
            actionButton.setText("我要参与");
        }
    }

    public void onClickAction(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        // Checked in order: the publisher is asked to confirm a cancel, a logged-out visitor is
        // offered a login, and a logged-in visitor goes on to join.
        if (isMine()) {
            ZToast.showDialog("确认取消该需求吗？", new RequirementCancelListener(this));
        } else if (!ZPreference.isLogin()) {
            ZToast.showDialog("您还没有登录，是否立即登录！", new RequirementLoginListener(this));
        } else {
            Intent intent = new Intent(this, JoinInActivity.class);
            intent.putExtra("object", requirement);
            startActivityForResult(intent, REQUEST_JOIN);
        }
    }

    public void onClickJoiners(View view) {
        // With no offers a toast is shown instead of opening an empty list.
        if (requirement.getOffers() == null || requirement.getOffers().isEmpty()) {
            ZToast.toast("还没有人参与该需求");
            return;
        }
        Intent intent = new Intent(this, TrustTicketsOfRequirementActivity.class);
        // The offers are passed as a JSON string made by Gson, not as a Serializable extra.
        intent.putExtra("joiners", new Gson().toJson(requirement.getOffers()));
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a successful join the button is hidden, so the user cannot start a second join
        // from this screen.
        if (requestCode == REQUEST_JOIN && resultCode == RESULT_OK) {
            actionButton.setVisibility(View.GONE);
        }
    }

    /**
     * Tells the requirement lists (they listen for this local broadcast) to reload.
     */
    static void notifyRequirementsChanged(Context context) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("android.intent.action.MY_BROADCASTREQUIREMENT"));
    }

    /**
     * Answer to a status change: on success the screen shows the server's copy of the requirement.
     */
    static class StatusChangeCallback extends ZCallBackWithProgress<RespBody<Requirement>> {
        final RequirementActivity activity;

        StatusChangeCallback(RequirementActivity activity) {
            this.activity = activity;
        }

        @Override
        public void callBack(RespBody<Requirement> resp) {
            if (fail) {
                return;
            }
            // A null body keeps the old requirement object; the toast, status update and broadcast
            // still follow.
            if (resp.data != null) {
                activity.requirement = resp.data;
            }
            ZToast.toast("需求已取消");
            activity.updateStatus();
            // The broadcast goes out after the screen is updated, so the lists reload with the
            // change already made on the server.
            notifyRequirementsChanged(activity);
        }
    }
}
