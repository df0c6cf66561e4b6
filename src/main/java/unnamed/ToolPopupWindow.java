/*
 * Empty final subclass of Android's PopupWindow that adds no behaviour of its own.
 */
package unnamed;

import android.widget.PopupWindow;

public final class ToolPopupWindow
    extends PopupWindow
{
}
