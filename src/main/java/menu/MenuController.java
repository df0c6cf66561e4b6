package menu;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps which snackbars and info popups are on screen, by their tag, so one is not shown twice.
 * Callers read and change it under {@link #lock}.
 */
public final class MenuController {
    private static MenuController instance;

    public final Object lock = new Object();
    private final Set<Object> shown = new HashSet<>();

    public static synchronized MenuController getInstance() {
        if (instance == null) {
            instance = new MenuController();
        }
        return instance;
    }

    public boolean isShowing(Object tag) {
        return tag != null && shown.contains(tag);
    }

    public boolean isShown(Object item) {
        return isShowing(item);
    }

    public void setShown(Object tag, boolean isShown) {
        if (tag == null) {
            return;
        }
        if (isShown) {
            shown.add(tag);
        } else {
            shown.remove(tag);
        }
    }
}
