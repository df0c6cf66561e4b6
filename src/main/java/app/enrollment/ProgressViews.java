package app.enrollment;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Holds one stage's progress views and its duration in milliseconds. All three views are required.
 */
public final class ProgressViews {

    public final ImageView checkIcon;
    public final long durationMillis;
    public final ProgressBar progressBar;
    public final TextView textView;

    public ProgressViews(ProgressBar progressBar, ImageView checkIcon, TextView textView, long durationMillis) {
        W6.j_2.f("progressBar", progressBar);
        W6.j_2.f("checkIcon", checkIcon);
        W6.j_2.f("textView", textView);
        this.progressBar = progressBar;
        this.checkIcon = checkIcon;
        this.textView = textView;
        this.durationMillis = durationMillis;
    }
}
