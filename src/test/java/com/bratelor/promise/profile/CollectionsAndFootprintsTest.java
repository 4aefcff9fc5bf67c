/*
 * Checks the "me" page's collection and footprint lists against what was done on product pages,
 * using the server's per-user records. collectFromFeed and openAndLeave open a feed product
 * through openFromFeed, collect it or only look, go back, and return its title, which the list
 * checks then match. withText finds buttons by their label, and names reads product names out of
 * list rows. Both walk the current view tree, so they see only bound rows and shown views.
 */
package com.bratelor.promise.profile;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bratelor.promise.R;
import com.bratelor.promise.activity.MainActivity;
import com.bratelor.promise.activity.MyCollectionActivity;
import com.bratelor.promise.activity.MyFootPrintActivity;
import com.bratelor.promise.activity.MySmartCollectionActivity;
import com.bratelor.promise.activity.ProductActivity;
import com.bratelor.promise.util.ZPreference;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** Job 11, the products of the "me" page: what the product page collected, and what the user opened. */
@Config(qualifiers = "+w360dp-h640dp-xhdpi")
public class CollectionsAndFootprintsTest extends ProfileScreens {

    /** User 12001 collected a product now off the shelf; two more are collected on their pages. */
    @Test
    public void collectedProductsAreListedCleanedAndDeleted() {
        MainActivity main = logInFromMe("13912000001", "陈静");
        View me = main.meFragment.getView();
        // This user starts with one seeded collection, the product now off the shelf.
        assertEquals("1", text(me, R.id.collect_number_tv));
        tap(main.findViewById(R.id.first_page_layout));
        String first = collectFromFeed(main, 0);
        String second = collectFromFeed(main, 1);
        tap(main.findViewById(R.id.third_page_layout));
        // The count is polled on the "me" tab until both new collections are counted.
        waitFor(() -> text(me, R.id.collect_number_tv).equals("3"));

        tap(me.findViewById(R.id.my_collect_layout));
        MyCollectionActivity collection = follow(main, MyCollectionActivity.class);
        RecyclerView rows = collection.findViewById(R.id.recycler_view);
        waitFor(() -> rows.getChildCount() == 3);
        // Newest first: the last product collected leads, and the seeded one comes last.
        assertEquals(List.of(second, first, "旧款充电宝"), names(rows));
        assertEquals("已下架", text(rows.getChildAt(2), R.id.status_name_tv));

        // Cleaning: the products off the shelf go, all at once.
        tap(withText(collection.findViewById(android.R.id.content), "一键清理"));
        MySmartCollectionActivity cleaner = follow(collection, MySmartCollectionActivity.class);
        RecyclerView off = cleaner.findViewById(R.id.recycler_view);
        waitFor(() -> off.getChildCount() == 1);
        assertEquals("旧款充电宝", text(off.getChildAt(0), R.id.product_name_tv));
        tap(cleaner.findViewById(R.id.on_click_smart_delete));
        // Once the only off-shelf product is deleted, the cleaner shows its empty text.
        waitFor(() -> text(cleaner, R.id.content_tv).equals("没找到商品"));
        // Returning with a result makes the collection screen reload, down to the remaining two.
        backWithResult(cleaner, collection);
        waitFor(() -> rows.getChildCount() == 2);

        // Deleting the one checked in edit mode.
        tap(collection.findViewById(R.id.toggle_edit_button));
        // In edit mode, tapping row 1's root view checks the product collected first.
        tap(rows.getChildAt(1).findViewById(R.id.root_view));
        tap(withText(collection.findViewById(R.id.confirm_button_layout), "删除"));
        waitFor(() -> rows.getChildCount() == 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(second), names(rows));
        // The server record drops to one, matching the single row left.
        assertEquals(1, server.collects(ZPreference.getUserId()).size());
    }

    /** The products opened are listed under the day, newest first; the one checked in edit mode is deleted. */
    @Test
    public void openedProductsAreListedByDayAndDeleted() {
        MainActivity main = logInFromMe("13912000007", "用户0007");
        tap(main.findViewById(R.id.first_page_layout));
        String first = openAndLeave(main, 0);
        String second = openAndLeave(main, 1);
        tap(main.findViewById(R.id.third_page_layout));
        View me = main.meFragment.getView();
        waitFor(() -> text(me, R.id.footprint_num_tv).equals("2"));

        tap(me.findViewById(R.id.my_foot_print_layout));
        MyFootPrintActivity footprints = follow(main, MyFootPrintActivity.class);
        RecyclerView rows = footprints.findViewById(R.id.recycler_view);
        // Three rows: one day title above the two products.
        waitFor(() -> rows.getChildCount() == 3);
        // Row 0 is the day's title, the current date in ISO form, for example 2024-01-31.
        assertEquals(LocalDate.now().toString(), text(rows.getChildAt(0), R.id.title_tv));
        assertEquals(List.of(second, first), names(rows));

        tap(footprints.findViewById(R.id.toggle_edit_button));
        // Row 2 is the product opened first, below the day title and the newer product.
        tap(rows.getChildAt(2).findViewById(R.id.root_view));
        tap(withText(footprints.findViewById(R.id.confirm_button_layout), "删除"));
        waitFor(() -> rows.getChildCount() == 2);
        assertEquals(List.of(second), names(rows));
        assertEquals(1, server.browses(ZPreference.getUserId()).size());
        back(footprints, main);
        // Back on the "me" tab, the footprint count follows the deletion.
        waitFor(() -> text(me, R.id.footprint_num_tv).equals("1"));
    }

    /** The shown view under the root whose text is the given one. */
    private static View withText(View root, String text) {
        // Only views shown on screen match, so a hidden view with the same label is passed over;
        // the root is tested before its children.
        if (root.isShown() && root instanceof TextView && ((TextView) root).getText().toString().equals(text)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                // The search is depth-first, so the first match in child order wins.
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        // Null when no shown view under root has exactly that text.
        return null;
    }

    /** Opens the product at the place in the home feed and waits for its title. */
    private ProductActivity openFromFeed(MainActivity main, int place) {
        RecyclerView feed = main.homeFragment.getView().findViewById(R.id.recycler_view);
        // The feed loads asynchronously; place is zero-based, so place 1 needs at least two
        // children.
        waitFor(() -> feed.getChildCount() > place);
        tap(feed.getChildAt(place));
        ProductActivity product = follow(main, ProductActivity.class);
        // An empty title means the product detail has not loaded yet.
        waitFor(() -> text(product, R.id.title_tv).length() > 0);
        return product;
    }

    private String openAndLeave(MainActivity main, int place) {
        ProductActivity product = openFromFeed(main, place);
        back(product, main);
        // The title is read after back(), from the views of the page just left.
        return text(product, R.id.title_tv);
    }

    private String collectFromFeed(MainActivity main, int place) {
        ProductActivity product = openFromFeed(main, place);
        // The size before is kept, so the wait below looks for exactly one new collection however
        // many were seeded.
        int before = server.collects(ZPreference.getUserId()).size();
        tap(product.findViewById(R.id.collect_iv));
        waitFor(() -> server.collects(ZPreference.getUserId()).size() == before + 1);
        back(product, main);
        return text(product, R.id.title_tv);
    }

    /** The product names of the rows, leaving out the day titles. */
    private static List<String> names(RecyclerView rows) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            String name = text(rows.getChildAt(i), R.id.product_name_tv);
            // Rows whose product name reads empty, such as day titles, are skipped.
            if (!name.isEmpty()) out.add(name);
        }
        return out;
    }
}
