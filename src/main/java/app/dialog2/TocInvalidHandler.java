/*
 * Use case that forwards the given owner object to UseCase.
 */
package app.dialog2;


public final class TocInvalidHandler extends UseCase {
    public TocInvalidHandler(Object obj) {
        super(obj);
    }
}
