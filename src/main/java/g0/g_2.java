package g0;

import java.util.ArrayList;

/**
 * One spring animation (androidx.dynamicanimation's DynamicAnimation) under the obfuscated name
 * the code uses: b its value and a its velocity, g/h the upper/lower bounds, i the last frame time
 * (0 before the first), m its spring, n a final position waiting to be applied, o set to end it
 * at once, f and c its running flags, k its end listeners; c(value) applies a value.
 */
public abstract class g_2 {
    private static final c_2 HANDLER = new c_2();

    public float a;
    public float b;
    public boolean c;
    public boolean f;
    public float g = Float.MAX_VALUE;
    public float h = -Float.MAX_VALUE;
    public long i;
    public final ArrayList k = new ArrayList();
    public h_2 m;
    public float n = Float.MAX_VALUE;
    public boolean o;

    public abstract void c(float value);

    /** The animation handler of this thread's spring animations. */
    public static c_2 b() {
        return HANDLER;
    }
}
