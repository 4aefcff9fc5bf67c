/*
 * Builds a preview of a customised item from a JSON template passed in the starting intent. Each
 * template element tagged for preview becomes a background image, an image or a text view. Its
 * position, width and height are scaled from a 375-wide design to the device width, and it is
 * layered into one FrameLayout. Elements are added in list order, so later ones draw above earlier
 * ones. Leaving the screen with back always reports RESULT_OK to the caller.
 */
package com.bratelor.promise.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.bratelor.promise.R;
import com.bratelor.promise.model.CustomElementBean;
import com.bratelor.promise.model.CustomElements;
import com.bratelor.promise.util.Logger;
import com.bratelor.promise.util.ScreenUtils;
import com.bratelor.promise.util.ZR;

import java.util.List;

public class PreviewSkuActivity extends BaseActivity {
    @BindView(R.id.linear_layout)
    FrameLayout linearLayout;
    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.sku_image)
    ImageView sku_image;
    @BindView(R.id.sku_text)
    TextView skuText;
    /**
     * Holds the parsed template so the rest of the activity can read what is being previewed.
     */
    CustomElements currentCustomElement;

    // Scales a size given for a 375-wide design to the current screen width
    private int getSize(String size) {

        // The value must be a whole number in text. Something like "12.5" makes parseInt throw
        // NumberFormatException and stops onCreate.
        int intSize = Integer.parseInt(size);
        int screenWidth = ScreenUtils.getScreenWidth(this);

        // Multiplying before dividing keeps precision in integer maths. On a 1080-pixel-wide
        // screen, "100" gives 1080 * 100 / 375 = 288, and "10" gives 10800 / 375 = 28.8, truncated
        // to 28.
        return screenWidth * intSize / 375;
    }


    @Override
    public void onBackPressed() {
        // The keyboard is hidden first, while the window is still shown.
        ZR.hideSoftkeyboard(this);
        // The result is set before super finishes the activity, so the caller receives RESULT_OK.
        setResult(Activity.RESULT_OK);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_sku);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // The extra holds the template as JSON text. Gson returns null for a null extra, and
        // getElements below would then fail.
        String templateContent = intent.getStringExtra("templateContent");


        Gson gson = new Gson();
        CustomElements customElements = gson.fromJson(templateContent, CustomElements.class);
        currentCustomElement = customElements;
        // An empty list adds no views, and the preview shows only what the layout already holds.
        List<CustomElementBean> elements = customElements.getElements();


        int index = 0;
        // index counts only the views actually added, so addView(view, index) stays within the
        // current child count when elements are skipped.
        for (int i = 0; i < elements.size(); i++) {
            CustomElementBean customElementBean = elements.get(i);

            String type = customElementBean.getType();
            String tag = customElementBean.getTag();

            // Only elements whose tag contains "preview" are drawn. Both tag and type must be
            // non-null, or these string calls throw.
            if(tag.contains("preview") ){

                // backgroundImage is an exact match and is tested first. An element of that type
                // never reaches the image branch, which uses a different layout.
                if(type.equals("backgroundImage")){
                    // Inflating with no parent drops the root's own layout params, but the image
                    // keeps the params from its parent inside the inflated layout.
                    View view = LayoutInflater.from(this).inflate(R.layout.custom_sku_preview_image_layout2, null);
                    ImageView imageView = view.findViewById(R.id.image);
                    ZR.setImageView(imageView, customElementBean.getUrl());

                    imageView.setTranslationX((float)getSize( customElementBean.getX() ));
                    imageView.setTranslationY((float) getSize( customElementBean.getY() ));
                    // The cast requires the image's parent in the inflated layout to be a
                    // FrameLayout. Changing this object's fields edits the view's live params.
                    FrameLayout.LayoutParams params1 = (FrameLayout.LayoutParams) imageView.getLayoutParams();

                    Logger.d( "image height: " + getSize(customElementBean.getH()) );
                    Logger.d( "image w: " + getSize(customElementBean.getW()) );
                    params1.height = getSize(customElementBean.getH());
                    params1.width = getSize(customElementBean.getW());
                    imageView.setLayoutParams(params1);
                    imageView.requestLayout();
                    linearLayout.requestLayout();
                    linearLayout.addView(view, index++);

                }
                else if (type.contains("textField")) {

                    View view = LayoutInflater.from(this).inflate(R.layout.custom_sku_preview_text_layout, null);
                    TextView textView = view.findViewById(R.id.text_view);

                    textView.setX((float)getSize(customElementBean.getX()));
                    textView.setY((float) getSize(customElementBean.getY()));
                    // The params are changed in place and never set again. They still take effect
                    // because this is the view's own params object, measured after addView.
                    FrameLayout.LayoutParams params1 = (FrameLayout.LayoutParams) textView.getLayoutParams();
                    params1.height = getSize(customElementBean.getH());
                    params1.width = getSize(customElementBean.getW());
                    textView.setText(customElementBean.getContent());
                    // The font value is parsed as a float and used directly as sp, without the
                    // screen-width scaling applied to position and size.
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, Float.parseFloat(customElementBean.getFont()));

                    linearLayout.addView(view, index++);
                }
                else if (type.contentEquals("image")) {

                    View view = LayoutInflater.from(this).inflate(R.layout.custom_sku_preview_image_layout, null);
                    ImageView imageView = view.findViewById(R.id.image);
                    ZR.setImageView(imageView, customElementBean.getUrl());

                    imageView.setTranslationX((float)getSize( customElementBean.getX() ));
                    imageView.setTranslationY((float) getSize( customElementBean.getY() ));
                    FrameLayout.LayoutParams params1 = (FrameLayout.LayoutParams) imageView.getLayoutParams();

                    Logger.d( "image height: " + getSize(customElementBean.getH()) );
                    Logger.d( "image w: " + getSize(customElementBean.getW()) );
                    params1.height = getSize(customElementBean.getH());
                    params1.width = getSize(customElementBean.getW());

                    linearLayout.addView(view, index++);

                    // addView comes before this call, but the params were already changed in
                    // place, so this call only asks for another layout pass.
                    imageView.setLayoutParams(params1);
                    imageView.requestLayout();
                }

            }

        }


    }
}
