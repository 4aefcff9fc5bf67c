/*
 * Shows the user's selected tags as removable chips above a list of tag groups fetched from the
 * server, and lets the user add tags through a dialog. selectedTags is the shared state: it starts
 * from the stored user's tags, NewTagCallback adds to it and TagDeleteCallback removes from it,
 * and each of them calls updateTags afterwards to redraw the chips and the count. onCreate must
 * bind the views before init, because init uses the recycler view and the chip layout.
 */
package com.bratelor.promise.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratelor.promise.R;
import com.bratelor.promise.adapter.UserTagAdapter;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.callback.ZCallBackWithProgress;
import com.bratelor.promise.server.resp.UserTag;
import com.bratelor.promise.server.resp.UserTagGroup;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.util.NoDoubleClickUtils;
import com.bratelor.promise.util.ZPreference;
import com.bratelor.promise.util.ZR;
import com.bratelor.promise.util.ZToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签编辑
 */
public class EditorTagsActivity extends BaseActivity {

    @BindView(R.id.title_tv)
    TextView titleTv;

    /**
     * showDialog refuses to open once this list holds three or more tags. The 3 passed here is
     * only the list's starting capacity.
     */
    public List<UserTag> selectedTags = new ArrayList<>(3);
    @BindView(R.id.tags_layout)
    LinearLayout linearLayout;
    @BindView(R.id.number_tv)
    TextView numberTv;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private UserTagAdapter adapter;

    String content;

    int updateUserInfoType;

    private void init() {
        setRecyclerView();
        initData();
    }

    private void initData() {
        // When the stored user has no tags, the empty starting list is kept, so updateTags shows a
        // count of 0.
        if (ZPreference.getUser().getTags() != null && !ZPreference.getUser().getTags().isEmpty()) {
            selectedTags = ZPreference.getUser().getTags();
        }
        // Chips are drawn from the local list first. The tag groups arrive later through loadData.
        updateTags();
        loadData();
    }

    private void loadData() {
        APIClient.getInstance().getTagList(new ZCallBackWithProgress<RespBody<List<UserTagGroup>>>() {
            @Override
            public void callBack(RespBody<List<UserTagGroup>> respBody) {
                // On a failed request the adapter is left unchanged.
                if (!this.fail) {
                    adapter.setData(respBody.data);
                }
            }
        });
    }

    private void setRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new UserTagAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    public void clickFinish(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        ZR.hideSoftkeyboard(this);
        // Finishes with RESULT_OK and no result Intent.
        setResult(RESULT_OK);
        this.finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Log.d("zzw", this + "on create");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tags_editor);
        ButterKnife.bind(this);
        // Both extras are optional: a missing USER_INFO_TYPE gives 0, and a missing DESCRIPTION
        // gives null.
        updateUserInfoType = getIntent().getIntExtra("USER_INFO_TYPE", 0);
        content = getIntent().getStringExtra("DESCRIPTION");
        init();
    }

    public void showDialog() {
        // With three or more tags selected, only a toast is shown and no dialog opens.
        if (selectedTags.size() >= 3) {
            ZToast.toast("最多选三个标签");
            return;
        }
        Dialog dialog = new Dialog(this);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.dialog_add_tag);
        EditText titleTv = dialog.findViewById(R.id.edit_text);
        Button confirmBt = dialog.findViewById(R.id.confirm_bt);
        // The confirm button is handled by NewTagClickListener, which receives the text field and
        // the dialog.
        confirmBt.setOnClickListener(new NewTagClickListener(this, titleTv, dialog));
        // However the dialog is dismissed, by button or by a touch outside, the keyboard is hidden
        // through both the system input manager and the ZR helpers.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(titleTv.getWindowToken(), 0);
                ZR.hideSoftkeyboard(EditorTagsActivity.this);
                ZR.hideSoftkeyboard(EditorTagsActivity.this, titleTv);
            }
        });
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(titleTv, InputMethodManager.SHOW_IMPLICIT);
        dialog.show();
        titleTv.requestFocus();
        // After show(), this keeps the keyboard visible for this dialog's window.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // Copies the window's current attributes so that only width and height change: full width,
        // with height fitted to the content.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
    }

    public void updateTags() {
        // Every chip is rebuilt from scratch on each call, so this must run after any change to
        // selectedTags. The number label shows the list size, or 0 when the list is null.
        linearLayout.removeAllViews();
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        numberTv.setText(String.valueOf(selectedTags == null ? 0 : selectedTags.size()));
        if (selectedTags != null && !selectedTags.isEmpty()) {
            View tagView;
            for (final UserTag tag : selectedTags) {
                tagView = inflater.inflate(R.layout.tag_tv_big, null);
                TextView textView = tagView.findViewById(R.id.tag_tv);
                textView.setText(tag.getName());
                ImageButton closeButton = tagView.findViewById(R.id.close_btn);
                // Each chip's close button gets a TagDeleteClickListener bound to that exact tag
                // object.
                closeButton.setOnClickListener(new TagDeleteClickListener(this, tag));
                linearLayout.addView(tagView);
            }
        }
    }

}
