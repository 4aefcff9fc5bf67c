/*
 * Edits one postal address: it creates a new one, or changes or deletes one passed in as the
 * "object" extra, and hands the outcome back to the caller as an activity result. onCreate reads
 * the extras and merges the address's tag into the tag list before binding views, then init fills
 * the views from that state. clickFinish gathers the chosen tag, the region text and the form
 * fields into a request for the API client. A successful callback puts the saved address in the
 * result intent and finishes.
 */
package com.bratelor.promise.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratelor.promise.R;
import com.bratelor.promise.addressSelector.BottomDialog;
import com.bratelor.promise.listener.ZClickListenerWithLoginCheck;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.callback.ZCallBackWithProgress;
import com.bratelor.promise.server.resp.GeoAddressDeleteReq;
import com.bratelor.promise.server.resp.GeoAddressInfo;
import com.bratelor.promise.server.resp.GeoAddressNewReq;
import com.bratelor.promise.server.resp.GeoInfo;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.util.NoDoubleClickUtils;
import com.bratelor.promise.util.StringUtil;
import com.bratelor.promise.util.ZR;
import com.bratelor.promise.util.ZToast;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EditorAddressActivity extends BaseActivity {

    @BindView(R.id.flowlayout)
    TagFlowLayout tagFlowLayout;
    @BindView(R.id.confirm_button)
    Button confirmButton;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.address_tv)
    TextView addressTv;
    @BindView(R.id.delete_button)
    TextView deleteButton;
    @BindView(R.id.name_tv)
    EditText nameEt;
    @BindView(R.id.phone_tv)
    EditText phoneEt;
    @BindView(R.id.detail_address_tv)
    EditText detailAddressEt;
    /**
     * Address kind sent in both save and delete requests; read from the "type" extra, and 1 when
     * that extra is absent.
     */
    int type;
    /**
     * Address being edited, or null when adding. This null check decides the title, whether the
     * delete button shows, and whether clickFinish creates or updates.
     */
    GeoAddressInfo address;
    /**
     * Tag compared with each tag's text to mark the selection. It is kept null rather than empty,
     * so setSelected and the slot-3 styling both treat it as no tag.
     */
    String selectedTag;
    /**
     * Area taken from a later intent by onNewIntent; only its name reaches the form, through
     * addressTv.
     */
    GeoInfo selectedArea;
    List<String> userTags;
    String content;

    /**
     * The three default tags are added here, before onCreate runs. An address's own tag that
     * onCreate appends therefore lands at index 3, the slot setTag styles specially.
     */
    public EditorAddressActivity() {
        userTags = new ArrayList<>();
        userTags.add("公司");
        userTags.add("家");
        userTags.add("学校");
    }

    private void init() {
        initViews();
        initEvents();
        initTitle();
        setTag();
    }

    /**
     * For an edit, the region is written as three lines (province, city, district), the order
     * clickFinish splits it back into.
     */
    private void initTitle() {
        if (address == null) {
            titleTv.setText("添加地址");
            deleteButton.setVisibility(View.GONE);
        } else {
            titleTv.setText("编辑地址");
            deleteButton.setVisibility(View.VISIBLE);
            nameEt.setText(address.getName());
            phoneEt.setText(address.getTel());
            addressTv.setText(address.getProvince() + "\n" + address.getCity() + "\n" + address.getDistrict());
            detailAddressEt.setText(address.getAddress());
        }
    }

    private void initViews() {
        phoneEt.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
        phoneEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
        phoneEt.setInputType(InputType.TYPE_CLASS_PHONE);
        phoneEt.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
    }

    /**
     * Index 3 always exists. It holds either the address's own custom tag, or the "+" entry
     * appended here when only the three defaults are present. For example, editing an address
     * tagged with a word outside the defaults gives four tags. No "+" entry is then added, and
     * slot 3 shows that word with the solid background.
     */
    private void setTag() {
        if (userTags.size() < 4) {
            userTags.add("+自定义");
        }
        tagFlowLayout.setAdapter(new TagAdapter<String>(userTags) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                TextView taItemTv = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.tv, tagFlowLayout, false);
                taItemTv.setText(o);
                // Only slot 3 gets a background here: dotted while no tag or the "+" entry is
                // selected, and solid once a real tag is selected.
                if (position == 3) {
                    if (StringUtil.isEmpty(selectedTag) || selectedTag.startsWith("+")) {
                        taItemTv.setBackgroundResource(R.drawable.dotted);
                    } else {
                        taItemTv.setBackgroundResource(R.drawable.tag_bg);
                    }
                }
                return taItemTv;
            }

            @Override
            public boolean setSelected(int position, String s) {
                // The tag whose text equals selectedTag is preselected; with a null or empty
                // selectedTag, nothing is.
                if (selectedTag != null && !StringUtil.isEmpty(selectedTag)) {
                    return s.equals(selectedTag);
                }
                return false;
            }
        });

        tagFlowLayout.setOnTagClickListener(new AddressTagClickListener(this));
    }

    /**
     * Checks name, phone, region and detail in that order, and stops with a toast at the first
     * empty one. The request is built only after all four pass.
     */
    public void clickFinish(View v) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        ZR.hideSoftkeyboard(this);
        if (StringUtil.isEmpty(nameEt.getText())) {
            ZToast.toast("请输入姓名");
            return;
        }
        if (StringUtil.isEmpty(phoneEt.getText())) {
            ZToast.toast("请输入手机号码");
            return;
        }
        if (StringUtil.isEmpty(addressTv.getText())) {
            ZToast.toast("请选择地区");
            return;
        }
        if (StringUtil.isEmpty(detailAddressEt.getText())) {
            ZToast.toast("请输入详细地址");
            return;
        }
        GeoAddressNewReq data = new GeoAddressNewReq();
        data.setType(type);
        final GeoAddressInfo info = new GeoAddressInfo();
        // Copying the existing id is what ties an update to the stored address; a new address
        // leaves the id unset.
        if (address != null) {
            info.setAddressId(address.getAddressId());
        }
        info.setName(nameEt.getText().toString());
        info.setTel(phoneEt.getText().toString());

        // The region text is read back by splitting on "\n", which relies on the three-line
        // "province\ncity\ndistrict" form written by initTitle; with fewer than three lines,
        // the missing city or district is left unset.
        String[] temps = addressTv.getText().toString().split("\n");
        if (temps[0] != null) {
            info.setProvince(temps[0]);
        }
        if (temps.length > 1 && temps[1] != null) {
            info.setCity(temps[1]);
        }
        if (temps.length > 2 && temps[2] != null) {
            info.setDistrict(temps[2]);
        }


        // Country is fixed to the same value for every saved address.
        info.setCountry("中国");
        info.setTag(selectedTag);
        info.setAddress(detailAddressEt.getText().toString());
        data.setData(info);
        // A new address is answered with the server's copy in resp.data, while an update returns
        // the locally built info. Either way the caller receives an "object" extra, and only when
        // the callback's fail flag is false.
        if (address == null) {
            APIClient.getInstance().newAddress(data, new ZCallBackWithProgress<RespBody<GeoAddressInfo>>() {
                @Override
                public void callBack(RespBody<GeoAddressInfo> resp) {
                    if (!fail) {
                        ZToast.toast("地址添加成功");
                        Intent i = new Intent();
                        i.putExtra("object", resp.data);
                        setResult(Activity.RESULT_OK, i);
                        finish();
                    }
                }
            });
        } else {
            APIClient.getInstance().updateAddress(data, new ZCallBackWithProgress<RespBody>() {
                @Override
                public void callBack(RespBody resp) {
                    if (!fail) {
                        ZToast.toast("地址更新成功");
                        Intent i = new Intent();
                        i.putExtra("object", info);
                        setResult(Activity.RESULT_OK, i);
                        finish();
                    }
                }
            });
        }
    }

    /**
     * Starts MyAddressSelectActivity for a result under request code 2.
     */
    public void clickSelectAddress(View v) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        Intent i = new Intent(this, MyAddressSelectActivity.class);
        startActivityForResult(i, 2);
    }


    private void initEvents() {
    }

    @Override
    public void onClickBack(View v) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        ZR.hideSoftkeyboard(this);
        onBackPressed();
    }

    /**
     * The delete button is visible only in edit mode, which is when address is non-null. After
     * confirmation, this logs an analytics event with the street text, then sends the id and type.
     * The result carries "deleted" set to true, plus the original address.
     */
    public void onClickDelete(View v) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        ZToast.showDialog("确认删除吗？", new ZClickListenerWithLoginCheck() {
            @Override
            public void click(View v) {
                HashMap map = new HashMap();
                map.put("地址", address.getAddress());
                ZR.talkDataEvent(EditorAddressActivity.this, "在编辑地址界面点击删除地址", map);
                GeoAddressDeleteReq req = new GeoAddressDeleteReq();
                req.setAddressId(address.getAddressId());
                req.setType(type);
                APIClient.getInstance().deleteAddress(req, new ZCallBackWithProgress<RespBody>() {
                    @Override
                    public void callBack(RespBody resp) {
                        if (!fail) {
                            ZToast.toast("删除成功");
                            Intent i = new Intent();
                            i.putExtra("deleted", true);
                            i.putExtra("object", address);
                            setResult(Activity.RESULT_OK, i);
                            finish();
                        }
                    }
                });
            }
        });
    }

    /**
     * Address and tag must be read before ButterKnife.bind and init, because setTag builds its
     * adapter from userTags and initTitle branches on address. An empty stored tag becomes null; a
     * tag not among the defaults is appended once.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Log.d("zzw", this + "on create");
        super.onCreate(savedInstanceState);
        address = (GeoAddressInfo) this.getIntent().getSerializableExtra("object");
        if (address != null) {
            selectedTag = address.getTag();
            if (StringUtil.isEmpty(selectedTag)) {
                selectedTag = null;
            } else {
                if (!userTags.contains(selectedTag)) {
                    userTags.add(selectedTag);
                }
            }
        }
        type = this.getIntent().getIntExtra("type", 1);
        setContentView(R.layout.activity_address_editor);
        ButterKnife.bind(this);
        content = getIntent().getStringExtra("DESCRIPTION");
        init();
    }

    /**
     * When a new intent carries an "object" extra, that extra must be a GeoInfo, and its name
     * replaces the whole region text. Because clickFinish splits on newlines, a one-line name is
     * stored as the province only, with city and district unset.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Serializable object = intent.getSerializableExtra("object");
        if (object != null) {
            selectedArea = (GeoInfo) object;
            addressTv.setText(selectedArea.getName());
        }
    }

    /**
     * Shows a bottom sheet for typing a custom tag. The confirm click and the dismissal are
     * handled by listeners that receive this activity and the text field.
     */
    public void showDialog() {
        final Dialog bottomDialog = new BottomDialog(this);
        bottomDialog.setCanceledOnTouchOutside(true); // 点击加载框以外的区域
        bottomDialog.setContentView(R.layout.dialog_add_tag);

        final EditText editText = bottomDialog.findViewById(R.id.edit_text);
        Button popupButton = bottomDialog.findViewById(R.id.confirm_bt);
        popupButton.setOnClickListener(new CustomTagClickListener(this, editText, bottomDialog));
        bottomDialog.setOnDismissListener(new AddressDialogDismissListener(this, editText));
        // The keyboard is requested twice: once implicitly here, and again through an
        // always-visible soft input mode set on the dialog window after it is shown.
        InputMethodManager inputMethodManager = (InputMethodManager) (getSystemService(Context.INPUT_METHOD_SERVICE));
        inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        bottomDialog.show();
        editText.requestFocus();
        Window window = bottomDialog.getWindow();

//根据状态显示软键盘
        if (window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }

        //设置对话框的大小

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // Copying the window's current attributes keeps its other settings. Only width and height
        // are then overridden, so the sheet spans the screen width.
        if (window != null) {
            layoutParams.copyFrom(window.getAttributes());
        }
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        if (window != null) {
            window.setAttributes(layoutParams);
        }
    }
}
