/*
 * Starts delayed transitions on a ViewGroup. beginDelayedTransition captures start values now,
 * marks the root as pending and registers a TransitionPreDrawListener that completes the
 * transition on the next pre-draw. Shared static state includes the default transition set and a
 * per-thread, weakly held map from each scene root to its running transitions. It also includes
 * the list of roots with a transition pending, which makes further begins on the same root no-ops
 * until the listener removes it.
 */
package app.transition;

import android.view.ViewGroup;

import androidx.collection.ArrayMap;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public abstract class TransitionManager {

    public static final TransitionSet defaultTransition;
    public static final ThreadLocal runningTransitions;
    public static final ArrayList pendingSceneRoots;

    static {
        TransitionSet transitionSet = new TransitionSet();
        // The three children are added in this order and are not run one after another.
        transitionSet.sequential = false;
        transitionSet.addTransition(new Fade(2));
        transitionSet.addTransition(new ChangeBounds());
        transitionSet.addTransition(new Fade(1));
        defaultTransition = transitionSet;
        runningTransitions = new ThreadLocal();
        pendingSceneRoots = new ArrayList();
    }

    public static void beginDelayedTransition(ViewGroup viewGroup, Transition transition) {
        ArrayList pendingRoots = pendingSceneRoots;
        // A root that is already pending is ignored, so only the first transition requested before
        // the next draw applies.
        if (!pendingRoots.contains(viewGroup)) {
            // A root that has not been laid out yet gets no transition and is not marked pending.
            if (!viewGroup.isLaidOut()) {
                return;
            }
            pendingRoots.add(viewGroup);
            Transition transitionCopy = transition == null ? defaultTransition : transition;
            // The clone, not the caller's or the shared default instance, receives the captured
            // values and the listener.
            transitionCopy = transitionCopy.clone();
            TransitionManager.sceneChangeSetup(viewGroup, transitionCopy);
            // The tag is cleared only after sceneChangeSetup, which throws ClassCastException if
            // the tag is still set.
            viewGroup.setTag(R.id.transition_current_scene, null);
            TransitionPreDrawListener listener = new TransitionPreDrawListener();
            listener.transition = transitionCopy;
            listener.sceneRoot = viewGroup;
            // The attach listener lets the pending state be undone if the root detaches before it
            // ever draws.
            viewGroup.addOnAttachStateChangeListener(listener);
            viewGroup.getViewTreeObserver().addOnPreDrawListener(listener);
        }
    }

    public static ArrayMap getRunningTransitions() {
        ArrayMap arrayMap;
        ThreadLocal threadLocal = runningTransitions;
        // The map is held only through a WeakReference, so it can be collected once nothing else
        // references it. A new empty map then replaces it for this thread.
        WeakReference reference = (WeakReference) threadLocal.get();
        if (reference != null && (arrayMap = (ArrayMap) reference.get()) != null) {
            return arrayMap;
        }
        arrayMap = new ArrayMap(0);
        threadLocal.set(new WeakReference(arrayMap));
        return arrayMap;
    }

    public static void sceneChangeSetup(ViewGroup viewGroup, Transition transition) {
        ArrayList runningList = (ArrayList) TransitionManager.getRunningTransitions().get(viewGroup);
        // Running transitions on this root are paused before start values are captured, so their
        // in-flight changes do not move while the new start state is read.
        if (runningList != null && runningList.size() > 0) {
            for (Transition runningTransition : (ArrayList<Transition>) runningList) {
                runningTransition.pause(viewGroup);
            }
        }
        if (transition != null) {
            // true captures the start state; the pre-draw listener later calls this with false for
            // the end state.
            transition.captureValues(viewGroup, true);
        }
        if (viewGroup.getTag(R.id.transition_current_scene) != null) {
            throw new ClassCastException();
        }
    }
}
