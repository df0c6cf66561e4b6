package S2;

/** The frame dispatcher of the animation handler: b0 is the handler it serves. */
public final class e_2 {
    public Object b0;
}
