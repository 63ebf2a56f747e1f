/* Stand-in for KLog (com.socks.library), which no registry serves: logs through android.util.Log once init() has switched it on. */
package com.socks.library;

import android.util.Log;

public final class KLog {

    private static boolean enabled;
    private static String globalTag = "KLog";

    private KLog() {
    }

    public static void init(boolean isShowLog, String tag) {
        enabled = isShowLog;
        globalTag = tag;
    }

    public static void v(Object msg) {
        print(Log.VERBOSE, globalTag, msg);
    }

    public static void d(Object msg) {
        print(Log.DEBUG, globalTag, msg);
    }

    public static void d(String tag, Object... msgs) {
        print(Log.DEBUG, tag, msgs);
    }

    public static void w(String tag, Object... msgs) {
        print(Log.WARN, tag, msgs);
    }

    public static void e(Object msg) {
        print(Log.ERROR, globalTag, msg);
    }

    public static void e(String tag, Object... msgs) {
        print(Log.ERROR, tag, msgs);
    }

    public static void a(Object msg) {
        print(Log.ASSERT, globalTag, msg);
    }

    /**
     * Joins the messages with spaces and logs them as they are, without the caller's file, line
     * and method header that the library's KLog adds.
     */
    private static void print(int priority, String tag, Object... msgs) {
        if (!enabled) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (Object msg : msgs) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(msg instanceof Throwable ? Log.getStackTraceString((Throwable) msg) : String.valueOf(msg));
        }
        Log.println(priority, tag, sb.toString());
    }
}
