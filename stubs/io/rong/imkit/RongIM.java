// Stand-in for the chat UI kit: connects locally, asks for the app's chat list screen
// (rong://<package>/conversationlist) and chat screen (rong://<package>/conversation/private?targetId=..&title=..)
// as the kit does; the unread count is that of the messages a test says have arrived since the start.
package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

public class RongIM {
    private static final RongIM INSTANCE = new RongIM();
    private static UserInfoProvider userInfoProvider;

    private final List<UnReadMessageObserver> observers = new ArrayList<>();
    private int unreadCount;

    public static RongIM getInstance() {
        return INSTANCE;
    }

    /** A new start of the app: no unread message and no observer yet. */
    public static void init(Context context, String appKey, boolean enablePush) {
        INSTANCE.observers.clear();
        INSTANCE.unreadCount = 0;
    }

    /** Succeeds at once with the token as the user id; an empty token is refused. */
    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        if (token == null || token.isEmpty()) {
            if (callback != null) {
                callback.onTokenIncorrect();
            }
            return;
        }
        RongIMClient.getInstance().setConnectionStatus(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED);
        if (callback != null) {
            callback.onSuccess(token);
        }
    }

    /**
     * isCacheUserInfo is ignored here; the real kit caches the profiles the provider returns when
     * it is true.
     */
    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        userInfoProvider = provider;
    }

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        RongIMClient.getInstance().setConnectionStatusListener(listener);
    }

    public RongIMClient.ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return RongIMClient.getInstance().getCurrentConnectionStatus();
    }

    /**
     * These three switches have empty bodies here, while the real kit changes the chat screen's
     * message icons and attaches the sender's profile to sent messages.
     */
    public void enableNewComingMessageIcon(boolean enable) {
    }

    public void enableUnreadMessageIcon(boolean enable) {
    }

    public void setMessageAttachedUserInfo(boolean attached) {
    }

    public void startPrivateChat(Context context, String targetId, String title) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("rong://" + context.getPackageName()).buildUpon()
                .appendPath("conversation").appendPath(Conversation.ConversationType.PRIVATE.getName())
                .appendQueryParameter("targetId", targetId).appendQueryParameter("title", title).build()));
    }

    public void startConversationList(Context context, Map<String, Boolean> supportedConversation) {
        context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("rong://" + context.getPackageName() + "/conversationlist")));
    }

    /**
     * The types are ignored here, as in getUnreadCount, so every arrived message counts; the real
     * kit counts only the given conversation types.
     */
    public void addUnReadMessageCountChangedObserver(UnReadMessageObserver observer, Conversation.ConversationType... types) {
        observers.add(observer);
    }

    public void getUnreadCount(Conversation.ConversationType[] types, RongIMClient.ResultCallback<Integer> callback) {
        callback.onSuccess(unreadCount);
    }

    /** Test hook: messages from the chat service arrive; the observers hear the new unread count. */
    public void receiveMessages(int count) {
        unreadCount += count;
        for (UnReadMessageObserver observer : observers) {
            observer.onCountChanged(unreadCount);
        }
    }

    public void disconnect(boolean receivePush) {
        RongIMClient.getInstance().disconnect();
    }

    public void logout() {
        RongIMClient.getInstance().disconnect();
    }

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public interface UnReadMessageObserver {
        void onCountChanged(int count);
    }
}
