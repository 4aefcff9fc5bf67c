/*
 * Shows a seller's detail page for one product, chosen by the PRODUCT_ID intent extra. onCreate
 * binds the views, sets up a picture banner and requests the detail from the server. When a usable
 * response arrives, it is stored in buyerTrustTicketInfo and setUIData() fills in the product
 * card, four percentage rings and up to four buyer avatars. The banner adapter reads the same
 * stored response: its page count stays 0 until the data lands, and setUIData() then tells the
 * adapter to refresh. Banner auto-play runs between onStart and onStop.
 */
package com.bratelor.promise.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratelor.promise.R;
import com.bratelor.promise.listener.ZClickListenerWithLoginCheck;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.bean.Product;
import com.bratelor.promise.server.callback.ZCallBackWithProgress;
import com.bratelor.promise.server.resp.IndexsItem;
import com.bratelor.promise.server.resp.SellerTrustTicketInfo;
import com.bratelor.promise.server.resp.User;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.util.Logger;
import com.bratelor.promise.util.NoDoubleClickUtils;
import com.bratelor.promise.util.ZR;
import com.bratelor.promise.view.pie.DensityUtils;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.shizhefei.view.indicator.BannerComponent;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.slidebar.ScrollBar;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

public class PublishedTicketDetailActivity extends BaseActivity {

  @BindView(R.id.pie_chart1)
  CircularProgressBar progressBar1;
  @BindView(R.id.pie_chart2)
  CircularProgressBar progressBar2;
  @BindView(R.id.pie_chart3)
  CircularProgressBar progressBar3;
  @BindView(R.id.pie_chart4)
  CircularProgressBar progressBar4;

  @BindView(R.id.textview1)
  TextView textView1;
  @BindView(R.id.textview2)
  TextView textView2;
  @BindView(R.id.textview3)
  TextView textView3;
  @BindView(R.id.textview4)
  TextView textView4;
  long productId;
  /**
   * Null until the first successful response, and shared between setUIData() and the banner
   * adapter.
   */
  SellerTrustTicketInfo buyerTrustTicketInfo;
  @BindView(R.id.product_iv)
  ImageView productIv;
  @BindView(R.id.product_name_tv)
  TextView productNameTv;
  @BindView(R.id.product_title_tv)
  TextView productTitleTv;
  @BindView(R.id.price_tv)
  TextView priceTv;

  @BindView(R.id.user_iv1)
  ImageView userIv1;
  @BindView(R.id.user_name1)
  TextView userName1;

  @BindView(R.id.user_iv2)
  ImageView userIv2;
  @BindView(R.id.user_name2)
  TextView userName2;

  @BindView(R.id.user_iv3)
  ImageView userIv3;
  @BindView(R.id.user_name3)
  TextView userName3;

  @BindView(R.id.user_iv4)
  ImageView userIv4;
  @BindView(R.id.user_name4)
  TextView userName4;

  @BindView(R.id.banner_viewPager)
  ViewPager bannerViewPager;

  @BindView(R.id.banner_indicator)
  Indicator indicator;

  @BindView(R.id.join_layout)
  View joinLayout;
  @BindView(R.id.banner_layout)
  FrameLayout bannerLayout;
  /**
   * Created in initViews() from onCreate, so it is set before onStart/onStop use it.
   */
  private BannerComponent bannerComponent;

  private void initViews() {
    ColorBar scrollBar = new ColorBar(getApplicationContext(), ZR.getColor(
        R.color.color_4d489dff), 0, ScrollBar.Gravity.CENTENT_BACKGROUND);
    indicator.setScrollBar(scrollBar);
    // Keeps two pages on each side of the current banner page alive, so they are not rebuilt while
    // auto-play scrolls.
    bannerViewPager.setOffscreenPageLimit(2);

    bannerComponent = new BannerComponent(indicator, bannerViewPager, false);
    // adapter is an instance field with an initializer, so it is built when the activity is
    // constructed and is non-null here even though it is declared further down.
    bannerComponent.setAdapter(adapter);

  }

