package app.ui;

/** Holds the font callback that a loaded typeface is handed to. */
public class FontCallbackHolder {
    public Object fontCallback;
}
