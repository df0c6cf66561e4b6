package app.editor2;

import androidx.lifecycle.D_2;

/**
 * The single field is final, so every caller shares one instance for the life of the holder.
 */
public final class StateHolder {
    public final D_2 liveData = new D_2();
}
