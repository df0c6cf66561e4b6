package app.edit;

/** Whether one node or several are selected. */
public enum SelectionMode {
    SINGLE_SELECTION,
    MULTIPLE_SELECTION
}
