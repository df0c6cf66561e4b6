/*
 * Lets an object be handed the Fragment it works with.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public interface FragmentAware {
    void setFragment(Fragment fragment);
}
