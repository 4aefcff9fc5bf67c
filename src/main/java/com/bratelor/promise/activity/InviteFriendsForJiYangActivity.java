/*
 * Shows a shop card for one user, with avatar, name, brief and a QR code that the server builds
 * from a shop page link. onCreate registers the WeChat API, binds views, requests the QR image and
 * chooses which user to show. The click handlers share the shop page to WeChat, open profile
 * editing, or save the card to the gallery. currentUser is shared by the display, sharing and the
 * refresh after editing, and saved only stops repeat saves within one activity instance.
 */
package com.bratelor.promise.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bratelor.promise.R;
import com.bratelor.promise.dialog.ShareDialog;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.callback.ZCallBackWithFail;
import com.bratelor.promise.server.callback.ZCallBackWithProgress;
import com.bratelor.promise.server.resp.ImageURl;
import com.bratelor.promise.server.resp.User;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.util.NoDoubleClickUtils;
import com.bratelor.promise.util.Util;
import com.bratelor.promise.util.ZPreference;
import com.bratelor.promise.util.ZR;
import com.bratelor.promise.util.ZToast;
import com.bratelor.promise.view.ZAppBarLayout;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 邀请好友合成二维码界面
 */
public class InviteFriendsForJiYangActivity extends BaseActivity {

    @BindView(R.id.code_iv)
    ImageView codeIv;
    @BindView(R.id.user_icon_iv)
    ImageView userIconIv;
    @BindView(R.id.user_name_tv)
    TextView userNameTv;
    @BindView(R.id.app_bar)
    ZAppBarLayout zAppBarLayout;
    @BindView(R.id.desc_tv)
    TextView descTv;
    @BindView(R.id.edit_button)
    View editButton;
    @BindView(R.id.qrcode_layout)
    LinearLayout qrcodeLayout;

    /**
     * Read from preferences at construction. onCreate replaces it with the intent's user when one
     * is passed, and the edit result replaces it with fresh server data.
     */
    User currentUser = ZPreference.getUser();

    /**
     * Created in onCreate by regToWx and detached in onDestroy; shareMyOwn sends through it.
     */
    private IWXAPI iwxapi;

    /**
     * Set after the first save so that later taps only show the toast; it is not persisted, so a
     * new instance can save again.
     */
    boolean saved;

    private String buildTransaction(String type) {
        // Appends the current time in milliseconds to the type, so a time of 12345 gives
        // "webpage12345"; a null type yields the digits alone.
        return type == null ? String.valueOf(System.currentTimeMillis()) : new StringBuilder(type).append(System.currentTimeMillis()).toString();
    }

    private void regToWx() {
        iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
    }


