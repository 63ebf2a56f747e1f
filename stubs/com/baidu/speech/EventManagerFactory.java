/*
 * Stand-in for the Baidu speech SDK's EventManagerFactory (com.baidu.speech), a vendor jar no
 * registry serves: makes the recognition ("asr") and wake-up ("wp") engines, which listen to the host
 * microphone (com.selvizo.host.Microphone) instead of Baidu's recogniser.
 */
package com.baidu.speech;

import android.content.Context;

public class EventManagerFactory {

    public static EventManager create(Context context, String name) {
        if ("asr".equals(name)) {
            return new Recognizer(context);
        }
        if ("wp".equals(name)) {
            return new WakeUp(context);
        }
        return null;
    }
}
