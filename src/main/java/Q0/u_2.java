package Q0;

import A2.h_2;

/** The transition events: r4 tells a listener its transition ended. */
public final class u_2 {
    public static final h_2 r4 = (listener, transition, reversed) -> ((v_2.Listener) listener).onTransitionEnd(transition, reversed);

    private u_2() {
    }
}
