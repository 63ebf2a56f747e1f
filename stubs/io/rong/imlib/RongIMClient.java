/*
 * Stand-in for RongCloud IMLib 4.x's RongIMClient (io.rong.imlib), which no registry here serves and
 * which needs RongCloud's servers: the callback and status types the app uses with RongIM.
 */
package io.rong.imlib;

public class RongIMClient {

    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode errorCode);

        public abstract void onDatabaseOpened(DatabaseOpenStatus code);
    }

    public interface ConnectionStatusListener {
        void onChanged(ConnectionStatus status);

        enum ConnectionStatus {
            CONNECTING("Connecting."),
            CONNECTED("Connect success."),
            DISCONNECTED("Disconnected."),
            SIGN_OUT("User signed out."),
            KICKED_OFFLINE_BY_OTHER_CLIENT("Logged in on another device, kicked offline."),
            CONN_USER_BLOCKED("User blocked.");

            private final String message;

            ConnectionStatus(String message) {
                this.message = message;
            }

            public String getMessage() {
                return message;
            }
        }
    }

    public enum ConnectionErrorCode {
        RC_CONN_TOKEN_INCORRECT
    }

    public enum DatabaseOpenStatus {
        DATABASE_OPEN_SUCCESS
    }
}
