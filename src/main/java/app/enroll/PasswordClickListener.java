/*
 * Click handler on EnrollFragment: action 0 sets a Unit event on the view model's loginStart, and
 * any other value calls onBackPressed.
 */
package app.enroll;

import android.view.View;

import async.dispatch.Event;

public final class PasswordClickListener implements View.OnClickListener {
    public final int action;
    public final EnrollFragment fragment;

    public PasswordClickListener(EnrollFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action){
            // setValue requires the main thread, which holds for a click callback.
            case 0: fragment.getViewModel().loginStart.setValue(new Event(kotlin.Unit.INSTANCE));
                    break;
            default: fragment.onBackPressed();
                    break;
        }
    }
}
