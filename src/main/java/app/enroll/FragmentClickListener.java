/*
 * Button handler for TextInputFragment: action 0 calls onContinue, and any other value calls
 * onBackPressed.
 */
package app.enroll;

import android.view.View;

public final class FragmentClickListener implements View.OnClickListener {
    public final int action;
    public final TextInputFragment fragment;

    public FragmentClickListener(TextInputFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action){
            case 0: fragment.onContinue();
                    break;
            default: fragment.onBackPressed();
                    break;
        }
    }
}
