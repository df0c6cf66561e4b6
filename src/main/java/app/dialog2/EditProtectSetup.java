/*
 * Use case with no behaviour beyond forwarding its owner object.
 */
package app.dialog2;


public final class EditProtectSetup extends UseCase {
    public EditProtectSetup(Object obj) {
        super(obj);
    }
}
