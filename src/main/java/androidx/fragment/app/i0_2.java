package androidx.fragment.app;

/** FragmentManager.OnBackStackChangedListener under the obfuscated name the code uses: b is told of each change. */
public interface i0_2 extends FragmentManager.OnBackStackChangedListener {
    void b();

    @Override
    default void onBackStackChanged() {
        b();
    }
}
