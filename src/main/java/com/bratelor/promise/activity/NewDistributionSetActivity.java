/*
 * Sets a product's distribution share ratio, manages its distributors and shares a web page about
 * it over WeChat. The screen runs in one of two modes read from the launching intent: type 1 shows
 * an editable percent field and a submit button, and type 2 shows the saved ratio with share and
 * partner-management controls. Submitting in type 1 sends the ratio through setProportions, and on
 * success the activity switches itself to type 2 and redraws through initViews. In type 2, submit
 * either resends the ratio or, when isSpecial is set, sends the adapter's user list, and the
 * partner screen's result updates isSpecial.
 */
package com.bratelor.promise.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.bratelor.promise.R;
import com.bratelor.promise.adapter.SetDistributionAdapter;
import com.bratelor.promise.dialog.ShareDialog;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.callback.ZCallBackWithFail;
import com.bratelor.promise.server.callback.ZCallBackWithProgress;
import com.bratelor.promise.server.req.DistributionManageProductDistributorReq;
import com.bratelor.promise.server.req.DistributionSetProportionReq;
import com.bratelor.promise.server.resp.ProductMyListItem;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.util.Logger;
import com.bratelor.promise.util.MoneyValueFilter;
import com.bratelor.promise.util.NoDoubleClickUtils;
import com.bratelor.promise.util.StringUtil;
import com.bratelor.promise.util.Util;
import com.bratelor.promise.util.ZPreference;
import com.bratelor.promise.util.ZToast;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Locale;

public class NewDistributionSetActivity extends BaseActivity {
   @BindView(R.id.percent_et)
   TextInputEditText percentEt;
   @BindView(R.id.hint_layout)
   View hintLayout;

   int currentPage = 1;
   /**
    * Screen mode: 1 means the ratio can still be entered, 2 means it is set. onCreate defaults to
    * 1, and a successful first save changes it to 2.
    */
   int type;
   @BindView(R.id.title_tv)
   TextView titleTv;
   @BindView(R.id.percent_icon)
   View percentIconView;

   @BindView(R.id.proportion_title_tv)
   TextView proportionTitleTv;
   @BindView(R.id.select_layout)
   View selectLayout;
   @BindView(R.id.share_button)
   View shareButton;
   @BindView(R.id.bottom_tv)
   View submitBt;
   private IWXAPI iwxapi; //微信api
   SetDistributionAdapter adapter;
   ProductMyListItem product;
   long productId;
   double delegateRate;
   /**
    * When true, setProportions marks the ratio as not applying to all distributors, and a type 2
    * submit sends the adapter's user ids instead of a ratio; it is updated from the partner
    * screen's result.
    */
   boolean isSpecial;

   /**
    * Builds a request tag from a prefix followed by the current time in milliseconds; a null
    * prefix gives the milliseconds alone.
    */
   private String buildTransaction(final String type) {
      return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
   }

