package app.transition;

/**
 * One kind of transition event (Transition.TransitionNotification): tells a listener about it.
 * ON_END tells it its transition ended.
 */
public interface TransitionNotification {
    TransitionNotification ON_END = (listener, transition, isReverse) ->
            ((Transition.TransitionListener) listener).onTransitionEnd(transition, isReverse);

    void notifyListener(Object listener, Transition transition, boolean isReverse);
}
