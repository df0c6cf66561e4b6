package app.hilt;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * The fragment lifecycle observer of Hilt's FragmentContextWrapper (an anonymous class there):
 * drops the wrapper's inflaters when the fragment is destroyed.
 */
public final class FragmentLifecycleObserver implements LifecycleEventObserver {
    public final InflaterContextWrapper wrapper;

    public FragmentLifecycleObserver(InflaterContextWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            wrapper.baseInflater = null;
            wrapper.inflater = null;
        }
    }
}
