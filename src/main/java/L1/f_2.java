package L1;

/** A spring's state at one instant (DynamicAnimation.MassState): a the value, b the velocity. */
public final class f_2 {
    public float a;
    public float b;
}
