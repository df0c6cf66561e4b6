package W6;

/**
 * kotlin.jvm.internal.DefaultConstructorMarker under the obfuscated name: the type of the extra
 * parameter of constructors with default arguments; only null is ever passed.
 */
public final class DefaultConstructorMarker {
    private DefaultConstructorMarker() {
    }
}
