/*
 * Pager adapter with exactly one page, which is the fragment instance given at construction.
 */
package app.enroll;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public final class SingleFragmentAdapter extends FragmentStateAdapter {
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
    public final Fragment createFragment(int position) {
        // Every request gets the same stored instance, and because the count is one, only position
        // 0 is ever requested.
        return this.fragment;
    }
}
