/*
 * Two search states: NORMAL and FIND_NOT_START.
 */
package com.privenex.office;

public enum FindState {

    NORMAL,
    FIND_NOT_START;

    public static FindState[] all() {
        return FindState.values();
    }
}
