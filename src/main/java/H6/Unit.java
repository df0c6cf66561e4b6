package H6;

/** kotlin.Unit under the obfuscated name the code reads: a is the single value. */
public final class Unit {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;

    private Unit() {
    }
}
