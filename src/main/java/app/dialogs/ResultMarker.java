/*
 * Marker interface with no methods; implementing it adds no behaviour.
 */
package app.dialogs;

public interface ResultMarker {
}
