package d;

/** A posted action under the obfuscated name the code calls: a() runs the holder's action. */
public abstract class o_2 {
    public abstract void run();

    public static void a(o_2 action) {
        action.run();
    }
}
