package lang;

/** Kotlin's Unit under the name the enrolment code imports: the one value a callback returns. */
public final class Unit {
    public static final Unit INSTANCE = new Unit();

    private Unit() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
