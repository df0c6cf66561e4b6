package viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import async.dispatch.Event;

/**
 * The core's requests that screens answer outside the session activity: a new app password is
 * needed (passwordRequests) and a request about a node (nodeIdRequests, the node's id).
 */
public final class UserRequestViewModel extends ViewModel {
    /** Hands each emitted value once to the screen that observes it. */
    public static final class Requests extends MutableLiveData {
        public void emit(Object value) {
            setValue(new Event(value));
        }
    }

    public final Requests passwordRequests = new Requests();
    public final Requests nodeIdRequests = new Requests();
}
