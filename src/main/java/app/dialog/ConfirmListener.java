/*
 * Single-method callback that DialogActionListener mode 1 calls after dismissing the fragment.
 */
package app.dialog;

public interface ConfirmListener {
    void onConfirm();
}
