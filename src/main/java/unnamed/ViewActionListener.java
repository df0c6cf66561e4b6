/*
 * Callback that takes an action code and the View it applies to.
 */
package unnamed;

import android.view.View;

public interface ViewActionListener {
    void onViewAction(int action, View observer);
}