    /**
     * The request is sent only inside Glide's success callback, because the avatar thumbnail must
     * be attached first; if the avatar never loads, nothing is sent.
     */
    final void shareMyOwn(int i) {
        WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = new StringBuilder("https://h5.shop.example/personal?app=android&userId=")
                .append(currentUser.getUserId()).toString();
        final WXMediaMessage msg = new WXMediaMessage(webPage);
        msg.title = currentUser.getRealname() + "的店铺";
        msg.description = currentUser.getBrief();
        Glide.with(this).asBitmap().load(currentUser.getAvatar()).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // The avatar is scaled to 150 by 150 pixels with filtering before it is turned
                // into thumbnail bytes.
                Bitmap thumb = Bitmap.createScaledBitmap(resource, 150, 150, true);
                msg.thumbData = Util.bmpToByteArray(thumb, true);

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("webpage");
                req.message = msg;
                // Position 1 sends to a chat, 2 to the timeline and 3 to favourites; any other
                // value leaves scene as this code does not set it.
                switch (i) {
                    case 1://分享至好友
                        req.scene = SendMessageToWX.Req.WXSceneSession;
                        break;
                    case 2://分享到朋友圈
                        req.scene = SendMessageToWX.Req.WXSceneTimeline;
                        break;
                    case 3://收藏
                        req.scene = SendMessageToWX.Req.WXSceneFavorite;
                        break;
                }
                iwxapi.sendReq(req);
            }
        });
    }

    public void clickInvite(View view) {
        if (NoDoubleClickUtils.isDoubleClick())
            return;
        new ShareDialog(this, new ShareDialog.OnSelectConfirm() {
            @Override
            public void onItemSeletec(int position) {
                // The chosen position is handed to ShareMyOwnRunnable, which runs on the UI
                // thread.
                runOnUiThread(new ShareMyOwnRunnable(InviteFriendsForJiYangActivity.this, position));
            }
        }).show();
    }

    /**
     * Decodes the Base64 text into image bytes and shows the result in the QR view before
     * returning it. An exception while decoding returns null and leaves the view as it was. Bytes
     * that are not an image give a null bitmap, which clears the view.
     */
    public Bitmap convertStringToIcon(String st) {
        Bitmap bitmap = null;
        try {
            byte[] bitmapArray = Base64.decode(st, Base64.DEFAULT);
            Bitmap bitmap1 = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
            bitmap = bitmap1;
            codeIv.setImageBitmap(bitmap);
        } catch (Exception e) {
            return null;
        }
        return bitmap;
    }

    /**
     * Enables and builds the layout's drawing cache, so the returned bitmap is what the layout
     * shows at that moment, including the QR code once it has loaded.
     */
    public Bitmap getBitmapFromView(LinearLayout linearLayout) {
        linearLayout.setDrawingCacheEnabled(true);
        linearLayout.buildDrawingCache();
        return linearLayout.getDrawingCache();
    }


    // 生成二维码
    public void loadData() {
        // The link uses the logged-in user's id from preferences, not currentUser, so the code
        // always points at the logged-in user's own page.
        String qrCodeUrl = new StringBuilder("https://h5.shop.example/personal?app=android&userId=")
                .append(ZPreference.getUserId()).toString();
        APIClient.getInstance().generateQRcode(qrCodeUrl, new ZCallBackWithProgress<RespBody<ImageURl>>() {
            @Override
            public void callBack(RespBody<ImageURl> resp) {
                // A reply without data leaves the code as it is.
                if (fail || resp.data == null)
                    return;
                convertStringToIcon(resp.data.getImage());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one onClickEdit uses, so this reloads the user after profile
        // editing.
        if (requestCode == 1) {
            APIClient.getInstance().getUserDetail(currentUser.getUserId(), new ZCallBackWithFail<RespBody<User>>() {
                @Override
                public void callBack(RespBody<User> resp) {
                    if (fail)
                        return;
                    if (resp == null || resp.data == null)
                        return;
                    // Only the avatar and brief are redrawn here; the name and title keep the
                    // values set in onCreate.
                    currentUser = resp.data;

                    ZR.setCircleImageWithOutPreview(userIconIv, currentUser.getAvatar());
                    descTv.setText(currentUser.getBrief());
                }
            });
        }
    }

    public void onClickEdit(View view) {
        if (NoDoubleClickUtils.isDoubleClick())
            return;
        // Started for a result with code 1 so that onActivityResult can refresh the shown profile.
        startActivityForResult(new Intent(this, MeActivity.class), 1);
    }

    public void onClickSavePicture(View view) {
        if (NoDoubleClickUtils.isDoubleClick())
            return;
        if (saved) {
            ZToast.toast("图片已经保存到相册");
            return;
        }
        ZToast.toast("正在生成图片");
        // The file name is "小店" followed by the current milliseconds, so each save gets its own
        // name.
        saveBmp2Gallery(getBitmapFromView(qrcodeLayout), new StringBuilder("小店").append(System.currentTimeMillis()).toString());
        ZToast.toast("图片已经保存到相册");
        saved = true;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registering first means iwxapi is set before any share option can be picked.
        regToWx();
        setContentView(R.layout.activity_invite_friends_for_jiyang);
        // Views must be bound before loadData, because its callback writes into codeIv.
        ButterKnife.bind(this);
        loadData();
        // A User passed under USER_INFO takes precedence; without it, the logged-in user from
        // preferences is shown.
        if (getIntent().getSerializableExtra("USER_INFO") == null)
            currentUser = ZPreference.getUser();
        else
            currentUser = (User) getIntent().getSerializableExtra("USER_INFO");
        // The edit button is shown only when the shown user's id equals the logged-in id, so
        // another user's card offers no edit action.
        if (currentUser.getUserId() == ZPreference.getUserId()) {
            editButton.setVisibility(View.VISIBLE);
        } else {
            editButton.setVisibility(View.GONE);
        }

        ZR.setCircleImageWithOutPreview(userIconIv, currentUser.getAvatar());
        descTv.setText(currentUser.getBrief());
        userNameTv.setText(currentUser.getRealname());
        zAppBarLayout.title.setText(currentUser.getRealname() + "的店铺");
    }


    @Override
    protected void onDestroy() {
        // Detaches only if registration ran, then lets the base class finish teardown.
        if (iwxapi != null) {
            iwxapi.detach();
        }
        super.onDestroy();
    }

    /**
     * Writes the bitmap as a JPEG at quality 90 to DCIM/Camera under external storage, named
     * picName plus ".jpg".
     */
    public void saveBmp2Gallery(Bitmap bmp, String picName) {
        String fileName = null;
        File file = null;
        FileOutputStream fos = null;
        String bmpPath = String.valueOf(Environment.getExternalStorageDirectory()) + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;

        try {
            file = new File(bmpPath, picName + ".jpg");
            fileName = file.toString();
            // 保存图片
            fos = new FileOutputStream(fileName);
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, fos);
        } catch (Exception e) {
            e.getStackTrace();
        } finally {
            // Closing in finally releases the stream even when opening or compressing fails.
            if (fos != null) {
                try {
                    fos.close(); // 关闭流
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // 将图片保存到系统媒体库
            MediaStore.Images.Media.insertImage(getContentResolver(), bmp, fileName, null);

            // 通知系统更新文件
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            // The media scan broadcast asks the system to index the written file so it also
            // appears in the gallery.
            Uri uri = Uri.fromFile(file);
            intent.setData(uri);
            sendBroadcast(intent);
        }
    }


}
