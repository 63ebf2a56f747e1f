/*
 * Host stand-in for the device microphone, used by the speech stand-in (com.baidu.speech): a JVM
 * hears nothing, so an utterance is text that the start driver or a test "says" with say(text).
 * Whatever records at that moment hears it, on the main thread.
 */
package com.selvizo.host;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Microphone {

    /** Something that records: it hears each utterance said while it is open. */
    public interface Recorder {
        void hear(String text);
    }

    private static final List<Recorder> RECORDERS = new CopyOnWriteArrayList<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private Microphone() {
    }

    public static void open(Recorder recorder) {
        if (!RECORDERS.contains(recorder)) {
            RECORDERS.add(recorder);
        }
    }

    public static void close(Recorder recorder) {
        RECORDERS.remove(recorder);
    }

    /** Says a sentence into the microphone. */
    public static void say(String text) {
        MAIN.post(() -> {
            for (Recorder recorder : RECORDERS) {
                recorder.hear(text);
            }
        });
    }
}
