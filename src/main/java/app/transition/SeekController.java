package app.transition;

/**
 * The seek controller of a transition set (Transition.SeekController, private there): transition
 * the set, currentPlayTime its play time, resetToStartState the action run when it is reset.
 */
public class SeekController {
    public TransitionSet transition;
    public long currentPlayTime;
    public Runnable resetToStartState;
}
