/*
 * Interface with no members, usable only as a type. The abstract modifier adds nothing on an
 * interface.
 */
package unnamed;

public abstract interface Marker {
}
