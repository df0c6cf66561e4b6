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

    /** CommandStateChecker's rule tables of the word, slide and object groups (see ExtraStateTable). */
    public static final int[][] styleRules = ExtraStateTable.noRules(1);
    public static final int[][] formatRules = ExtraStateTable.noRules(2);
    public static final int[][] functionRules = ExtraStateTable.noRules(4);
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

    /** A command's arguments holding only its kind ("url", "bookmark", "run", "paste-format"). */
    public static Bundle createTypeBundle(String type) {
        return createCommand(type);
    }

    public static Bundle typeBundle(String type) {
        return createCommand(type);
    }

    public static Bundle typeParam(String type) {
        return createCommand(type);
    }

    /** A command's empty arguments. */
    public static Bundle emptyArgs() {
        return new Bundle();
    }

    /** The multi-selection clear command's arguments: none. */
    public static Bundle getState() {
        return new Bundle();
    }

    /** A switch command's arguments (read mode, mobile view, gridlines, view mode): "on" true. */
    public static Bundle createOnBundle() {
        return multiSelectStartArgs();
    }

    public static Bundle onParam() {
        return createOnBundle();
    }

    public static Bundle valueOn() {
        return createOnBundle();
    }

    /** A switch command's arguments: "on" false. */
    public static Bundle createOffBundle() {
        return multiSelectEndArgs();
    }

    public static Bundle offParam() {
        return createOffBundle();
    }

    public static Bundle valueOff() {
        return createOffBundle();
    }

    /** Adds to a command's arguments the properties (e.g. of the hyperlink) it does not hold yet. */
    public static void copyProperties(Bundle target, Bundle properties) {
        if (target == null || properties == null) {
            return;
        }
        Bundle merged = new Bundle(properties);
        merged.putAll(target);
        target.putAll(merged);
    }

    /** A file name without its extension ("report.pdf" gives "report"); a name without a dot stays whole. */
    public static String getBaseName(String name) {
        if (name == null) {
            return "";
        }
        int dot = name.lastIndexOf('.');
        return dot < 0 ? name : name.substring(0, dot);
    }

    /** A file name's extension without the dot ("report.pdf" gives "pdf"), or "" when it has none. */
    public static String getExtension(String name) {
        if (name == null) {
            return "";
        }
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    /**
     * The highest index N among the base names "baseName_N" in names (the numbered copies of a
     * file), as text, or null when there is none.
     */
    public static String findDuplicateIndex(String baseName, java.util.List<String> names) {
        String prefix = baseName + "_";
        int best = -1;
        for (String name : names) {
            if (name == null || !name.startsWith(prefix)) {
                continue;
            }
            try {
                best = Math.max(best, Integer.parseInt(name.substring(prefix.length())));
            } catch (NumberFormatException e) {
                // Not a numbered copy.
            }
        }
        return best < 0 ? null : String.valueOf(best);
    }
}