  private void loadData() {
    // productId is 0 when the intent had no PRODUCT_ID extra, and that 0 is sent as is.
    APIClient.getInstance().detailForSeller(productId,
        new ZCallBackWithProgress<RespBody<SellerTrustTicketInfo>>() {
          @Override
          public void callBack(RespBody<SellerTrustTicketInfo> response) {
            Logger.d("request fail type: " + fail);
            // The screen is updated only if the request did not fail and carried data. Otherwise
            // the views keep whatever the layout shows.
            if (!fail) {
              Logger.d("response.data " + response.data);
              if (response.data != null) {
                buyerTrustTicketInfo = response.data;
                setUIData();
              }
            }
          }
        });
  }

  @SuppressLint("SetTextI18n")
  private void setUIData() {
    // Refreshes the banner first, so getCount() now sees the loaded picture list and pages get
    // built.
    adapter.notifyDataSetChanged();
    Product product = buyerTrustTicketInfo.getProduct();
    // The first picture, if any, is used as the product thumbnail. With no pictures the thumbnail
    // is left unchanged.
    if (product.getPictures() != null && !product.getPictures().isEmpty()) {
      String url = product.getPictures().get(0);
      ZR.setImageView(productIv, url);
    }
    productNameTv.setText(product.getTitle());
    productTitleTv.setText(product.getDesc());
    priceTv.setText("¥" + product.getPrice());

    IndexsItem indexsItem = buyerTrustTicketInfo.getInfo();

    // The four counts are summed in a long, and each ring shows its count as a percentage of this
    // total.
    long total =
        indexsItem.getServing() + indexsItem.getUnsold() + indexsItem.getServerd() + indexsItem.getRepuchased();
    // The cast to double makes this floating-point division. Example: serving 3, unsold 5, served
    // 2, repurchased 0 gives a total of 10 and shares of 30, 50, 20 and 0.
    double servingData = indexsItem.getServing() / (double) total * 100;
    double unsoldData = indexsItem.getUnsold() / (double) total * 100;
    double serverdData = indexsItem.getServerd() / (double) total * 100;
    double repurchasedData = indexsItem.getRepuchased() / (double) total * 100;
    // The "#" pattern prints the share with no decimals, using DecimalFormat's default half-even
    // rounding. For example, 33.33 prints as 33 and 12.5 as 12, so the four printed numbers need
    // not add up to 100.
    NumberFormat formatter = new DecimalFormat("#");
    progressBar1.setProgressWithAnimation((float) servingData);
    progressBar2.setProgressWithAnimation((float) unsoldData);
    progressBar3.setProgressWithAnimation((float) serverdData);
    progressBar4.setProgressWithAnimation((float) repurchasedData);
    // Each label is one line of text, then a line break, then the rounded share enlarged by two
    // nested big tags and followed by a percent sign.
    textView1.setText(
        Html.fromHtml("服务中<br><big><big>" + formatter.format(servingData) + "</big></big>%"));
    textView2.setText(
        Html.fromHtml("未出售<br><big><big>" + formatter.format(unsoldData) + "</big></big>%"));
    textView3.setText(
        Html.fromHtml("已服务<br><big><big>" + formatter.format(serverdData) + "</big></big>%"));
    textView4.setText(
        Html.fromHtml("已回购<br><big><big>" + formatter.format(repurchasedData) + "</big></big>%"));

    List<User> users = buyerTrustTicketInfo.getBuyers();
    // A null or empty buyer list hides the join section. Otherwise the section is shown and
    // filled.
    if (users != null) {
      if (users.isEmpty()) {
        joinLayout.setVisibility(View.GONE);
      } else {
        joinLayout.setVisibility(View.VISIBLE);
      }
      // Only the first four buyers have slots. Later entries are read but match no branch, and
      // unused slots keep their layout defaults.
      for (int i = 0; i < users.size(); i++) {
        User item = users.get(i);
        if (i == 0) {
          Logger.d("userIv " + item.getAvatar());
          Logger.d("userName " + item.getRealname());
          ZR.setImageView(userIv1, item.getAvatar());
          // Tapping the avatar opens UserActivity for this buyer. item is a fresh local in each
          // iteration, so each listener keeps its own buyer's id.
          userIv1.setOnClickListener(new ZClickListenerWithLoginCheck() {
            @Override
            public void click(View v) {
              Intent intent = new Intent(v.getContext(), UserActivity.class);
              intent.putExtra("USER_ID", item.getUserId());
              v.getContext().startActivity(intent);
            }
          });
          userName1.setText(item.getRealname());
        } else if (i == 1) {
          ZR.setImageView(userIv2, item.getAvatar());
          userName2.setText(item.getRealname());
          userIv2.setOnClickListener(new ZClickListenerWithLoginCheck() {
            @Override
            public void click(View v) {
              Intent intent = new Intent(v.getContext(), UserActivity.class);
              intent.putExtra("USER_ID", item.getUserId());
              v.getContext().startActivity(intent);
            }
          });
        } else if (i == 2) {
          ZR.setImageView(userIv3, item.getAvatar());
          userName3.setText(item.getRealname());
          userIv3.setOnClickListener(new ZClickListenerWithLoginCheck() {
            @Override
            public void click(View v) {
              Intent intent = new Intent(v.getContext(), UserActivity.class);
              intent.putExtra("USER_ID", item.getUserId());
              v.getContext().startActivity(intent);
            }
          });
        } else if (i == 3) {
          ZR.setImageView(userIv4, item.getAvatar());
          userName4.setText(item.getRealname());
          userIv4.setOnClickListener(new ZClickListenerWithLoginCheck() {
            @Override
            public void click(View v) {
              Intent intent = new Intent(v.getContext(), UserActivity.class);
              intent.putExtra("USER_ID", item.getUserId());
              v.getContext().startActivity(intent);
            }
          });
        }
      }
    } else {
      joinLayout.setVisibility(View.GONE);
    }
  }

