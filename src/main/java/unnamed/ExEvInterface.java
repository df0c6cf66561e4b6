package unnamed;

/**
 * The slide editor's own handle on the engine interface.
 */
public final class ExEvInterface extends ViewHolderBase {
}
