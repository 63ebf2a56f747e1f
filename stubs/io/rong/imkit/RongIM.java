/*
 * Stand-in for RongCloud IMKit 4.x's RongIM (io.rong.imkit), which no registry here serves and which
 * needs RongCloud's servers: init, connect, the connection status listener, the user-info provider and
 * cache, disconnect/logout and opening a conversation screen, backed by the in-memory LocalImServer.
 */
package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.Locale;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

public class RongIM {

    private static final RongIM INSTANCE = new RongIM();

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    private RongIM() {
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static void init(Context context, String appKey) {
        LocalImServer.init(appKey);
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        LocalImServer.connect(token, callback);
    }

    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        LocalImServer.setUserInfoProvider(provider, isCacheUserInfo);
    }

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        LocalImServer.setStatusListener(listener);
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        LocalImServer.putUserInfo(userInfo);
    }

    public void disconnect() {
        LocalImServer.disconnect();
    }

    public void logout() {
        LocalImServer.logout();
    }

    /**
     * Keeps the conversation and opens the app's conversation screen with an ACTION_VIEW intent on
     * rong://<package>/conversation/<type>?targetId=..&title=..
     */
    public void startConversation(Context context, Conversation.ConversationType type, String targetId,
                                  String title, Bundle bundle) {
        LocalImServer.open(type, targetId, title);
        Uri uri = Uri.parse("rong://" + context.getPackageName()).buildUpon()
                .appendPath("conversation")
                .appendPath(type.name().toLowerCase(Locale.US))
                .appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", title)
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(context.getPackageName());
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }
}
