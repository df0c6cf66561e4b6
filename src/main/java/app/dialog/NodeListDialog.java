package app.dialog;

import events.EventBridge;

/**
 * The dialog a controller shows for the node list; NULL: none, the state every controller starts
 * in. eventBridge: the shared context the dialogs' parsers are handed.
 */
public enum NodeListDialog {
    NULL;

    public static final EventBridge eventBridge = new EventBridge();
}
