/*
 * Fills a read-only product page from the PublishProductRequestParameter in the intent. It shows
 * the title, description and price, a snapping horizontal banner of description images, the
 * current user's card, the first service address and a column of detail images. Each section
 * helper clears or hides its container when its list is null or empty. Publishing sends the same
 * parameter object to the server; only a successful answer shows the notice, and its dismiss
 * listener takes over from there.
 */
package com.bratelor.promise.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratelor.promise.R;
import com.bratelor.promise.adapter.WebBannerAdapter;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.callback.ZCallBackWithProgress;
import com.bratelor.promise.server.req.PublishProductRequestParameter;
import com.bratelor.promise.server.resp.GeoAddressInfo;
import com.bratelor.promise.server.resp.PublishResponse;
import com.bratelor.promise.server.resp.User;
import com.bratelor.promise.server.resp.UserTag;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.util.NoDoubleClickUtils;
import com.bratelor.promise.util.ZPreference;
import com.bratelor.promise.util.ZR;

import java.util.List;

/**
 * Shows the product or service from the "object" extra (a PublishProductRequestParameter) the way
 * its page will look, under the current user, and publishes it on confirm.
 */
public class PreviewProductActivity extends BaseActivity {
    @BindView(R.id.confirm_bt)
    View confirmButton;
    @BindView(R.id.nested_recyclerView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.currency_number)
    TextView currencyTv;
    @BindView(R.id.description_tv)
    TextView descriptionTv;
    @BindView(R.id.recycler)
    RecyclerView recyclerBanner;
    @BindView(R.id.user_name_tv)
    TextView userNameTv;
    @BindView(R.id.level_tv)
    TextView levelTv;
    @BindView(R.id.user_tag_layout)
    LinearLayout userTagLayout;
    @BindView(R.id.user_icon_iv)
    ImageView userIv;
    @BindView(R.id.address_layout)
    View addressLayout;
    @BindView(R.id.service_address_title_tv)
    TextView serviceNumberTv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.detail_address_tv)
    TextView detailAddressTv;
    @BindView(R.id.video_layout)
    View videoPlayLayout;
    @BindView(R.id.image_button)
    ImageButton imageButton;
    @BindView(R.id.video_button)
    ImageButton videoButton;
    @BindView(R.id.image_linear_layout)
    LinearLayout imageLinearLayout;
    PublishProductRequestParameter parameter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_product);
        ButterKnife.bind(this);
        // The screen requires this extra; every section below reads from it.
        parameter = (PublishProductRequestParameter) getIntent().getSerializableExtra("object");

        titleTv.setText(parameter.getTitle());
        descriptionTv.setText(parameter.getDesc());
        // The price is turned into a string by ZR.getMoneyString, then shown in the currency view
        // by ZR.setCurrentMoney.
        ZR.setCurrentMoney(currencyTv, ZR.getMoneyString(parameter.getPrice()));

        WebBannerAdapter bannerAdapter = new WebBannerAdapter();
        recyclerBanner.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerBanner.setAdapter(bannerAdapter);
        // PagerSnapHelper makes the horizontal banner settle on one image per swipe.
        new PagerSnapHelper().attachToRecyclerView(recyclerBanner);
        bannerAdapter.setData(parameter.getDesImages());
        // The preview has no player, so the picture/video switch shows only when videos are set.
        List<String> videoIds = parameter.getVideoIds();
        videoPlayLayout.setVisibility(videoIds == null || videoIds.isEmpty() ? View.GONE : View.VISIBLE);

        // setUserUi reads the user's fields without a null check, so a user must be stored.
        setUserUi(ZPreference.getUser());
        setAddressUi(parameter.getSelectAddress());
        setDetailImages(parameter.getDetailImages());
        confirmButton.setOnClickListener(v -> publish());
    }

    private void setUserUi(User user) {
        ZR.setCircleImage(userIv, user.getAvatar());
        userNameTv.setText(user.getRealname());
        levelTv.setText(user.getTrustLevel() + "诺");
        // Old tag views are removed first, so a second call does not duplicate tags.
        userTagLayout.removeAllViews();
        if (user.getTags() == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(this);
        for (UserTag tag : user.getTags()) {
            // Inflated against the parent without attaching, so the parent's layout params apply
            // and addView attaches it exactly once.
            View view = inflater.inflate(R.layout.user_tag_tv, userTagLayout, false);
            ((TextView) view.findViewById(R.id.tag_tv)).setText(tag.getName());
            userTagLayout.addView(view);
        }
    }

    /**
     * Shows the number of addresses and the first one, or hides the block when there is none.
     */
    private void setAddressUi(List<GeoAddressInfo> addresses) {
        if (addresses == null || addresses.isEmpty()) {
            addressLayout.setVisibility(View.GONE);
            return;
        }
        addressLayout.setVisibility(View.VISIBLE);
        // The title shows the count in parentheses, e.g. three addresses give (3), while only the
        // first address is shown in detail.
        serviceNumberTv.setText("(" + addresses.size() + ")");
        GeoAddressInfo address = addresses.get(0);
        nameTv.setText(address.getName());
        phoneTv.setText(address.getTel());
        detailAddressTv.setText(address.getAddress());
    }

    private void setDetailImages(List<String> images) {
        // Cleared before the empty check, so no stale images remain even when the block is hidden.
        imageLinearLayout.removeAllViews();
        if (images == null || images.isEmpty()) {
            imageLinearLayout.setVisibility(View.GONE);
            return;
        }
        imageLinearLayout.setVisibility(View.VISIBLE);
        LayoutInflater inflater = LayoutInflater.from(this);
        for (String image : images) {
            // The item layout's root must be an ImageView for this cast.
            ImageView imageView = (ImageView) inflater.inflate(R.layout.image_view_item, imageLinearLayout, false);
            // Loaded without center crop, so the detail images are not cropped.
            ZR.setImageViewWithOutCenterCrop(imageView, image);
            imageLinearLayout.addView(imageView);
        }
    }

    /**
     * Publishes the product; the notice that follows drops the draft and returns home when closed.
     */
    void publish() {
        // A repeated tap within the double-click window is ignored, so the product is not
        // published twice.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        APIClient.getInstance().publishProduct(parameter, new ZCallBackWithProgress<RespBody<PublishResponse>>() {
            @Override
            public void callBack(RespBody<PublishResponse> resp) {
                // On failure nothing happens and the user stays on the preview to try again.
                if (fail) {
                    return;
                }
                AlertDialog dialog = new AlertDialog.Builder(PreviewProductActivity.this).create();
                dialog.setTitle("系统通知");
                dialog.setMessage("发布成功！");
                // The dismiss listener runs however the notice closes: by the button, by back or
                // by an outside tap.
                dialog.setOnDismissListener(new PreviewProductDismissListener(PreviewProductActivity.this));
                // The button only dismisses; everything after publishing is left to the dismiss
                // listener.
                dialog.setButton(AlertDialog.BUTTON_POSITIVE, "确定", (d, which) -> d.dismiss());
                dialog.show();
            }
        });
    }
}
