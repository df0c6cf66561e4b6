package app.transition;

import java.util.ArrayList;

/**
 * A set of transitions (androidx.transition's TransitionSet, with its 1.5 names): totalDuration,
 * getTransitionAt(i) its i-th transition, setCurrentPlayTimeMillis seeks it (play time, last play
 * time), animators its running animators.
 */
public class TransitionSet extends Transition {
    public long totalDuration;
    public final ArrayList transitions = new ArrayList();
    public final ArrayList animators = new ArrayList();
    public long playTime = -1L;
    public long lastPlayTime = -1L;

    public Transition getTransitionAt(int index) {
        return (Transition) transitions.get(index);
    }

    public void setCurrentPlayTimeMillis(long playTime, long lastPlayTime) {
        this.playTime = playTime;
        this.lastPlayTime = lastPlayTime;
    }
}
