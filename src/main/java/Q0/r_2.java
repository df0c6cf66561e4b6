package Q0;

/** The end listener of a seek controller's spring animation: a is its controller. */
public class r_2 {
    public final s_2 a;

    public r_2(s_2 controller) {
        this.a = controller;
    }
}
