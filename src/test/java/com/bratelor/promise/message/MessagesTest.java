/*
 * Checks the app's messaging paths on Robolectric. A received-message count raises badges on two
 * fragments, entry points start the chat kit with the right conversation target, and a notice
 * dialog appears after launch. Navigation and login come from the inherited screen helpers.
 * chatStarted reads back the intents an activity launched and reduces the chat one to its target
 * and title. Server state is set before startApp when the launch itself must see it, as with the
 * notice.
 */
package com.bratelor.promise.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bratelor.promise.R;
import com.bratelor.promise.activity.ConversationListActivity;
import com.bratelor.promise.activity.LoginActivity;
import com.bratelor.promise.activity.MainActivity;
import com.bratelor.promise.activity.MyOrderActivity;
import com.bratelor.promise.activity.ProductActivity;
import com.bratelor.promise.aftersale.AfterSaleScreens;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.rong.imkit.RongIM;

/**
 * Job 19: messages that arrive show their count on the home and "me" pages, the home page's message
 * entry opens the chat list, and the chats the product page and the order list open go to the right
 * person; the system notice.
 */
@Config(qualifiers = "+w360dp-h640dp-xhdpi")
public class MessagesTest extends AfterSaleScreens {

    @Test
    public void arrivedMessagesShowOnTheBadgeAndTheChatsOpenWithTheSeller() {
        MainActivity main = startApp();
        logInFromMeTab(main, "13800000003");
        // The chat kit reports three unread messages; the badge updates asynchronously, so the
        // next step polls for visibility before reading the count.
        RongIM.getInstance().receiveMessages(3);
        TextView badge = main.homeFragment.redPoint;
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("3", badge.getText().toString());
        // The "me" fragment's badge must show the same total as the home one.
        assertEquals("3", main.meFragment.redPoint.getText().toString());

        tap(main.findViewById(R.id.first_page_layout));
        tap(main.homeFragment.getView().findViewById(R.id.message_layout));
        ConversationListActivity list = follow(main, ConversationListActivity.class);
        // With no conversations the list shows only its title and the empty text, each shown text
        // followed by a newline.
        assertEquals("消息\n暂无会话\n", visibleText(list.findViewById(R.id.layout_content)));
        back(list, main);

        ProductActivity product = openKeyboard(main);
        tap(product.findViewById(R.id.chat_image_button));
        // User 1 sells the keyboard, so the chat targets id 1 with the shop's name as its title.
        assertEquals("1 优选官方店", chatStarted(product));
        back(product, main);

        // The paid watch's seller, from the order list.
        tap(main.findViewById(R.id.third_page_layout));
        MyOrderActivity orders = myOrders(main, R.id.purchase_layout);
        // The contact-seller button on the order row must reach the same shop and target as the
        // product page.
        tapButton(row(shownList(orders), "智能手表 运动版"), "联系卖家");
        assertEquals("1 优选官方店", chatStarted(orders));
    }

    /** The product page's chat asks a logged-out user to log in, and the seller can't chat with themself. */
    @Test
    public void chatAsksForALoginAndNeverOpensWithOneself() {
        ProductActivity product = openKeyboard(startApp());
        tap(product.findViewById(R.id.chat_image_button));
        // The next line expects the login screen to have been started from this prompt.
        assertEquals("您还没有登录，是否立即登录！", confirmPrompt());
        LoginActivity login = follow(product, LoginActivity.class);
        logIn(login, "13800000001");
        back(login, product);
        tap(product.findViewById(R.id.chat_image_button));
        // The account now logged in is the seller's own, user 1, so the page refuses with a toast
        // instead of starting a chat.
        assertEquals("不能和自己聊天", ShadowToast.getTextOfLatestToast());
        // chatStarted drains the started intents; null means no conversation URI was among them.
        assertNull(chatStarted(product));
    }

    /** A user forbidden to chat gets no chat with the seller, and the customer service still answers. */
    @Test
    public void aUserForbiddenToChatIsSentToTheCustomerService() {
        MainActivity main = startApp();
        logInFromMeTab(main, "13919000001");
        tap(main.findViewById(R.id.first_page_layout));
        ProductActivity product = openKeyboard(main);
        tap(product.findViewById(R.id.chat_image_button));
        assertEquals("暂时无法聊天，请联系客服", ShadowToast.getTextOfLatestToast());
        assertNull(chatStarted(product));

        tap(product.findViewById(R.id.menu_button));
        // The menu button shows a PopupWindow, which is found through the application shadow as
        // the latest one shown.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(menu.getContentView().findViewById(R.id.service_text));
        // The customer service chat has its own target id and title, so it still opens for a user
        // whom the seller chat refused.
        assertEquals("service_1 客服", chatStarted(product));
    }

    /** The notice shows only once the operator shows it (showStatus 1); the seed's stays hidden. */
    @Test
    public void theSystemNoticeShowsAfterTheStartOnceTheOperatorShowsIt() {
        // The notice must be shown on the server before startApp, since the app asks for it during
        // launch.
        server.showNotice();
        startApp();
        Dialog[] notice = new Dialog[1];
        // A one-element array lets the lambda keep the dialog it found; the context_tv check
        // passes over any earlier dialog that is not the notice layout.
        waitFor(() -> (notice[0] = ShadowDialog.getLatestDialog()) != null && notice[0].findViewById(R.id.context_tv) != null);
        assertEquals("系统维护通知", ((TextView) notice[0].findViewById(R.id.title_tv)).getText().toString());
        assertEquals("本周日凌晨2点至4点系统维护", ((TextView) notice[0].findViewById(R.id.context_tv)).getText().toString());
        tap(notice[0].findViewById(R.id.close_btn));
        // The close button dismisses the dialog, so it must no longer be showing.
        assertFalse(notice[0].isShowing());
    }

    /** The keyboard, sixth in the home feed, sold by 优选官方店 (user 1). */
    private ProductActivity openKeyboard(MainActivity main) {
        return openFromHomeFeed(main, 5, "机械键盘 87键");
    }

    /** The private chat the screen asked the chat kit for, as "targetId title"; null for none. */
    private static String chatStarted(Activity screen) {
        // Started intents are consumed one at a time, so a later call sees only activities started
        // after this one; non-chat intents are skipped.
        for (Intent intent; (intent = shadowOf(screen).getNextStartedActivity()) != null; ) {
            Uri chat = intent.getData();
            if (chat != null && chat.getScheme().equals("rong")) {
                // With its query cleared, the URI must be exactly the private-conversation path,
                // so any other conversation type fails here.
                assertEquals("rong://com.bratelor.promise/conversation/private", chat.buildUpon().clearQuery().build().toString());
                return chat.getQueryParameter("targetId") + " " + chat.getQueryParameter("title");
            }
        }
        // No chat intent was started; callers assert null where the chat must be refused.
        return null;
    }
}
