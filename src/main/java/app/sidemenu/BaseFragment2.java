/*
 * Abstract fragment base that adds no members of its own to AbstractAppFragment.
 */
package app.sidemenu;

import app.enrollment.AbstractAppFragment;

public abstract class BaseFragment2 extends AbstractAppFragment {
}
