/*
 * Two-page adapter that builds a new login fragment for position 0 and a new certificate fragment
 * for position 1 each time a page is created.
 */
package app.enroll;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.common.StringTemplates;

public final class TabPagerAdapter extends FragmentStateAdapter {
    @Override
    public final Fragment createFragment(int position) {
        if (position == 0) {
            return new LoginFragment();
        }
        if (position == 1) {
            return new CertificateFragment();
        }
        // Any position outside getItemCount fails with an exception whose message is built from
        // that position.
        throw new RuntimeException(StringTemplates.withPrefix(position, "Invalid position: "));
    }

    @Override
    public final int getItemCount() {
        return 2;
    }

    public TabPagerAdapter(Fragment fragment) {
        super(fragment);
    }
}
