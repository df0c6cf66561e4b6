package unnamed;

import android.view.View;

import com.privenex.office.baseframe.EvBaseViewerFragment;

/**
 * Adds nothing to ViewerViewHolder; both arguments go straight to it.
 */
public final class FragmentViewHolder extends ViewerViewHolder {
    public FragmentViewHolder(EvBaseViewerFragment fragment, View view) {
        super(fragment, view);
    }
}
