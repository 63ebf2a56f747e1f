/*
 * Wraps the Rong IM SDK in static helpers. init sets up the SDK with an app key. connect saves a
 * token and opens a connection, and on success installs a connection-status listener and a
 * user-info provider. The provider answers lookups for a fixed set of user ids by pushing entries
 * into the SDK's user cache through refreshUserInfo. The status listener wipes saved preferences
 * and sends the user to login when another client takes over the account. The remaining helpers
 * disconnect, log out or open a private conversation.
 */
package com.selvizo.im;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.selvizo.common.router.ActivityJumper;
import com.selvizo.common.utils.SpUtils;
import com.selvizo.common.utils.ToastUtil;
import com.socks.library.KLog;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

public class ImUtil {

    /**
     * Sets up the SDK before any connection attempt, since connect and the getInstance-based
     * helpers all go through RongIM.
     */
    public static void init(Application application) {
        if (TextUtils.isEmpty("YOUR_RONG_APP_KEY")) {
            ToastUtil.show("融云key不能为空");
            return;
        }
        KLog.d("trump 当前为融云测试环境key，生产需要替换");
        RongIM.init(application, "YOUR_RONG_APP_KEY");
        connect("");
    }

    private static void connect(String token) {
        // A null or empty token ends the call here, so nothing is stored and no connection starts.
        if (TextUtils.isEmpty(token)) {
            return;
        }
        // The token is saved under the im_token key before connecting, so it stays saved even if
        // the connection then fails.
        SpUtils.encode("im_token", token);
        KLog.d("trump im connect start");
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String s) {
                KLog.d("trump im connect onSuccess " + s);
                // The status listener and user-info provider are installed only after a successful
                // connection, not during init.
                setConnectionListener();
                setUserInfo();
            }

            @Override
            public void onError(RongIMClient.ConnectionErrorCode errorCode) {
                KLog.d("trump im connect onError " + errorCode.name());
                if (errorCode.equals(RongIMClient.ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT)) {
                    // 请重新获取token
                }
            }

            //这是数据库打开（开发者可以在该回调中弹出等待对话框）
            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {
                KLog.d("trump im connect onDatabaseOpened " + databaseOpenStatus.name());
            }
        });
    }

    private static void setUserInfo() {
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String userId) {
                //模拟假数据
                if ("001".equals(userId)) {
                    refreshUserInfo("001", "001", "https://dss0.bdstatic.com/70cFuHSh_Q1YnxGkpoWK1HF6hhy/it/u=2057588226,2402156864&fm=111&gp=0.jpg");
                } else if ("002".equals(userId)) {
                    refreshUserInfo("002", "002", "https://dss3.bdstatic.com/70cFv8Sh_Q1YnxGkpoWK1HF6hhy/it/u=2070453827,1163403148&fm=26&gp=0.jpg");
                } else if ("003".equals(userId)) {
                    refreshUserInfo("003", "小鲸003", "https://ss3.bdstatic.com/70cFv8Sh_Q1YnxGkpoWK1HF6hhy/it/u=1252826651,3272906876&fm=15&gp=0.jpg");
                } else if ("004".equals(userId)) {
                    refreshUserInfo("004", "资源客服1号", "https://dss3.bdstatic.com/70cFv8Sh_Q1YnxGkpoWK1HF6hhy/it/u=1322587594,1233909653&fm=26&gp=0.jpg");
                } else if ("111".equals(userId)) {
                    refreshUserInfo("111", "小鲸同学", "https://dss0.bdstatic.com/70cFuHSh_Q1YnxGkpoWK1HF6hhy/it/u=3123765718,3071569660&fm=111&gp=0.jpg");
                } else if ("222".equals(userId)) {
                    refreshUserInfo("222", "特朗普", "https://dss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=3559867358,2290005351&fm=26&gp=0.jpg");
                }
                // Returns null for every id. For the six listed ids, the nickname and avatar reach
                // the SDK through the cache refresh instead, and any other id gets no info.
                return null;
            }
        }, true);
    }

    public static void refreshUserInfo(String userId, String nickname, String avatar) {
        // Builds the entry from the id, the nickname and the parsed avatar Uri, then hands it to
        // the SDK's user-info cache for that id.
        UserInfo userInfo = new UserInfo(userId, nickname, Uri.parse(avatar));
        RongIM.getInstance().refreshUserInfoCache(userInfo);
    }

    private static void setConnectionListener() {
        RongIM.setConnectionStatusListener(status -> {
            KLog.d("trump im connect onChanged " + status.getMessage());
            if (status.equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT)) {
                // Being kicked offline by another client clears all saved preferences, including
                // the stored im_token, before jumping to login.
                SpUtils.clearAll();
                ActivityJumper.toLogin();
            } else if (status.equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONN_USER_BLOCKED)) {
                // 该用户已被加入黑名单，无法接收消息。
            }
        });
    }

    public static void disconnect() {
        RongIM.getInstance().disconnect();
    }

    public static void logout() {
        RongIM.getInstance().logout();
    }

    public static void toImChat(Context context, String targetId, String targetNickname) {
        // Always opens a one-to-one conversation, passing targetNickname as the title and no extra
        // bundle.
        Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
        RongIM.getInstance().startConversation(context, conversationType, targetId, targetNickname, null);
    }
}
