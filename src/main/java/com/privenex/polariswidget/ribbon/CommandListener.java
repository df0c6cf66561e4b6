package com.privenex.polariswidget.ribbon;

import android.os.Bundle;

import unnamed.ActionResult;

/** What a ribbon control asks of the document: run a command, read its state, tell whether it is enabled or on. */
public interface CommandListener {
    ActionResult onCommand(String command, Bundle args);

    Bundle getProperties(String command);

    Bundle getProperties(String command, Bundle args);

    boolean getEnabled(String command);

    boolean getSelected(String command);
}
