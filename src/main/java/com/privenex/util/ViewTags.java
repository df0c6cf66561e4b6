package com.privenex.util;

import android.view.View;

/** Tags that tell views apart for a shared click handler. */
public final class ViewTags {
    private ViewTags() {
    }

    /** Tags the view with the constant's position (Integer), which its click handler sends on. */
    public static void tagWithOrdinal(Enum<?> type, View view) {
        view.setTag(type.ordinal());
    }
}
