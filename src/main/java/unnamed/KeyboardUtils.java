package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * The soft keyboard helpers of the office screens (show it for a view, hide it for a window) and
 * the argument bundles of the paste command (PasteCommand reads "type", "clipboard_data" and
 * "clipboard_native").
 */
public class KeyboardUtils {
    /** Taken from the first context that needs it and kept. */
    public static InputMethodManager inputMethodManager;
    public static boolean keyboardShown;
    public static boolean initialized;
    /** The document view that takes key input, or null. */
    public static View activeView;

    protected KeyboardUtils() {
    }

    private static InputMethodManager inputMethodManager(Context context) {
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        return inputMethodManager;
    }

    public static void setActiveView(View view) {
        activeView = view;
    }

    /** Does nothing without a context or a window token. */
    public static void hideKeyboard(Context context, IBinder windowToken) {
        if (context == null || windowToken == null) {
            return;
        }
        inputMethodManager(context).hideSoftInputFromWindow(windowToken, 0);
        keyboardShown = false;
    }

    public static void hideSoftKeyboard(Context context, IBinder windowToken) {
        hideKeyboard(context, windowToken);
    }

    public static void hideSoftInput(Context context, IBinder windowToken) {
        hideKeyboard(context, windowToken);
    }

    /** focusView takes the focus, and the keyboard opens for view. */
    public static void showKeyboard(View focusView, View view) {
        if (focusView == null || view == null) {
            return;
        }
        focusView.requestFocus();
        inputMethodManager(view.getContext()).showSoftInput(view, 0);
        keyboardShown = true;
    }

    public static void showKeyboard(View view) {
        showKeyboard(view, view);
    }

    /** A command's empty argument bundle. */
    public static Bundle createBundle() {
        return new Bundle();
    }

    /** A command's arguments holding only its kind (the hyperlink commands' "url", "bookmark", "slide-link"). */
    public static Bundle createBundle(String type) {
        return createCommand(type);
    }

    /** The paste command's arguments: the kind of paste only. */
    public static Bundle createCommand(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        return bundle;
    }

    /** The paste command's arguments: the kind, the clipboard text and whether it came from the system clipboard (1) or not (0). */
    public static Bundle createCommandWithData(String type, String data, boolean nativeClipboard) {
        Bundle bundle = createCommand(type);
        bundle.putString("clipboard_data", data);
        bundle.putInt("clipboard_native", nativeClipboard ? 1 : 0);
        return bundle;
    }

    /** A command's empty arguments. */
    public static Bundle emptyBundle() {
        return new Bundle();
    }

    /** The multi-selection command's arguments: "on" turns it on. */
    public static Bundle multiSelectStartArgs() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("on", true);
        return bundle;
    }

    /** The multi-selection command's arguments: "on" false turns it off. */
    public static Bundle multiSelectEndArgs() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("on", false);
        return bundle;
    }

    /** The UTF-16 units of text as hex, space separated, for the input logs. */
    public static String toHexString(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder hex = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            if (i > 0) hex.append(' ');
            hex.append(Integer.toHexString(text.charAt(i)));
        }
        return hex.toString();
    }
}
