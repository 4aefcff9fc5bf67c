/*
 * Lets a logged-in user join a requirement with a trust ticket. onCreate reads the Requirement
 * extra and wires the confirm button. onStart checks login and, once logged in, loads the tickets
 * the publisher accepts for the requirement's budget into a fresh ServerSelectorAdapter.
 * JoinCallBack handles the join answer: it notifies RequirementActivity that requirements changed
 * and shows a notice whose cancel and confirm both go through listeners holding the activity.
 */
package com.bratelor.promise.activity;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bratelor.promise.R;
import com.bratelor.promise.adapter.ServerSelectorAdapter;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.callback.ZCallBackWithProgress;
import com.bratelor.promise.server.req.GetPayTrustTicketsRequestParameter;
import com.bratelor.promise.server.resp.Requirement;
import com.bratelor.promise.server.resp.TrustTicketsResponse;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.util.ZPreference;
import com.bratelor.promise.util.ZToast;

import java.math.BigDecimal;
import java.util.List;

/**
 * Joins the requirement passed as the "object" extra with one of the user's trust tickets usable
 * towards its publisher for its budget; finishes with RESULT_OK once joined.
 */
public class JoinInActivity extends BaseActivity {
    Requirement requirement;
    long requirementId;
    ServerSelectorAdapter adapter;
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_in);
        // The extra is required: a missing one leaves requirement null and the next line throws.
        requirement = (Requirement) getIntent().getSerializableExtra("object");
        requirementId = requirement.getRequirementId();
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        findViewById(R.id.confirm_button).setOnClickListener(new JoinInConfirmClickListener(this));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Checked on every start, so the list loads when the user comes back from logging in.
        if (!ZPreference.isLogin()) {
            // Without a login nothing is requested, and the list stays as it was until a later
            // onStart finds the user logged in.
            ZToast.showDialog("您还没有登录，是否立即登录！", new JoinInLoginClickListener(this));
            return;
        }
        loadTickets();
    }

    private void loadTickets() {
        GetPayTrustTicketsRequestParameter req = new GetPayTrustTicketsRequestParameter();
        // Tickets are requested against the publisher's user id as buyer and the requirement's
        // budget as total fee.
        req.setBuyerId(requirement.getPublisher().getUserId());
        req.setTotalFee(BigDecimal.valueOf(requirement.getBudget()));
        APIClient.getInstance().getTrustPayTickets(req, new ZCallBackWithProgress<RespBody<List<TrustTicketsResponse>>>() {
            @Override
            public void callBack(RespBody<List<TrustTicketsResponse>> body) {
                if (fail) {
                    return;
                }
                // An empty or missing list only adds a toast; the code below still installs a new
                // adapter, so the one from an earlier load is swapped out.
                if (body.data == null || body.data.isEmpty()) {
                    ZToast.toast("无可用诺券");
                }
                // A new adapter reads the user now logged in and starts with nothing checked.
                adapter = new ServerSelectorAdapter();
                adapter.setDataByRefresh(body.data);
                recyclerView.setAdapter(adapter);
            }
        });
    }

    /**
     * Answer to the join request; on success a notice whose confirm or cancel closes the screen
     * with RESULT_OK.
     */
    static class JoinCallBack extends ZCallBackWithProgress<RespBody> {
        /**
         * The activity that owns the dialog and receives its listeners, and the ticket whose title
         * the notice names.
         */
        final JoinInActivity activity;
        final TrustTicketsResponse ticket;

        JoinCallBack(JoinInActivity activity, TrustTicketsResponse ticket) {
            this.activity = activity;
            this.ticket = ticket;
        }

        @Override
        public void callBack(RespBody resp) {
            // A failed request shows nothing here and leaves the screen open.
            if (fail) {
                return;
            }
            // Requirement lists are notified before the dialog is built, so this happens whether
            // or not the user answers the notice.
            RequirementActivity.notifyRequirementsChanged(activity);
            AlertDialog dialog = new AlertDialog.Builder(activity).create();
            dialog.setTitle("系统通知");
            dialog.setMessage("已用“" + ticket.getTitle() + "”参与该需求");
            // The cancel listener covers dismissal by back press or by touching outside, which the
            // positive button does not see.
            dialog.setOnCancelListener(new JoinInCancelListener(activity));
            dialog.setButton(AlertDialog.BUTTON_POSITIVE, "确定", new JoinInDialogOkListener(activity));
            dialog.show();
        }
    }
}
