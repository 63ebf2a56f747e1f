package com.selvizo.common.event;

/**
 * Posted when the signed-in user's data changes.
 */
public class UserChangedEvent {
}
