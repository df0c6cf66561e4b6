package g0;

import java.util.ArrayList;

import S2.e_2;
import u.i;

/**
 * The frame loop of spring animations (androidx.dynamicanimation's AnimationHandler) under the
 * obfuscated name the code uses: b the running animations (null where one ended), a their delayed
 * start times, f set when b needs compacting, g the duration scale, c its frame dispatcher, d the
 * task run each frame, e the holder of the Choreographer, h the holder of the scale listener.
 */
public final class c_2 {
    public final i a = new i();
    public final ArrayList b = new ArrayList();
    public e_2 c;
    public Object d;
    public com.google.firebase.crashlytics.internal.common.k_2 e;
    public boolean f;
    public float g = 1.0f;
    public com.google.firebase.crashlytics.internal.common.k_2 h;
}
