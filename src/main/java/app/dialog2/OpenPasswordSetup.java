/*
 * Use case that only hands the owner object to UseCase.
 */
package app.dialog2;


public final class OpenPasswordSetup extends UseCase {
    public OpenPasswordSetup(Object obj) {
        super(obj);
    }
}
