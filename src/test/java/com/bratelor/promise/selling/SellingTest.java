/*
 * Tests a seller's publishing against the test server. The publish tab's popup menu opens the
 * publish screen, the SKU screen fills SKU rows, the preview screen sends the product, and the
 * seller center leads to the seller's list, the editor and the recommendations screen. Each test
 * checks both the screens and the stored products, read with server.products for the seller's id,
 * and indexes that list by position, so it relies on the order the server returns. Private helpers
 * walk the tab, seller-center and list paths the tests share, and find views by text or position.
 */
package com.bratelor.promise.selling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bratelor.promise.AppTest;
import com.bratelor.promise.R;
import com.bratelor.promise.activity.ChooseSkuActivity;
import com.bratelor.promise.activity.MainActivity;
import com.bratelor.promise.activity.MyPublishHistoryActivity;
import com.bratelor.promise.activity.PreviewProductActivity;
import com.bratelor.promise.activity.ProductActivity;
import com.bratelor.promise.activity.PublishProductActivity;
import com.bratelor.promise.activity.ReEditProductActivity;
import com.bratelor.promise.activity.SelectRecommendationsActivity;
import com.bratelor.promise.activity.SellerActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.List;

/**
 * Job 15: selling. A seller (user 14001, trust level 2, identity checked) publishes from the main
 * screen's publish tab, then takes the product down and puts it up from the seller center. Job 17:
 * there the seller chooses the products they recommend.
 */
@Config(qualifiers = "+w360dp-h640dp-xhdpi")
public class SellingTest extends AppTest {
    /**
     * The seller's user id, used to read their products from the test server.
     */
    private static final long SELLER = 14001;

