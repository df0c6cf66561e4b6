/*
 * Use case that simply forwards its owner to UseCase.
 */
package app.dialog2;


public final class RestrictPrintSetup extends UseCase {
    public RestrictPrintSetup(Object obj) {
        super(obj);
    }
}
