package app.transition;

import java.util.ArrayList;

/**
 * A transition (androidx.transition's Transition; transition 1.2.0 here has no seeking, so its
 * 1.5 names): cloneParent is the transition it was cloned from; notifyListeners tells its listeners
 * about an event.
 */
public class Transition {
    /** What a transition's listeners are told: it ended (forwards or reversed). */
    public interface TransitionListener {
        void onTransitionEnd(Transition transition, boolean isReverse);
    }

    public Transition cloneParent;
    public final ArrayList listeners = new ArrayList();

    public void notifyListeners(Transition source, TransitionNotification notification, boolean isReverse) {
        for (Object listener : new ArrayList(listeners)) {
            notification.notifyListener(listener, source, isReverse);
        }
    }
}
