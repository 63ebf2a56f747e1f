/*
 * Stand-in for the Baidu speech SDK's EventManager (com.baidu.speech), a vendor jar no registry
 * serves: an engine that takes commands by name with JSON parameters and reports events.
 */
package com.baidu.speech;

public interface EventManager {
    void registerListener(EventListener listener);

    void send(String name, String params, byte[] data, int offset, int length);
}
