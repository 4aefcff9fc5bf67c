/*
 * Tests the requirement flow across logins. A publisher posts requirements from the requirement
 * hall after an empty budget is refused; another user joins one with a trust ticket; the publisher
 * then sees the offer and cancels the other requirement. Other tests check the publish screen's
 * sensitive-word marking, its hundreds-only budget and the join screen's budget limit on tickets.
 * publish, startedScreen and waitForAlert carry a requirement through preview and the success
 * dialog, and the server's requirement list is asserted to confirm the actions reached the
 * backend.
 */
package com.bratelor.promise.requirement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bratelor.promise.R;
import com.bratelor.promise.activity.JoinInActivity;
import com.bratelor.promise.activity.MainActivity;
import com.bratelor.promise.activity.MyRequirementActivity;
import com.bratelor.promise.activity.MyRequirementHistoryActivity;
import com.bratelor.promise.activity.PublishRequirementActivity;
import com.bratelor.promise.activity.RequirementActivity;
import com.bratelor.promise.activity.RequirementPreviewActivity;
import com.bratelor.promise.activity.SellerActivity;
import com.bratelor.promise.activity.TrustTicketsOfRequirementActivity;
import com.bratelor.promise.activity.UserActivity;
import com.bratelor.promise.adapter.ServerSelectorAdapter;
import com.bratelor.promise.fragment.MyRequirementFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Job 16: requirements published from the seller center's requirement hall, joined by another user
 * with a trust ticket, and cancelled by their publisher from "my requirements".
 */
@Config(qualifiers = "+w360dp-h640dp-xhdpi")
public class RequirementsTest extends SellerScreens {

