/*
 * Loads the user's score tasks from the server and fills five fixed task rows, one per task type,
 * with name, reward, memo and a done or to-do button image. loadData runs from onCreate after
 * Butter Knife binds the views; its callback counts tasks still in state 0, writes the completed
 * and pending totals, and attaches click handlers to unfinished rows. Tapping the follow row
 * claims its reward through a second request, which either marks the row done or opens a dialog.
 * The friends score from the response is kept for clickCheckResult, which passes it to the invite
 * result screen.
 */
package com.bratelor.promise.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratelor.promise.R;
import com.bratelor.promise.listener.ZClickListenerWithInternetCheck;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.callback.ZCallBackWithProgress;
import com.bratelor.promise.server.resp.ScoreTaskAwardRsp;
import com.bratelor.promise.server.resp.ScoreTaskInfo;
import com.bratelor.promise.server.resp.ScoreTaskInfoResponse;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.util.NoDoubleClickUtils;

import java.lang.ref.WeakReference;
import java.util.List;

public class InviteFriendsForScoresActivity extends BaseActivity {

    /**
     * Static weak reference to the most recently created instance, set in onCreate; being weak, it
     * does not keep a destroyed activity alive, and it is null before any instance is created.
     */
    public static WeakReference<InviteFriendsForScoresActivity> InviteFriendsForScoresActivityWeakReference;
    @BindView(R.id.follow)
    TextView followTv;
    @BindView(R.id.follow_count_tv)
    TextView followCountTv;
    @BindView(R.id.follow_desc_tv)
    TextView followDescTv;
    @BindView(R.id.follow_ib)
    ImageButton followIb;
    @BindView(R.id.h5)
    TextView h5Tv;
    @BindView(R.id.h5_count_tv)
    TextView h5CountTv;
    @BindView(R.id.h5_desc_tv)
    TextView h5DescTv;
    @BindView(R.id.h5_ib)
    ImageButton h5Ib;
    @BindView(R.id.login)
    TextView loginTv;
    @BindView(R.id.login_count_tv)
    TextView loginCountTv;
    @BindView(R.id.login_desc_tv)
    TextView loginDescTv;
    @BindView(R.id.login_ib)
    ImageButton loginIb;
    @BindView(R.id.deal)
    TextView dealTv;
    @BindView(R.id.deal_count_tv)
    TextView dealCountTv;
    @BindView(R.id.deal_desc_tv)
    TextView dealDescTv;
    @BindView(R.id.deal_ib)
    ImageButton dealIb;
    @BindView(R.id.publish)
    TextView publishTv;
    @BindView(R.id.publish_count_tv)
    TextView publishCountTv;
    @BindView(R.id.publish_desc_tv)
    TextView publishDescTv;
    @BindView(R.id.publish_ib)
    ImageButton publishIb;
    @BindView(R.id.got_jiyang_tv)
    TextView scoreByFriendsTv;
    @BindView(R.id.invite_tv)
    TextView finishTaskTv;
    @BindView(R.id.not_complete_tv)
    TextView notComppleteTaskTv;
    /**
     * Raw friends-score string from the last successful load; it stays null until loadData
     * succeeds, and clickCheckResult passes it on.
     */
    String scoreByFriends;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        InviteFriendsForScoresActivityWeakReference = new WeakReference<>(this);
        setContentView(R.layout.activity_invite_friends_for_scores);
        // Views must be bound before loadData, because its callback writes straight into these
        // fields.
        ButterKnife.bind(this);
        initViews();
        loadData();
    }

    /**
     * Empty; all row setup happens in the loadData callback.
     */
    private void initViews() {

    }

    /**
     * Dialog shown when the follow-task reward is not granted; the agree button only dismisses it,
     * and tapping outside also closes it.
     */
    final void showUpgradeDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_agree_follow);
        // A transparent window background leaves only the layout's own shape visible.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setWindowAnimations(R.style.DialogFragmentAnimation);
        View agreeBtn = dialog.findViewById(R.id.agree_button);
        agreeBtn.setOnClickListener(new ZClickListenerWithInternetCheck() {
            @Override
            public void click(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Ignores rapid repeat taps and opens the result screen with the friends score under the
     * SCORE_BY_FRIENDS extra, which is null if no load has succeeded.
     */
    public void clickCheckResult(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        Intent intent = new Intent(this, JiYangInviteResultActivity.class);
        intent.putExtra("SCORE_BY_FRIENDS", scoreByFriends);
        startActivity(intent);
    }

    /**
     * Can be called again to reload; each successful call rewrites every row, and rows still
     * unfinished get a new listener from the fresh response.
     */
    public void loadData() {
        APIClient.getInstance().getScoreTaskInfo(new ZCallBackWithProgress<RespBody<ScoreTaskInfoResponse>>() {
            @Override
            public void callBack(RespBody<ScoreTaskInfoResponse> rspBody) {
                // On a failed request nothing is updated, and the screen keeps its previous
                // contents.
                if (!this.fail) {
                    int unDoneCount = 0;
                    InviteFriendsForScoresActivity.this.scoreByFriends = rspBody.data.getScoreByFriends();
                    // The label is the fixed prefix followed by the server's score text as
                    // received.
                    InviteFriendsForScoresActivity.this.scoreByFriendsTv.setText(new StringBuilder("已获吉羊：").append(rspBody.data.getScoreByFriends()).toString());
                    List<ScoreTaskInfo> taskList = rspBody.data.getTaskList();
                    for (ScoreTaskInfo info : taskList) {
                        // Only state 0 counts as unfinished; any other state counts as completed
                        // in the totals below.
                        if (info.getTaskState() == 0) {
                            unDoneCount++;
                        }
                        // Each task type maps to one fixed row, so a second task of the same type
                        // overwrites that row; unknown types fall to default and only affect the
                        // counts.
                        switch (info.getTaskType()) {
                            case 1:
                                InviteFriendsForScoresActivity.this.followTv.setText(info.getTaskName());
                                InviteFriendsForScoresActivity.this.followCountTv.setText(info.getTaskReward());
                                InviteFriendsForScoresActivity.this.followDescTv.setText(info.getTaskMemo());
                                // Only the follow row treats state 2 alone as done; state 0 or 1
                                // keeps the unfinished image and the claim listener, though state
                                // 1 still counts as completed above.
                                if (info.getTaskState() == 2) {
                                    InviteFriendsForScoresActivity.this.followIb.setImageResource(R.mipmap.buttton_ywc);
                                } else {
                                    InviteFriendsForScoresActivity.this.followIb.setImageResource(R.mipmap.buttton_qwc);
                                    // Created with this callback as its enclosing instance, so its
                                    // own reward request can reach the activity's follow button.
                                    InviteFriendsForScoresActivity.this.followIb.setOnClickListener(this.new ScoreTaskAwardClickListener(rspBody));
                                }
                                break;
                            case 2:
                                InviteFriendsForScoresActivity.this.h5Tv.setText(info.getTaskName());
                                InviteFriendsForScoresActivity.this.h5CountTv.setText(info.getTaskReward());
                                InviteFriendsForScoresActivity.this.h5DescTv.setText(info.getTaskMemo());
                                // From here on any nonzero state shows the done image, and a click
                                // handler is added only while the state is 0.
                                if (info.getTaskState() != 0) {
                                    InviteFriendsForScoresActivity.this.h5Ib.setImageResource(R.mipmap.buttton_ywc);
                                } else {
                                    InviteFriendsForScoresActivity.this.h5Ib.setImageResource(R.mipmap.buttton_qwc);
                                    InviteFriendsForScoresActivity.this.h5Ib.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Repeat taps are dropped here and in the other row
                                            // handlers, so one tap opens one screen.
                                            if (NoDoubleClickUtils.isDoubleClick()) {
                                                return;
                                            }

                                            // Hands the page to whatever app handles ACTION_VIEW
                                            // for this URI.
                                            Uri uri = Uri.parse("https://h5.app.example/login");
                                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                            // NEW_TASK lets the viewer run in its own task.
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            startActivity(intent);
                                        }
                                    });
                                }
                                break;
                            case 3:
                                InviteFriendsForScoresActivity.this.loginTv.setText(info.getTaskName());
                                InviteFriendsForScoresActivity.this.loginCountTv.setText(info.getTaskReward());
                                InviteFriendsForScoresActivity.this.loginDescTv.setText(info.getTaskMemo());
                                if (info.getTaskState() != 0) {
                                    InviteFriendsForScoresActivity.this.loginIb.setImageResource(R.mipmap.buttton_ywc);
                                } else {
                                    // The login row gets no click handler, even when unfinished.
                                    InviteFriendsForScoresActivity.this.loginIb.setImageResource(R.mipmap.buttton_qwc);
                                }
                                break;
                            case 4:
                                InviteFriendsForScoresActivity.this.dealTv.setText(info.getTaskName());
                                InviteFriendsForScoresActivity.this.dealCountTv.setText(info.getTaskReward());
                                InviteFriendsForScoresActivity.this.dealDescTv.setText(info.getTaskMemo());
                                if (info.getTaskState() != 0) {
                                    InviteFriendsForScoresActivity.this.dealIb.setImageResource(R.mipmap.buttton_ywc);
                                } else {
                                    InviteFriendsForScoresActivity.this.dealIb.setImageResource(R.mipmap.buttton_qwc);
                                    InviteFriendsForScoresActivity.this.dealIb.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            if (NoDoubleClickUtils.isDoubleClick()) {
                                                return;
                                            }
                                            // Returns to the main screen; CLEAR_TOP closes
                                            // activities above an existing MainActivity, and the
                                            // HOME_PAGE extra is set to true for it to read.
                                            Intent intent = new Intent(view.getContext(), MainActivity.class);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            intent.putExtra("HOME_PAGE", true);
                                            startActivity(intent);
                                        }
                                    });
                                }
                                break;
                            case 5:
                                InviteFriendsForScoresActivity.this.publishTv.setText(info.getTaskName());
                                InviteFriendsForScoresActivity.this.publishCountTv.setText(info.getTaskReward());
                                InviteFriendsForScoresActivity.this.publishDescTv.setText(info.getTaskMemo());
                                if (info.getTaskState() != 0) {
                                    InviteFriendsForScoresActivity.this.publishIb.setImageResource(R.mipmap.buttton_ywc);
                                } else {
                                    InviteFriendsForScoresActivity.this.publishIb.setImageResource(R.mipmap.buttton_qwc);
                                    InviteFriendsForScoresActivity.this.publishIb.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            if (NoDoubleClickUtils.isDoubleClick()) {
                                                return;
                                            }
                                            // Opens the publishing screen for the publish task.
                                            Intent intent = new Intent(view.getContext(), PublishProductActivity.class);
                                            startActivity(intent);
                                        }
                                    });
                                }
                                break;
                            default:
                        }
                    }
                    // Completed count is the list size minus state-0 tasks: for example, five
                    // tasks with two in state 0 give 3 completed and 2 pending.
                    InviteFriendsForScoresActivity.this.finishTaskTv.setText(new StringBuilder("我的成就：已完成").append(rspBody.data.getTaskList().size() - unDoneCount).append("个任务").toString());
                    InviteFriendsForScoresActivity.this.notComppleteTaskTv.setText("待完成任务：" + unDoneCount + "个");
                }
            }

            // Claims the follow-task reward; on failure shows the follow dialog.
            class ScoreTaskAwardClickListener implements View.OnClickListener {
                /**
                 * The task-info response this listener was built with.
                 */
                final RespBody respBody;

                ScoreTaskAwardClickListener(RespBody respBody) {
                    this.respBody = respBody;
                }

                @Override
                public void onClick(View v) {
                    // Taps within the double-click window are dropped, so only one claim request
                    // goes out.
                    if (NoDoubleClickUtils.isDoubleClick()) {
                        return;
                    }
                    // Claims the follow reward; the callback reads the award response, not the
                    // task list.
                    APIClient.getInstance().getScoreTaskAwardRsp(new ZCallBackWithProgress<RespBody<ScoreTaskAwardRsp>>() {
                        @Override
                        public void callBack(RespBody<ScoreTaskAwardRsp> rspBody) {
                            // A failed claim request changes nothing, and the button stays
                            // clickable for another try.
                            if (!this.fail) {
                                // The dialog shows when the award response data is null or the
                                // award response reports no success.
                                if (rspBody.data == null || !rspBody.data.isIsSuccessReward()) {
                                    InviteFriendsForScoresActivity.this.showUpgradeDialog();
                                } else {
                                    // A granted reward switches the row to the done image and
                                    // removes the listener, so the reward cannot be claimed again
                                    // from this screen.
                                    InviteFriendsForScoresActivity.this.followIb.setImageResource(R.mipmap.buttton_ywc);
                                    InviteFriendsForScoresActivity.this.followIb.setOnClickListener(null);
                                }
                            }
                        }
                    });
                }
            }
        });
    }
}
