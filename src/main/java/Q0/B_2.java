package Q0;

import java.util.ArrayList;

/**
 * A set of transitions (androidx.transition's TransitionSet) under the obfuscated name the code
 * uses: x0 its total duration, O(i) its i-th transition, E() seeks it (play time, last play time),
 * u0_3 its running animators.
 */
public class B_2 extends v_2 {
    public long x0;
    public final ArrayList children = new ArrayList();
    public final ArrayList u0_3 = new ArrayList();
    public long playTime = -1L;
    public long lastPlayTime = -1L;

    public v_2 O(int index) {
        return (v_2) children.get(index);
    }

    public void E(long playTime, long lastPlayTime) {
        this.playTime = playTime;
        this.lastPlayTime = lastPlayTime;
    }
}
