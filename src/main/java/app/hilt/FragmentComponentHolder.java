package app.hilt;

import androidx.fragment.app.Fragment;

/** FragmentComponentManager under the name some Hilt fragments use; componentManager() is its generatedComponent(). */
public final class FragmentComponentHolder extends FragmentComponentManager {
    public FragmentComponentHolder(Fragment fragment) {
        super(fragment);
    }

    public Object componentManager() {
        return generatedComponent();
    }
}
