/*
 * Callback that receives the chosen MenuItem and returns a boolean.
 */
package app.ui.anim;

import android.view.MenuItem;

public interface OnNavigationItemSelectedListener {
    boolean onNavigationItemSelected(MenuItem menuItem);
}
