/*
 * Bundles the two LiveData channels that the import controller posts to: one for clipboard states
 * and one for unit events.
 */
package app.importstate;

import androidx.lifecycle.MutableLiveData;

public final class LiveDataHolder {

    /**
     * MutableLiveData<ClipboardState>
     */
    public final MutableLiveData primaryNotifierRef;
    /**
     * MutableLiveData<Event<Unit>>
     */
    public final MutableLiveData secondaryNotifierRef;

    public final MutableLiveData primaryNotifier = new MutableLiveData();
    public final MutableLiveData secondaryNotifier = new MutableLiveData();
    
    public LiveDataHolder() {
        // Field initializers run before this body, so each Ref alias points at the instance
        // already created, not at null.
        primaryNotifierRef = primaryNotifier;
        secondaryNotifierRef = secondaryNotifier;
    }
    
}
