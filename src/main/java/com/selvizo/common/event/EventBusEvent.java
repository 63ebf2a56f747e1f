package com.selvizo.common.event;

/**
 * The app-wide EventBus message: code tells receivers what happened, data carries the payload.
 */
public class EventBusEvent<T> {

    public int code;
    public T data;

    public EventBusEvent() {
    }

    public EventBusEvent(int code) {
        this.code = code;
    }
}
