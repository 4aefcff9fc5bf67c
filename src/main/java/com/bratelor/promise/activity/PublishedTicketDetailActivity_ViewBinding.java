/*
 * Binds the views of the published-ticket detail screen: four progress rings with their labels,
 * the product card, four buyer slots and the banner pager with its indicator. Construction looks
 * up each view by id and assigns it to the activity's field. unbind() clears every field and makes
 * later unbind() calls throw.
 */
package com.bratelor.promise.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratelor.promise.R;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.shizhefei.view.indicator.Indicator;

public class PublishedTicketDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(). Its null state marks a binder that has already
   * been released.
   */
  private PublishedTicketDetailActivity target;

  @UiThread
  public PublishedTicketDetailActivity_ViewBinding(PublishedTicketDetailActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity layout can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishedTicketDetailActivity_ViewBinding(PublishedTicketDetailActivity target,
      View source) {
    // The target is stored before any lookup, so unbind() can reach the same activity later.
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is missing from the layout
    // or the view has a different type. Every one of these views must therefore exist in
    // activity_published_ticket_detail.
    target.progressBar1 = Utils.findRequiredViewAsType(source, R.id.pie_chart1, "field 'progressBar1'", CircularProgressBar.class);
    target.progressBar2 = Utils.findRequiredViewAsType(source, R.id.pie_chart2, "field 'progressBar2'", CircularProgressBar.class);
    target.progressBar3 = Utils.findRequiredViewAsType(source, R.id.pie_chart3, "field 'progressBar3'", CircularProgressBar.class);
    target.progressBar4 = Utils.findRequiredViewAsType(source, R.id.pie_chart4, "field 'progressBar4'", CircularProgressBar.class);
    target.textView1 = Utils.findRequiredViewAsType(source, R.id.textview1, "field 'textView1'", TextView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textview2, "field 'textView2'", TextView.class);
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.textview3, "field 'textView3'", TextView.class);
    target.textView4 = Utils.findRequiredViewAsType(source, R.id.textview4, "field 'textView4'", TextView.class);
    target.productIv = Utils.findRequiredViewAsType(source, R.id.product_iv, "field 'productIv'", ImageView.class);
    target.productNameTv = Utils.findRequiredViewAsType(source, R.id.product_name_tv, "field 'productNameTv'", TextView.class);
    target.productTitleTv = Utils.findRequiredViewAsType(source, R.id.product_title_tv, "field 'productTitleTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.userIv1 = Utils.findRequiredViewAsType(source, R.id.user_iv1, "field 'userIv1'", ImageView.class);
    target.userName1 = Utils.findRequiredViewAsType(source, R.id.user_name1, "field 'userName1'", TextView.class);
    target.userIv2 = Utils.findRequiredViewAsType(source, R.id.user_iv2, "field 'userIv2'", ImageView.class);
    target.userName2 = Utils.findRequiredViewAsType(source, R.id.user_name2, "field 'userName2'", TextView.class);
    target.userIv3 = Utils.findRequiredViewAsType(source, R.id.user_iv3, "field 'userIv3'", ImageView.class);
    target.userName3 = Utils.findRequiredViewAsType(source, R.id.user_name3, "field 'userName3'", TextView.class);
    target.userIv4 = Utils.findRequiredViewAsType(source, R.id.user_iv4, "field 'userIv4'", ImageView.class);
    target.userName4 = Utils.findRequiredViewAsType(source, R.id.user_name4, "field 'userName4'", TextView.class);
    target.bannerViewPager = Utils.findRequiredViewAsType(source, R.id.banner_viewPager, "field 'bannerViewPager'", ViewPager.class);
    // The indicator is resolved as the indicator library's Indicator type, which the activity
    // passes to BannerComponent together with the pager.
    target.indicator = Utils.findRequiredViewAsType(source, R.id.banner_indicator, "field 'indicator'", Indicator.class);
    // joinLayout is kept as a plain View, because the activity only toggles its visibility.
    target.joinLayout = Utils.findRequiredView(source, R.id.join_layout, "field 'joinLayout'");
    // bannerLayout must be a FrameLayout, and the banner adapter resizes it to a square each time
    // it builds a page.
    target.bannerLayout = Utils.findRequiredViewAsType(source, R.id.banner_layout, "field 'bannerLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishedTicketDetailActivity target = this.target;
    // A second unbind() throws, because the first one left the target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be garbage-collected even while the activity object is
    // still referenced.
    target.progressBar1 = null;
    target.progressBar2 = null;
    target.progressBar3 = null;
    target.progressBar4 = null;
    target.textView1 = null;
    target.textView2 = null;
    target.textView3 = null;
    target.textView4 = null;
    target.productIv = null;
    target.productNameTv = null;
    target.productTitleTv = null;
    target.priceTv = null;
    target.userIv1 = null;
    target.userName1 = null;
    target.userIv2 = null;
    target.userName2 = null;
    target.userIv3 = null;
    target.userName3 = null;
    target.userIv4 = null;
    target.userName4 = null;
    target.bannerViewPager = null;
    target.indicator = null;
    target.joinLayout = null;
    target.bannerLayout = null;
  }
}
