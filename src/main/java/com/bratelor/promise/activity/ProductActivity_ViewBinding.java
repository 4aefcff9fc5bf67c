/*
 * Connects the many views of the product detail screen to fields on ProductActivity, and releases
 * them on unbind. Each lookup searches the given root for one layout id. Views the activity only
 * needs as View are taken uncast, and the others are cast to a specific class such as TextView,
 * ImageView or a third-party refresh layout. Lookups run in order, and any missing id or wrong
 * class stops binding with an exception. That means this layout must contain every id listed, even
 * ones a given product does not show. unbind nulls every field once and then refuses further
 * calls.
 */
package com.bratelor.promise.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratelor.promise.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ProductActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It stays non-null from construction until the first unbind.
   */
  private ProductActivity target;

  @UiThread
  public ProductActivity_ViewBinding(ProductActivity target) {
    // The decor view is the search root, so toolbar views and content views are found alike.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductActivity_ViewBinding(ProductActivity target, View source) {
    this.target = target;

    // The error view is bound from ll_error, and its message text is bound further down as
    // errorContent from content_tv.
    target.failView = Utils.findRequiredView(source, R.id.ll_error, "field 'failView'");
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    // jiyangTv and jiyangLayout are separate lookups. The layout is an uncast View, so only its
    // View methods, such as visibility and clicks, are used through this field.
    target.jiyangTv = Utils.findRequiredViewAsType(source, R.id.jiyang_tv, "field 'jiyangTv'", TextView.class);
    target.jiyangLayout = Utils.findRequiredView(source, R.id.jiyang_layout, "field 'jiyangLayout'");
    // The field is named start and bound from the id start. It is a plain View with no cast.
    target.start = Utils.findRequiredView(source, R.id.start, "field 'start'");
    target.firstMenuLayout = Utils.findRequiredView(source, R.id.first_menu_layout, "field 'firstMenuLayout'");
    target.secondMenuLayout = Utils.findRequiredView(source, R.id.second_menu_layout, "field 'secondMenuLayout'");
    target.videoPlayLayout = Utils.findRequiredView(source, R.id.video_layout, "field 'videoPlayLayout'");
    target.certificationNameTv = Utils.findRequiredViewAsType(source, R.id.certification_name_tv, "field 'certificationNameTv'", TextView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
    target.levelTv = Utils.findRequiredViewAsType(source, R.id.level_tv, "field 'levelTv'", TextView.class);
    target.userTagLayout = Utils.findRequiredViewAsType(source, R.id.user_tag_layout, "field 'userTagLayout'", LinearLayout.class);
    target.userIv = Utils.findRequiredViewAsType(source, R.id.user_icon_iv, "field 'userIv'", ImageView.class);
    target.currencyTv = Utils.findRequiredViewAsType(source, R.id.currency_number, "field 'currencyTv'", TextView.class);
    target.toolbarView = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbarView'");
    target.recyclerBanner = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerBanner'", RecyclerView.class);
    // promiseTv, productTv, pinglunTv and detailTv each come with a divider view bound right after
    // them, except the first. Each label and its divider are separate fields, so one can change
    // without the other.
    target.promiseTv = Utils.findRequiredViewAsType(source, R.id.promise_tv, "field 'promiseTv'", TextView.class);
    target.productTv = Utils.findRequiredViewAsType(source, R.id.product_tv, "field 'productTv'", TextView.class);
    target.productDivider = Utils.findRequiredView(source, R.id.product_divider, "field 'productDivider'");
    target.pinglunTv = Utils.findRequiredViewAsType(source, R.id.pinglun_tv, "field 'pinglunTv'", TextView.class);
    target.pinglunDivider = Utils.findRequiredView(source, R.id.pinglun_divider, "field 'pinglunDivider'");
    target.detailTv = Utils.findRequiredViewAsType(source, R.id.detail_tv, "field 'detailTv'", TextView.class);
    target.detailDivider = Utils.findRequiredView(source, R.id.detail_divider, "field 'detailDivider'");
    // The refresh container comes from a third-party library class. If the layout uses a different
    // class for refreshLayout, the cast fails and binding stops here.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.descriptionTv = Utils.findRequiredViewAsType(source, R.id.description_tv, "field 'descriptionTv'", TextView.class);
    target.buttonTv = Utils.findRequiredViewAsType(source, R.id.button_tv, "field 'buttonTv'", TextView.class);
    target.addressLayout = Utils.findRequiredView(source, R.id.address_layout, "field 'addressLayout'");
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    target.detailAddressTv = Utils.findRequiredViewAsType(source, R.id.detail_address_tv, "field 'detailAddressTv'", TextView.class);
    target.serviceNumberTv = Utils.findRequiredViewAsType(source, R.id.service_address_title_tv, "field 'serviceNumberTv'", TextView.class);
    // distanceTv is bound from the id distance, and serviceNumberTv just above from
    // service_address_title_tv. Search by the id, not the field name, when tracing these views in
    // the layout.
    target.distanceTv = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distanceTv'", TextView.class);
    target.detailLayout = Utils.findRequiredView(source, R.id.detail_layout, "field 'detailLayout'");
    target.tagLayout = Utils.findRequiredView(source, R.id.tag_layout, "field 'tagLayout'");
    // This is cast to NestedScrollView even though its id reads nested_recyclerView.
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_recyclerView, "field 'nestedScrollView'", NestedScrollView.class);
    target.errorContent = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'errorContent'", TextView.class);
    target.imageButton = Utils.findRequiredViewAsType(source, R.id.image_button, "field 'imageButton'", ImageButton.class);
    target.videoButton = Utils.findRequiredViewAsType(source, R.id.video_button, "field 'videoButton'", ImageButton.class);
    target.middleLayout = Utils.findRequiredView(source, R.id.middle_layout, "field 'middleLayout'");
    // backIv and backIv2 are two separate views with separate ids, and both must exist in the
    // layout.
    target.backIv = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv'");
    target.backIv2 = Utils.findRequiredView(source, R.id.back_iv2, "field 'backIv2'");
    target.emptyComment = Utils.findRequiredView(source, R.id.empty_comment, "field 'emptyComment'");
    target.chatImageButton = Utils.findRequiredView(source, R.id.chat_image_button, "field 'chatImageButton'");
    target.menuButton = Utils.findRequiredView(source, R.id.menu_button, "field 'menuButton'");
    target.mailMarkTv = Utils.findRequiredViewAsType(source, R.id.mail_mark_tv, "field 'mailMarkTv'", TextView.class);
    // digiccyTextView is bound from digiccy_tv. Its name, like the id, is kept as it stands.
    target.digiccyTextView = Utils.findRequiredViewAsType(source, R.id.digiccy_tv, "field 'digiccyTextView'", TextView.class);
    // imageLinearLayout comes from image_linear_layout, while imageLinearLayout2 below comes from
    // image_layout. The two fields point at different containers.
    target.imageLinearLayout = Utils.findRequiredViewAsType(source, R.id.image_linear_layout, "field 'imageLinearLayout'", LinearLayout.class);
    target.collectIv = Utils.findRequiredViewAsType(source, R.id.collect_iv, "field 'collectIv'", ImageView.class);
    // The five star images are bound one by one from ids star1 to star5, each cast to ImageView. A
    // layout with fewer stars fails at the first missing id.
    target.star1 = Utils.findRequiredViewAsType(source, R.id.star1, "field 'star1'", ImageView.class);
    target.star2 = Utils.findRequiredViewAsType(source, R.id.star2, "field 'star2'", ImageView.class);
    target.star3 = Utils.findRequiredViewAsType(source, R.id.star3, "field 'star3'", ImageView.class);
    target.star4 = Utils.findRequiredViewAsType(source, R.id.star4, "field 'star4'", ImageView.class);
    target.star5 = Utils.findRequiredViewAsType(source, R.id.star5, "field 'star5'", ImageView.class);
    target.commentTv = Utils.findRequiredViewAsType(source, R.id.comment_tv, "field 'commentTv'", TextView.class);
    target.imageLinearLayout2 = Utils.findRequiredViewAsType(source, R.id.image_layout, "field 'imageLinearLayout2'", LinearLayout.class);
    target.evaluationNumberTv = Utils.findRequiredViewAsType(source, R.id.evaluate_number_tv, "field 'evaluationNumberTv'", TextView.class);
    target.commentUserIconIv = Utils.findRequiredViewAsType(source, R.id.comment_user_icon_iv, "field 'commentUserIconIv'", ImageView.class);
    target.commentUserNameTv = Utils.findRequiredViewAsType(source, R.id.comment_user_name_tv, "field 'commentUserNameTv'", TextView.class);
    // The field keeps its spelling evaluatinoLayout and is bound from evaluate_layout. Renaming it
    // means changing the activity's field and both lines in this file.
    target.evaluatinoLayout = Utils.findRequiredView(source, R.id.evaluate_layout, "field 'evaluatinoLayout'");
    target.shoppingCart = Utils.findRequiredView(source, R.id.shopping_cart, "field 'shoppingCart'");
    target.redPointTv = Utils.findRequiredViewAsType(source, R.id.red_point_tv, "field 'redPointTv'", TextView.class);
    // The add-to-cart view is taken as a plain View, while the count badge above is cast to
    // TextView so its text can be set.
    target.addShoppingCartTv = Utils.findRequiredView(source, R.id.add_shopping_cart_tv, "field 'addShoppingCartTv'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductActivity target = this.target;
    // This check makes a repeated unbind fail fast instead of nulling fields on an activity that
    // was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so even a partly finished first unbind blocks later
    // calls.
    this.target = null;

    // Each of the fields set in the constructor is nulled in the same order. Keep the two lists
    // matched when a binding is added or removed.
    target.failView = null;
    target.priceTv = null;
    target.jiyangTv = null;
    target.jiyangLayout = null;
    target.start = null;
    target.firstMenuLayout = null;
    target.secondMenuLayout = null;
    target.videoPlayLayout = null;
    target.certificationNameTv = null;
    target.userNameTv = null;
    target.levelTv = null;
    target.userTagLayout = null;
    target.userIv = null;
    target.currencyTv = null;
    target.toolbarView = null;
    target.recyclerBanner = null;
    target.promiseTv = null;
    target.productTv = null;
    target.productDivider = null;
    target.pinglunTv = null;
    target.pinglunDivider = null;
    target.detailTv = null;
    target.detailDivider = null;
    target.smartRefreshLayout = null;
    target.titleTv = null;
    target.descriptionTv = null;
    target.buttonTv = null;
    target.addressLayout = null;
    target.nameTv = null;
    target.phoneTv = null;
    target.detailAddressTv = null;
    target.serviceNumberTv = null;
    target.distanceTv = null;
    target.detailLayout = null;
    target.tagLayout = null;
    target.nestedScrollView = null;
    target.errorContent = null;
    target.imageButton = null;
    target.videoButton = null;
    target.middleLayout = null;
    target.backIv = null;
    target.backIv2 = null;
    target.emptyComment = null;
    target.chatImageButton = null;
    target.menuButton = null;
    target.mailMarkTv = null;
    target.digiccyTextView = null;
    target.imageLinearLayout = null;
    target.collectIv = null;
    target.star1 = null;
    target.star2 = null;
    target.star3 = null;
    target.star4 = null;
    target.star5 = null;
    target.commentTv = null;
    target.imageLinearLayout2 = null;
    target.evaluationNumberTv = null;
    target.commentUserIconIv = null;
    target.commentUserNameTv = null;
    target.evaluatinoLayout = null;
    target.shoppingCart = null;
    target.redPointTv = null;
    target.addShoppingCartTv = null;
  }
}
