package H6;

/** kotlin.Unit under the obfuscated name some code uses: a is Unit.INSTANCE. */
public final class Unit {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;

    private Unit() {
    }
}
