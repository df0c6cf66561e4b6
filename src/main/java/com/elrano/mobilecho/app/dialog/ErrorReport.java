package com.elrano.mobilecho.app.dialog;

import app.dialog.CallbackHost;
import app.dialog.Reportable;

/** Reportable under the name the login view model uses: show is reportTo. */
public interface ErrorReport extends Reportable {
    default void show(CallbackHost host) {
        reportTo(host);
    }
}
