/*
 * Shows the signed-in user's profile and launches the screens that edit it. onCreate takes the
 * cached user from ZPreference, then calls getUser, and fills the views through setData and
 * updateTags only when that call succeeds. When an editor screen returns with any request code
 * other than defaultCode or the cropper's, reLoadUserInfo fetches the user again, caches it,
 * broadcasts a change and redraws. A cropped avatar is shown at once and uploaded on a background
 * thread. The user and myPhotoIv fields are shared with MeAvatarUploadCallback, which updates them
 * after an upload.
 */
package com.bratelor.promise.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratelor.promise.R;
import com.bratelor.promise.app.ZApplication;
import com.bratelor.promise.listener.ZClickListenerWithLoginCheck;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.callback.ZCallBackWithFail;
import com.bratelor.promise.server.resp.User;
import com.bratelor.promise.server.resp.UserTag;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.util.Logger;
import com.bratelor.promise.util.NoDoubleClickUtils;
import com.bratelor.promise.util.StringUtil;
import com.bratelor.promise.util.ZPreference;
import com.bratelor.promise.util.ZR;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户个人页面
 */
public class MeActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate through MeActivity_ViewBinding. These fields are
     * package-private so the binding and MeAvatarUploadCallback can reach them.
     */
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.phone_number_tv)
    TextView phoneNumberTv;
    @BindView(R.id.my_photo)
    ImageView myPhotoIv;
    @BindView(R.id.brief_tv)
    TextView briefTv;
    @BindView(R.id.user_tag_layout)
    LinearLayout userTagLayout;
    @BindView(R.id.promise_tv)
    TextView promiseTv;

    /**
     * Starts as the cached copy and is replaced by each successful getUser response.
     * MeAvatarUploadCallback also changes its avatar. The click handlers dereference it, so it
     * must be non-null before they run.
     */
    User user;

    /**
     * Built in a field initializer with this activity and used once, in onCreate.
     */
    final RxPermissions rxPermissions = new RxPermissions(this);

    /**
     * onActivityResult returns at once for this request code, so no reload happens.
     */
    public static final int defaultCode = 0;
    private void initViews() {
        // Formats the mobile number as setData writes it.
        phoneNumberTv.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
    }

    private void reLoadUserInfo() {

        // The result is set before the request, so the calling screen gets RESULT_OK even if the
        // fetch then fails.
        setResult(RESULT_OK);

        APIClient.getInstance().getUser(new ZCallBackWithFail<RespBody<User>>() {
            @Override
            public void callBack(RespBody<User> resp) {
                // On failure the old user and the current views are kept.
                if (fail) {
                    return;
                }
                MeActivity.this.user = resp.data;

                ZPreference.saveUser(MeActivity.this.user);

                // The same intent goes out as a global broadcast and through
                // LocalBroadcastManager, so receivers registered either way get it. The action and
                // extra must match what those receivers expect.
                Intent intent = new Intent("android.intent.action.MY_BROADCAST");
                intent.putExtra("msg", "hello receiver.");

                ZApplication.APP.get().sendBroadcast(intent);

                // 2.创建本地管理者类的对象LocalBroadcastManager
                LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(ZApplication.APP.get());
                // 3.调用sendBroadcast()发送广播
                localBroadcastManager.sendBroadcast(intent);

                setData();

            }
        });

    }

    private void setData() {

       // Requires a non-null user. It is called only after a successful fetch.
       phoneNumberTv.setText(user.getMobile());

       // An empty brief shows a fixed default promise text instead.
       if (StringUtil.isEmpty(user.getBrief())) {
           promiseTv.setText("商品发布内容真实可靠");
       } else {
           promiseTv.setText(user.getBrief());
       }

       nameTv.setText(user.getRealname());

       // Only the exact string "男" picks icon 1. Any other value picks icon 2.
       if (user.getGender().equals("男")) {
           nameTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_editor_zsex_1, 0);
       } else {
           nameTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_editor_zsex_2, 0);
       }

        briefTv.setText(user.getDesc());

        ZR.setCircleImageWithOutPreview(myPhotoIv, user.getAvatar());

       // The tag row is rebuilt on every refresh.
       updateTags();
    }

    public void clickAddress(View view) {

        // Rapid repeat taps are ignored, so the editor does not open twice.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }

        Intent intent = new Intent(this, AddressManagerActivity.class);

        // Request code 23 falls into the reload branch of onActivityResult.
        startActivityForResult(intent, 23);

    }

    public void clickBirthday(View view) {}

    public void clickIntroduction(View view) {

        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }

        Intent intent = new Intent(this, EditorPersionIntroductionActivity.class);

        // Type 2 sends the description. clickPromise sends type 1 with the brief. Both editors use
        // request code 21, and both trigger a reload on return.
        intent.putExtra("USER_INFO_TYPE", 2);
        intent.putExtra("DESCRIPTION", user.getDesc());

        startActivityForResult(intent, 21);

    }

    public void clickPhone(View view) {

        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }

    }

    public void clickPromise(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        Intent intent = new Intent(this, EditorUserInfoActivity.class);

        intent.putExtra("USER_INFO_TYPE", 1);
        intent.putExtra("DESCRIPTION", user.getBrief());

        startActivityForResult(intent, 21);

    }

    /**
     * Also called with a null view from every tag view that updateTags builds. It records an
     * analytics event with an empty map and then opens the tag editor with request code 1.
     */
    public void clickTag(View view) {

        Map<String,String> map = new HashMap<>();

        ZR.talkDataEvent(MeActivity.this,"在用户页面点击了标签",map);

        startActivityForResult(new Intent(this, EditorTagsActivity.class), 1);
    }

    public void clickTradeInfo(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        Intent intent = new Intent(this, MyTradeInfoActivity.class);
        // The user id is passed here. onClickTrade opens the same screen without one.
        intent.putExtra("USER_ID", user.getUserId());
        startActivity(intent);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == defaultCode) {
            return;
        }

        // The crop is applied only on RESULT_OK. The picked image shows locally before the upload
        // finishes.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImageView.CropResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                Uri resultUri = result.getUri();

                myPhotoIv.setImageURI(resultUri);

                // AsyncTask.execute runs the upload on AsyncTask's serial background executor, off
                // the main thread.
                AsyncTask.execute(new MeHeaderUploadRunnable(this, resultUri));

            }


        }else {
            // Every other request code (1, 21, 23) reloads whatever the result code is. For
            // example, cancelling the tag editor still refetches the user.
            reLoadUserInfo();
        }




    }

    public void onClickTrade(View view) {

        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }

        Intent intent = new Intent(this, MyTradeInfoActivity.class);

        startActivity(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_me);

        ButterKnife.bind(this);

        // The storage and camera permissions are requested on every creation. The two consumers
        // receive the grant result and any error.
        rxPermissions.
                request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA).
                subscribe(MeBooleanConsumer.INSTANCE, MeToastErrorConsumer.INSTANCE);

        // The cached user is not drawn. The views stay as laid out until getUser succeeds.
        user = ZPreference.getUser();

        // 以当前用户令牌为键存入 false
        ZPreference.put(ZPreference.getUserToken(), false);

        initViews();

        // Unlike reLoadUserInfo, this first load sets no result and sends no broadcast.
        APIClient.getInstance().getUser(new ZCallBackWithFail<RespBody<User>>() {
            @Override
            public void callBack(RespBody<User> resp) {
                if (fail) {
                    return;
                }
                MeActivity.this.user = resp.data;

                ZPreference.saveUser(MeActivity.this.user);

                setData();

            }
        });

    }

    public void onPickImage(View view) {

        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }

        // With a null source the cropper first lets the user choose an image. The crop is square
        // and at least 500 by 500. The result comes back under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
        CropImage.activity(null)
                .setAllowFlipping(false)
                .setAutoZoomEnabled(false)
                .setGuidelines(CropImageView.Guidelines.ON)
                .setAspectRatio(1, 1)
                .setMinCropResultSize(500, 500)
                .start(this);
    }

    public void updateTags() {
        Logger.d("user tags : " + user);
        // Null tags leave the existing tag views in place. An empty list clears them all.
        if (user.getTags() == null) {
            return;
        }

        // The layout is cleared first so repeated refreshes do not duplicate tags.
        userTagLayout.removeAllViews();

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        List<UserTag> tags = user.getTags();

        for (UserTag tag : tags) {


            // Inflating with a null parent drops the root's layout parameters.
            View tagLayout = inflater.inflate(R.layout.tag_tv, null);

            TextView tagView = tagLayout.findViewById(R.id.tag_tv);

            tagView.setText(tag.getName());

            tagView.setOnClickListener(new ZClickListenerWithLoginCheck() {
                @Override
                public void click(View v) {
                    clickTag(null);
                }
            });

            // The close button is hidden, so tags here can only be tapped to open the editor.
            tagLayout.findViewById(R.id.close_btn).setVisibility(View.GONE);

            userTagLayout.addView(tagLayout);
        }
    }

}
