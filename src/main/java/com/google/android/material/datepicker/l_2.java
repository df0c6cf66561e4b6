package com.google.android.material.datepicker;

/**
 * A date picker view under the obfuscated name the click dispatcher (kind 20) casts its target to,
 * with the one method it calls. Nothing in the tree builds a listener of that kind yet.
 */
public interface l_2 {
    void l();
}
