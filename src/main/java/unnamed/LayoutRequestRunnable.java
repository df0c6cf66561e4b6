/*
 * Runnable that requests a new layout pass on one of the owner panel's root layouts, chosen by the
 * action code given at construction.
 */
package unnamed;

public final class LayoutRequestRunnable implements Runnable {
    public final int action;
    public final ThumbnailPanelController owner;

    public LayoutRequestRunnable(ThumbnailPanelController thumbnailPanelController, int i) {
        this.action = i;
        this.owner = thumbnailPanelController;
    }

    @Override
    public final void run() {
        // Action 0 targets the portrait root layout; every other value, not only 1, targets the
        // landscape one.
        switch (this.action) {
            case 0:
                AbstractThumbnailPanel panel = this.owner;
                panel.getPortRootLayout().requestLayout();
                return;
            default:
                AbstractThumbnailPanel landPanel = this.owner;
                landPanel.getLandRootLayout().requestLayout();
                return;
        }
    }
}
