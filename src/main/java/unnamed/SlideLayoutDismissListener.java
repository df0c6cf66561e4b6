/*
 * Popup dismiss callback that removes the engine's slide-layout thumbnail listener and clears the
 * owner's popup reference, so the owner can tell that no popup is open.
 */
package unnamed;

import android.widget.PopupWindow;

import com.privenex.office.evengine.EvInterface;

public final class SlideLayoutDismissListener implements PopupWindow.OnDismissListener {
    public final SlideMasterThumbnailManager thumbnailManager;
    public final ThumbnailPanelController owner;

    public SlideLayoutDismissListener(SlideMasterThumbnailManager thumbnailManager, ThumbnailPanelController owner) {
        this.thumbnailManager = thumbnailManager;
        this.owner = owner;
    }

    @Override
    public final void onDismiss() {
        ThumbnailPanelController panel = this.owner;
        // Passing null replaces whatever thumbnail listener the engine held.
        EvInterface.getInterface().ISetSlideLayoutThumbnailListener(null);
        panel.popupWindow = null;
    }
}
