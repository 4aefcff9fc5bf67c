/*
 * Exercises the mail address manager against a test server, after logging a new user in and
 * walking from the me tab to the manager. The first test adds an address through the region
 * picker, edits its street and deletes it. It checks the list on screen and the server's stored
 * addresses for the user after each step. The second test checks that the editor rejects missing
 * fields one at a time in a fixed order. It also checks that the picker's region map is fetched
 * once and reused, and that going back and picking the same city again does not name it twice.
 */
package com.bratelor.promise.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bratelor.promise.AppTest;
import com.bratelor.promise.R;
import com.bratelor.promise.activity.AddressManagerActivity;
import com.bratelor.promise.activity.EditorAddressActivity;
import com.bratelor.promise.activity.LoginActivity;
import com.bratelor.promise.activity.MainActivity;
import com.bratelor.promise.activity.MeActivity;
import com.bratelor.promise.activity.MyAddressSelectActivity;
import com.bratelor.promise.activity.UserActivity;
import com.bratelor.promise.fragment.MailAddressFragment;
import com.bratelor.promise.util.ZPreference;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Job 10: the address manager of the "me" screens: add (with the region picker), edit and delete a mail
 * address. The phone is set to China, where the phone field formats numbers as "139 1234 5678".
 */
@Config(qualifiers = "+w360dp-h640dp-xhdpi")
public class AddressTest extends AppTest {

    @Test
    public void addEditAndDeleteAMailAddress() {
        // Add, edit and delete run on one address in turn; each step depends on the row the step
        // before left in the list.
        MainActivity main = startApp();
        AddressManagerActivity manager = openManager(main);
        // The mail fragment is found among the manager's fragments by its type; its view is kept
        // so later waits can watch its list and its empty text.
        View mail = manager.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MailAddressFragment).findFirst().get().getView();
        TextView empty = mail.findViewById(R.id.content_tv);
        // The empty text appears once the first load returns no addresses.
        waitFor(() -> empty.getText().toString().equals("还没添加收货地址"));
        // The user id lets the test read the server's stored addresses directly, not only the
        // screen.
        long user = ZPreference.getUserId();

        tap(manager.findViewById(R.id.on_click_add));
        EditorAddressActivity editor = follow(manager, EditorAddressActivity.class);
        assertEquals("添加地址", ((TextView) editor.findViewById(R.id.title_tv)).getText().toString());
        ((EditText) editor.findViewById(R.id.name_tv)).setText("王五");
        ((EditText) editor.findViewById(R.id.phone_tv)).setText("13912345678");
        // Second province, its first city, its first district; the label shows the three names on
        // separate lines.
        pickRegion(editor, 1, 0, 0);
        assertEquals("浙江省\n杭州市\n西湖区", ((TextView) editor.findViewById(R.id.address_tv)).getText().toString());
        ((EditText) editor.findViewById(R.id.detail_address_tv)).setText("文三路1号");
        // Picks the second tag in the flow layout; its text later leads the saved row.
        tap(((ViewGroup) editor.findViewById(R.id.flowlayout)).getChildAt(1));
        tap(editor.findViewById(R.id.confirm_button));
        // The editor closes itself only after the save succeeds.
        waitFor(editor::isFinishing);
        // backWithResult returns to the manager with the editor's result, which is what makes the
        // list reload.
        backWithResult(editor, manager);
        RecyclerView list = mail.findViewById(R.id.recycler_view);
        waitFor(() -> list.getChildCount() == 1);
        List<JsonObject> saved = server.addresses(user, 1);
        assertEquals(1, saved.size());
        // The phone is stored as plain digits, without the spaces the China-formatted field shows.
        assertEquals("13912345678", saved.get(0).get("tel").getAsString());
        // visibleText ends each shown text with a line break, so the expected string ends with one
        // too: tag, name, joined region and street, then phone.
        assertEquals("家\n王五\n浙江省杭州市西湖区文三路1号\n13912345678\n", visibleText(list.getChildAt(0)));

        // Editing keeps the address and changes its street.
        tap(list.getChildAt(0).findViewById(R.id.root_view));
        editor = follow(manager, EditorAddressActivity.class);
        assertEquals("编辑地址", ((TextView) editor.findViewById(R.id.title_tv)).getText().toString());
        ((EditText) editor.findViewById(R.id.detail_address_tv)).setText("文三路9号");
        tap(editor.findViewById(R.id.confirm_button));
        waitFor(editor::isFinishing);
        backWithResult(editor, manager);
        waitFor(() -> visibleText(list).contains("文三路9号"));
        assertEquals("文三路9号", server.addresses(user, 1).get(0).get("address").getAsString());
        // The same addressId proves the edit changed the stored address in place rather than
        // adding a second one.
        assertEquals(saved.get(0).get("addressId"), server.addresses(user, 1).get(0).get("addressId"));

