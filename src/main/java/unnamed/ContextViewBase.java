/*
 * Abstract action bar controller that only passes its context upward.
 */
package unnamed;

import android.content.Context;

public abstract class ContextViewBase extends AbstractDocActionBarController {
    public ContextViewBase(Context context) { super(context); }
}
