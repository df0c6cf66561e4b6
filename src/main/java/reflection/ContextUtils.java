package reflection;

/** Access checks on reflected members. */
public final class ContextUtils {
}
