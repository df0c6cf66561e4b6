/*
 * Adds no members of its own; it only extends IndexProvider.
 */
package unnamed;

public interface DrawableProvider extends IndexProvider {
}
