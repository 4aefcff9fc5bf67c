/*
 * Robolectric tests of the buyer's review flow. Each test logs the buyer in from the "me" tab,
 * opens the done-orders list, taps the product row's review button, fills the review screen, and
 * then checks the outcome on the test server and on other screens. The first test follows a stored
 * review into the buyer's own comments and into the product's comment list. The second shows that
 * the text check marks a refused word when the field loses focus, and that the server still
 * refuses the text when it is sent.
 */
package com.bratelor.promise.review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bratelor.promise.R;
import com.bratelor.promise.activity.AllCommentsActivity;
import com.bratelor.promise.activity.MainActivity;
import com.bratelor.promise.activity.MyCommentsActivity;
import com.bratelor.promise.activity.MyOrderActivity;
import com.bratelor.promise.activity.ProductActivity;
import com.bratelor.promise.activity.PublishProductCommentActivity;
import com.bratelor.promise.aftersale.AfterSaleScreens;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

/**
 * Job 9: the buyer reviews a finished order's product; the text check names the words it refuses,
 * and the review shows in the buyer's comments and on the product's page.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "+w360dp-h640dp-xhdpi")
public class ReviewTest extends AfterSaleScreens {

    @Test
    public void reviewWithAPictureShowsInMyCommentsAndOnTheProductPage() throws IOException {
        MainActivity main = startApp();
        logInFromMeTab(main, "13800000002");
        MyOrderActivity orders = myOrders(main, R.id.order_done_layout);
        RecyclerView list = shownList(orders);
        // The done order offers review and delete; the buttons text is each label followed by a
        // newline.
        assertEquals("评价\n删除订单\n", buttons(row(list, "便携蓝牙音箱")));
        tapButton(row(list, "便携蓝牙音箱"), "评价");
        PublishProductCommentActivity publish = follow(orders, PublishProductCommentActivity.class);
        assertEquals("便携蓝牙音箱", ((TextView) publish.findViewById(R.id.product_name_tv)).getText().toString());

        EditText text = publish.findViewById(R.id.service_description_et);
        ((RatingBar) publish.findViewById(R.id.rating_bar)).setRating(4);
        RecyclerView pictures = publish.findViewById(R.id.desc_recycler_view);
        // The first cell of the picture grid opens the picker. The upload counts as done once the
        // first picture has a URL, so the submit below sends it.
        tap(pictures.getChildAt(0).findViewById(R.id.root_view));
        pickPicture(publish);
        waitFor(() -> !publish.publishDetailImageStrings.isEmpty() && publish.publishDetailImageStrings.get(0).getImageUrl() != null);
        text.setText("音质很好，低音足");
        tap(publish.findViewById(R.id.on_click_submit));
        // The screen finishes only after a successful submit; the stored order then carries the
        // evaluated flag.
        waitFor(publish::isFinishing);
        assertEquals("评论成功!", ShadowToast.getTextOfLatestToast());
        assertTrue(server.order("S0003"), server.order("S0003").contains("\"evaluated\":true"));
        // Reviewed, the order leaves the list of those to review.
        back(publish, orders);
        waitFor(() -> list.getVisibility() != View.VISIBLE);

        back(orders, main);
        tap(main.meFragment.getView().findViewById(R.id.my_comments_layout));
        MyCommentsActivity mine = follow(main, MyCommentsActivity.class);
        RecyclerView comments = mine.findViewById(R.id.recycler_view);
        // The buyer's comments must number three, with the new one first, so the top row has to
        // hold the new text, the product and exactly one picture.
        waitFor(() -> comments.getAdapter().getItemCount() == 3 && comments.getChildCount() > 0);
        String newest = visibleText(comments.getChildAt(0));
        assertTrue(newest, newest.contains("音质很好，低音足") && newest.contains("便携蓝牙音箱"));
        assertEquals(1, ((ViewGroup) comments.getChildAt(0).findViewById(R.id.image_layout)).getChildCount());
        back(mine, main);

        tap(main.findViewById(R.id.first_page_layout));
        RecyclerView feed = main.homeFragment.getView().findViewById(R.id.recycler_view);
        waitFor(() -> feed.getChildCount() > 0);
        // The test relies on the home feed's first card being the reviewed product, and the title
        // wait confirms it before its comments are opened.
        tap(feed.getChildAt(0));
        ProductActivity product = follow(main, ProductActivity.class);
        TextView title = product.findViewById(R.id.title_tv);
        waitFor(() -> title.getText().toString().equals("便携蓝牙音箱"));
        tap(product.findViewById(R.id.evaluate_layout));
        AllCommentsActivity all = follow(product, AllCommentsActivity.class);
        RecyclerView productComments = all.findViewById(R.id.recycler_view);
        // This is the product's only review, so the list holds a single row bearing the buyer's
        // name.
        waitFor(() -> productComments.getAdapter().getItemCount() == 1 && productComments.getChildCount() == 1);
        String review = visibleText(productComments.getChildAt(0));
        assertTrue(review, review.contains("音质很好，低音足") && review.contains("张小明"));
    }

    /** The check names the refused word and the screen marks it; sent anyway, the review is refused. */
    @Test
    public void textCheckNamesARefusedWordAndTheReviewIsRefused() {
        MainActivity main = startApp();
        logInFromMeTab(main, "13800000002");
        MyOrderActivity orders = myOrders(main, R.id.order_done_layout);
        tapButton(row(shownList(orders), "便携蓝牙音箱"), "评价");
        PublishProductCommentActivity publish = follow(orders, PublishProductCommentActivity.class);
        EditText text = publish.findViewById(R.id.service_description_et);
        ((RatingBar) publish.findViewById(R.id.rating_bar)).setRating(2);
        // Focus is taken before the text is set and dropped after it, because in this flow the
        // check runs when the field loses focus.
        text.requestFocus();
        text.setText("做工粗糙，像是假货");
        text.clearFocus();
        waitFor(() -> "输入内容包含敏感字，请改之".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one colour span is expected, and it must cover just the refused word.
        ForegroundColorSpan[] marked = text.getText().getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(1, marked.length);
        assertEquals("假货", text.getText().subSequence(text.getText().getSpanStart(marked[0]), text.getText().getSpanEnd(marked[0])).toString());

        // Submitting despite the mark still sends the review. The server refuses it and names the
        // word, the screen stays open, and the order gains no evaluated key at all.
        tap(publish.findViewById(R.id.on_click_submit));
        waitFor(() -> "评论失败!".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ShadowToast.showedToast("评论含有不允许的词：假货"));
        assertFalse(publish.isFinishing());
        assertFalse(server.order("S0003"), server.order("S0003").contains("evaluated"));
    }
}
