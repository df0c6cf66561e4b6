/*
 * Runnable that rechecks whether the dialog's OK button may be enabled: kind 0 checks the width
 * and height fields, and any other kind checks the rotation field.
 */
package app.dialog.size;

import kotlin.jvm.internal.Intrinsics;

public final class OkButtonUpdater implements Runnable {
    public final int kind;
    public final SizeRotateDialog owner;

    public OkButtonUpdater(final SizeRotateDialog owner, final int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        boolean okButtonEnabled;
        switch (kind) {
            case 0:
                // Width/height update
                SizeRotateDialog owner = this.owner;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                boolean okButtonEnabled1;
                // Either size field that exists and is empty disables OK; a null field does not
                // count as empty.
                if (owner.widthEditText != null && owner.widthEditText.length() == 0 ||
                        owner.heightEditText != null && owner.heightEditText.length() == 0) {
                    okButtonEnabled1 = false;
                } else {
                    okButtonEnabled1 = true;
                }
                owner.setOkButtonEnabled(okButtonEnabled1);
                break;

            default:
                // Rotate update
                SizeRotateDialog owner2 = this.owner;
                Intrinsics.checkNotNullParameter(owner2, "this$0");
                // A null rotation field, or one that holds text, leaves OK enabled.
                if (owner2.rotateEditText == null || owner2.rotateEditText.length() != 0) {
                    okButtonEnabled = true;
                } else {
                    okButtonEnabled = false;
                }
                owner2.setOkButtonEnabled(okButtonEnabled);
                break;
        }
    }
}
