/*
 * Drives the seller's delivery screen to scan a QR code from a gallery picture, with no camera.
 * qrPicture draws the code into a PNG; the Gallery provider, registered under the media authority,
 * answers the picture library's image query with that one file; and scanPicture taps through the
 * scan and album screens so the scan screen decodes it. The first test reaches a sold order
 * through the trust-tickets page and checks that the tracking number and the looked-up carrier
 * fill the form. The second scans a shop link that opens the exchange shop instead.
 */
package com.bratelor.promise.seller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bratelor.promise.R;
import com.bratelor.promise.aftersale.AfterSaleScreens;
import com.bratelor.promise.activity.ChooseDediveryActivity;
import com.bratelor.promise.activity.MainActivity;
import com.bratelor.promise.activity.MyTrustTicketsHistoryActivity;
import com.bratelor.promise.activity.NewExchangeShangChengActivity;
import com.bratelor.promise.activity.PurchaseActivity;
import com.bratelor.promise.activity.ScanActivity;
import com.bratelor.promise.activity.SellerActivity;
import com.bratelor.promise.adapter.MessageViewPagerAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.yanzhenjie.album.app.album.AlbumActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Jobs 16, 18 and 22: a seller reaches the orders sold from the "me" page (seller center, trust tickets,
 * sold orders) and, delivering one, scans a tracking number or a shop code from a picture in the gallery.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "+w360dp-h640dp-xhdpi")
public class SoldOrdersTest extends AfterSaleScreens {

    /** The device's picture gallery: holds the one picture the test put there. */
    public static class Gallery extends ContentProvider {
        /**
         * scanPicture sets this before it registers the provider, and query reads it on every
         * call, so it must be non-null by then.
         */
        static File picture;

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded; its only state is the static picture.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor's columns are whatever the caller asks for. The row below gives exactly
            // seven values in that order, and MatrixCursor throws IllegalArgumentException if the
            // projection has another length.
            MatrixCursor cursor = new MatrixCursor(projection);
            // Only the external images URI gets the picture; any other query gets an empty cursor
            // with the same columns.
            if (uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
                // lastModified is in milliseconds, so dividing it by 1000 gives seconds.
                cursor.addRow(new Object[]{picture.getPath(), "Pictures", "image/png", picture.lastModified() / 1000, 0f, 0f, picture.length()});
            }
            return cursor;
        }

