package R;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.core.view.MenuProvider;

/**
 * AndroidX's MenuProvider under the obfuscated name the code uses: c() creates the menu, d()
 * prepares it, a() handles a selected item.
 */
public interface m_2 extends MenuProvider {
    boolean a(MenuItem item);

    void c(Menu menu, MenuInflater inflater);

    default void d(Menu menu) {
    }

    @Override
    default void onCreateMenu(Menu menu, MenuInflater inflater) {
        c(menu, inflater);
    }

    @Override
    default boolean onMenuItemSelected(MenuItem item) {
        return a(item);
    }

    @Override
    default void onPrepareMenu(Menu menu) {
        d(menu);
    }
}