   /**
    * Shows one of two control sets by type; any type other than 2 takes the entry branch.
    */
   private void initViews() {
      if (this.type == 2) {
         this.selectLayout.setVisibility(View.VISIBLE);
         this.shareButton.setVisibility(View.VISIBLE);
         this.submitBt.setVisibility(View.GONE);
         this.hintLayout.setVisibility(View.GONE);
         this.titleTv.setText("管理分销");
         TextView titleView = this.proportionTitleTv;
         StringBuilder builder = new StringBuilder();
         StringBuilder prefixed = builder.append("设置分成比例");
         Locale locale = Locale.getDefault();
         // The stored rate is a fraction shown as a percent to two places, so 0.15 becomes 15.00
         // and the title ends with 15.00%.
         String text = String.format(locale, "%.2f", this.product.getDistributionRate() * 100.0F);
         text = prefixed.append(text).append("%").toString();
         titleView.setText(text);

         this.percentEt.setVisibility(View.GONE);
         this.percentIconView.setVisibility(View.GONE);
      } else {
         this.selectLayout.setVisibility(View.GONE);
         this.shareButton.setVisibility(View.GONE);
         this.submitBt.setVisibility(View.VISIBLE);
         this.hintLayout.setVisibility(View.VISIBLE);
         this.percentEt.setText("");
         this.percentEt.setClickable(true);
         this.percentEt.setFocusable(true);
         this.titleTv.setText("设置分销");
         this.percentEt.setFilters(new InputFilter[]{new MoneyValueFilter()});
         this.percentEt.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(@Nullable CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(@Nullable CharSequence s, int start, int before, int count) {
            }

            // Rejects any entry of 50 or more by clearing the field: typing 5 then 0 clears it on
            // the 0, while 49.9 stays. Clearing fires this watcher again with empty text, which
            // the emptiness check skips, and partial text such as a lone dot fails to parse and is
            // ignored by the catch.
            public void afterTextChanged(@Nullable Editable s) {
               if (!StringUtil.isEmpty(s)) {
                  try {
                     Double moneyValue = new Double(s.toString());
                     if (moneyValue >= (double) 50) {
                        NewDistributionSetActivity.this.percentEt.setText("");
                        ZToast.toast("分销比例不能大于50%");
                     }
                  } catch (Exception e) {
                  }
               }

            }
         });
         this.percentEt.setOnEditorActionListener(new EditorSubmitListener(this));
      }

   }

   /**
    * Creates the WeChat handle that shareMyOwn sends through; onDestroy releases it.
    */
   private void regToWx() {
      String APP_ID = "YOUR_WECHAT_APP_ID";
      this.iwxapi = WXAPIFactory.createWXAPI(this, APP_ID);

   }

   private void setProportions() {
      Logger.d("productId " + this.productId);
      DistributionSetProportionReq param = new DistributionSetProportionReq();
      // The request applies to all distributors unless the product is marked special.
      param.setIsAll(!this.isSpecial);
      param.setProductId(this.productId);
      // Type 2 resends the rate already on the product, while type 1 converts the typed percent to
      // a fraction, so 12.5 becomes 0.125. An empty field leaves the proportion unset.
      if (this.type == 2) {
         param.setProportion(this.product.getDistributionRate());
      } else {
         if (!StringUtil.isEmpty(this.percentEt.getText())) {
            param.setProportion(Float.valueOf(String.valueOf(this.percentEt.getText())) / 100.0F);
         }
      }

      APIClient.getInstance().setProportions(param,
         new ZCallBackWithProgress<RespBody>() {
            public void callBack(@Nullable RespBody data) {
               // Nothing happens when the call failed, so the product and the mode stay unchanged.
               if (!this.fail) {
                  ZToast.toast("设置成功");
                  // The sent rate is saved before initViews runs so the type 2 title shows the new
                  // value. The first save switches to management mode instead of closing, and
                  // later saves close the screen with RESULT_OK.
                  NewDistributionSetActivity.this.product.setDistributionRate(param.getProportion());
                  NewDistributionSetActivity.this.setResult(RESULT_OK);
                  NewDistributionSetActivity activity = NewDistributionSetActivity.this;
                  if (activity.type == 1) {
                     activity.type = 2;
                     activity.initViews();
                  } else {
                     activity.finish();
                  }

               }
            }
         });
   }

   private void shareMyOwn(final int from) {
      WXWebpageObject config = new WXWebpageObject();
      config.webpageUrl = "https://h5.distribution-app.example/distribution/invitation?app=android&userId=" + ZPreference.getUserId() + "&userId=" + ZPreference.getUserId() + "&productId=" + product.getProductId() + "&proportion=" + product.getDistributionRate() * 100.0F;
      WXMediaMessage message = new WXMediaMessage(config);
      message.title = product.getTitle();
      String desc = product.getDesc();
      // An empty description falls back to the title, so the card still carries text.
      if (StringUtil.isEmpty(desc)) {
         message.description = product.getTitle();
      } else {
         message.description = product.getDesc();
      }

      String picUrl = "";
      // Only the first picture is used; with none, the URL stays empty.
      if (product.getPictures() != null && !product.getPictures().isEmpty()) {
         picUrl = product.getPictures().get(0);
      }
      // replaceFirst changes only the first https, so a URL that starts with https is fetched over
      // http.
      if (picUrl != null && picUrl.startsWith("https")) {
         picUrl = picUrl.replaceFirst("https", "http");
      }

      Glide.with(this).asBitmap().load(picUrl).into(new SimpleTarget<Bitmap>() {
         @Override
         public void onLoadFailed(@Nullable Drawable errorDrawable) {
            // Without a loadable image the share still goes out with a plain thumbnail.
            Bitmap blank = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
            blank.eraseColor(Color.WHITE);
            onResourceReady(blank, null);
         }

         @Override
         public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
            // The image is scaled to 150 by 150 pixels before it is encoded into thumbData.
            Bitmap thumb = Bitmap.createScaledBitmap(resource, 150, 150, true);
            message.thumbData = Util.bmpToByteArray(thumb, true);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("webpage");
            req.message = message;

            // Maps the dialog's choices 1, 2 and 3 to scene values 0, 1 and 2; any other value
            // leaves the request's default scene.
            switch (from) {
               case 1:
                  req.scene = 0;
                  break;
               case 2:
                  req.scene = 1;
                  break;
               case 3:
                  req.scene = 2;
                  break;
            }

            // Sends with the handle from regToWx, so this relies on onCreate having run and
            // onDestroy not yet having detached it.
            iwxapi.sendReq(req);
         }
      });
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Only RESULT_OK updates the special flag; the data intent is read without a null check.
      if (resultCode == RESULT_OK) {
         this.isSpecial = data.getBooleanExtra("IS_SPECIAL", false);
         // Copying the flag onto the product keeps it in the JSON passed to the partner screen
         // next time.
         this.product.setSpecial(this.isSpecial);
      }

   }

   public void onClickManagerPartners(View view) {
      if (NoDoubleClickUtils.isDoubleClick()) {

      }else {
         // Partners can only be managed once a ratio exists, that is, in type 2.
         if (this.type == 1) {
            ZToast.toast("请先设置分成比例");
         } else {
            Bundle bundle = new Bundle();
            // The product travels as JSON under productGson, the same key onCreate reads, and
            // request code 1 returns through onActivityResult.
            bundle.putString("productGson", (new Gson()).toJson(this.product));
            Intent intent = new Intent(this, DistributionSetActivity.class);
            intent.putExtras(bundle);
            this.startActivityForResult(intent, 1);
         }
      }
   }

   public void onClickShare(View v) {
      if (NoDoubleClickUtils.isDoubleClick()) {

      }else {
         if (this.type == 1) {
            ZToast.toast("请先设置分销比例");
         } else if (!ZPreference.isLogin()) {
            ZToast.showDialog("您还没有登录，是否立即登录！",
               new LoginClickListener2(this));
         } else {
            // Authentication status 0 shows a pending notice, a negative status offers the
            // PersonAuthenticationActivity screen, and a positive one opens the share dialog.
            int status = ZPreference.personAuthenticationStatus();
            if (status == 0) {
               ZToast.alertDialog("审核中，创建钱包成功后方可发布服务");
            } else if (status < 0) {
               Intent intent = new Intent(this, PersonAuthenticationActivity.class);
               ZToast.showDialog("您还没有钱包，需要创建您的钱包",
                  new NewDistributionSetIntentClickListener(this, intent));
            } else {
               (new ShareDialog(this,
                  new ShareDialog.OnSelectConfirm() {
                     public void onItemSeletec(int from) {
                        shareMyOwn(from);
                     }
                  })).show();
            }
         }
      }
   }

   public void onClickSubmit(View v) {
      if (NoDoubleClickUtils.isDoubleClick()) {

      }else{
         if (this.type == 1) {
            if (StringUtil.isEmpty(this.percentEt.getText())) {
               ZToast.toast("请输入分成比例");
            } else {
               double percent = Double.valueOf(percentEt.getText().toString());
               // Zero fails this check. Unparseable text throws from the parse above it.
               if(percent <= 0){
                  ZToast.toast("分成比例要大于0");
                  return;
               }
               // The ratio is sent only after the user confirms the dialog, which warns that a set
               // ratio cannot be changed.
               ZToast.showDialog("分成比例一旦设置不能修改",
                  clickedView -> setProportions());
            }
         } else if (this.type == 2) {
            // In type 2 a special product saves its distributor list; otherwise the existing ratio
            // is resent through setProportions.
            if (this.isSpecial) {
               DistributionManageProductDistributorReq param = new DistributionManageProductDistributorReq();
               param.setProductId(this.productId);
               param.setUserIds(this.adapter.list);
               APIClient.getInstance().manageDistributor(param,
                  new ZCallBackWithFail<RespBody>() {
                     public void callBack(@Nullable RespBody data) {
                        // Closes the screen only on success; a failure leaves it open.
                        if (!this.fail) {
                           ZToast.toast("设置成功");
                           NewDistributionSetActivity.this.finish();
                        }
                     }
                  });
            } else {
               this.setProportions();
            }
         }
      }
   }

   @Override
   protected void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The WeChat handle is created before the layout, so it exists whenever sharing is reached.
      this.regToWx();
      this.setContentView(R.layout.activity_distribution_new_set);
      ButterKnife.bind(this);
      // getExtras is dereferenced directly, so the launching intent must carry extras.
      Bundle extras = this.getIntent().getExtras();
      this.type = extras.getInt("DISTRIBUTION_TYPE", 1);
      this.productId = extras.getLong("PRODUCT_ID", 0L);
      this.delegateRate = extras.getDouble("DELEGATE_RATE", 0.0D);
      this.isSpecial = extras.getBoolean("IS_SPECIAL", false);
      String productJson = extras.getString("productGson");
      // The product arrives as JSON and type 2 reads its rate in initViews, so it must be parsed
      // before that call, which in turn follows ButterKnife.bind.
      this.product = new Gson().fromJson(productJson, ProductMyListItem.class);
      Logger.d("got productId " + this.productId);
      this.initViews();
   }

   @Override
   protected void onDestroy() {
      // detach releases the WeChat handle created in regToWx before the activity is torn down.
      if (this.iwxapi != null) {
         this.iwxapi.detach();
      }
      super.onDestroy();
   }
}
