/*
 * Exercises the home screen's paging and tag tabs by pulling the refresh layout and reading back
 * the requests the test server logged. A negative swipe at the list's end pulls up and asks for
 * the next page, and a positive one at the top pulls down and starts again at page one.
 * homeDataAsked turns each logged feed request into "tag/page", so the assertions check exactly
 * which pages were asked and in what order.
 */
package com.bratelor.promise.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bratelor.promise.AppTest;
import com.bratelor.promise.R;
import com.bratelor.promise.activity.MainActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Job 1: the home feed from open/home/data, ten a page; a pull up at the list's end loads the next;
 * the home zone's tags (open/home/product/tagList) each get a tab with that tag's products.
 */
@Config(qualifiers = "+w360dp-h640dp-xhdpi")
public class HomeFeedTest extends AppTest {

    @Test
    public void pullingUpAtTheEndLoadsTheNextPageUntilTheLastAndATagTabFiltersTheFeed() {
        MainActivity main = startApp();
        View home = main.homeFragment.getView();
        RecyclerView list = home.findViewById(R.id.recycler_view);
        View refresh = home.findViewById(R.id.refreshLayout);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // The 12 products on sale, newest first: a first page of 10 starting with the newest.
        assertEquals(10, list.getAdapter().getItemCount());
        assertTrue(visibleText(list).startsWith("优选官方店\n便携蓝牙音箱\n¥159.00"));

        TabLayout tabs = home.findViewById(R.id.tab_layout);
        waitFor(() -> tabs.getTabCount() == 4);
        assertEquals("全部\n数码\n食品\n服务\n", visibleText(tabs));

        // Scrolls to the end first, so that the pull counts as a pull at the list's end; the
        // second page then adds the last two products: 10 + 2 = 12.
        list.scrollBy(0, 100_000);
        swipe(refresh, -500);
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        list.scrollBy(0, 100_000);
        assertTrue(visibleText(list).contains("轻薄蓝牙耳机"));

        // The third page is empty: the list stays as it is and a further pull asks no more.
        swipe(refresh, -500);
        // The empty third page turns off further loading for this tab.
        waitFor(() -> !main.homeFragment.messageViewPagerAdapter.getCurrentFragment(0).canLoadMore);
        swipe(refresh, -500);
        // Three requests in all, one for each of pages one to three; the fourth pull asks for
        // nothing.
        assertEquals(3, homeDataAsked().size());
        assertEquals(12, list.getAdapter().getItemCount());
        // A pull down at the top starts over at the first page, and a pull up at its end asks the second again.
        list.scrollBy(0, -100_000);
        swipe(refresh, 500);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertTrue(visibleText(list).startsWith("优选官方店\n便携蓝牙音箱\n¥159.00"));
        list.scrollBy(0, 100_000);
        swipe(refresh, -500);
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        // Tag 0 is the "all" tab, asked for its second page again after the reset.
        assertEquals("0/2", last(homeDataAsked()));

        // A tag tab lists that tag's products, and the pulls on it reload and page its own list.
        tap(tabs.getTabAt(1).view);
        RecyclerView digital = main.homeFragment.messageViewPagerAdapter.getCurrentFragment(1).recyclerView;
        waitFor(() -> digital.getChildCount() > 0);
        // This tag has five products, which fit on a single page.
        assertEquals(5, digital.getAdapter().getItemCount());
        int asked = homeDataAsked().size();
        boolean[] cameBack = {false};
        // The observer marks when the reloaded list has come back, since the item count stays at
        // five and cannot show it.
        digital.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                cameBack[0] = true;
            }
        });
        swipe(refresh, 500);
        // The next pull waits until the list has come back, as a user waits for it.
        waitFor(() -> cameBack[0]);
        assertEquals(asked + 1, homeDataAsked().size());
        // The tab's own tag id is sent with page 1 for a pull down.
        assertEquals("11/1", last(homeDataAsked()));
        digital.scrollBy(0, 100_000);
        swipe(refresh, -500);
        waitFor(() -> homeDataAsked().size() == asked + 2);
        assertEquals("11/2", last(homeDataAsked()));
        // The second page of this tag adds nothing, so the count stays at five.
        assertEquals(5, digital.getAdapter().getItemCount());
    }

    /** The home feed pages asked for, oldest first, each as "tag/page". */
    private List<String> homeDataAsked() {
        // Each logged call's first element is the path and its third the JSON body sent.
        return server.calls().stream().filter(c -> c[0].equals("open/home/data")).map(c -> {
            JsonObject body = JsonParser.parseString(c[2]).getAsJsonObject();
            return body.get("tagId").getAsLong() + "/" + body.get("page").getAsInt();
        }).collect(Collectors.toList());
    }

    /**
     * Fails when nothing has been asked yet, since the index would then be -1.
     */
    private static String last(List<String> asked) {
        return asked.get(asked.size() - 1);
    }
}
