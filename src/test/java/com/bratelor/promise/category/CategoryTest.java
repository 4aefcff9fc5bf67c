/*
 * Opens the category tab and checks that it loads three tags with 11 products for the first tag,
 * then that tapping the third tag cuts the product list to its two services with their prices.
 */
package com.bratelor.promise.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.bratelor.promise.AppTest;
import com.bratelor.promise.R;
import com.bratelor.promise.activity.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** Job 2: the category tab, its zone's tags and the products of the tag tapped. */
@Config(qualifiers = "+w360dp-h640dp-xhdpi")
public class CategoryTest extends AppTest {

    @Test
    public void tappedTagShowsItsProducts() {
        MainActivity main = startApp();
        tap(main.findViewById(R.id.category_layout));
        RecyclerView tags = main.categoryFragment.getView().findViewById(R.id.recycler_view);
        RecyclerView products = main.categoryFragment.getView().findViewById(R.id.product_recycler_view);
        // Both lists load after the tab opens, so they are read only once the tags and some
        // products are present.
        waitFor(() -> tags.getChildCount() == 3 && products.getChildCount() > 0);
        assertEquals("数码\n食品\n服务\n", visibleText(tags));
        assertEquals(11, products.getAdapter().getItemCount());

        // Child 2 is the third tag, 服务, whose products replace the 11 shown before.
        tap(tags.getChildAt(2).findViewById(R.id.root_view));
        waitFor(() -> products.getAdapter().getItemCount() == 2);
        assertTrue(visibleText(products).startsWith("电脑清灰保养\n¥60.00\n"));
        assertTrue(visibleText(products).contains("手机维修上门服务\n¥80.00\n"));
    }
}
