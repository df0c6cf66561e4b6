/*
 * Completes a delayed transition on the first pre-draw after
 * TransitionManager.beginDelayedTransition. It unregisters itself, records the transition as
 * running for its root, captures end values, and pairs start and end values view by view. It then
 * cancels conflicting animators in the same window and creates, then runs or seeks, the new
 * animators. If the root detaches first, onViewDetachedFromWindow undoes the registration, resumes
 * the paused transitions and clears captured values. Both paths remove the root from the shared
 * pending list, so a later begin on that root can proceed.
 */
package app.transition;

import android.animation.Animator;
import android.os.Build;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowId;

import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;
import androidx.collection.SimpleArrayMap;

import holders.TransitionValuesMaps;

import java.util.ArrayList;

public final class TransitionPreDrawListener
implements ViewTreeObserver.OnPreDrawListener,
View.OnAttachStateChangeListener {

    /**
     * TransitionManager assigns both fields right after construction; both must be set before
     * either callback runs.
     */
    public Transition transition;
    public ViewGroup sceneRoot;

    @Override
    public final boolean onPreDraw() {
        ArrayList previousTransitions;
        ViewGroup root = this.sceneRoot;
        // Both listeners are removed first, so this work runs at most once per begin.
        root.getViewTreeObserver().removeOnPreDrawListener(this);
        root.removeOnAttachStateChangeListener(this);
        ArrayList pendingRoots = TransitionManager.pendingSceneRoots;
        ViewGroup sceneRoot = this.sceneRoot;
        // The transition proceeds only if the root is still pending. If a detach already removed
        // it, this pre-draw does nothing except allow the frame.
        if (pendingRoots.remove(sceneRoot)) {
            ArrayMap runningTransitions = TransitionManager.getRunningTransitions();
            ArrayList runningList = (ArrayList) runningTransitions.get(sceneRoot);
            if (runningList == null) {
                runningList = new ArrayList();
                runningTransitions.put(sceneRoot, runningList);
                previousTransitions = null;
            } else if (runningList.size() > 0) {
                // Earlier transitions are snapshotted before the new one is added, so only those,
                // which sceneChangeSetup paused, get resumed below.
                previousTransitions = new ArrayList(runningList);
            } else {
                previousTransitions = null;
            }
            Transition transition = this.transition;
            runningList.add(transition);
            // The listener gets this object and the running map, the same map this transition was
            // just added to.
            transition.addListener(new RemoveFromRunningListener(this, runningTransitions));
            // End values are captured while earlier transitions are still paused, and only then
            // are those transitions resumed.
            transition.captureValues(sceneRoot, false);
            if (previousTransitions != null) {
                for (Transition previous : (ArrayList<Transition>) previousTransitions) {
                    previous.resume(sceneRoot);
                }
            }
            // The two lists grow in step, so index i in each describes the same pairing, with null
            // on a side that has no match.
            transition.startValuesList = new ArrayList<>();
            transition.endValuesList = new ArrayList<>();
            TransitionValuesMaps startValuesMaps = transition.startValues;
            TransitionValuesMaps endValuesMaps = transition.endValues;
            // The matching works on copies, so removing entries leaves the transition's captured
            // maps intact.
            ArrayMap unmatchedStart = new ArrayMap((ArrayMap) startValuesMaps.viewValues);
            ArrayMap unmatchedEnd = new ArrayMap((ArrayMap) endValuesMaps.viewValues);
            int n = 0;
            // Each entry in matchOrder selects a matching pass; later passes only see views that
            // earlier passes left unmatched. Values other than 1 to 4 are skipped.
            while (n < transition.matchOrder.length) {
                switch (transition.matchOrder[n]) {
                    case 1: {
                        // Match by view instance, walking backwards so removals keep indices valid.
                        int index = unmatchedStart.size() - 1;
                        while (index >= 0) {
                            View view = (View) unmatchedStart.keyAt(index);
                            if (view != null && transition.isValidTarget(view)) {
                                // The end entry is removed before its target is checked. An end
                                // view that fails isValidTarget therefore drops out of
                                // unmatchedEnd while its start entry stays unmatched.
                                TransitionValues endValues = (TransitionValues) unmatchedEnd.remove(view);
                                if (endValues != null && transition.isValidTarget(endValues.view)) {
                                    TransitionValues startValues = (TransitionValues) unmatchedStart.removeAt(index);
                                    transition.startValuesList.add(startValues);
                                    transition.endValuesList.add(endValues);
                                }
                            }
                            --index;
                        }
                        break;
                    }
                    case 2: {
                        // Pairs views that appear under the same key in the start and end name
                        // maps.
                        SimpleArrayMap startNames = (ArrayMap) startValuesMaps.nameValues;
                        int count = startNames.size();
                        for (int i = 0; i < count; ++i) {
                            View view = (View) startNames.valueAt(i);
                            if (view == null || !transition.isValidTarget(view)) continue;
                            Object name = startNames.keyAt(i);
                            View endView = (View) ((ArrayMap) endValuesMaps.nameValues).get(name);
                            if (endView == null || !transition.isValidTarget(endView)) continue;
                            TransitionValues startValues = (TransitionValues) unmatchedStart.get(view);
                            TransitionValues endValues = (TransitionValues) unmatchedEnd.get(endView);
                            // Both views must still be unmatched; an earlier pass may already have
                            // paired either one.
                            if (startValues == null || endValues == null) continue;
                            transition.startValuesList.add(startValues);
                            transition.endValuesList.add(endValues);
                            unmatchedStart.remove(view);
                            unmatchedEnd.remove(endView);
                        }
                        break;
                    }
                    case 3: {
                        // Same as the name pass, but keyed by the int keys of the id maps.
                        SparseArray startIds = (SparseArray) startValuesMaps.idValues;
                        SparseArray endIds = (SparseArray) endValuesMaps.idValues;
                        int count = startIds.size();
                        for (int i = 0; i < count; ++i) {
                            View view = (View) startIds.valueAt(i);
                            if (view == null || !transition.isValidTarget(view)) continue;
                            View endView = (View) endIds.get(startIds.keyAt(i));
                            if (endView == null || !transition.isValidTarget(endView)) continue;
                            TransitionValues startValues = (TransitionValues) unmatchedStart.get(view);
                            TransitionValues endValues = (TransitionValues) unmatchedEnd.get(endView);
                            if (startValues == null || endValues == null) continue;
                            transition.startValuesList.add(startValues);
                            transition.endValuesList.add(endValues);
                            unmatchedStart.remove(view);
                            unmatchedEnd.remove(endView);
                        }
                        break;
                    }
                    case 4: {
                        // Same as the name pass, but keyed by the long item ids.
                        LongSparseArray startItemIds = (LongSparseArray) startValuesMaps.itemIdValues;
                        int count = startItemIds.size();
                        for (int i = 0; i < count; ++i) {
                            View view = (View) startItemIds.valueAt(i);
                            if (view == null || !transition.isValidTarget(view)) continue;
                            long itemId = startItemIds.keyAt(i);
                            View endView = (View) ((LongSparseArray) endValuesMaps.itemIdValues).get(itemId);
                            if (endView == null || !transition.isValidTarget(endView)) continue;
                            TransitionValues startValues = (TransitionValues) unmatchedStart.get(view);
                            TransitionValues endValues = (TransitionValues) unmatchedEnd.get(endView);
                            if (startValues == null || endValues == null) continue;
                            transition.startValuesList.add(startValues);
                            transition.endValuesList.add(endValues);
                            unmatchedStart.remove(view);
                            unmatchedEnd.remove(endView);
                        }
                    }
                }
                ++n;
            }
            n = 0;
            // Leftover start entries are paired with a null end, and leftover end entries below
            // with a null start.
            while (n < unmatchedStart.size()) {
                TransitionValues startValues = (TransitionValues) unmatchedStart.valueAt(n);
                if (transition.isValidTarget(startValues.view)) {
                    transition.startValuesList.add(startValues);
                    transition.endValuesList.add(null);
                }
                ++n;
            }
            for (n = 0; n < unmatchedEnd.size(); ++n) {
                TransitionValues endValues = (TransitionValues) unmatchedEnd.valueAt(n);
                if (!transition.isValidTarget(endValues.view)) continue;
                transition.endValuesList.add(endValues);
                transition.startValuesList.add(null);
            }
            SimpleArrayMap runningAnimators = Transition.getRunningAnimators();
            n = runningAnimators.size();
            WindowId windowId = sceneRoot.getWindowId();
            --n;
            // Walks backwards because entries can be removed from runningAnimators inside the
            // loop.
            while (n >= 0) {
                Animator animator = (Animator) runningAnimators.keyAt(n);
                if (animator != null) {
                    AnimationInfo animationInfo = (AnimationInfo) runningAnimators.get(animator);
                    if (animationInfo != null) {
                        View view = animationInfo.view;
                        // Only animators in the same window as this scene root are considered.
                        if (view != null && windowId.equals(animationInfo.windowId)) {
                            TransitionValues currentValues = transition.getTransitionValues(view, true);
                            TransitionValues matchedValues = transition.getMatchedTransitionValues(view, true);
                            // If neither lookup finds values, the end viewValues map is tried
                            // directly.
                            if (currentValues == null && matchedValues == null) {
                                matchedValues = (TransitionValues) ((ArrayMap) transition.endValues.viewValues).get(view);
                            }
                            if (currentValues != null || matchedValues != null) {
                                TransitionValues startValues = animationInfo.startValues;
                                Transition runningTransition = animationInfo.transition;
                                // An old animator is touched only when its transition reports a
                                // change between its own start values and this transition's values
                                // for the view.
                                if (runningTransition.isTransitionRequired(startValues, matchedValues)) {
                                    // With a seek controller, the animator is dropped at once. If
                                    // it was the last one, CANCEL and then a single END are sent,
                                    // so listeners see the cancelled run finish. The ended flag
                                    // prevents a second END.
                                    if (runningTransition.getRootTransition().seekController != null) {
                                        animator.cancel();
                                        ArrayList currentAnimators = runningTransition.currentAnimators;
                                        currentAnimators.remove(animator);
                                        runningAnimators.remove(animator);
                                        if (currentAnimators.size() == 0) {
                                            runningTransition.notifyListeners(runningTransition, TransitionNotification.CANCEL, false);
                                            if (!runningTransition.ended) {
                                                runningTransition.ended = true;
                                                runningTransition.notifyListeners(runningTransition, TransitionNotification.END, false);
                                            }
                                        }
                                    } else if (animator.isRunning() || animator.isStarted()) {
                                        animator.cancel();
                                    } else {
                                        runningAnimators.remove(animator);
                                    }
                                }
                            }
                        }
                    }
                }
                --n;
            }
            // Receives the full captured maps and the paired lists, which have equal lengths.
            transition.createAnimators(sceneRoot, transition.startValues, transition.endValues, transition.startValuesList, transition.endValuesList);
            // With no seek controller, the animators run now. With one, they are prepared and
            // seeked only on API 34 or higher; on older versions nothing starts here.
            if (transition.seekController == null) {
                transition.runAnimators();
            } else if (Build.VERSION.SDK_INT >= 34) {
                transition.prepareAnimators();
                SeekController seekController = transition.seekController;
                CommandStep player = seekController.player;
                long currentTime = player.currentTime;
                long time = 0L;
                // The seek target flips between 0 and 1. For example, currentTime 0 seeks to 1,
                // and currentTime 250 seeks to 0. lastTime then records the target.
                if (currentTime == 0L) {
                    time = 1L;
                }
                player.seek(time, seekController.lastTime);
                seekController.lastTime = time;
                transition.seekController.isReady = true;
            }
        }
        // Returning true lets the current frame draw.
        return true;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        ViewGroup root = this.sceneRoot;
        root.getViewTreeObserver().removeOnPreDrawListener(this);
        root.removeOnAttachStateChangeListener(this);
        ArrayList pendingRoots = TransitionManager.pendingSceneRoots;
        ViewGroup sceneRoot = this.sceneRoot;
        // Dropping the root from the pending list lets a later beginDelayedTransition on it
        // proceed.
        pendingRoots.remove(sceneRoot);
        ArrayList runningList = (ArrayList) TransitionManager.getRunningTransitions().get(sceneRoot);
        // The pre-draw step will not run now, so the transitions paused by sceneChangeSetup are
        // resumed here instead.
        if (runningList != null && runningList.size() > 0) {
            for (Transition transition : (ArrayList<Transition>) runningList) {
                transition.resume(sceneRoot);
            }
        }
        // Discards the values captured for this transition, using the same true flag that was used
        // when its start values were captured.
        this.transition.clearValues(true);
    }
}
