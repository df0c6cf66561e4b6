/*
 * Reacts to system clipboard changes by comparing the first clip item's text with the helper's
 * mPendingText and, when they differ, updating the helper's copy flags and remembering the new
 * text.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;

public final class ClipChangeListener implements ClipboardManager.OnPrimaryClipChangedListener {
    public final ClipboardHelper watcher;

    public ClipChangeListener(ClipboardHelper watcher) {
        this.watcher = watcher;
    }

    @Override
    public final void onPrimaryClipChanged() {
        ClipboardHelper helper = this.watcher;
        ClipData clip;
        if ((clip = helper.mAccess.getClip()) != null && clip.getItemCount() > 0) {
            ClipData.Item item = clip.getItemAt(0);
            // Identical text leaves all state untouched; a missing item or text still counts as a
            // change, but mPendingText then keeps its old value.
            if (helper.mPendingText == null || item == null || item.getText() == null
                    || !helper.mPendingText.equals(item.getText().toString())) {
                // A set mIsInternalCopied keeps mIsLastCopied as it is for this one change and is
                // cleared right after.
                if (!helper.mIsInternalCopied) {
                    helper.mIsLastCopied = false;
                }

                helper.mIsInternalCopied = false;
                if (item != null && item.getText() != null) {
                    helper.mPendingText = item.getText().toString();
                }
            }
        }
    }
}