  public void onClickUser(View view) {
    if (NoDoubleClickUtils.isDoubleClick()) {
      return;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_published_ticket_detail);
    ButterKnife.bind(this);
    // Defaults to 0 when the extra is absent.
    productId = getIntent().getLongExtra("PRODUCT_ID", 0);
    // The banner and its adapter must be attached before loadData(), because the response callback
    // calls adapter.notifyDataSetChanged().
    initViews();
    loadData();
  }

  @Override
  protected void onStart() {
    super.onStart();
    bannerComponent.startAutoPlay();
  }

  @Override
  protected void onStop() {
    super.onStop();
    bannerComponent.stopAutoPlay();
  }

  private IndicatorViewPager.IndicatorViewPagerAdapter adapter =
      new IndicatorViewPager.IndicatorViewPagerAdapter() {

        @Override
        public View getViewForPage(int position, View convertView, ViewGroup container) {
          // Reuses a recycled page view when one is given. Otherwise a new ImageView is created,
          // so the cast below always holds.
          if (convertView == null) {
            ImageView imageView = new ImageView(getApplicationContext());
            convertView = imageView;
          }
          // Each page is a square as wide as the screen. The banner container is also resized to
          // that square every time a page is built, so its height follows the screen width.
          int size = DensityUtils.getScreenWidth(convertView.getContext());
          convertView.setLayoutParams(new ViewGroup.LayoutParams(size, size));
          ViewGroup.LayoutParams layoutParams = bannerLayout.getLayoutParams();
          layoutParams.height = size;
          layoutParams.width = size;
          bannerLayout.setLayoutParams(layoutParams);
          ImageView imageView = (ImageView) convertView;
          imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
          // Loads the picture at this position. position stays below getCount(), which counts the
          // same list.
          ZR.setImageView(imageView,
              buyerTrustTicketInfo.getProduct().getPictures().get(position), size);
          return convertView;
        }

        @Override
        public int getCount() {
          // Reports 0 pages until data arrives or when the product has no picture list.
          if (buyerTrustTicketInfo != null && buyerTrustTicketInfo.getProduct().getPictures() != null) {

            return buyerTrustTicketInfo.getProduct().getPictures().size();
          }
          return 0;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
          if (convertView == null) {
            // Tabs are empty placeholder views, because the indicator draws only its color bar.
            convertView = new View(container.getContext());
          }
          return convertView;
        }
      };
}
