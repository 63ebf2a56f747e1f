/*
 * Stand-in for the Baidu speech SDK's EventListener (com.baidu.speech), a vendor jar no registry
 * serves: receives an engine's events (name, JSON parameters, data).
 */
package com.baidu.speech;

public interface EventListener {
    void onEvent(String name, String params, byte[] data, int offset, int length);
}
