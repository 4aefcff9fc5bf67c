/*
 * Drives one login through search, a user's page, that user's fan and following lists, and then
 * the logged-in user's own following list. After each tap it checks what the screen shows and
 * which follow ids the test server has recorded. Each screen is reached by tapping in the one
 * before and left with back in reverse order, so the activities held in locals stay valid for
 * later waits. shownList is the shared way to get a people list once rows are laid out, whatever
 * screen it sits on.
 */
package com.bratelor.promise.profile;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bratelor.promise.R;
import com.bratelor.promise.activity.FansActivity;
import com.bratelor.promise.activity.FollowingActivity;
import com.bratelor.promise.activity.MainActivity;
import com.bratelor.promise.activity.NewSearchResultActivity;
import com.bratelor.promise.activity.UserActivity;
import com.bratelor.promise.fragment.SearchUserResultFragment;
import com.bratelor.promise.searchmlist.SearchActivity;
import com.bratelor.promise.util.ZPreference;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.List;

/** Job 11, people: following from the search's user results and from another user's list, the lists, unfollowing. */
@Config(qualifiers = "+w360dp-h640dp-xhdpi")
public class PeopleTest extends ProfileScreens {

    @Test
    public void followingTwoPeoplePutsThemInTheListAndUnfollowingTakesOneOut() {
        // The user ending 0006 logs in; that user's id is read right after, since the server
        // records follows under it.
        MainActivity main = logInFromMe("13912000006", "用户0006");
        long me = ZPreference.getUserId();
        tap(main.findViewById(R.id.first_page_layout));
        tap(main.homeFragment.getView().findViewById(R.id.search_layout));
        SearchActivity search = follow(main, SearchActivity.class);
        ((EditText) search.findViewById(R.id.et_searchtext_search)).setText("农场");
        tap(search.findViewById(R.id.buttonback));
        NewSearchResultActivity results = follow(search, NewSearchResultActivity.class);
        ((ViewPager) results.findViewById(R.id.pager)).setCurrentItem(1, false);
        // The pager was set to page 1 without animation, so the user results fragment has its list
        // on screen for shownList.
        RecyclerView found = shownList(results);
        View farm = found.getChildAt(0);
        assertEquals("李华农场\n粉丝.0\n关注\n", visibleText(farm));
        tap(farm.findViewById(R.id.follow_button));
        waitFor(() -> text(farm, R.id.follow_button).equals("已关注"));
        // server.follows keeps ids in the order they were followed: the farm is 3 here, and the
        // first user in its following list turns out to be 2.
        assertEquals(List.of(3L), server.follows(me));

        // The followed user's page counts the new fan and lists it; from the users they follow, one more is followed.
        tap(farm.findViewById(R.id.user_icon_iv));
        UserActivity farmer = follow(results, UserActivity.class);
        waitFor(() -> farmer.currentUser != null);
        assertEquals("已关注", text(farmer, R.id.follow_button));
        // The fan count reads 1 after the follow, up from the 粉丝.0 shown in the search row.
        assertEquals("1", text(farmer, R.id.fans_num_tv));
        tap(farmer.findViewById(R.id.fans_num_tv));
        FansActivity fans = follow(farmer, FansActivity.class);
        assertEquals("用户0006\n 粉丝.0\n", visibleText(shownList(fans)));
        back(fans, farmer);
        tap(farmer.findViewById(R.id.followNum));
        FollowingActivity theirs = follow(farmer, FollowingActivity.class);
        RecyclerView followed = shownList(theirs);
        assertEquals("张小明\n 粉丝.1\n关注\n优选官方店\n 粉丝.2\n关注\n", visibleText(followed));
        tap(followed.getChildAt(0).findViewById(R.id.follow_button));
        waitFor(() -> text(followed.getChildAt(0), R.id.follow_button).equals("已关注"));
        // The second follow is appended after the first, giving 3 then 2.
        assertEquals(List.of(3L, 2L), server.follows(me));
        back(theirs, farmer);
        // Backing out in reverse opening order returns to main, whose fragments are reused below.
        back(farmer, results);
        back(results, search);
        back(search, main);

        // Mine: both, newest first; unfollowing one takes it out.
        tap(main.findViewById(R.id.third_page_layout));
        waitFor(() -> text(main.meFragment.getView(), R.id.follow_num).equals("2"));
        tap(main.meFragment.getView().findViewById(R.id.my_following_layout));
        FollowingActivity mine = follow(main, FollowingActivity.class);
        RecyclerView list = shownList(mine);
        // Newest first, so user 2, followed last, leads. Each fan count is one higher than before
        // the follows: 1 to 2 and 0 to 1.
        assertEquals("张小明\n 粉丝.2\n已关注\n李华农场\n 粉丝.1\n已关注\n", visibleText(list));
        tap(list.getChildAt(0).findViewById(R.id.follow_button));
        // Unfollowing goes through a confirmation prompt, whose text is checked here.
        assertEquals("确定取消关注？", confirmPrompt());
        waitFor(() -> text(list.getChildAt(0), R.id.follow_button).equals("关注"));
        assertEquals(List.of(3L), server.follows(me));
        back(mine, main);
        // The count on the me tab drops to 1 after coming back to main.
        waitFor(() -> text(main.meFragment.getView(), R.id.follow_num).equals("1"));
    }

    /** The list of a people screen, once it shows rows. */
    private RecyclerView shownList(Activity screen) {
        // On the search results the rows live in the SearchUserResultFragment's view, and get()
        // throws if that fragment is absent. Other screens are searched from their content root.
        View root = screen instanceof NewSearchResultActivity
                ? ((NewSearchResultActivity) screen).getSupportFragmentManager().getFragments().stream()
                        .filter(f -> f instanceof SearchUserResultFragment).findFirst().get().getView()
                : screen.findViewById(android.R.id.content);
        RecyclerView list = root.findViewById(R.id.recycler_view);
        // Waits until the list is on screen and has at least one laid-out row, so getChildAt(0)
        // works for callers.
        waitFor(() -> list.isShown() && list.getChildCount() > 0);
        return list;
    }
}
