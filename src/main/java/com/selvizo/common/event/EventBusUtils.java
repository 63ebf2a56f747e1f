package com.selvizo.common.event;

import org.greenrobot.eventbus.EventBus;

public class EventBusUtils {

    private EventBusUtils() {
    }

    /**
     * Posts the event on the default bus, to every registered screen.
     */
    public static void sendEvent(EventBusEvent event) {
        EventBus.getDefault().post(event);
    }
}
