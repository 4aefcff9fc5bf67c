/*
 * Gathers static helpers used across the app's screens: shrinking bitmaps and saving them as JPEG
 * files, dp/px conversion, money and count formatting, Glide image loading into ImageViews with
 * full-screen preview dialogs, soft keyboard control, installed-app checks and analytics events.
 * The class holds no fields. Context comes either from the caller's views and activities or from
 * ZApplication.APP for the resource helpers. Most URL loaders share one pattern: show a fallback
 * on an empty URL, append a resize or webp instruction to the query string, skip the load if the
 * view's activity is already destroyed, and sometimes attach a ShowImageClickListener carrying the
 * unmodified URL. The getMoneyString overloads feed setCurrentMoney, and getClientInfo feeds the
 * event keys built by talkDataEvent.
 */
package com.bratelor.promise.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bratelor.promise.R;
import com.bratelor.promise.app.ZActivityManager;
import com.bratelor.promise.app.ZApplication;
import com.bratelor.promise.view.pie.DensityUtils;
import com.tendcloud.tenddata.TCAgent;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ZR {
    /**
     * compress bitmap
     *
     * @param image
     * @return bitmap image
     */
    public static Bitmap comp(Bitmap image) {

        // Encodes at full quality first to measure the JPEG size. Above 512 KB it re-encodes at
        // quality 50, and both later decodes read from that buffer.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        if (baos.toByteArray().length / 1024 > 512) {
            baos.reset();
            image.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        // With inJustDecodeBounds set, this decode only fills outWidth and outHeight; the bitmap
        // it returns is replaced below.
        newOpts.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);

        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;

        float hh = 800f;
        float ww = 480f;

        // Landscape images are sampled toward 480 px wide and portrait ones toward 800 px tall.
        // Example: 1920x1080 gives (int)(1920/480) = 4, and 1080x2400 gives (int)(2400/800) = 3. A
        // square image, or one within the limits, keeps 1. BitmapFactory rounds inSampleSize down
        // to a power of two, so 3 acts as 2.
        int be = 1;
        if (w > h && w > ww) {
            be = (int) (newOpts.outWidth / ww);
        } else if (w < h && h > hh) {
            be = (int) (newOpts.outHeight / hh);
        }
        if (be <= 0) {
            be = 1;
        }
        newOpts.inSampleSize = be;

        // A fresh stream is needed because the bounds-only decode already read through the first
        // one.
        isBm = new ByteArrayInputStream(baos.toByteArray());
        bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);
        // The downsampled bitmap then goes through the size-capped quality loop in compressImage.
        return compressImage(bitmap);
    }

    /**
     * Returns a bitmap decoded from a JPEG re-encoding of image, with quality lowered until the
     * encoded bytes fit in 1024 KB or five passes have run. Null input returns null. The result is
     * a decoded bitmap again, so its memory size depends on its pixels, not on the JPEG quality.
     */
    public static Bitmap compressImage(Bitmap image) {
        if (image == null) return null;

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int j = 0;
        // The first pass repeats quality 100 because options is lowered after compressing. Passes
        // use 100, 90, 80, 70 and 60, then the break at j == 5 stops the loop, so the output may
        // still exceed 1024 KB.
        while (baos.toByteArray().length / 1024 > 1024) {
            baos.reset();// 重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
            j++;
            if (j == 5) {
                break;
            }
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        return BitmapFactory.decodeStream(isBm, null, null);
    }


    /**
     * Multiplies by the display density; for example, 16 dp at density 3.0 gives 48 px.
     */
    public static float convertDpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Same as the overload above but reads the density through ZApplication.APP, which must be set
     * before this is called.
     */
    public static float convertDpToPx(float dp) {
        return dp * ZApplication.APP.get().getResources().getDisplayMetrics().density;
    }

    /**
     * Inverse of convertDpToPx: 48 px at density 3.0 gives 16 dp.
     */
    public static float convertPxToDp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }

    /**
     * bitmap to file
     *
     * @param bm bitmap
     * @return file
     */
    public static File generateFile(Bitmap bm) {
        // Writes the bitmap as JPEG into a new file from FileUtil.generateImageFile. On
        // IOException the trace is printed and the file is still returned, possibly empty or
        // partly written.
        File file = FileUtil.generateImageFile();
        try {
            file.createNewFile();
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int knb = 100;
            bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            Logger.d("before size ".concat(String.valueOf(baos.toByteArray().length / 1024)));
            int sizeKb = baos.toByteArray().length / 1024;
            if (sizeKb > 1024) {//判断如果图片大于1M,进行压缩
                baos.reset();//重置baos即清空baos
                // Quality is scaled inversely with the full-quality size so larger images get
                // lower quality, then clamped to 10..100. Example: 2048 KB gives 102400 / 2048 =
                // 50, 1025 KB gives 99, and 20000 KB gives 5, which is raised to 10.
                knb = 102400 / sizeKb; //通过文件大小推算压缩比例
                knb = knb < 10 ? 10 : (knb > 100 ? 100 : knb);
                bm.compress(Bitmap.CompressFormat.JPEG, knb, baos);
                Logger.d(knb + "after size ".concat(String.valueOf(baos.toByteArray().length / 1024)));
            }
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(baos.toByteArray());
            fos.flush();
            fos.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * bitmap to file, compressed when its byte size exceeds 80% of maxSize
     */
    public static File generateFile(Bitmap bm, int maxSize) {
        File file = FileUtil.generateImageFile();
        try {
            file.createNewFile();
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int knb = 100;
            bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            Logger.d("before size " + baos.toByteArray().length / 1024);
            // Sizes here are compared in bytes, unlike the KB check in the other overload; rate is
            // the full-quality size as a fraction of maxSize.
            float size = baos.toByteArray().length;
            float max = maxSize;
            float rate = size / max;
            Logger.d("longImage" + maxSize + "size:" + size + "rate: " + rate);
            // Re-encoding starts once the full-quality output passes 80 % of maxSize. Example:
            // size 850,000 with maxSize 1,000,000 gives rate 0.85 and knb = 80,000,000 / 850,000 =
            // 94.
            if (rate > 0.8) {
                baos.reset();
                // Aims the quality at about 80 % of maxSize: maxSize 1,000,000 and size 2,000,000
                // give 40. maxSize * 80 is int arithmetic done before the float division, so
                // maxSize must stay below about 26.8 million. A maxSize of 0 makes rate infinite
                // and knb 0, which is clamped to 10.
                knb = (int) (maxSize * 80 / size);
                knb = knb < 10 ? 10 : (knb > 100 ? 100 : knb);
                bm.compress(Bitmap.CompressFormat.JPEG, knb, baos);
                Logger.d(knb + "after size rate " + baos.toByteArray().length / max);
            }
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(baos.toByteArray());
            fos.flush();
            fos.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * 将View转换成bitmap
     */
    public static Bitmap getBitmapFromView(View view) {
        // Measures the view with no constraints to learn its natural height. The bitmap is as wide
        // as the screen, not as wide as the view's measured width.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = ScreenUtils.getScreenWidth(view.getContext().getApplicationContext());
        Bitmap bitmap = Bitmap.createBitmap(width, view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The view is laid out before draw so it renders at these bounds: its current x and top,
        // the screen width as right edge and its measured height as bottom.
        view.layout((int) view.getX(), view.getTop(), width, view.getMeasuredHeight());
        view.draw(canvas);
        return bitmap;
    }

    public static String getClientInfo() {
        String clientInfo = "android," + Build.BRAND + "/" + Build.MODEL + "," + Build.VERSION.RELEASE + "," + "2.5.0";
        StringBuffer buffer = new StringBuffer();
        for (int i = 0, size = clientInfo.length(); i < size; i++) {
            char ch = clientInfo.charAt(i);
            if (ch > 31 && ch < 127) {
                buffer.append(ch);
            } else {//特殊字符转换
                String str = String.format("\\u%04x", (int) ch);
                buffer.append(str);
            }
        }

        return buffer.toString();
    }

    public static String getMoneyString(double money) {
        // Formats with the default locale's currency pattern but with CZK as the currency, so
        // grouping and separators follow the locale. dropCurrencyAffixes then removes the symbol;
        // for a US default locale, 1234.5 becomes 1,234.50 and -1234.5 becomes -1,234.50.
        NumberFormat nf = NumberFormat.getCurrencyInstance(Locale.getDefault());
        nf.setCurrency(Currency.getInstance("CZK"));
        dropCurrencyAffixes(nf);
        String format = nf.format(money);
        // The currency symbol or code is left out of the prefix and suffix, wherever the device's
        // default locale would place it, so only the signed amount remains.
        return format;
    }

    /**
     * Takes effect only when the formatter is a DecimalFormat; any other NumberFormat keeps its
     * currency affixes. Positive amounts get no prefix or suffix, and negatives get a plain
     * leading minus in place of any locale form such as parentheses.
     */
    private static void dropCurrencyAffixes(NumberFormat nf) {
        if (nf instanceof DecimalFormat) {
            DecimalFormat df = (DecimalFormat) nf;
            df.setPositivePrefix("");
            df.setPositiveSuffix("");
            df.setNegativePrefix("-");
            df.setNegativeSuffix("");
        }
    }

    /**
     * Float overload; setCurrentMoney(TextView, int) also reaches it, because int widens to float
     * before double in overload resolution.
     */
    public static String getMoneyString(float money) {
        NumberFormat nf = NumberFormat.getCurrencyInstance(Locale.getDefault());
        nf.setCurrency(Currency.getInstance("CZK"));
        dropCurrencyAffixes(nf);
        String format = nf.format(money);
        return format;
    }

    /**
     * A null amount yields the bare string "0", not a formatted value with decimals.
     */
    public static String getMoneyString(BigDecimal money) {
        if (money == null) {
            return "0";
        }
        NumberFormat nf = NumberFormat.getCurrencyInstance(Locale.getDefault());
        nf.setCurrency(Currency.getInstance("CZK"));
        dropCurrencyAffixes(nf);
        String format = nf.format(money);
        return format;
    }


    /**
     * Returns 0 (fully transparent) when ZApplication.APP is null instead of resolving the
     * resource.
     */
    @ColorInt
    public static int getColor(@ColorRes int res) {
        if (ZApplication.APP == null) {
            return 0;
        } else {
            return ContextCompat.getColor(ZApplication.APP.get(), res);
        }
    }

    /**
     * Unlike getColor, this has no null check and reads the drawable through ZApplication.APP,
     * which must be set.
     */
    public static Drawable getDrawable(@DrawableRes int res) {
        return ZApplication.APP.get().getResources().getDrawable(res);
    }

    /**
     * Always returns an empty string.
     */
    public static String getRegistrationId() {
        return "";
    }

    /**
     * Logs screen width, height and a density bucket, and returns nothing. Densities above 4.0,
     * and those at or below 1.5, log no bucket. The thresholds are exclusive, so a density of
     * exactly 3.0 is logged as xhdpi.
     */
    public static void getDensity(Activity activity) {
        float density = activity.getResources().getDisplayMetrics().density;
        Logger.d("screen util: " + ScreenUtils.getScreenWidth(activity));
        Logger.d("screen height util:" + ScreenUtils.getScreenHeight(activity));
        if (density > 4.0f) {
            // densities above xxhdpi are not logged
        } else if (density > 3) {
            Log.d("ZR", "it is a xxhdpi display");
        } else if (density > 2) {
            Log.d("ZR", "it is a xhdpi display");
        } else if (density > 1.5) {
            Log.d("ZR", "it is a hdpi display");
        }
    }

    /**
     * Loads a width-300 resized copy of imageUrl, center-cropped without animation, and reports
     * the load result to listener. Tapping the view opens a ShowImageClickListener built from the
     * unresized URL kept in url.
     */
    public static void setImageView(final ImageView imageView, String imageUrl, RequestListener listener) {
        if (StringUtil.isEmpty(imageUrl)) {
            imageView.setImageResource(R.drawable.default_icon);
            return;
        }
        final String url = imageUrl;
        // The resize instruction joins with ? when the URL has no query yet and with & otherwise.
        // For example, a.jpg becomes a.jpg?x-oss-process=image/resize,w_300, while a.jpg?t=1 gets
        // &x-oss-process=image/resize,w_300.
        if (!imageUrl.contains("?")) {
            imageUrl += ("?x-oss-process=image/resize,w_300");
        } else {
            imageUrl += ("&x-oss-process=image/resize,w_300");
        }

        Context context = imageView.getContext();
        if (context == null) return;
        // Skips the load if the view belongs to an activity that is already destroyed. The request
        // itself uses the application context, so it is not tied to that activity's lifecycle.
        if (!(context instanceof Activity && ((Activity) context).isDestroyed())) {

            Glide.with(imageView.getContext().getApplicationContext()).load(imageUrl)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).centerCrop().dontAnimate())
                    .listener(listener)
                    .into(imageView);
            imageView.setOnClickListener(new ShowImageClickListener(url));
        }
    }

    /**
     * Like the listener overload, but with default_icon on error and the f8f8f8 color as
     * placeholder.
     */
    public static void setImageView(ImageView imageView, String imageUrl) {
        if (StringUtil.isEmpty(imageUrl)) {
            imageView.setImageResource(R.drawable.default_icon);
            return;
        }
        final String url = imageUrl;
        if (!imageUrl.contains("?")) {
            imageUrl += "?x-oss-process=image/resize,w_300";
        } else {
            imageUrl += "&x-oss-process=image/resize,w_300";
        }

        Context context = imageView.getContext();
        if (context == null) return;
        if (!(context instanceof Activity && ((Activity) context).isDestroyed())) {
            Glide.with(imageView.getContext().getApplicationContext()).load(imageUrl)
                    .apply(new RequestOptions().error(R.drawable.default_icon)
                            .placeholder(R.color.f8f8f8)
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .centerCrop()
                            .dontAnimate())
                    .into(imageView);
            imageView.setOnClickListener(new ShowImageClickListener(url));
        }
    }

    public static void setImageView(ImageView imageView, String imageUrl, int width) {
        if (StringUtil.isEmpty(imageUrl)) {
            imageView.setImageResource(R.drawable.default_icon);
            return;
        }
        // Widths under 10 fall back to 300. The URL also asks for webp output; for example, width
        // 640 appends resize,w_640/format,webp.
        if (width < 10) {
            width = 300;
        }
        final String url = imageUrl;
        if (!imageUrl.contains("?")) {
            imageUrl += "?x-oss-process=image/resize,w_" + width + "/format,webp";
        } else {
            imageUrl += "&x-oss-process=image/resize,w_" + width + "/format,webp";
        }

        Context context = imageView.getContext();
        if (context == null) return;
        if (!(context instanceof Activity && ((Activity) context).isDestroyed())) {
            Glide.with(imageView.getContext().getApplicationContext()).load(imageUrl)
                    .apply(new RequestOptions().error(R.drawable.default_icon)
                            .placeholder(R.color.f8f8f8)
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .centerCrop()
                            .dontAnimate())
                    .into(imageView);
            imageView.setOnClickListener(new ShowImageClickListener(url));
        }
    }

    /**
     * Loads a local Uri cropped to a circle, with no empty check, resize suffix or
     * destroyed-activity check.
     */
    public static void setCircleImage(ImageView imageView, Uri uri) {
        Glide.with(imageView.getContext().getApplicationContext()).load(uri)
                .apply(new RequestOptions().error(R.drawable.default_icon).placeholder(R.color.f8f8f8).circleCrop())
                .into(imageView);
    }

    public static void setCircleImage(ImageView imageView, @DrawableRes int drawableRes) {
        Glide.with(imageView.getContext().getApplicationContext()).load(drawableRes)
                .apply(new RequestOptions().error(R.drawable.default_icon).placeholder(R.color.f8f8f8).circleCrop())
                .into(imageView);
    }

    /**
     * Sets no animation options; it loads the resource center-inside and skips destroyed
     * activities.
     */
    public static void setImageViewWithAnimate(ImageView imageView, @DrawableRes int drawableRes) {
        Context context = imageView.getContext();
        if (context instanceof Activity && ((Activity) context).isDestroyed()) return;
        Glide.with(imageView.getContext().getApplicationContext()).load(drawableRes).
                apply(new RequestOptions()
                        .centerInside()
                ).into(imageView);
    }

    /**
     * Uses the view's own context rather than the application context, and has no
     * destroyed-activity check.
     */
    public static void setImageViewWithAnimate(ImageView imageView, Drawable drawable) {
        Glide.with(imageView.getContext()).load(drawable).
                apply(new RequestOptions()
                        .centerInside()
                ).into(imageView);
    }

    /**
     * Loads an in-memory bitmap, center-cropped and then rounded with a 10 px corner radius, so
     * the rounding lands on the cropped edges that are shown.
     */
    public static void setImageViewWithRoundCorder(ImageView imageView, Bitmap bitmap) {
        Context context = imageView.getContext();
        if (context == null) return;
        if (!(context instanceof Activity && ((Activity) context).isDestroyed())) {
            Glide.with(imageView.getContext()).load(bitmap)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .error(R.drawable.default_icon)
                            .placeholder(R.color.f8f8f8)
                            .transforms(new CenterCrop(), new RoundedCorners(10)))
                    .into(imageView);
        }
    }

    /**
     * An empty URL shows the f8f8f8 color instead of the default icon. The resize uses the screen
     * width in pixels so the image spans the screen, and no tap preview is attached.
     */
    public static void setSloganImageView(ImageView imageView, String imageUrl) {
        if (StringUtil.isEmpty(imageUrl)) {
            imageView.setImageResource(R.color.f8f8f8);
            return;
        }
        Context context = imageView.getContext();
        if (context == null) return;
        if (!imageUrl.contains("?")) {
            imageUrl += "?x-oss-process=image/resize,w_" + ScreenUtils.getScreenWidth(imageView.getContext().getApplicationContext());
        } else {
            imageUrl += "&x-oss-process=image/resize,w_" + ScreenUtils.getScreenWidth(imageView.getContext().getApplicationContext());
        }
        if (!(context instanceof Activity && ((Activity) context).isDestroyed())) {
            Glide.with(imageView.getContext().getApplicationContext()).load(imageUrl)
                    .apply(new RequestOptions().placeholder(R.color.f8f8f8).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).centerCrop().dontAnimate())
                    .into(imageView);
        }
    }

    public static void setImageViewWithOutCenterCropAndPreview(ImageView imageView, String imageUrl, int width) {
        if (StringUtil.isEmpty(imageUrl)) {
            imageView.setImageResource(R.drawable.default_icon);
            return;
        }
        // Width is raised to at least 300, unlike the thresholds of 10 and 0 in other overloads.
        // No centerCrop is applied, so the view's own scaleType decides the fit.
        if(width<300){
            width=300;
        }
        if (!imageUrl.contains("?")) {
            imageUrl += "?x-oss-process=image/resize,w_" + width + "/format,webp";
        } else {
            imageUrl += "&x-oss-process=image/resize,w_" + width + "/format,webp";
        }

        Context context = imageView.getContext();
        if (context == null) return;
        if (!(context instanceof Activity && ((Activity) context).isDestroyed())) {
            Glide.with(imageView.getContext().getApplicationContext()).load(imageUrl)
                    .apply(new RequestOptions().error(R.drawable.default_icon)
                            .placeholder(R.color.f8f8f8)
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                    .into(imageView);
        }
    }

    /**
     * Same as the overload above, with a fixed width of 300 and no webp conversion.
     */
    public static void setImageViewWithOutCenterCropAndPreview(ImageView imageView, String imageUrl) {
        if (StringUtil.isEmpty(imageUrl)) {
            imageView.setImageResource(R.drawable.default_icon);
            return;
        }
        if (!imageUrl.contains("?")) {
            imageUrl += "?x-oss-process=image/resize,w_300";
        } else {
            imageUrl += "&x-oss-process=image/resize,w_300";
        }

        Context context = imageView.getContext();
        if (context == null) return;
        if (!(context instanceof Activity && ((Activity) context).isDestroyed())) {
            Glide.with(imageView.getContext().getApplicationContext()).load(imageUrl)
                    .apply(new RequestOptions().error(R.drawable.default_icon)
                            .placeholder(R.color.f8f8f8)
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                    .into(imageView);
        }
    }

    /**
     * Loads the URL unchanged, with no resize suffix, and previews that same URL on tap.
     */
    public static void setImageViewWithOutCenterCrop(ImageView imageView, String imageUrl) {
        if (StringUtil.isEmpty(imageUrl)) {
            imageView.setImageResource(R.drawable.default_icon);
            return;
        }
        Context context = imageView.getContext();
        if (context == null) return;
        if (!(context instanceof Activity && ((Activity) context).isDestroyed())) {
            Glide.with(imageView.getContext().getApplicationContext()).load(imageUrl)
                    .apply(new RequestOptions().error(R.drawable.default_icon)
                            .placeholder(R.color.f8f8f8)
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                    .into(imageView);
            imageView.setOnClickListener(new ShowImageClickListener(imageUrl));
        }
    }


    /**
     * Does nothing for a null view; hide uses GONE, so the view also gives up its layout space.
     */
    public static void show(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void hide(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Circle-cropped loader at width 300 that previews the unresized URL on tap.
     */
    public static void setCircleImage(ImageView imageView, String imageUrl) {
        if (StringUtil.isEmpty(imageUrl)) {
            imageView.setImageResource(R.drawable.default_icon);
            return;
        }
        final String url = imageUrl;
        if (!imageUrl.contains("?")) {
            imageUrl += "?x-oss-process=image/resize,w_300";
        } else {
            imageUrl += "&x-oss-process=image/resize,w_300";
        }
        Context context = imageView.getContext();
        if (context == null) return;
        if (!(context instanceof Activity && ((Activity) context).isDestroyed())) {
            Glide.with(imageView.getContext().getApplicationContext()).load(imageUrl)
                    .apply(new RequestOptions().error(R.drawable.default_icon).placeholder(R.color.f8f8f8).circleCrop())
                    .into(imageView);
            imageView.setOnClickListener(new ShowImageClickListener(url));
        }
    }

    /**
     * Same as setCircleImage(ImageView, String) without the tap preview.
     */
    public static void setCircleImageWithOutPreview(ImageView imageView, String imageUrl) {
        if (StringUtil.isEmpty(imageUrl)) {
            imageView.setImageResource(R.drawable.default_icon);
            return;
        }
        if (!imageUrl.contains("?")) {
            imageUrl += "?x-oss-process=image/resize,w_300";
        } else {
            imageUrl += "&x-oss-process=image/resize,w_300";
        }
        Context context = imageView.getContext();
        if (context == null) return;
        if (!(context instanceof Activity && ((Activity) context).isDestroyed())) {
            Glide.with(imageView.getContext().getApplicationContext()).load(imageUrl)
                    .apply(new RequestOptions().error(R.drawable.default_icon).placeholder(R.color.f8f8f8).circleCrop())
                    .into(imageView);
        }
    }

    /**
     * Width-300 thumbnail with center crop and 10 px rounded corners, and no preview.
     */
    public static void setImageViewWithRoundCorder(ImageView imageView, String imageUrl) {
        if (StringUtil.isEmpty(imageUrl)) {
            imageView.setImageResource(R.drawable.default_icon);
            return;
        }
        if (!imageUrl.contains("?")) {
            imageUrl += "?x-oss-process=image/resize,w_300";
        } else {
            imageUrl += "&x-oss-process=image/resize,w_300";
        }

        Context context = imageView.getContext();
        if (context == null) return;
        if (!(context instanceof Activity && ((Activity) context).isDestroyed())) {

            Glide.with(imageView.getContext().getApplicationContext()).load(imageUrl)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .error(R.drawable.default_icon)
                            .placeholder(R.color.f8f8f8)
                            .transforms(new CenterCrop(), new RoundedCorners(10)))
                    .into(imageView);
        }
    }

    /**
     * Widths of zero or less fall back to 350. The request uses the view's context instead of the
     * application context, and the tap preview uses the original URL.
     */
    public static void setImageViewWithRoundCorderAndPreview(ImageView imageView, String imageUrl, int width) {
        if (StringUtil.isEmpty(imageUrl)) {
            imageView.setImageResource(R.drawable.default_icon);
            return;
        }
        final String url = imageUrl;
        if(width <= 0){
            width = 350;
        }
        if (!imageUrl.contains("?")) {
            imageUrl += "?x-oss-process=image/resize,w_" + width + "/format,webp";
        } else {
            imageUrl += "&x-oss-process=image/resize,w_" + width + "/format,webp";
        }

        Context context = imageView.getContext();
        if (context == null) return;
        if (!(context instanceof Activity && ((Activity) context).isDestroyed())) {
            Logger.d("imageUrl: " + imageUrl);
            Glide.with(imageView.getContext()).load(imageUrl)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .error(R.drawable.default_icon)
                            .placeholder(R.color.f8f8f8)
                            .transforms(new CenterCrop(), new RoundedCorners(10)))
                    .into(imageView);
            imageView.setOnClickListener(new ShowImageClickListener(url));
        }
    }

    /**
     * Same as the overload above without the tap preview.
     */
    public static void setImageViewWithRoundCorder(ImageView imageView, String imageUrl, int width) {
        if (StringUtil.isEmpty(imageUrl)) {
            imageView.setImageResource(R.drawable.default_icon);
            return;
        }
        if(width <= 0){
            width = 350;
        }
        if (!imageUrl.contains("?")) {
            imageUrl += "?x-oss-process=image/resize,w_" + width + "/format,webp";
        } else {
            imageUrl += "&x-oss-process=image/resize,w_" + width + "/format,webp";
        }

        Context context = imageView.getContext();
        if (context == null) return;
        if (!(context instanceof Activity && ((Activity) context).isDestroyed())) {
            Logger.d("imageUrl: " + imageUrl);
            Glide.with(imageView.getContext()).load(imageUrl)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .error(R.drawable.default_icon)
                            .placeholder(R.color.f8f8f8)
                            .transforms(new CenterCrop(), new RoundedCorners(10)))
                    .into(imageView);
        }
    }

    /**
     * Loads a drawable resource with 10 px rounded corners, skipping destroyed activities; no
     * preview is attached.
     */
    public static void setImageViewWithRoundCorder(ImageView imageView, @DrawableRes int drawableRes) {
        Context context = imageView.getContext();
        if (context == null) return;
        if (!(context instanceof Activity && ((Activity) context).isDestroyed())) {
            Glide.with(imageView.getContext().getApplicationContext()).load(drawableRes)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .centerCrop()
                            .dontAnimate()
                            .transform(new RoundedCorners(10)))
                    .into(imageView);
        }
    }

    /**
     * Returns true when some installed activity can handle ACTION_VIEW for the URI in the string,
     * which serves as the presence test for the app owning that scheme.
     */
    public static boolean isAliPayInstalled(Context context) {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    /**
     * Opens a dialog on the activity returned by ZActivityManager showing the drawable; tapping
     * the image dismisses it through DismissDialogOnClick. Only setImageView(ImageView, int) calls
     * this.
     */
    private static void showImageDialog(@DrawableRes int drawableRes) {
        final Dialog dialog = new Dialog(ZActivityManager.getInstance().getCurrentActivity());
        dialog.setContentView(R.layout.image_preview_dialog);
        final ImageView imageView = dialog.findViewById(R.id.photo_view);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        imageView.setOnClickListener(new DismissDialogOnClick(dialog));
        // The image view is sized to the full screen through DensityUtils so the preview covers
        // the display.
        layoutParams.width = DensityUtils.getScreenWidth(imageView.getContext());
        layoutParams.height = DensityUtils.getScreenHeight(imageView.getContext());
        imageView.setLayoutParams(layoutParams);
        Glide.with(imageView.getContext())
                .load(drawableRes)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .error(R.drawable.default_icon)
                        .placeholder(R.color.f8f8f8).centerCrop().dontAnimate())
                .into(imageView);
        dialog.show();
    }

    /**
     * A null uri returns without a dialog. Unlike the drawable version, the window background is
     * made transparent, and taps pass through the NoDoubleClickUtils check before dismissing.
     */
    public static void showImageDialog(Uri uri) {
        if (uri == null) return;
        final Dialog dialog = new Dialog(ZActivityManager.getInstance().getCurrentActivity());
        dialog.setContentView(R.layout.image_preview_dialog);
        final ImageView imageView = dialog.findViewById(R.id.photo_view);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that NoDoubleClickUtils reports as a repeat is ignored, so rapid taps do
                // not each call dismiss.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                dialog.dismiss();
            }
        });
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = DensityUtils.getScreenWidth(imageView.getContext());
        layoutParams.height = DensityUtils.getScreenHeight(imageView.getContext());
        imageView.setLayoutParams(layoutParams);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Glide.with(imageView.getContext())
                .load(uri)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .error(R.drawable.default_icon)
                        .placeholder(R.color.f8f8f8))
                .into(imageView);
        dialog.show();
    }

    /**
     * Same flow as the Uri overload for a URL string, loaded with no resize suffix so the full
     * image is shown; an empty string returns early.
     */
    public static void showImageDialog(String imageUrl) {
        if (StringUtil.isEmpty(imageUrl)) return;
        final Dialog dialog = new Dialog(ZActivityManager.getInstance().getCurrentActivity());
        dialog.setContentView(R.layout.image_preview_dialog);
        final ImageView imageView = dialog.findViewById(R.id.photo_view);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                dialog.dismiss();
            }
        });
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = DensityUtils.getScreenWidth(imageView.getContext());
        layoutParams.height = DensityUtils.getScreenHeight(imageView.getContext());
        imageView.setLayoutParams(layoutParams);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Glide.with(imageView.getContext())
                .load(imageUrl)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .error(R.drawable.default_icon)
                        .placeholder(R.color.f8f8f8))
                .into(imageView);
        dialog.show();
    }

    /**
     * Has no null-context check. Tapping opens the private showImageDialog with the same resource.
     */
    public static void setImageView(ImageView imageView, @DrawableRes int drawableRes) {
        Context context = imageView.getContext();
        if (!(context instanceof Activity && ((Activity) context).isDestroyed())) {
            Glide.with(imageView.getContext().getApplicationContext()).load(drawableRes)
                    .apply(new RequestOptions()
                            .centerInside()
                            .dontAnimate())
                    .into(imageView);

            imageView.setOnClickListener(v -> showImageDialog(drawableRes));
        }
    }

    /**
     * Same center-inside load for a Drawable, without a tap preview.
     */
    public static void setImageView(ImageView imageView, Drawable drawable) {
        Context context = imageView.getContext();
        if (!(context instanceof Activity && ((Activity) context).isDestroyed())) {
            Glide.with(imageView.getContext().getApplicationContext()).load(drawable)
                    .apply(new RequestOptions()
                            .centerInside()
                            .dontAnimate())
                    .into(imageView);
        }
    }

    /**
     * Shows a watermarked width-300 thumbnail and previews a full-size version with larger
     * watermark text. The text is username followed by the fixed suffix, so a null username
     * becomes the text "null".
     */
    public static void setImageViewWithWaterMaker(ImageView imageView, String username, String imageUrl) {
        if (StringUtil.isEmpty(imageUrl)) {
            imageView.setImageResource(R.drawable.default_icon);
            return;
        }
        String watermark = username + "@ExampleStudio";

        // The watermark text is Base64-encoded with + and / swapped for - and _ so it can sit in
        // the URL; trim drops the line break that Base64.DEFAULT appends.
        String encode = Base64.encodeToString(watermark.getBytes(), Base64.DEFAULT).replace("+", "-").replace("/", "_").trim();
        final String url;
        final String thumbUrl;
        if (!imageUrl.contains("?")) {
            url = imageUrl + "?x-oss-process=image/watermark,type_d3F5LW1pY3JvaGVp,size_40,text_" + encode + ",color_FFFFFF,shadow_70";
            thumbUrl = imageUrl + "?x-oss-process=image/resize,w_300/watermark,type_d3F5LW1pY3JvaGVp,size_20,text_" + encode + ",color_FFFFFF,shadow_70";
            // The click listener is set before the context and destroyed-activity checks, so the
            // preview is attached even when the thumbnail load is skipped.
            imageView.setOnClickListener(new ShowImageClickListener(url));
        } else {
            url = imageUrl + "&x-oss-process=image/watermark,type_d3F5LW1pY3JvaGVp,size_40,text_" + encode + ",color_FFFFFF,shadow_70";
            thumbUrl = imageUrl + "&x-oss-process=image/resize,w_300/watermark,type_d3F5LW1pY3JvaGVp,size_20,text_" + encode + ",color_FFFFFF,shadow_70";
            imageView.setOnClickListener(new ShowImageClickListener(url));
        }

        Logger.d("watermaker:" + thumbUrl);
        Context context = imageView.getContext();
        if (context == null) return;
        if (!(context instanceof Activity && ((Activity) context).isDestroyed())) {
            Glide.with(imageView.getContext().getApplicationContext()).load(thumbUrl)
                    .apply(new RequestOptions().error(R.drawable.default_icon)
                            .placeholder(R.color.f8f8f8)
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .centerCrop()
                            .dontAnimate())
                    .into(imageView);
        }
    }

    /**
     * Width-300 center-cropped load with no tap preview.
     */
    public static void setImageViewWithoutPreview(ImageView imageView, String imageUrl) {
        if (StringUtil.isEmpty(imageUrl)) {
            imageView.setImageResource(R.drawable.default_icon);
            return;
        }
        if (!imageUrl.contains("?")) {
            imageUrl += "?x-oss-process=image/resize,w_300";
        } else {
            imageUrl += "&x-oss-process=image/resize,w_300";
        }

        Context context = imageView.getContext();
        if (context == null) return;
        if (!(context instanceof Activity && ((Activity) context).isDestroyed())) {
            Glide.with(imageView.getContext().getApplicationContext()).load(imageUrl)
                    .apply(new RequestOptions().error(R.drawable.default_icon)
                            .placeholder(R.color.f8f8f8)
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .centerCrop()
                            .dontAnimate())
                    .into(imageView);
        }
    }

    /**
     * Widths of zero or less fall back to 350; webp output is requested and there is no preview.
     */
    public static void setImageViewWithoutPreview(ImageView imageView, String imageUrl, int width) {
        if (StringUtil.isEmpty(imageUrl)) {
            imageView.setImageResource(R.drawable.default_icon);
            return;
        }
        if(width <= 0){
            width = 350;
        }
        if (!imageUrl.contains("?")) {
            imageUrl += "?x-oss-process=image/resize,w_" + width + "/format,webp";
        } else {
            imageUrl += "&x-oss-process=image/resize,w_" + width + "/format,webp";
        }

        Context context = imageView.getContext();
        if (context == null) return;
        if (!(context instanceof Activity && ((Activity) context).isDestroyed())) {
            Glide.with(imageView.getContext().getApplicationContext()).load(imageUrl)
                    .apply(new RequestOptions().error(R.drawable.default_icon)
                            .placeholder(R.color.f8f8f8)
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .centerCrop()
                            .dontAnimate())
                    .into(imageView);
        }
    }

    /**
     * Loads a resource center-inside with no preview; the body matches
     * setImageViewWithAnimate(ImageView, int).
     */
    public static void setImageViewWithoutPreview(ImageView imageView, @DrawableRes int drawableRes) {
        Context context = imageView.getContext();
        if (context instanceof Activity && ((Activity) context).isDestroyed()) return;
        Glide.with(imageView.getContext().getApplicationContext()).load(drawableRes).
                apply(new RequestOptions()
                        .centerInside()
                ).into(imageView);
    }

    /**
     * Circle-cropped width-300 user image that previews the unresized URL on tap.
     */
    public static void setUserImageView(ImageView imageView, String imageUrl) {
        if (StringUtil.isEmpty(imageUrl)) {
            imageView.setImageResource(R.drawable.default_icon);
            return;
        }

        final String url = imageUrl;
        if (!imageUrl.contains("?")) {
            imageUrl += "?x-oss-process=image/resize,w_300";
        } else {
            imageUrl += "&x-oss-process=image/resize,w_300";
        }

        Context context = imageView.getContext();
        if (context == null) return;
        if (!(context instanceof Activity && ((Activity) context).isDestroyed())) {
            Glide.with(imageView.getContext().getApplicationContext()).load(imageUrl)
                    .apply(new RequestOptions().error(R.drawable.default_icon)
                            .placeholder(R.color.f8f8f8)
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .circleCrop())
                    .into(imageView);
            imageView.setOnClickListener(new ShowImageClickListener(url));
        }
    }

    /**
     * Loads the URL as given, with no resize, circle-cropped and without preview.
     */
    public static void setUserImageViewWithoutPreview(ImageView imageView, String imageUrl) {
        if (StringUtil.isEmpty(imageUrl)) {
            imageView.setImageResource(R.drawable.default_icon);
            return;
        }

        Context context = imageView.getContext();
        if (context == null) return;
        if (!(context instanceof Activity && ((Activity) context).isDestroyed())) {
            Glide.with(imageView.getContext().getApplicationContext()).load(imageUrl)
                    .apply(new RequestOptions().error(R.drawable.default_icon)
                            .placeholder(R.color.f8f8f8)
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .circleCrop())
                    .into(imageView);
        }
    }

    /**
     * Circle-cropped with a webp resize; widths of zero or less become 350.
     */
    public static void setUserImageViewWithoutPreview(ImageView imageView, String imageUrl, int width) {
        if (StringUtil.isEmpty(imageUrl)) {
            imageView.setImageResource(R.drawable.default_icon);
            return;
        }
        if(width <= 0){
            width = 350;
        }
        if (!imageUrl.contains("?")) {
            imageUrl += "?x-oss-process=image/resize,w_" + width + "/format,webp";
        } else {
            imageUrl += "&x-oss-process=image/resize,w_" + width + "/format,webp";
        }

        Context context = imageView.getContext();
        if (context == null) return;
        if (!(context instanceof Activity && ((Activity) context).isDestroyed())) {
            Glide.with(imageView.getContext().getApplicationContext()).load(imageUrl)
                    .apply(new RequestOptions().error(R.drawable.default_icon)
                            .placeholder(R.color.f8f8f8)
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .circleCrop())
                    .into(imageView);
        }
    }

    /**
     * Hides the keyboard using the window token of the currently focused view. It returns quietly
     * when there is no activity or no focused view.
     */
    public static void hideSoftkeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View focusView = activity.getCurrentFocus();
        if (focusView == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
    }

    /**
     * Hides the keyboard only when focusView is in the activated state, which is separate from
     * having focus; a null focusView returns.
     */
    public static void hideSoftkeyboard(Activity activity, View focusView) {
        if (focusView == null) {
            return;
        }
        if (focusView.isActivated()) {
            Logger.d("hide keybard");
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
            }
        }
    }

    /**
     * toggleSoftInputFromWindow flips the keyboard state, so if the keyboard is already showing
     * this call can hide it. SHOW_FORCED keeps it open until it is closed explicitly. focusView
     * must be non-null.
     */
    public static void showSoftkeyboard(Activity activity, View focusView) {
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInputFromWindow(focusView.getApplicationWindowToken(),
                InputMethodManager.SHOW_FORCED, 0);
    }

    public static void setCurrentMoney(TextView textView, BigDecimal money) {
        String moneyStr = getMoneyString(money);
        setCurrentMoney(textView, moneyStr);
    }

    public static void setCurrentMoney(TextView textView, double money) {
        String moneyStr = getMoneyString(money);
        setCurrentMoney(textView, moneyStr);
    }

    public static void setCurrentMoney(TextView textView, float money) {
        String moneyStr = getMoneyString(money);
        setCurrentMoney(textView, moneyStr);
    }

    /**
     * The int overload resolves to getMoneyString(float).
     */
    public static void setCurrentMoney(TextView textView, int money) {
        String moneyStr = getMoneyString(money);
        setCurrentMoney(textView, moneyStr);
    }

    /**
     * Prefixes the ¥ sign (U+00A5), drawn at 60 % size by a span over the first char only; a null
     * string shows just the sign.
     */
    public static void setCurrentMoney(TextView textView, String money) {
        if (money == null) money = "";
        final SpannableString str = new SpannableString("\u00A5" + money);
        str.setSpan(new RelativeSizeSpan(0.6f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(str);
    }

    /**
     * Values below 1000 are returned as plain digits. Larger ones are formatted in engineering
     * notation by "##0E0", whose exponent is a multiple of 3. Then E and its digit are replaced by
     * suffix[exponent / 3], with the exponent read from the last char; for example, a formatted
     * 12E3 becomes 12k.
     */
    public static String getNumberString(long number) {
        if (number < 1000) return String.valueOf(number);
        String[] suffix = new String[]{"", "k", "m", "b", "t"};
        DecimalFormat decimalFormat;
        decimalFormat = new DecimalFormat("##0E0");
        String formatValue = decimalFormat.format(number);
        // Prints the intermediate engineering form to standard output.
        System.out.println(formatValue);
        formatValue = formatValue.replaceAll("E[0-9]", suffix[Character.getNumericValue(formatValue.charAt(formatValue.length() - 1)) / 3]);

        // Each pass removes the second-to-last char until the text is at most 4 chars and has no
        // dangling point. For example, 12.3k becomes 12.k, which matches the pattern and becomes
        // 12k.
        while (formatValue.length() > 4 || formatValue.matches("[0-9]+\\.[a-z]")) {
            formatValue = formatValue.substring(0, formatValue.length() - 2) + formatValue.substring(formatValue.length() - 1);
        }
        return formatValue;
    }

    /**
     * Accepts an optional leading minus, digits, and an optional fraction with at least one digit.
     * So 12 and -3.5 pass, while +1, .5, 1. and 1e3 do not; str must not be null.
     */
    public static boolean isNumeric(String str) {
        return str.matches("-?\\d+(\\.\\d+)?");
    }

    /**
     * Opens the market details page for appPkg, limited to marketPkg when one is given.
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity context start it, and any failure, such as no
     * matching activity, is caught and printed.
     */
    public static void launchAppDetail(Context context, String appPkg, String marketPkg) {
        try {
            if (TextUtils.isEmpty(appPkg))
                return;
            Uri uri = Uri.parse("market://details?id=" + appPkg);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(marketPkg))
                intent.setPackage(marketPkg);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Hashes consumerSecret with SHA-512 over its UTF-8 bytes, Base64-encodes the 64-byte digest
     * and keeps only letters and digits. The 88-char encoding ends in ==, and Base64.DEFAULT adds
     * line breaks; replaceAll removes these along with + and /, so the result is at most 86 chars.
     */
    public static String getPrivateKey(String consumerSecret) throws UnsupportedEncodingException {
        MessageDigest crypt = null;
        try {
            crypt = MessageDigest.getInstance("SHA-512");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // If SHA-512 is unavailable, the digest stays a zero-length array and that is what gets
        // encoded.
        byte[] digest = new byte[0];
        if (crypt != null) {
            digest = crypt.digest(consumerSecret.getBytes(StandardCharsets.UTF_8));
        }
        return Base64.encodeToString(digest, Base64.DEFAULT).replaceAll("[^a-zA-Z0-9]", "");
    }

    /**
     * Scans every installed package for the exact package name in the literal; it returns false
     * when the list is null or nothing matches.
     */
    public static boolean isWeixinAvilible(Context context) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * The event key is the event name plus getClientInfo, prefixed by the user's real name from
     * ZPreference when logged in, so keys differ per device type and user. map is sent as
     * parameters with an empty label.
     */
    public static void talkDataEvent(Context appContext, String event, Map map) {
        String eventKey = event + getClientInfo();
        // When isLogin is true, ZPreference.getUser must return a user, since its real name is
        // read without a check.
        if (ZPreference.isLogin()) {
            eventKey = ZPreference.getUser().getRealname() + eventKey;
        }
        TCAgent.onEvent(appContext.getApplicationContext(), eventKey, "", map);
    }

    /**
     * Builds the key the same way as above and sends it with no label or parameters.
     */
    public static void talkDataEvent(Context context, String event) {
        String eventKey = event + getClientInfo();
        if (ZPreference.isLogin()) {
            eventKey = ZPreference.getUser().getRealname() + eventKey;
        }
        TCAgent.onEvent(context.getApplicationContext(), eventKey);
    }

    /**
     * Adds a version query parameter with the hard-coded version. Without an existing query it
     * appends ?&version=, so /page becomes /page?&version=2.5.0.
     */
    public static String getShareUrl(String originUrl) {
        String shareUrl;
        if (originUrl.contains("?")) {
            shareUrl = originUrl + "&version=" + "2.5.0";
        } else {
            shareUrl = originUrl + "?&version=" + "2.5.0";
        }
        return shareUrl;
    }
}
