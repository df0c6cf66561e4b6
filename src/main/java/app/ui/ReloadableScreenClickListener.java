/*
 * Routes clicks on ReloadableScreen by kind: 0 goes through the static
 * ReloadableScreen.reloadRequested, and any other value calls reload directly on the screen's
 * reloadable, which must then be non-null.
 */
package app.ui;

import android.view.View;

public final class ReloadableScreenClickListener implements View.OnClickListener {
    public final ReloadableScreen target;
    public final int kind;

    public ReloadableScreenClickListener(ReloadableScreen screen, int kind) {
        this.kind = kind;
        this.target = screen;
    }

    public void onClick(View v) {
        ReloadableScreen screen = target;
        switch (kind) {
            case 0:
                ReloadableScreen.reloadRequested(screen);
                break;
            default:
                screen.reloadable.reload();
                break;
        }
    }
}
