/*
 * Holds one public, mutable ConstraintLayout reference and nothing else.
 */
package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class LayoutHolder {

    public ConstraintLayout constraintLayout;
}
