package Q0;

import java.util.ArrayList;

import A2.h_2;

/**
 * A transition (androidx.transition's Transition) under the obfuscated name the code uses: s0 is
 * the set it belongs to; x() tells its listeners about an event.
 */
public class v_2 {
    /** What a transition's listeners are told: it ended (forwards or reversed). */
    public interface Listener {
        void onTransitionEnd(v_2 transition, boolean reversed);
    }

    public v_2 s0;
    public final ArrayList listeners = new ArrayList();

    public void x(v_2 source, h_2 notification, boolean reversed) {
        for (Object listener : new ArrayList(listeners)) {
            notification.a(listener, source, reversed);
        }
    }
}
