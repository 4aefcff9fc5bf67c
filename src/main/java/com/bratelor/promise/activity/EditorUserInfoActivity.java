/*
 * Edits the user's brief. The current text comes in through the DESCRIPTION extra. Finish sends
 * the new text with updateUserAvartaOrBrief and returns it in a DESCRIPTION result only after the
 * server accepts it. Unchanged text closes the screen without a request. Views are found by hand
 * in initViews, so init must run after setContentView.
 */
package com.bratelor.promise.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bratelor.promise.R;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.callback.ZCallBackWithProgress;
import com.bratelor.promise.server.req.UserSetInfoReq;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.util.NoDoubleClickUtils;
import com.bratelor.promise.util.StringUtil;
import com.bratelor.promise.util.ZR;

/**
 * 个人简介编辑修改
 */
public class EditorUserInfoActivity extends BaseActivity {
    TextView titleTv;
    EditText contentEditor;

    String content;

    /**
     * Views are looked up before the event and data steps use them.
     */
    private void init() {
        initViews();
        initEvents();
        initData();
    }

    private void initData() {
        titleTv.setText("我的承诺");
        contentEditor.setHint("请输入您的承诺");
        // Places the cursor after the existing text. A null or empty extra leaves the hint
        // showing.
        if (!StringUtil.isEmpty(content)) {
            contentEditor.setText(content);
            contentEditor.setSelection(content.length());
        }
    }

    private void initEvents() {
        contentEditor.requestFocus();
        contentEditor.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {

            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int j, int k) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int j, int k) {
            }

        });
    }

    private void initViews() {
        titleTv = findViewById(R.id.title_tv);
        contentEditor = findViewById(R.id.content_editor);
    }

    /**
     * Tapping the editor area gives the field focus again and opens the keyboard.
     */
    public void clickEditor(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        contentEditor.requestFocus();
        ZR.showSoftkeyboard(this, contentEditor);
    }

    public void clickFinish(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        ZR.hideSoftkeyboard(this);
        ZR.hideSoftkeyboard(this, contentEditor);
        // Example: with an original of "abc", typing "abc" closes the screen at once. Typing ""
        // replaces the stored original with a single space, which "" never equals, so the empty
        // brief is still sent.
        String content = contentEditor.getText().toString();
        Intent i = new Intent();
        i.putExtra("DESCRIPTION", content);
        if (StringUtil.isEmpty(content)) {
            this.content = " ";
        }

        if (content.equals(this.content)) {
            onBackPressed();
            return;
        }
        UserSetInfoReq req = new UserSetInfoReq();
        req.setBrief(content);
        // setResult runs only on success, so a failed save leaves the screen open and returns
        // nothing.
        APIClient.getInstance().updateUserAvartaOrBrief(req, new ZCallBackWithProgress<RespBody>() {
            @Override
            public void callBack(RespBody respBody) {
                if (!this.fail) {
                    setResult(RESULT_OK, i);
                    onBackPressed();
                }
            }
        });
    }

    /**
     * Back hides the keyboard before leaving and never saves.
     */
    @Override
    public void onClickBack(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        ZR.hideSoftkeyboard(this);
        ZR.hide(contentEditor);
        onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Log.d("zzw", this + "on create");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_editor);
        content = getIntent().getStringExtra("DESCRIPTION");
        init();
    }

    /**
     * Hides the keyboard whenever the screen stops, including when another screen covers it.
     */
    @Override
    protected void onStop() {
        super.onStop();
        ZR.hideSoftkeyboard(this, contentEditor);
    }
}
