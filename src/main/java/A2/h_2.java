package A2;

/** One kind of transition event (Transition.TransitionNotification): tells a listener about it. */
public interface h_2 {
    void a(Object listener, Q0.v_2 transition, boolean reversed);
}