    @Test
    public void aProductWithTwoSkusAndTwoPicturesIsPublishedTakenDownAndPutUp() throws IOException {
        MainActivity main = startApp();
        logInFromMeTab(main, "13914000001");
        ViewGroup menu = openPublishMenu(main);
        assertEquals("发布商品\n发布服务\n发布需求\n", visibleText(menu));
        tap(menu.getChildAt(0));
        PublishProductActivity publish = follow(main, PublishProductActivity.class);

        RecyclerView pictures = publish.findViewById(R.id.iv_recycler_view);
        // Each pass taps the next empty picture cell. The wait needs the list to have grown to at
        // + 1 and the new picture to have a URL, so the second tap follows the first upload. at
        // copies i because the lambda needs an effectively final value.
        for (int i = 0; i < 2; i++) {
            int at = i;
            tap(pictures.getChildAt(i));
            pickPicture(publish);
            waitFor(() -> publish.publishImageStrings.size() == at + 1 && publish.publishImageStrings.get(at).getImageUrl() != null);
        }
        ((EditText) publish.findViewById(R.id.service_description_et)).setText("糯米桂花糕，当天现做");

        tap(publish.findViewById(R.id.click_choose_sku));
        ChooseSkuActivity choose = follow(publish, ChooseSkuActivity.class);
        ViewGroup rows = choose.findViewById(R.id.sku_layout);
        fillSku(rows.getChildAt(0), "原味", "28", "35", "10");
        // The second is made to order, with the seller's own template.
        tap(choose.findViewById(R.id.on_click_add_more_custom_sku));
        waitFor(() -> rows.getChildCount() == 2);
        // The empty original price leaves no scribingPrice on this stored SKU, as the expected
        // JSON below shows.
        fillSku(rows.getChildAt(1), "写字款", "32", "", "5");
        tap(rows.getChildAt(1).findViewById(R.id.select_sku_layout));
        AlertDialog templates = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clicking the first template checks it, and the positive button then writes its name into
        // the row's template field.
        templates.getListView().performItemClick(templates.getListView().getChildAt(0), 0, 0);
        assertEquals("刻字", ((TextView) templates.getListView().getChildAt(0)).getText().toString());
        tap(templates.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("刻字", ((TextView) rows.getChildAt(1).findViewById(R.id.custom_sku_edit)).getText().toString());
        tap(choose.findViewById(R.id.on_click_submit));
        back(choose, publish);
        // The total is each SKU's price times its count, summed: 28 × 10 + 32 × 5 = 280 + 160 =
        // 440.
        assertEquals("¥440.00", ((TextView) publish.findViewById(R.id.total_price_tv)).getText().toString());

        // The harmless mistake: no name yet.
        tap(publish.findViewById(R.id.on_click_submit));
        assertEquals("名称不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) publish.findViewById(R.id.service_name_et)).setText("桂花糕");
        tap(publish.findViewById(R.id.on_click_submit));
        PreviewProductActivity preview = follow(publish, PreviewProductActivity.class);
        assertEquals("桂花糕", ((TextView) preview.findViewById(R.id.title_tv)).getText().toString());
        tap(preview.findViewById(R.id.confirm_bt));
        // Publishing answers asynchronously, so the test waits until the latest dialog is a
        // showing AlertDialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("发布成功！", ((TextView) done.findViewById(android.R.id.message)).getText().toString());
        tap(done.getButton(DialogInterface.BUTTON_POSITIVE));
        bringBack(preview, main, preview, publish);

        List<JsonObject> mine = server.products(SELLER);
        // The new product is the last one in the server's list. Its SKU codes are its product id
        // followed by the SKU's position, counted from 1.
        JsonObject stored = mine.get(mine.size() - 1);
        assertEquals("桂花糕", stored.get("title").getAsString());
        assertEquals("[{\"skuCode\":\"" + stored.get("productId") + "-1\",\"name\":\"原味\",\"price\":28,\"balance\":10,\"scribingPrice\":35},"
                + "{\"skuCode\":\"" + stored.get("productId") + "-2\",\"name\":\"写字款\",\"price\":32,\"balance\":5,\"templateIds\":[14001]}]", stored.get("skus").toString());
        assertEquals(2, stored.getAsJsonArray("pictures").size());
        View home = main.homeFragment.getView();
        RecyclerView feed = home.findViewById(R.id.recycler_view);
        // Pulling the refresh layout reloads the feed, which must then lead with the shop, the new
        // product and its first SKU's price.
        swipe(home.findViewById(R.id.refreshLayout), 500);
        waitFor(() -> visibleText(feed).startsWith("陈记小铺\n桂花糕\n¥28.00"));

        // The seller center counts it, and the seller's list takes it down and puts it up.
        tap(main.findViewById(R.id.third_page_layout));
        tap(main.meFragment.getView().findViewById(R.id.seller_center_layout));
        SellerActivity seller = follow(main, SellerActivity.class);
        // Two published but one on sale: the listing that was already off sale, plus the new one.
        waitFor(() -> visibleText(seller.findViewById(android.R.id.content)).contains("发布：2\n在售：1\n"));
        tap(withText(seller, "我的发布"));
        MyPublishHistoryActivity history = follow(seller, MyPublishHistoryActivity.class);
        RecyclerView list = history.findViewById(R.id.recycler_view);
        waitFor(() -> list.getChildCount() == 2);
        // The new product is the list's first row but the server's second product, hence get(1)
        // below. Taking it down sets status 2, and putting it up sets status 1.
        tap(list.getChildAt(0).findViewById(R.id.product_down_button));
        assertEquals("确认下架吗？", confirmPrompt());
        waitFor(() -> "下架成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, server.products(SELLER).get(1).get("status").getAsInt());
        assertTrue(visibleText(list.getChildAt(0)).contains("已下架"));

        tap(list.getChildAt(0).findViewById(R.id.product_up_button));
        assertEquals("确认上架吗？", confirmPrompt());
        waitFor(() -> server.products(SELLER).get(1).get("status").getAsInt() == 1);
        waitFor(() -> visibleText(list.getChildAt(0)).contains("出售中"));
    }

    /**
     * The editor changes an SKU's name and the description; the text check names a listed word on the
     * screen, and the backend refuses to save it until it is gone. The product page shows the change.
     */
    @Test
    public void reEditingRenamesAnSkuAndRefusesAListedWord() {
        MainActivity main = startApp();
        logInFromMeTab(main, "13914000001");
        MyPublishHistoryActivity history = openHistory(main);
        RecyclerView list = history.findViewById(R.id.recycler_view);
        waitFor(() -> list.getChildCount() == 1);
        // The row's text runs in view order; the only listing is the one already off sale.
        assertEquals("上架\n编辑\n已下架\n库存：30\n¥36.00\n成交额：0.00/1100.00\n绿豆糕 6枚装\n2024-06-20 10:00:00\n", visibleText(list.getChildAt(0)));
        tap(list.getChildAt(0).findViewById(R.id.product_edit_button));
        ReEditProductActivity edit = follow(history, ReEditProductActivity.class);
        ViewGroup skus = edit.findViewById(R.id.sku_layout);
        EditText sku = skus.getChildAt(0).findViewById(R.id.sku_edit);
        assertEquals("原味", sku.getText().toString());
        EditText desc = edit.findViewById(R.id.service_description_et);
        // Focus moves from the description to the SKU field, and the check on the description runs
        // as it leaves.
        desc.requestFocus();
        desc.setText("手工绿豆糕，可代开发票");
        sku.requestFocus();
        waitFor(() -> "输入内容包含敏感字，请改之".equals(ShadowToast.getTextOfLatestToast()));
        ForegroundColorSpan[] marked = desc.getText().getSpans(0, desc.length(), ForegroundColorSpan.class);
        assertEquals(1, marked.length);
        assertEquals("代开发票", desc.getText().subSequence(desc.getText().getSpanStart(marked[0]), desc.getText().getSpanEnd(marked[0])).toString());

        // The SKU is renamed while the word is still marked. The server refuses the whole save, so
        // the stored SKU keeps its old name.
        sku.setText("桂花味");
        tap(edit.findViewById(R.id.on_click_submit));
        waitFor(() -> "发布失败!".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ShadowToast.showedToast("内容包含敏感词：代开发票"));
        assertEquals("原味", server.products(SELLER).get(0).getAsJsonArray("skus").get(0).getAsJsonObject().get("name").getAsString());

        // Without the listed word the same edit is saved: the first SKU is renamed and the second
        // keeps its name.
        desc.setText("手工绿豆糕，新上桂花味");
        tap(edit.findViewById(R.id.on_click_submit));
        waitFor(() -> "修改成功!".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject stored = server.products(SELLER).get(0);
        assertEquals("桂花味", stored.getAsJsonArray("skus").get(0).getAsJsonObject().get("name").getAsString());
        assertEquals("抹茶", stored.getAsJsonArray("skus").get(1).getAsJsonObject().get("name").getAsString());

        bringBack(edit, main, edit, history);
        // The editor's return lands on the main screen, so the list is reached again through the
        // seller center before the product page is opened.
        history = openHistory(main);
        RecyclerView again = history.findViewById(R.id.recycler_view);
        waitFor(() -> again.getChildCount() == 1);
        tap(again.getChildAt(0));
        ProductActivity page = follow(history, ProductActivity.class);
        waitFor(() -> visibleText(page.findViewById(android.R.id.content)).contains("手工绿豆糕，新上桂花味"));
    }

    /**
     * A service from the publish tab, in the publish screen's service mode (上门, 到店, 线上). The
     * publish limit of the seller's trust level (5000 on sale at level 2) refuses a larger total;
     * within it the service is stored as a service, whose editor offers the service modes.
     */
    @Test
    public void aServiceOverThePublishLimitIsRefusedAndWithinItPublished() throws IOException {
        MainActivity main = startApp();
        logInFromMeTab(main, "13914000001");
        ViewGroup menu = openPublishMenu(main);
        tap(menu.getChildAt(1));
        PublishProductActivity publish = follow(main, PublishProductActivity.class);
        assertEquals("发布服务", ((TextView) publish.findViewById(R.id.title_tv)).getText().toString());
        // The three mode labels are checked through modes, as the editor's are at the end.
        assertEquals("上门\n到店\n线上\n", modes(publish));
        RecyclerView pictures = publish.findViewById(R.id.iv_recycler_view);
        tap(pictures.getChildAt(0));
        pickPicture(publish);
        waitFor(() -> publish.publishImageStrings.size() == 1 && publish.publishImageStrings.get(0).getImageUrl() != null);
        ((EditText) publish.findViewById(R.id.service_name_et)).setText("上门烘焙课");
        chooseOneSku(publish, "30");
        // Choosing the SKU shows the quota left, which is 5000 at level 2.
        assertEquals("您当前可用额度为5000", ShadowToast.getTextOfLatestToast());
        tap(publish.findViewById(R.id.on_click_submit));
        PreviewProductActivity preview = follow(publish, PreviewProductActivity.class);
        tap(preview.findViewById(R.id.confirm_bt));
        // 30 at 200 is 6000, above 5000, so the preview refuses to publish and the test goes back
        // to change the count.
        waitFor(() -> ShadowToast.showedToast("剩余的发售总额为5000, 您已超出额度!"));
        back(preview, publish);

        // 20 at 200 is 4000, within the limit, so the second preview publishes.
        chooseOneSku(publish, "20");
        tap(publish.findViewById(R.id.on_click_submit));
        PreviewProductActivity again = follow(publish, PreviewProductActivity.class);
        tap(again.findViewById(R.id.confirm_bt));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        bringBack(again, main, again, publish);
        // Index 1 comes after the seller's earlier listing; productType 1 is how the stored
        // product marks a service.
        JsonObject stored = server.products(SELLER).get(1);
        assertEquals("上门烘焙课", stored.get("title").getAsString());
        assertEquals(1, stored.get("productType").getAsInt());
        assertEquals("[11]", stored.get("transcationModes").toString());
        assertEquals("[{\"skuCode\":\"" + stored.get("productId") + "-1\",\"name\":\"单人\",\"price\":200,\"balance\":20}]", stored.get("skus").toString());

        MyPublishHistoryActivity history = openHistory(main);
        RecyclerView list = history.findViewById(R.id.recycler_view);
        waitFor(() -> list.getChildCount() == 2);
        tap(list.getChildAt(0).findViewById(R.id.product_edit_button));
        ReEditProductActivity edit = follow(history, ReEditProductActivity.class);
        assertEquals("上门\n到店\n线上\n", modes(edit));
    }

    /**
     * The seller center's 推荐商品: the seller chooses two of the products on sale and saves them;
     * reopened, the two are chosen, and past six a product is refused.
     */
    @Test
    public void twoRecommendedProductsAreSavedAndASeventhIsRefused() {
        MainActivity main = startApp();
        logInFromMeTab(main, "13914000001");
        SellerActivity seller = openSellerCenter(main);
        tap(withText(seller, "推荐商品"));
        SelectRecommendationsActivity choose = follow(seller, SelectRecommendationsActivity.class);
        RecyclerView list = choose.findViewById(R.id.search_result_banks);
        // The wait needs both the loaded count and bound rows before the first tap.
        waitFor(() -> "已选择(0/6)".equals(choose.numberTv.getText().toString()) && list.getChildCount() > 0);
        tap(row(list, 0));
        tap(row(list, 1));
        assertEquals("(已选择2/6)", choose.numberTv.getText().toString());
        tap(choose.findViewById(R.id.on_click_confirm));
        waitFor(choose::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        back(choose, seller);

        tap(withText(seller, "推荐商品"));
        SelectRecommendationsActivity again = follow(seller, SelectRecommendationsActivity.class);
        RecyclerView rows = again.findViewById(R.id.search_result_banks);
        waitFor(() -> "已选择(2/6)".equals(again.numberTv.getText().toString()) && rows.getChildCount() > 0);
        assertTrue(visibleText(row(rows, 0)).contains("轻薄蓝牙耳机"));
        assertTrue(chosen(row(rows, 0)) && chosen(row(rows, 1)) && !chosen(row(rows, 2)));
        // Rows 2 to 6 take five taps. The first four bring the count from 2 to 6, and the fifth,
        // on the seventh product, is refused with a toast and stays unchecked.
        for (int i = 2; i < 7; i++) {
            tap(row(rows, i));
        }
        assertEquals("最多添加6个", ShadowToast.getTextOfLatestToast());
        assertEquals("(已选择6/6)", again.numberTv.getText().toString());
        assertFalse(chosen(row(rows, 6)));
    }

    /** The row of the list at the position, scrolled to. */
    private View row(RecyclerView list, int position) {
        // A RecyclerView binds only rows near the screen, so scrolling first makes the row's view
        // holder exist. The wait lets the layout pass run.
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static boolean chosen(View row) {
        return ((CheckBox) row.findViewById(R.id.select_checkbox)).isChecked();
    }

    /** The publish screen's one SKU, with the count given, from the SKU screen. */
    private void chooseOneSku(PublishProductActivity publish, String count) {
        // Fills the first SKU row with a fixed name, a price of 200, no original price and the
        // given count, then returns to the publish screen.
        tap(publish.findViewById(R.id.click_choose_sku));
        ChooseSkuActivity choose = follow(publish, ChooseSkuActivity.class);
        fillSku(((ViewGroup) choose.findViewById(R.id.sku_layout)).getChildAt(0), "单人", "200", "", count);
        tap(choose.findViewById(R.id.on_click_submit));
        back(choose, publish);
    }

    /** The delivery or service modes a publish or edit screen offers. */
    private static String modes(Activity screen) {
        // Each of the three labels is followed by a newline, to match the expected strings.
        return ((TextView) screen.findViewById(R.id.server_method_tv)).getText() + "\n" + ((TextView) screen.findViewById(R.id.online_tv)).getText()
                + "\n" + ((TextView) screen.findViewById(R.id.self_fetch_tv)).getText() + "\n";
    }

    /** Taps the main screen's publish tab; returns the row of the menu it opens. */
    private ViewGroup openPublishMenu(MainActivity main) {
        // The tab opens a popup window instead of a page; the first child of its content view is
        // the menu row.
        tap(main.findViewById(R.id.second_page_layout));
        View window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        return (ViewGroup) ((ViewGroup) window).getChildAt(0);
    }

    private MyPublishHistoryActivity openHistory(MainActivity main) {
        // Needs no earlier tab switch, since openSellerCenter taps the "me" tab itself.
        SellerActivity seller = openSellerCenter(main);
        tap(withText(seller, "我的发布"));
        return follow(seller, MyPublishHistoryActivity.class);
    }

    private SellerActivity openSellerCenter(MainActivity main) {
        tap(main.findViewById(R.id.third_page_layout));
        tap(main.meFragment.getView().findViewById(R.id.seller_center_layout));
        return follow(main, SellerActivity.class);
    }

    /**
     * Fills the four fields of one SKU row; an empty string leaves that field blank.
     */
    private void fillSku(View row, String name, String price, String origin, String count) {
        ((EditText) row.findViewById(R.id.sku_edit)).setText(name);
        ((EditText) row.findViewById(R.id.price)).setText(price);
        ((EditText) row.findViewById(R.id.origin_price)).setText(origin);
        ((EditText) row.findViewById(R.id.balance)).setText(count);
    }

    /** The shown view of the screen whose text is the given one. */
    private static View withText(Activity screen, String text) {
        // A one-element array lets the recursive search hand back its match; with no match it
        // stays null.
        View[] found = new View[1];
        find(screen.getWindow().getDecorView(), text, found);
        return found[0];
    }

    private static void find(View view, String text, View[] found) {
        // A TextView is never a ViewGroup, so only groups are descended into. A later match
        // overwrites an earlier one, so the last match in depth-first order wins.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            found[0] = view;
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), text, found);
            }
        }
    }
}
