/*
 * Loads the product from the intent, registers with WeChat through its open SDK, and lists the
 * product's pictures with one of them marked as checked. shareWechatLinkChecked and
 * checkImagePosition are the state that the rows, ShareProductClickListener and share all read.
 * The share button first asks ShareDialog for a scene. share then loads the checked picture as a
 * bitmap with Glide and builds the WeChat message only once that bitmap is ready. The WeChat
 * registration is detached in onDestroy.
 */
package com.bratelor.promise.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bratelor.promise.R;
import com.bratelor.promise.dialog.ShareDialog;
import com.bratelor.promise.server.bean.ProductDetail;
import com.bratelor.promise.util.CONST;
import com.bratelor.promise.util.NoDoubleClickUtils;
import com.bratelor.promise.util.StringUtil;
import com.bratelor.promise.util.Util;
import com.bratelor.promise.util.ZPreference;
import com.bratelor.promise.util.ZR;
import com.bratelor.promise.util.ZToast;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Shares the product given as the "object" extra to WeChat, either as the product link (the
 * checked picture as its thumbnail) or as the checked picture itself. Tapping the checked picture
 * switches from the link to the picture; the link row switches back.
 */
public class ShareSelectProductActivity extends BaseActivity {
    ProductDetail productDetail;
    List<String> pictures = new ArrayList<>();
    /**
     * Starts true, so sharing the link is the default until a picture is chosen.
     */
    public boolean shareWechatLinkChecked = true;
    /**
     * Index into pictures. It starts at 0, so the first picture is checked and becomes the link's
     * thumbnail.
     */
    public int checkImagePosition;
    public ImageView shareWechatButton;
    MyAdapter adapter;
    private IWXAPI iwxapi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_select_product);
        productDetail = (ProductDetail) getIntent().getSerializableExtra("object");
        // Without pictures the empty list stays, so the adapter shows no rows.
        if (productDetail.getPictures() != null) {
            pictures = productDetail.getPictures();
        }
        // The app id is registered before any sendReq. The false argument turns off the SDK's
        // signature check.
        iwxapi = WXAPIFactory.createWXAPI(this, CONST.WECHAT_APP_ID, false);
        iwxapi.registerApp(CONST.WECHAT_APP_ID);

        ((TextView) findViewById(R.id.product_title_tv)).setText(productDetail.getTitle());
        shareWechatButton = findViewById(R.id.share_wechat_button);
        ZR.setImageViewWithoutPreview(shareWechatButton, R.mipmap.img_cjfx_select1);
        // Chooses the link again. checkImagePosition is left as it was, so the last checked
        // picture stays the thumbnail.
        findViewById(R.id.share_wechat_layout).setOnClickListener(v -> {
            shareWechatLinkChecked = true;
            ZR.setImageViewWithoutPreview(shareWechatButton, R.mipmap.img_cjfx_select1);
        });
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new MyAdapter();
        recyclerView.setAdapter(adapter);
        findViewById(R.id.share_button).setOnClickListener(v -> {
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            // Sharing a picture needs one to exist; sharing the link can go ahead without any.
            if (!shareWechatLinkChecked && pictures.isEmpty()) {
                ZToast.toast("请选择要分享的图片");
                return;
            }
            // ShareDialog calls share with the scene number the user picks.
            new ShareDialog(this, this::share).show();
        });
    }

    /**
     * Scene 1 is a chat, 2 the moments and 3 the favourites, as ShareDialog reports them.
     */
    private void share(int scene) {
        // The checked picture is loaded even for a link share, because its bitmap becomes the
        // thumbnail.
        String imageUrl = pictures.isEmpty() ? "" : pictures.get(checkImagePosition);
        Glide.with(this).asBitmap().load(imageUrl).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                WXMediaMessage msg;
                if (shareWechatLinkChecked) {
                    WXWebpageObject webpage = new WXWebpageObject();
                    // The link carries the sharing user's id and the product id as query
                    // parameters.
                    webpage.webpageUrl = "https://h5.shop.example/product?app=android&userId=" + ZPreference.getUserId()
                            + "&productId=" + productDetail.getProductId();
                    msg = new WXMediaMessage(webpage);
                    msg.title = productDetail.getTitle();
                    // An empty description falls back to the title, so the card still has a text
                    // line.
                    msg.description = StringUtil.isEmpty(productDetail.getDesc()) ? productDetail.getTitle() : productDetail.getDesc();
                } else {
                    msg = new WXMediaMessage(new WXImageObject(resource));
                }
                // The scaled 150 by 150 copy, not the full picture, becomes thumbData for both
                // kinds of message.
                msg.thumbData = Util.bmpToByteArray(Bitmap.createScaledBitmap(resource, 150, 150, true), true);
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The prefix tells link shares from picture shares, and the current milliseconds
                // keep each transaction distinct, for example webpage followed by that number.
                req.transaction = (shareWechatLinkChecked ? "webpage" : "img") + System.currentTimeMillis();
                req.message = msg;
                if (scene == 1) {
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                } else if (scene == 2) {
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                } else if (scene == 3) {
                    req.scene = SendMessageToWX.Req.WXSceneFavorite;
                }
                iwxapi.sendReq(req);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // If the load fails while there are no pictures, the share goes ahead with a blank
                // 150 by 150 bitmap. A failed load of a real picture sends nothing.
                if (pictures.isEmpty()) {
                    onResourceReady(Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888), null);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Releases the SDK's hold on this activity before it is destroyed.
        iwxapi.detach();
        super.onDestroy();
    }

    class MyAdapter extends RecyclerView.Adapter<MyViewHolder> {
        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.share_select_product_item, parent, false));
        }

        /**
         * The checked picture's row gets option 0 (leave the link for this picture), the others
         * option 1 (check this picture instead).
         */
        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            // One row per picture. The same position later indexes pictures in share.
            ZR.setImageView(holder.productImage, pictures.get(position));
            // Only the row at checkImagePosition shows select1; every other row shows select2,
            // whatever shareWechatLinkChecked is.
            boolean checked = position == checkImagePosition;
            ZR.setImageViewWithoutPreview(holder.shareImageButton, checked ? R.mipmap.img_cjfx_select1 : R.mipmap.img_cjfx_select2);
            holder.itemView.setOnClickListener(new ShareProductClickListener(this, checked ? 0 : 1,
                    ShareSelectProductActivity.this, holder, position));
        }

        @Override
        public int getItemCount() {
            return pictures.size();
        }
    }

    /**
     * Static, so holders keep no reference to the activity; they only cache the row's two image
     * views.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView productImage;
        ImageView shareImageButton;

        MyViewHolder(@NonNull View itemView) {
            super(itemView);
            productImage = itemView.findViewById(R.id.product_image);
            shareImageButton = itemView.findViewById(R.id.share_image_button);
        }
    }
}