    @Test
    public void publishedRequirementIsJoinedWithATicketAndTheOtherCancelled() throws InterruptedException {
        MainActivity main = startApp();
        // The publisher's phone; sellerCenter and requirementHall are then reached from main in
        // order.
        logInAs(main, "13915000001");
        SellerActivity seller = sellerCenter(main);
        MyRequirementActivity hall = requirementHall(seller);
        tap(hall.findViewById(R.id.on_click_publish_button));
        PublishRequirementActivity publish = follow(hall, PublishRequirementActivity.class);
        // The budget left out: the screen says so and opens no preview.
        ((EditText) publish.findViewById(R.id.requirement_name_et)).setText("修理漏水的水龙头");
        tap(publish.findViewById(R.id.on_click_peview));
        // A title with no budget is refused with a toast, and no preview opens.
        waitFor(() -> "预算不能为空".equals(ShadowToast.getTextOfLatestToast()));
        // Each publish returns to the publish screen, so both can be posted in a row.
        publish(publish, "修理漏水的水龙头", "200");
        publish(publish, "周末帮忙搬家", "300");
        back(publish, hall);
        RecyclerView list = hall.findViewById(R.id.recycler_view);
        // The hall holds three: the two just published and one already there.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        // The newest is first; the row's text serves as the failure message.
        assertTrue(visibleText(list.getChildAt(0)), visibleText(list.getChildAt(0)).contains("周末帮忙搬家"));
        back(hall, seller);
        // The publisher's shop shows them under its requirements tab.
        tap(seller.findViewById(R.id.on_click_my_shop));
        UserActivity shop = follow(seller, UserActivity.class);
        tap(shop.findViewById(R.id.click_requirement));
        // The requirements fragment is looked up only once it exists with a view, since the get()
        // below would throw otherwise.
        waitFor(() -> shop.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof MyRequirementFragment && f.getView() != null));
        RecyclerView shown = shop.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MyRequirementFragment)
                .findFirst().get().getView().findViewById(R.id.recycler_view);
        // All three show on the shop's tab.
        waitFor(() -> shown.getAdapter().getItemCount() == 3);
        back(shop, seller);

        back(seller, main);
        // The second user, who will join, logs in.
        logInAs(main, "13800000002");
        seller = sellerCenter(main);
        hall = requirementHall(seller);
        RecyclerView open = hall.findViewById(R.id.recycler_view);
        waitFor(() -> open.getAdapter().getItemCount() == 3);
        // Row 1 is the first one published, since the newest sits at row 0.
        tap(open.getChildAt(1));
        RequirementActivity detail = follow(hall, RequirementActivity.class);
        assertEquals("修理漏水的水龙头", ((TextView) detail.findViewById(R.id.title_tv)).getText().toString());
        tap(detail.findViewById(R.id.action_button));
        JoinInActivity join = follow(detail, JoinInActivity.class);
        RecyclerView tickets = join.findViewById(R.id.recycler_view);
        // User 2's two services, both worth no more than the budget of 200.
        waitFor(() -> tickets.getAdapter() != null && tickets.getChildCount() == 2);
        assertEquals("手机维修上门服务", ((TextView) tickets.getChildAt(0).findViewById(R.id.trust_ticket_info_tv)).getText().toString());
        // The first ticket's row is chosen, then confirmed.
        tap(tickets.getChildAt(0).findViewById(R.id.root_view));
        tap(join.findViewById(R.id.confirm_button));
        AlertDialog joined = waitForAlert();
        assertEquals("已用“手机维修上门服务”参与该需求", ((TextView) joined.findViewById(android.R.id.message)).getText().toString());
        // The success dialog is accepted before the result goes back to the detail screen.
        tap(joined.getButton(AlertDialog.BUTTON_POSITIVE));
        backWithResult(join, detail);
        // Once joined, the detail screen hides its action button.
        assertEquals(View.GONE, detail.findViewById(R.id.action_button).getVisibility());

        back(detail, hall);
        back(hall, seller);
        back(seller, main);
        // The publisher logs in again to see the history.
        logInAs(main, "13915000001");
        tap(main.meFragment.getView().findViewById(R.id.my_requirement_layout));
        MyRequirementHistoryActivity mine = follow(main, MyRequirementHistoryActivity.class);
        RecyclerView history = mine.findViewById(R.id.recycler_view);
        // Waits for all three items and at least two laid-out rows, since row 1 is read next.
        waitFor(() -> history.getAdapter().getItemCount() == 3 && history.getChildCount() > 1);
        View offered = history.getChildAt(1);
        // Row 1, the joined requirement, names the joiner.
        assertEquals("张小明", ((TextView) offered.findViewById(R.id.user_name1)).getText().toString());
        tap(offered.findViewById(R.id.bottom_layout));
        // bottom_layout opens the tickets offered for that requirement.
        TrustTicketsOfRequirementActivity offers = follow(mine, TrustTicketsOfRequirementActivity.class);
        RecyclerView offerList = offers.findViewById(R.id.recycler_view);
        waitFor(() -> offerList.getChildCount() == 1);
        assertTrue(visibleText(offerList), visibleText(offerList).contains("手机维修上门服务\n"));
        back(offers, mine);

        // The other requirement is cancelled by its publisher.
        tap(history.getChildAt(0).findViewById(R.id.above_layout));
        RequirementActivity other = follow(mine, RequirementActivity.class);
        tap(other.findViewById(R.id.action_button));
        assertEquals("确认取消该需求吗？", confirmPrompt());
        // Cancelling goes through the confirmation prompt, and the toast follows once it is
        // accepted.
        waitFor(() -> "需求已取消".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已取消", ((TextView) other.findViewById(R.id.status_tv)).getText().toString());
        // Once cancelled, the detail shows its status and hides the action.
        assertEquals(View.GONE, other.findViewById(R.id.action_button).getVisibility());
        back(other, mine);
        // The history's row 0 shows the cancelled status after coming back.
        waitFor(() -> "已取消".equals(((TextView) history.getChildAt(0).findViewById(R.id.status_tv)).getText().toString()));
        // The server lists requirements in creation order, the existing one first. The cancelled
        // one alone has 0 in its middle field, and only the joined one lists ticket 105.
        assertEquals(Arrays.asList("找人清洗两台空调 1 []", "修理漏水的水龙头 1 [105]", "周末帮忙搬家 0 []"), server.requirements());
    }

    /**
     * From the publish tab: a sensitive word the text check finds is marked red in the title, and a
     * budget that is not whole hundreds opens no preview.
     */
    @Test
    public void publishScreenMarksSensitiveWordsAndWantsTheBudgetInHundreds() throws InterruptedException {
        MainActivity main = startApp();
        logInAs(main, "13915000001");
        tap(main.findViewById(R.id.second_page_layout));
        // The second tab opens a popup menu, whose content view is searched for the publish entry.
        ViewGroup menu = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // findText gives null when the entry is missing.
        tap(findText(menu, "发布需求"));
        PublishRequirementActivity publish = follow(main, PublishRequirementActivity.class);
        EditText title = publish.findViewById(R.id.requirement_name_et);
        title.setText("急需代开发票");
        title.requestFocus();
        // The check is awaited after focus moves into the title; its toast asks for a correction.
        waitFor(() -> "输入内容包含敏感字，请改正！".equals(ShadowToast.getTextOfLatestToast()));
        ForegroundColorSpan[] marks = title.getText().getSpans(0, title.length(), ForegroundColorSpan.class);
        // Exactly one colour span marks the title, covering the flagged word and nothing more.
        assertEquals(1, marks.length);
        assertEquals("代开发票", title.getText().subSequence(title.getText().getSpanStart(marks[0]), title.getText().getSpanEnd(marks[0])).toString());

        title.setText("急需上门维修");
        ((EditText) publish.findViewById(R.id.requirement_price_edit)).setText("250");
        tap(publish.findViewById(R.id.on_click_peview));
        // 250 leaves 50 over a whole hundred, so the screen refuses it with a toast.
        waitFor(() -> "预算要是100的倍数".equals(ShadowToast.getTextOfLatestToast()));
        // No app screen started, and the server still holds only the one requirement it had.
        assertFalse(startedScreen(publish));
        assertEquals(1, server.requirements().size());
    }

    /** Only tickets worth no more than the budget are offered: user 1's watch of 599 can't join a requirement of 300. */
    @Test
    public void ticketsWorthMoreThanTheBudgetAreNotOffered() throws InterruptedException {
        MainActivity main = startApp();
        logInAs(main, "13800000001");
        MyRequirementActivity hall = requirementHall(sellerCenter(main));
        RecyclerView list = hall.findViewById(R.id.recycler_view);
        // User 1 sees one requirement in the hall.
        waitFor(() -> list.getChildCount() == 1);
        tap(list.getChildAt(0));
        RequirementActivity detail = follow(hall, RequirementActivity.class);
        tap(detail.findViewById(R.id.action_button));
        JoinInActivity join = follow(detail, JoinInActivity.class);
        RecyclerView tickets = join.findViewById(R.id.recycler_view);
        // Only the adapter's presence is awaited, since the titles are read from its list rather
        // than from laid-out rows.
        waitFor(() -> tickets.getAdapter() != null);
        List<String> titles = new ArrayList<>();
        ((ServerSelectorAdapter) tickets.getAdapter()).list.forEach(t -> titles.add(t.getTitle()));
        // Five tickets are offered, and the watch is not among them.
        assertEquals(Arrays.asList("轻薄蓝牙耳机", "流量兑换券 1G", "机械键盘 87键", "无线充电器", "便携蓝牙音箱"), titles);
    }

    /**
     * Searches depth-first, each child before its descendants, so the first match in child order
     * wins; returns null if nothing matches.
     */
    private static View findText(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && ((TextView) child).getText().toString().equals(text)) {
                return child;
            }
            View found = child instanceof ViewGroup ? findText((ViewGroup) child, text) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Types the requirement, previews it and publishes it, back on the publish screen afterwards. */
    private void publish(PublishRequirementActivity publish, String title, String budget) {
        ((EditText) publish.findViewById(R.id.requirement_name_et)).setText(title);
        ((EditText) publish.findViewById(R.id.requirement_price_edit)).setText(budget);
        tap(publish.findViewById(R.id.on_click_peview));
        // Waits for the preview to start before following into it.
        waitFor(() -> startedScreen(publish));
        RequirementPreviewActivity preview = follow(publish, RequirementPreviewActivity.class);
        assertEquals(title, ((TextView) preview.findViewById(R.id.title_tv)).getText().toString());
        tap(preview.findViewById(R.id.publish_button));
        AlertDialog published = waitForAlert();
        assertEquals("需求发布成功！", ((TextView) published.findViewById(android.R.id.message)).getText().toString());
        tap(published.getButton(AlertDialog.BUTTON_POSITIVE));
        // Publishing ends the preview, which is awaited before going back to the publish screen.
        waitFor(preview::isFinishing);
        back(preview, publish);
    }

    /** True once the activity has started a screen of the app (the system's permission prompt left aside). */
    private static boolean startedScreen(Activity activity) {
        Intent next;
        // Started intents with no component are taken off the queue and dropped. The first one
        // with a component is only peeked, so it is left for the caller to take.
        while ((next = shadowOf(activity).peekNextStartedActivity()) != null && next.getComponent() == null) {
            shadowOf(activity).getNextStartedActivity();
        }
        // Returns false when nothing with a component was started.
        return next != null;
    }

    private AlertDialog waitForAlert() {
        // A one-slot array lets the lambda keep the dialog it checked, since a lambda cannot
        // assign a local.
        Dialog[] shown = new Dialog[1];
        // The latest dialog is read anew on each check, so a later dialog replaces an earlier one.
        waitFor(() -> (shown[0] = ShadowDialog.getLatestDialog()) instanceof AlertDialog && shown[0].isShowing());
        return (AlertDialog) shown[0];
    }

    private MyRequirementActivity requirementHall(SellerActivity seller) {
        // on_click_requirements opens the hall.
        tap(seller.findViewById(R.id.on_click_requirements));
        return follow(seller, MyRequirementActivity.class);
    }
}
