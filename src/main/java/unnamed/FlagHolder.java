package unnamed;

/**
 * A boolean that can be shared and changed by reference.
 */
public final class FlagHolder {
    public boolean flag;
}
