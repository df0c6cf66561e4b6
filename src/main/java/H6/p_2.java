package H6;

/**
 * Stand-in for kotlin.Unit under the obfuscated name the code uses: the one value that a
 * function returns when it has nothing to return ({@link #a}).
 */
public final class p_2 {
    public static final p_2 a = new p_2();

    private p_2() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
