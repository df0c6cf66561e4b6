package app.office.events;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/**
 * The parts of AppCompat's cascading menu popup (CascadingMenuPopup, package-private in the library)
 * that OfficeEventAdapter's hover callbacks use: the handler that delays sub-menu hovers and the open
 * menus (CascadingMenuInfo).
 */
public class CascadingMenuPopup {
    public final Handler subMenuHoverHandler = new Handler(Looper.getMainLooper());
    public final ArrayList showingMenus = new ArrayList();
}
