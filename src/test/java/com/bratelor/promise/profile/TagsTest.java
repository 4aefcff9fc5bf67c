/*
 * Adds, removes and limits the logged-in user's tags on EditorTagsActivity, and checks the tag
 * list the test server keeps after each change. openTags waits for the two backend groups to be
 * laid out, tag finds a chip by its text within one group, and savedTags reads the server's
 * record. Tags are added by tapping group chips or through the custom chip's dialog, and the close
 * button on a chosen chip takes one off. number_tv counts the chosen tags.
 */
package com.bratelor.promise.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.bratelor.promise.R;
import com.bratelor.promise.activity.EditorTagsActivity;
import com.bratelor.promise.activity.MeActivity;
import com.bratelor.promise.activity.UserActivity;
import com.bratelor.promise.util.ZPreference;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Job 11, tags: chosen from the backend's groups or made up, at most three, shown on the "me" and user pages. */
@Config(qualifiers = "+w360dp-h640dp-xhdpi")
public class TagsTest extends ProfileScreens {

    @Test
    public void twoChosenTagsAndACustomOneAreKeptAndShown() {
        UserActivity page = openOwnPage(logInFromMe("13912000004", "用户0004"));
        // The seeded tags show on the user page before any edit.
        assertEquals("诚信为本\n特色服务\n", visibleText(page.findViewById(R.id.user_tag_layout)));
        tap(page.findViewById(R.id.edit_button));
        MeActivity me = follow(page, MeActivity.class);
        EditorTagsActivity tags = openTags(me);
        // Two groups come from the backend, in this order.
        assertEquals("服务\n品质\n", titles(tags));

        // Group 0 and group 1 each give one tag; chosen tags appear in tags_layout in the order
        // tapped.
        tap(tag(tags, 0, "当日发货"));
        tap(tag(tags, 1, "正品保障"));
        waitFor(() -> text(tags, R.id.number_tv).equals("2"));
        assertEquals("当日发货\n正品保障\n", visibleText(tags.findViewById(R.id.tags_layout)));
        // The custom chip in a group opens a dialog for the name.
        tap(tag(tags, 0, "+自定义"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_text)).setText("包邮");
        tap(dialog.findViewById(R.id.confirm_bt));
        waitFor(() -> text(tags, R.id.number_tv).equals("3"));
        // The server keeps tags in the order added, the custom one last.
        assertEquals(List.of("当日发货", "正品保障", "包邮"), savedTags());

        // The chip's close button takes a tag off.
        tap(((ViewGroup) tags.findViewById(R.id.tags_layout)).getChildAt(0).findViewById(R.id.close_btn));
        // Closing the first chip removes 当日发货, the first one saved.
        waitFor(() -> text(tags, R.id.number_tv).equals("2"));
        assertEquals(List.of("正品保障", "包邮"), savedTags());

        // click_finish ends the editor; backWithResult then lets both screens redraw their tag
        // layout.
        tap(tags.findViewById(R.id.click_finish));
        backWithResult(tags, me);
        waitFor(() -> visibleText(me.findViewById(R.id.user_tag_layout)).equals("正品保障\n包邮\n"));
        backWithResult(me, page);
        waitFor(() -> visibleText(page.findViewById(R.id.user_tag_layout)).equals("正品保障\n包邮\n"));
    }

    /** A fourth tag and an unnamed custom tag are refused on the screen, before any call. */
    @Test
    public void aFourthTagAndAnUnnamedCustomTagAreRefused() {
        UserActivity page = openOwnPage(logInFromMe("13912000005", "用户0005"));
        tap(page.findViewById(R.id.edit_button));
        MeActivity me = follow(page, MeActivity.class);
        EditorTagsActivity tags = openTags(me);
        tap(tag(tags, 0, "+自定义"));
        // An empty name is refused with a toast, and the dialog is dismissed by hand to go on.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_bt));
        assertEquals("请输入自定义标签名字", ShadowToast.getTextOfLatestToast());
        ShadowDialog.getLatestDialog().dismiss();

        tap(tag(tags, 0, "上门服务"));
        tap(tag(tags, 0, "七天无理由"));
        tap(tag(tags, 1, "产地直供"));
        // Three picks reach the limit of three.
        waitFor(() -> text(tags, R.id.number_tv).equals("3"));
        // With three chosen, a fourth pick and the custom chip are both refused with the same
        // toast.
        tap(tag(tags, 1, "正品保障"));
        assertEquals("最多选三个标签", ShadowToast.getTextOfLatestToast());
        tap(tag(tags, 1, "+自定义"));
        assertEquals("最多选三个标签", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("上门服务", "七天无理由", "产地直供"), savedTags());
        assertTrue(server.calls().stream().noneMatch(c -> c[0].equals("user/tag/new")));
        // Only the three accepted picks reach user/tag/add, and nothing reaches user/tag/new.
        assertEquals(3, server.calls().stream().filter(c -> c[0].equals("user/tag/add")).count());
    }

    private EditorTagsActivity openTags(MeActivity me) {
        // The tap on the tag layout waits until MeActivity shows it.
        waitFor(() -> me.findViewById(R.id.user_tag_layout).isShown());
        tap(me.findViewById(R.id.user_tag_layout));
        EditorTagsActivity tags = follow(me, EditorTagsActivity.class);
        RecyclerView groups = tags.findViewById(R.id.recycler_view);
        // Both groups must be laid out as rows before tag or titles can look inside them by
        // position.
        waitFor(() -> groups.getChildCount() == 2);
        return tags;
    }

    private static String titles(EditorTagsActivity tags) {
        RecyclerView groups = tags.findViewById(R.id.recycler_view);
        StringBuilder out = new StringBuilder();
        // Only laid-out rows are read, one title per line.
        for (int i = 0; i < groups.getChildCount(); i++) out.append(text(groups.getChildAt(i), R.id.title_tv)).append('\n');
        return out.toString();
    }

    /** The tag of the name in the group at the place. */
    private static View tag(EditorTagsActivity tags, int group, String name) {
        ViewGroup flow = ((RecyclerView) tags.findViewById(R.id.recycler_view)).getChildAt(group).findViewById(R.id.flowlayout);
        for (int i = 0; i < flow.getChildCount(); i++) {
            // visibleText ends each text with a newline, so a chip showing just the name matches
            // the name plus a newline.
            if (visibleText(flow.getChildAt(i)).equals(name + "\n")) return flow.getChildAt(i);
        }
        // A missing name fails the test and reports what the group shows.
        throw new AssertionError(name + " not in " + visibleText(flow));
    }

    private List<String> savedTags() {
        List<String> out = new ArrayList<>();
        // Each tag in the record is an object whose name is under data.
        for (JsonElement t : server.user(ZPreference.getUserId()).getAsJsonArray("tags")) out.add(t.getAsJsonObject().get("data").getAsString());
        return out;
    }
}