        /**
         * The provider only answers queries: it reports no type, and inserts, deletes and updates
         * nothing.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void sellerReachesTheSoldOrdersAndScansATrackingNumberFromAPicture() throws Exception {
        MainActivity main = startApp();
        logInFromMeTab(main, "13800000001");
        tap(main.meFragment.getView().findViewById(R.id.seller_center_layout));
        SellerActivity seller = follow(main, SellerActivity.class);

        tap(seller.findViewById(R.id.on_click_trust_tickets));
        MyTrustTicketsHistoryActivity tickets = follow(seller, MyTrustTicketsHistoryActivity.class);
        TextView publishing = tickets.findViewById(R.id.publishing_tv);
        waitFor(() -> publishing.getText().length() > 0);
        // Level 5's quota of 1000000: 28267 on sale (price x stock of the six listings), 159 served by the finished sale.
        assertEquals("发布中 2.83%", publishing.getText().toString());
        assertEquals("已服务 0.02%", ((TextView) tickets.findViewById(R.id.servered_tv)).getText().toString());

        tap(tickets.findViewById(R.id.on_click_hui_gou));
        PurchaseActivity sold = follow(tickets, PurchaseActivity.class);
        TextView reason = sold.findViewById(R.id.content_tv);
        // Under its first filter the list shows its empty notice. Choosing all conditions then
        // lists the seller's three sold orders.
        waitFor(() -> reason.getText().toString().equals("没找到订单"));
        tap(sold.findViewById(R.id.condition_tv));
        tap(sold.findViewById(R.id.all_tv));
        RecyclerView list = sold.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        // The first row is the watch order waiting for delivery, and its first bottom button
        // starts delivery.
        View row = list.getChildAt(0);
        assertTrue(visibleText(row), visibleText(row).contains("智能手表 运动版"));
        assertEquals("待发货", ((TextView) row.findViewById(R.id.server_tv)).getText().toString());
        ViewGroup buttons = row.findViewById(R.id.bottom_layout);
        assertEquals("开始配送", ((TextView) buttons.getChildAt(0)).getText().toString());
        tap(buttons.getChildAt(0));
        ChooseDediveryActivity delivery = follow(sold, ChooseDediveryActivity.class);

        ScanActivity scan = scanPicture(delivery, "SF7654321");
        waitFor(scan::isFinishing);
        // The scan screen finishes itself after decoding. Its result, handed to the delivery form,
        // fills the tracking number, and the carrier name arrives later, hence the wait.
        backWithResult(scan, delivery);

        assertEquals("SF7654321", ((EditText) delivery.findViewById(R.id.withdraw_et)).getText().toString());
        TextView company = delivery.findViewById(R.id.shipper_name_tv);
        waitFor(() -> company.getText().toString().equals("顺丰速运"));
    }

    /** Job 18: a shop code scanned with a tag opens the exchange shop on that tag's page, listing its products. */
    @Test
    public void aScannedShopCodeWithATagOpensTheExchangeShopOnThatTag() throws Exception {
        MainActivity main = startApp();
        logInFromMeTab(main, "13800000001");
        PurchaseActivity sold = soldOrders(main);
        RecyclerView list = sold.findViewById(R.id.recycler_view);
        tap(((ViewGroup) list.getChildAt(0).findViewById(R.id.bottom_layout)).getChildAt(0));
        ChooseDediveryActivity delivery = follow(sold, ChooseDediveryActivity.class);

        ScanActivity scan = scanPicture(delivery, "https://m.bratelor.example?zoneType=4&productType=0&tagId=41");
        // A shop link with a tag makes the scan screen start the exchange shop rather than return
        // to the form.
        NewExchangeShangChengActivity shop = follow(scan, NewExchangeShangChengActivity.class);
        ViewPager pager = shop.findViewById(R.id.pager);
        // The tag opens the pager on its second page, whose fragment's list then holds the one
        // matching product.
        waitFor(() -> pager.getCurrentItem() == 1);
        TabLayout tabs = shop.findViewById(R.id.tab_layout);
        assertEquals("流量兑换", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
        RecyclerView products = ((MessageViewPagerAdapter) pager.getAdapter()).getCurrentFragment(1).recyclerView;
        waitFor(() -> products.getChildCount() == 1);
        assertTrue(visibleText(products), visibleText(products).contains("流量兑换券 1G"));
    }

    /** Scans the text's QR code from a picture in the gallery, from the delivery form's scan button. */
    private ScanActivity scanPicture(ChooseDediveryActivity delivery, String text) throws Exception {
        // Camera and storage permissions are granted up front so the scan and album screens can go
        // ahead without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Gallery.picture = qrPicture(text);
        // The provider is registered after the picture is set, under the media authority, so
        // gallery queries reach it.
        Robolectric.setupContentProvider(Gallery.class, "media");
        tap(delivery.findViewById(R.id.on_click_scan));
        ScanActivity scan = follow(delivery, ScanActivity.class);
        tap(scan.findViewById(R.id.choose_qrcde_from_gallery));
        AlbumActivity album = follow(scan, AlbumActivity.class);
        RecyclerView pictures = album.findViewById(com.yanzhenjie.album.R.id.recycler_view);
        // The album shows two cells and the test picks the second as the gallery picture. The
        // album finishes once a picture is chosen, handing it to the scan screen.
        waitFor(() -> pictures.getChildCount() == 2);
        tap(pictures.getChildAt(1));
        waitFor(album::isFinishing);
        back(album, scan);
        return scan;
    }

    /** A PNG of the text's QR code, as a phone's camera would have saved it. */
    private static File qrPicture(String text) throws Exception {
        // The 300 by 300 matrix is copied pixel by pixel, black where a module is set and white
        // elsewhere.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        // Every call writes the same cache file, so the gallery always holds only the latest code.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "tracking.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
