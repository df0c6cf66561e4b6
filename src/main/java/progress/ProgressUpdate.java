package progress;

import androidx.core.widget.ContentLoadingProgressBar;

/** Progress-bar updates posted to a view; kind 3 shows a ContentLoadingProgressBar, kind 2 hides it. */
public final class ProgressUpdate implements Runnable {
    public final Object target;
    public final int kind;

    public ProgressUpdate(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 3) {
            ((ContentLoadingProgressBar) target).show();
        } else if (kind == 2) {
            ((ContentLoadingProgressBar) target).hide();
        }
    }
}
