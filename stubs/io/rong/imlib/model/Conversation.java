/*
 * Stand-in for RongCloud IMLib 4.x's Conversation (io.rong.imlib.model), which no registry here
 * serves: the conversation types.
 */
package io.rong.imlib.model;

public class Conversation {

    public enum ConversationType {
        PRIVATE
    }
}
