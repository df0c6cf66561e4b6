/*
 * Holds one ContextHolder, set at construction and never reassigned.
 */
package app.sharing;

import app.context.ContextHolder;

public final class SharingSettingsHolder {
    public final ContextHolder contextHolder;

    public SharingSettingsHolder(ContextHolder settings) {
        this.contextHolder = settings;
    }
}
