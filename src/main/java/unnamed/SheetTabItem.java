/*
 * Holds one sheet tab's name, its views, and its selected and visible flags.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

public final class SheetTabItem {
   public String name;
   public LinearLayout layout;
   public TextView label;
   public boolean selected;
   public boolean visible;
}
