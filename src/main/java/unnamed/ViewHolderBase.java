package unnamed;

/**
 * Base of the engine-facing controllers (editor, find/replace, engine flags): a
 * DocumentTypeResolver, which holds the engine interface they talk to and the current document
 * type.
 */
public abstract class ViewHolderBase extends DocumentTypeResolver {
}
