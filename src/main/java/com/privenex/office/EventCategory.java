/*
 * Three event categories: action bar, activity and activity result.
 */
package com.privenex.office;

public enum EventCategory {

    ACTIONBAR_EVENT,
    ACTIVITY_EVENT,
    ACTIVITY_RESULT;

    public static EventCategory[] all() {
        return EventCategory.values();
    }
}
