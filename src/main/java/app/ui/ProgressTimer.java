/*
 * Fills FormScreen's progress bar over one second: each tick, about every 16 ms, adds 2, and the
 * finish shows the unlocked icon and sets progress to exactly 100.
 */
package app.ui;

import android.os.CountDownTimer;
import com.elrano.mobilecho.R;

public final class ProgressTimer extends CountDownTimer {
    public final FormScreen screen;

    public ProgressTimer(FormScreen screen) {
        super(1000L, 16L);
        this.screen = screen;
    }

    public void onFinish() {
        screen.statusIcon.setBackgroundResource(R.drawable.app_password_unlocked);
        screen.progressBar.setProgress(100);
    }

    public void onTick(long millis) {
        int current = screen.progressBar.getProgress();
        screen.progressBar.setProgress(current + 2);
    }
}
