/*
 * Single-method callback interface taking no arguments and returning nothing.
 */
package app.dialog2;

public interface CancelListener {
    void onCancel();
}
