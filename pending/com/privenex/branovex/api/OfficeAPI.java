package com.privenex.branovex.api;

import com.privenex.porting.ActFragManager;

/**
 * The office's static entry points for its host.
 */
public final class OfficeAPI {

    private OfficeAPI() {
    }

    /** Finishes every activity the office has registered with ActFragManager. */
    public static void finishAllActivity() {
        ActFragManager.getInstance().finishAllActivity();
    }
}
