package app.callbacks;

import app.callback.DeferredAction;
import com.elrano.mobilecho.app.view.clipboard.views.ClipboardController;

/** Small deferred actions picked by kind. Kind 12 hides the clipboard bar of its controller. */
public final class SwitchCallback implements DeferredAction {
    public final int kind;
    public final Object target;

    public SwitchCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void invoke() {
        ((ClipboardController) target).resetView();
    }
}
