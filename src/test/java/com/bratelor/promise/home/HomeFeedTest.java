package com.bratelor.promise.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bratelor.promise.AppTest;
import com.bratelor.promise.R;
import com.bratelor.promise.activity.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** Job 1: the home feed from open/home/data, ten a page; a pull up at the list's end loads the next. */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeFeedTest extends AppTest {

    @Test
    public void pullingUpAtTheEndLoadsTheNextPageUntilTheLast() {
        MainActivity main = startApp();
        View home = main.homeFragment.getView();
        RecyclerView list = home.findViewById(R.id.recycler_view);
        View refresh = home.findViewById(R.id.refreshLayout);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // The 12 products on sale, newest first: a first page of 10 starting with the newest.
        assertEquals(10, list.getAdapter().getItemCount());
        assertTrue(visibleText(list).startsWith("优选官方店\n便携蓝牙音箱\n¥159.00"));

        list.scrollBy(0, 100_000);
        swipe(refresh, -500);
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        list.scrollBy(0, 100_000);
        assertTrue(visibleText(list).contains("轻薄蓝牙耳机"));

        // The third page is empty: the list stays as it is and a further pull asks no more.
        swipe(refresh, -500);
        waitFor(() -> homeDataCalls() == 3);
        swipe(refresh, -500);
        assertEquals(3, homeDataCalls());
        assertEquals(12, list.getAdapter().getItemCount());
    }

    private long homeDataCalls() {
        return server.calls().stream().filter(c -> c[0].equals("open/home/data")).count();
    }
}
