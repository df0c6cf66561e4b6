/*
 * Use case that only hands its owner object to UseCase.
 */
package app.dialog2;


public final class ChartErrorHandler extends UseCase {
    public ChartErrorHandler(Object obj) {
        super(obj);
    }
}
