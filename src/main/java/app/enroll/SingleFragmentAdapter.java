package app.enroll;

import androidx.fragment.app.Fragment;

/**
 * One page only. Every position returns the single fragment instance passed in, so repeated calls
 * share it.
 */
public final class SingleFragmentAdapter extends V0.e_2 {
    public final EnrollFragmentBase fragment;

    @Override
    public final int getItemCount() {
        return 1;
    }

    public SingleFragmentAdapter(EnrollFragment enrollFragment, EnrollFragmentBase enrollFragmentBase) {
        super(enrollFragment);
        this.fragment = enrollFragmentBase;
    }

    @Override
    public final Fragment c(int position) {
        return this.fragment;
    }
}
