package s1;

/** A holder whose d is the object a posted task hands a callback to (t1.h_2). */
public class k_2 {
    public Object d;
}
