package m;

import android.view.MenuItem;

/** MenuBuilder.Callback: b() an item was selected, h() the menu's mode changed. */
public interface j_2 {
    boolean b(l_2 menu, MenuItem item);

    void h(l_2 menu);
}
