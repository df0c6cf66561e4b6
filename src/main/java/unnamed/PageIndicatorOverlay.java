/*
 * Draws a page-number or zoom-ratio popup over a canvas, then draws its child overlays. Each draw
 * maps the pending flags through the controller's behavior. A result other than 1 switches the
 * controller's mode and restarts a 50 ms repeating PeriodicTickTask, which posts work to handler.
 * The controller's mode then decides between dismissing a popup this overlay showed (mode 1) and
 * updating and showing it from the engine's config. flags is reset to 65535 after every draw, so
 * the next draw maps that value unless it is changed first.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Canvas;
import android.os.Handler;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.material.snackbar.Snackbar;
import com.privenex.office.BranoVexOpenInfoInterface;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.util.CMLog;
import com.privenex.util.Utils;

import java.util.ArrayList;
import java.util.Timer;

import menu.MenuController;
import popup.MessagePopup;
import popup.PopupEntry;
import popup.PopupState;

public final class PageIndicatorOverlay implements CanvasOverlay {
    public Activity activity;
    public BranoVexOpenInfoInterface.OpenInfoInterface openInfo;
    public ArrayList overlayChildren;
    public int flags;
    public Timer timer;
    public InfoTagSnackbar indicatorController;
    public ScrollIndicatorView indicatorState;
    public RectRegion implState;
    public Handler handler;

    public final void draw(Canvas canvas) {
        InfoTagSnackbar infoTagSnackbar = this.indicatorController;
        if (infoTagSnackbar != null) {
            int result = infoTagSnackbar.behavior.map(this.flags);
            // Any earlier timer is cancelled first, so each non-1 result leaves one fresh timer
            // running, starting at delay 0.
            if (result != 1) {
                Timer timer = this.timer;
                if (timer != null) {
                    timer.cancel();
                    this.timer = null;
                }

                this.implState.flagged = true;
                this.indicatorController.setMode(result);
                if (this.timer == null) {
                    Timer newTimer = this.timer = new Timer();

                    // Timer.schedule throws IllegalStateException if the timer is cancelled or the
                    // task was already scheduled; that case is only logged and the draw goes on.
                    try {
                        newTimer.schedule(new PeriodicTickTask(this, System.currentTimeMillis()), 0L, 50L);
                    } catch (IllegalStateException e) {
                        CMLog.trace(e.getStackTrace());
                    }
                }
            }
        }

        infoTagSnackbar = this.indicatorController;
        // Popup work is skipped only when the controller has an activity that is destroyed or
        // finishing; a null activity passes.
        if (infoTagSnackbar.activity == null || !infoTagSnackbar.activity.isDestroyed() && !infoTagSnackbar.activity.isFinishing()) {
            MessagePopup popup = infoTagSnackbar.snackbar;
            if (infoTagSnackbar.mode == 1) {
                MenuController controller = MenuController.getInstance();
                PopupEntry item = popup.item;
                boolean showing;
                synchronized (controller.lock) {
                    showing = controller.isShown(item);
                }

                // suppressed is set when this overlay shows the popup, so mode 1 dismisses only a
                // popup that was shown here, and only once.
                if (showing && infoTagSnackbar.suppressed) {
                    infoTagSnackbar.suppressed = false;
                    popup.dismiss(3);
                }
            } else {
                EV.CONFIG_INFO config = EvInterface.getInterface().IGetConfig();
                int currentPage = config.nCurPage;
                int totalPage = config.nTotalPages;
                // Both counts must be positive; until the engine reports pages, nothing is shown.
                if (currentPage > 0 && totalPage > 0) {
                    FrameLayout.LayoutParams params = infoTagSnackbar.layoutParams;
                    params.setMargins(0, 0, 0, 0);
                    // A minimum width of 0 lets the popup shrink to its text.
                    params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    Snackbar.SnackbarLayout snackbarLayout = infoTagSnackbar.snackbarLayout;
                    snackbarLayout.setMinimumWidth(0);
                    if (infoTagSnackbar.mode == 2) {
                        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                        params.bottomMargin = Utils.dipToPixel(infoTagSnackbar.activity, 30.0F);
                        // On the last page, where current + 1 == total, the center page is shown
                        // instead: with current 4 and total 5 the text is nCurCenterPage + " / 5",
                        // and with current 2 it is "2 / 5".
                        popup.setText((currentPage + 1 == totalPage ? config.nCurCenterPage : currentPage) + " / " + totalPage);
                    } else {
                        params.gravity = Gravity.TOP | Gravity.START;
                        params.topMargin = Utils.dipToPixel(infoTagSnackbar.activity, 20.0F);
                        params.leftMargin = Utils.dipToPixel(infoTagSnackbar.activity, 25.0F);
                        // Integer division drops the remainder, so an nZoomRatio of 15050 shows
                        // "150%".
                        popup.setText(config.nZoomRatio / 100 + "%");
                    }

                    popup.timeout = -1;
                    snackbarLayout.setLayoutParams(params);

                    PopupState popupState = InstanceManager.getInstance().dataManager;
                    // The popup is shown only when no PopupState exists or the existing one is not
                    // active.
                    if (popupState == null || !popupState.isActive()) {
                        infoTagSnackbar.suppressed = true;
                        popup.show();
                    }
                }
            }
        }

        // Each child must be a PageIndicatorOverlay, and children are drawn after this overlay's
        // own popup work.
        for (Object child : overlayChildren) {
            ((PageIndicatorOverlay) child).draw(canvas);
        }

        this.flags = 65535;
    }
}
