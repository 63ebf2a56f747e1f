package com.selvizo.host;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Runs the main looper until the app has done what a test waits for (requests answer on Rx io threads). */
public final class Wait {

    private Wait() {
    }

    /** Idles the main looper until the condition holds; fails after a minute (a loaded machine is slow). */
    public static void until(BooleanSupplier done) {
        until(Duration.ZERO, done);
    }

    /**
     * As {@link #until(BooleanSupplier)}, but lets the main looper's clock run on by a tick each round, for what
     * the app delays or animates (a pull-to-refresh, a delayed post).
     */
    public static void until(Duration tick, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 60_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            if (tick.isZero()) {
                shadowOf(Looper.getMainLooper()).idle();
            } else {
                shadowOf(Looper.getMainLooper()).idleFor(tick);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }
}
