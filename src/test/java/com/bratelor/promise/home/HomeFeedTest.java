package com.bratelor.promise.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bratelor.promise.AppTest;
import com.bratelor.promise.R;
import com.bratelor.promise.activity.MainActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.annotation.Config;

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

        // A tag tab shown on the way, its list longer than the screen, leaves the pulls to the list shown.
        TabLayout tabs = home.findViewById(R.id.tab_layout);
        waitFor(() -> tabs.getTabCount() == 4);
        assertEquals("全部\n数码\n食品\n服务\n", visibleText(tabs));
        tap(tabs.getTabAt(1).view);
        RecyclerView digital = main.homeFragment.messageViewPagerAdapter.getCurrentFragment(1).recyclerView;
        waitFor(() -> digital.canScrollVertically(1));
        tap(tabs.getTabAt(0).view);

        list.scrollBy(0, 100_000);
        swipe(refresh, -500);
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        list.scrollBy(0, 100_000);
        assertTrue(visibleText(list).contains("轻薄蓝牙耳机"));

        // The third page is empty: the list stays as it is and a further pull asks no more.
        swipe(refresh, -500);
        waitFor(() -> !main.homeFragment.messageViewPagerAdapter.getCurrentFragment(0).canLoadMore);
        swipe(refresh, -500);
        assertEquals(4, homeDataCalls());
        assertEquals(12, list.getAdapter().getItemCount());
        // A pull down at the top starts over at the first page.
        list.scrollBy(0, -100_000);
        swipe(refresh, 500);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertTrue(visibleText(list).startsWith("优选官方店\n便携蓝牙音箱\n¥159.00"));

        tap(tabs.getTabAt(2).view);
        RecyclerView food = main.homeFragment.messageViewPagerAdapter.getCurrentFragment(2).recyclerView;
        waitFor(() -> food.getChildCount() > 0);
        assertEquals(4, food.getAdapter().getItemCount());
        assertTrue(visibleText(food).startsWith("李华农场\n土鸡蛋 30枚\n¥45.00"));
    }

    private long homeDataCalls() {
        return server.calls().stream().filter(c -> c[0].equals("open/home/data")).count();
    }
}
