package d;

/** A holder of one pending action (b0) that a posted task runs once and then clears. */
public class k_2 {
    public Runnable b0;
}
