/*
 * Tests the search screen reached from the home search bar. Hot words load from the server into
 * one tag layout, a typed or tapped word opens the result screen, and each search is recorded in a
 * second, history tag layout. The history test goes back from each result screen to the same
 * search screen, which then shows the history in its updated order.
 */
package com.bratelor.promise.search;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.bratelor.promise.AppTest;
import com.bratelor.promise.R;
import com.bratelor.promise.activity.MainActivity;
import com.bratelor.promise.activity.NewSearchResultActivity;
import com.bratelor.promise.searchmlist.SearchActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** Job 2: from the home search bar, hot words from open/product/searchTops and product results. */
@Config(qualifiers = "+w360dp-h640dp-xhdpi")
public class SearchTest extends AppTest {

    @Test
    public void typedWordShowsTheMatchingProducts() {
        MainActivity main = startApp();
        tap(main.findViewById(R.id.search_layout));
        SearchActivity search = follow(main, SearchActivity.class);
        ViewGroup hotWords = search.findViewById(R.id.user_tag_layout);
        waitFor(() -> hotWords.getChildCount() > 0);
        // Each tag contributes its text and a newline, in the order the server gives.
        assertEquals("耳机\n大米\n手表\n脐橙\n维修\n", visibleText(hotWords));

        ((EditText) search.findViewById(R.id.et_searchtext_search)).setText("蓝牙");
        // The button with this id starts the search with the typed text; the result screen's title
        // echoes that text.
        tap(search.findViewById(R.id.buttonback));
        NewSearchResultActivity results = follow(search, NewSearchResultActivity.class);
        assertEquals("蓝牙", ((TextView) results.findViewById(R.id.title_tv)).getText().toString());
        GridView grid = results.findViewById(R.id.gridview);
        waitFor(() -> grid.getChildCount() > 0);
        assertEquals("便携蓝牙音箱\n¥159.00\n轻薄蓝牙耳机\n¥199.00\n", visibleText(grid));
    }

    /** The history shows the newest search first, each word once, when the user comes back. */
    @Test
    public void historyKeepsTheNewestSearchFirstWithoutDuplicates() {
        MainActivity main = startApp();
        tap(main.findViewById(R.id.search_layout));
        SearchActivity search = follow(main, SearchActivity.class);
        ViewGroup history = search.findViewById(R.id.local_tag_layout);
        ViewGroup hotWords = search.findViewById(R.id.user_tag_layout);
        waitFor(() -> hotWords.getChildCount() > 0);

        ((EditText) search.findViewById(R.id.et_searchtext_search)).setText("蓝牙");
        tap(search.findViewById(R.id.buttonback));
        back(follow(search, NewSearchResultActivity.class), search);
        tap(word(hotWords, "大米"));
        back(follow(search, NewSearchResultActivity.class), search);
        // Two searches so far: the typed word, then the hot word, so the later one is on top.
        // Tapping the older word from the history then moves it up instead of adding a copy.
        assertEquals("大米\n蓝牙\n", visibleText(history));
        tap(word(history, "蓝牙"));
        back(follow(search, NewSearchResultActivity.class), search);
        assertEquals("蓝牙\n大米\n", visibleText(history));
    }

    /**
     * Returns the tag's text view itself, so the tap lands on the view the word is on. A word that
     * is not shown fails the test with the word in the message.
     */
    private static View word(ViewGroup words, String word) {
        for (int i = 0; i < words.getChildCount(); i++) {
            TextView tv = words.getChildAt(i).findViewById(R.id.tag_tv);
            if (tv.getText().toString().equals(word)) {
                return tv;
            }
        }
        throw new AssertionError(word + " not shown");
    }
}
