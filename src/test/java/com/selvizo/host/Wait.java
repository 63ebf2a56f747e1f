package com.selvizo.host;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.selvizo.common.http.okhttp.OKHttpFactory;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Runs the main looper until the app has done what a test waits for (requests answer on Rx io threads). */
public final class Wait {

    private static final Duration FRAME = Duration.ofMillis(16);

    private Wait() {
    }

    /**
     * Idles the main looper until the condition holds; fails after a minute (a loaded machine is slow). The clock
     * runs on by a frame each round: a layout pass holds back the main looper's messages until its frame runs.
     */
    public static void until(BooleanSupplier done) {
        until(FRAME, done);
    }

    /**
     * As {@link #until(BooleanSupplier)}, with a longer tick of the clock each round, for what the app delays or
     * animates (a pull-to-refresh, a delayed post).
     */
    public static void until(Duration tick, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 60_000;
        while (!done.getAsBoolean()) { // asked once a round: a condition may take what it waits for
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(tick);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles the main looper until the app's HTTP client has had no call running for half a second: a screen's answers
     * are in, and none lands in a later test or after a logout.
     */
    public static void untilQuiet() {
        int[] quiet = {0};
        until(() -> (OKHttpFactory.INSTANCE.getOkHttpClient().dispatcher().runningCallsCount() == 0 ? ++quiet[0] : (quiet[0] = 0)) > 20);
    }
}
