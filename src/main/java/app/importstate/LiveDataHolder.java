package app.importstate;

import androidx.lifecycle.D_2;
import androidx.lifecycle.MutableLiveData;

public final class LiveDataHolder {

    /**
     * D_2<ClipboardState>
     */
    public final MutableLiveData primaryNotifierRef;
    /**
     * D_2<Event<Unit>>
     */
    public final D_2 secondaryNotifierRef;

    public final D_2 primaryNotifier = new D_2();
    public final D_2 secondaryNotifier = new D_2();
    
    /**
     * The Ref fields alias the same two instances, so posting through either one reaches the same
     * observers.
     */
    public LiveDataHolder() {
        primaryNotifierRef = primaryNotifier;
        secondaryNotifierRef = secondaryNotifier;
    }
    
}
