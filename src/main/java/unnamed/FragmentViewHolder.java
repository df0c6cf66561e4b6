package unnamed;

import android.view.View;

import com.privenex.office.baseframe.EvBaseViewerFragment;

/**
 * The viewer's inline menu: adds nothing to CaretMenuController; both arguments go straight to it.
 */
public final class FragmentViewHolder extends CaretMenuController {
    public FragmentViewHolder(EvBaseViewerFragment fragment, View view) {
        super(fragment, view);
    }
}
