/*
 * Holds the views of one enrollment progress stage (its bar, done icon and label) together with a
 * duration in milliseconds.
 */
package app.enrollment;

import kotlin.jvm.internal.Intrinsics;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class ProgressViews {

    public final ImageView checkIcon;
    public final long durationMillis;
    public final ProgressBar progressBar;
    public final TextView textView;

    /**
     * The three views are null-checked and throw at construction; the duration is stored
     * unchecked.
     */
    public ProgressViews(ProgressBar progressBar, ImageView checkIcon, TextView textView, long durationMillis) {
        Intrinsics.checkNotNullParameter(progressBar, "progressBar");
        Intrinsics.checkNotNullParameter(checkIcon, "checkIcon");
        Intrinsics.checkNotNullParameter(textView, "textView");
        this.progressBar = progressBar;
        this.checkIcon = checkIcon;
        this.textView = textView;
        this.durationMillis = durationMillis;
    }
}
