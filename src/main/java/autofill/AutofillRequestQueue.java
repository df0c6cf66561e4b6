package autofill;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

/**
 * Autofill requests handed out one at a time: pendingRequests holds them as Events, oldest first;
 * processNext posts the oldest to current, whose observer handles it (which marks the Event
 * handled, so the next request that comes in drops it).
 */
public final class AutofillRequestQueue {
    public final ArrayList pendingRequests = new ArrayList();
    public final MutableLiveData current = new MutableLiveData();

    public void processNext() {
        if (!pendingRequests.isEmpty()) {
            current.postValue(pendingRequests.get(0));
        }
    }
}
