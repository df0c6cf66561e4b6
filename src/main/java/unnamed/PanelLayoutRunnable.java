package unnamed;

/**
 * Lays a shown slide thumbnail panel out again after the surface changed (kind 0 the portrait
 * panel, 1 the landscape one) and keeps the current slide in view.
 */
public final class PanelLayoutRunnable implements Runnable {
    public final ThumbnailPanelController manager;
    public final int kind;

    public PanelLayoutRunnable(ThumbnailPanelController manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            manager.portRootLayout.requestLayout();
        } else {
            manager.landRootLayout.requestLayout();
        }
        manager.scrollToCurrentItem();
    }
}
