package managers;

import androidx.fragment.app.Fragment;

import app.hilt.FragmentComponentManager;

/** Hilt's FragmentComponentManager under the name some fragments use: provideComponent(). */
public final class FragmentComponentHolder extends FragmentComponentManager {
    public FragmentComponentHolder(Fragment fragment) {
        super(fragment);
    }

    public Object provideComponent() {
        return generatedComponent();
    }
}
