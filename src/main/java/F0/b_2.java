package F0;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.savedstate.Recreator;
import androidx.savedstate.SavedStateRegistryOwner;

import app.hilt.InflaterContextWrapper;

/**
 * Lifecycle observers picked by kind: 0 is the saved-state Recreator of its owner; 1 drops the
 * inflaters of a Hilt fragment's context wrapper when the fragment is destroyed.
 */
public final class b_2 implements LifecycleEventObserver {
    public final int kind;
    public final Object target;
    private Recreator recreator;

    public b_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
        if (kind == 0) {
            recreator = new Recreator((SavedStateRegistryOwner) target);
        }
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (kind == 0) {
            recreator.onStateChanged(source, event);
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            InflaterContextWrapper wrapper = (InflaterContextWrapper) target;
            wrapper.baseInflater = null;
            wrapper.inflater = null;
        }
    }
}
