/*
 * A final DocumentTypeResolver subclass that adds no members of its own.
 */
package unnamed;

public final class DefaultLayoutViewHolder extends DocumentTypeResolver
{
}