        tap(list.getChildAt(0).findViewById(R.id.root_view));
        editor = follow(manager, EditorAddressActivity.class);
        // Delete is only offered on an existing address and asks for confirmation first.
        tap(editor.findViewById(R.id.delete_button));
        assertEquals("确认删除吗？", confirmPrompt());
        waitFor(editor::isFinishing);
        backWithResult(editor, manager);
        // The empty text showing again means the list reloaded with nothing in it.
        waitFor(() -> empty.isShown());
        assertTrue(server.addresses(user, 1).isEmpty());
    }

    /** The editor checks its fields in order, and sends nothing until all four are filled. */
    @Test
    public void editorChecksEachFieldBeforeSaving() {
        // Each save tap shows a toast for the first empty field, in the order name, phone, region,
        // detail; filling a field moves the toast on to the next.
        AddressManagerActivity manager = openManager(startApp());
        tap(manager.findViewById(R.id.on_click_add));
        EditorAddressActivity editor = follow(manager, EditorAddressActivity.class);
        View save = editor.findViewById(R.id.confirm_button);
        tap(save);
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) editor.findViewById(R.id.name_tv)).setText("王五");
        tap(save);
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        ((EditText) editor.findViewById(R.id.phone_tv)).setText("13912345678");
        tap(save);
        assertEquals("请选择地区", ShadowToast.getTextOfLatestToast());
        pickRegion(editor, 0, 0, 1);
        tap(save);
        assertEquals("请输入详细地址", ShadowToast.getTextOfLatestToast());
        // No new-address request was sent by any of the four refused saves.
        assertTrue(server.calls().stream().noneMatch(c -> c[0].startsWith("geo/address/new")));
        // The region map is fetched once and kept: a second pick asks nothing.
        pickRegion(editor, 0, 1, 0);
        assertEquals("广东省\n广州市\n天河区", ((TextView) editor.findViewById(R.id.address_tv)).getText().toString());
        // Back from the districts, the same city picked again is named once.
        tap(editor.findViewById(R.id.address_tv));
        MyAddressSelectActivity provinces = follow(editor, MyAddressSelectActivity.class);
        tapRegion(provinces, 0);
        MyAddressSelectActivity cities = follow(provinces, MyAddressSelectActivity.class);
        tapRegion(cities, 1);
        // The district level opened by the first city tap is left without a choice, so the city
        // list is shown again.
        back(follow(cities, MyAddressSelectActivity.class), cities);
        tapRegion(cities, 1);
        MyAddressSelectActivity districts = follow(cities, MyAddressSelectActivity.class);
        tapRegion(districts, 0);
        // bringBack closes every level from the last one down to the editor; the label must name
        // the city once despite its two taps.
        bringBack(districts, editor, provinces, cities, districts);
        assertEquals("广东省\n广州市\n天河区", ((TextView) editor.findViewById(R.id.address_tv)).getText().toString());
        // Exactly one map fetch across both picks and the manual walk shows the map is kept after
        // the first load.
        assertEquals(1, server.calls().stream().filter(c -> c[0].equals("open/geo/map")).count());
    }

    /** Logs a new user in from the "me" tab and goes from the user's page to the address manager. */
    private AddressManagerActivity openManager(MainActivity main) {
        // Logs a phone the seed does not name, so the label becomes a generated name ending in the
        // phone's last four digits, which is what the wait matches.
        tap(main.findViewById(R.id.third_page_layout));
        TextView name = main.meFragment.getView().findViewById(R.id.user_name_tv);
        tap(name);
        LoginActivity login = follow(main, LoginActivity.class);
        logIn(login, "13912345678");
        back(login, main);
        waitFor(() -> name.getText().toString().equals("用户5678"));
        tap(name);
        UserActivity user = follow(main, UserActivity.class);
        // The user page loads its user before its edit button can be used, so the test waits for
        // currentUser.
        waitFor(() -> user.currentUser != null);
        tap(user.findViewById(R.id.edit_button));
        MeActivity me = follow(user, MeActivity.class);
        tap(me.findViewById(R.id.click_address));
        return follow(me, AddressManagerActivity.class);
    }

    /** Picks province, city and district by their places in the region lists. */
    private void pickRegion(EditorAddressActivity editor, int... at) {
        tap(editor.findViewById(R.id.address_tv));
        // Each level is its own screen started from the one above it; for example, picks 1, 0, 0
        // open three levels and tap the second, first and first row.
        MyAddressSelectActivity[] levels = new MyAddressSelectActivity[at.length];
        Activity from = editor;
        for (int i = 0; i < at.length; i++) {
            levels[i] = follow(from, MyAddressSelectActivity.class);
            tapRegion(levels[i], at[i]);
            // The next level is followed from the level just tapped, not from the editor.
            from = levels[i];
        }
        // All opened levels are handed over so each can be closed on the way back to the editor.
        bringBack(from, editor, levels);
    }

    /** Taps the region at the given place once the level's list has come. */
    private void tapRegion(MyAddressSelectActivity level, int at) {
        RecyclerView regions = level.findViewById(R.id.recycler_view);
        // Each level's list arrives after a request, so the tap waits until rows are laid out.
        waitFor(() -> regions.getChildCount() > 0);
        // getChildAt counts laid-out rows, so the place must be among the rows on screen.
        tap(regions.getChildAt(at));
    }
}
