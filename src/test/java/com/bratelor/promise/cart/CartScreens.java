/*
 * Opens the cart of the seeded second user the way a user would, and reads its rows for the cart
 * tests. openCart logs in, opens the first product of the home feed, follows its cart button and
 * returns once the cart's adapter holds all five items. row and text let tests address rows by
 * adapter position, including rows that are off screen.
 */
package com.bratelor.promise.cart;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bratelor.promise.AppTest;
import com.bratelor.promise.R;
import com.bratelor.promise.activity.LoginActivity;
import com.bratelor.promise.activity.MainActivity;
import com.bratelor.promise.activity.MyShoppingCartActivity;
import com.bratelor.promise.activity.ProductActivity;

/** The way to the cart of user 2, whose three lines the seed holds, and its rows. */
public abstract class CartScreens extends AppTest {
    /** The main screen the cart was reached from. */
    protected MainActivity main;

    /** Logs user 2 in and opens the cart from a product page, as a user does. */
    protected MyShoppingCartActivity openCart() {
        // Kept in main so that subclasses can return to the start screen.
        main = startApp();
        tap(main.findViewById(R.id.login_button));
        LoginActivity login = follow(main, LoginActivity.class);
        logIn(login, "13800000002");
        back(login, main);
        // Any product page leads to the cart, so the first feed item is used once the feed has
        // children.
        RecyclerView feed = main.homeFragment.getView().findViewById(R.id.recycler_view);
        waitFor(() -> feed.getChildCount() > 0);
        tap(feed.getChildAt(0));
        ProductActivity product = follow(main, ProductActivity.class);
        tap(product.findViewById(R.id.shopping_cart));
        MyShoppingCartActivity cart = follow(product, MyShoppingCartActivity.class);
        RecyclerView rows = cart.findViewById(R.id.recycler_view);
        // Five adapter items: the three seeded lines and their two seller headers.
        waitFor(() -> rows.getAdapter().getItemCount() == 5);
        return cart;
    }

    /** The row at the adapter position. */
    public static View row(MyShoppingCartActivity cart, int position) {
        RecyclerView rows = cart.findViewById(R.id.recycler_view);
        // Scrolling only asks for a layout, so measuring and laying out at the list's current size
        // here builds a holder for the position right away, and without one the next line throws.
        rows.scrollToPosition(position);
        rows.measure(View.MeasureSpec.makeMeasureSpec(rows.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(rows.getHeight(), View.MeasureSpec.EXACTLY));
        rows.layout(rows.getLeft(), rows.getTop(), rows.getRight(), rows.getBottom());
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

}
