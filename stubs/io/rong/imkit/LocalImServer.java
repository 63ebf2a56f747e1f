/*
 * Part of the RongCloud IMKit/IMLib 4.x stand-in (not a RongCloud class): RongCloud's servers can't
 * be reached, so this in-memory "server" keeps the connection, the user-info cache, the opened
 * conversations and their messages. Callbacks reach the app on the main thread, as the SDK's do.
 */
package io.rong.imkit;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

public final class LocalImServer {

    /** One message of a conversation; sent is false when it was written while not connected. */
    public static final class Message {
        public final String senderId;
        public final String text;
        public final long time;
        public final boolean sent;

        Message(String senderId, String text, long time, boolean sent) {
            this.senderId = senderId;
            this.text = text;
            this.time = time;
            this.sent = sent;
        }
    }

    /** A conversation opened on this client. */
    public static final class Chat {
        public final Conversation.ConversationType type;
        public final String targetId;
        public String title;
        public final List<Message> messages = new ArrayList<>();

        Chat(Conversation.ConversationType type, String targetId, String title) {
            this.type = type;
            this.targetId = targetId;
            this.title = title;
        }
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static String appKey;
    private static String userId;
    private static ConnectionStatus status = ConnectionStatus.DISCONNECTED;
    private static RongIMClient.ConnectionStatusListener statusListener;
    private static RongIM.UserInfoProvider userInfoProvider;
    private static boolean cacheUserInfo;
    private static final Map<String, UserInfo> USER_CACHE = new HashMap<>();
    private static final Map<String, Chat> CHATS = new LinkedHashMap<>();

    private LocalImServer() {
    }

    static void init(String key) {
        appKey = key;
    }

    /**
     * Any non-empty token is accepted, and the user is named by it; an empty token is refused with
     * RC_CONN_TOKEN_INCORRECT. The database opens before the success callback, as in the SDK.
     * Before init there is no app to connect for, and nothing happens.
     */
    static void connect(String token, RongIMClient.ConnectCallback callback) {
        if (appKey == null) {
            return;
        }
        if (TextUtils.isEmpty(token)) {
            MAIN.post(() -> callback.onError(RongIMClient.ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT));
            return;
        }
        setStatus(ConnectionStatus.CONNECTING);
        MAIN.post(() -> {
            callback.onDatabaseOpened(RongIMClient.DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
            userId = token;
            setStatus(ConnectionStatus.CONNECTED);
            callback.onSuccess(userId);
        });
    }

    static void disconnect() {
        if (status != ConnectionStatus.DISCONNECTED && status != ConnectionStatus.SIGN_OUT) {
            setStatus(ConnectionStatus.DISCONNECTED);
        }
    }

    static void logout() {
        if (status != ConnectionStatus.DISCONNECTED && status != ConnectionStatus.SIGN_OUT) {
            setStatus(ConnectionStatus.SIGN_OUT);
        }
        userId = null;
    }

    static void setStatusListener(RongIMClient.ConnectionStatusListener listener) {
        statusListener = listener;
    }

    private static void setStatus(ConnectionStatus newStatus) {
        status = newStatus;
        MAIN.post(() -> {
            if (statusListener != null) {
                statusListener.onChanged(newStatus);
            }
        });
    }

    public static boolean isConnected() {
        return status == ConnectionStatus.CONNECTED;
    }

    public static String currentUserId() {
        return userId;
    }

    static void setUserInfoProvider(RongIM.UserInfoProvider provider, boolean cache) {
        userInfoProvider = provider;
        cacheUserInfo = cache;
    }

    static void putUserInfo(UserInfo info) {
        USER_CACHE.put(info.getUserId(), info);
    }

    /** The cached info of a user, else what the provider gives (the provider may fill the cache itself). */
    public static UserInfo userInfo(String id) {
        UserInfo info = USER_CACHE.get(id);
        if (info == null && userInfoProvider != null) {
            info = userInfoProvider.getUserInfo(id);
            if (info != null && cacheUserInfo) {
                USER_CACHE.put(id, info);
            }
            if (info == null) {
                info = USER_CACHE.get(id);
            }
        }
        return info;
    }

    /** Keeps (or finds) the conversation with a target; a non-empty title replaces the kept one. */
    public static Chat open(Conversation.ConversationType type, String targetId, String title) {
        String key = type.name() + "/" + targetId;
        Chat chat = CHATS.get(key);
        if (chat == null) {
            chat = new Chat(type, targetId, title);
            CHATS.put(key, chat);
        } else if (!TextUtils.isEmpty(title)) {
            chat.title = title;
        }
        return chat;
    }

    /** The conversations opened on this client, the earliest first. */
    public static List<Chat> chats() {
        return new ArrayList<>(CHATS.values());
    }

    /** Adds a message from the current user; it counts as sent only while connected. */
    public static Message send(Chat chat, String text) {
        Message message = new Message(userId, text, System.currentTimeMillis(), isConnected());
        chat.messages.add(message);
        return message;
    }
}
