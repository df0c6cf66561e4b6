/*
 * Animates one enrollment progress stage. Each tick fills the stage's bar by the elapsed fraction,
 * and finishing marks the stage done and hands control back to the host's runProgressStage.
 */
package app.enrollment;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.ProgressBar;
import com.elrano.mobilecho.R;

public final class ProgressCountDownTimer extends CountDownTimer {

    public final long durationMillis;
    public final EnrollmentProgressFragment host;
    public final ProgressViews views;

    /**
     * millisInFuture is the total duration and countDownInterval the tick interval, both in
     * milliseconds.
     */
    public ProgressCountDownTimer(long millisInFuture, ProgressViews progressViews, EnrollmentProgressFragment host, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.durationMillis = millisInFuture;
        this.views = progressViews;
        this.host = host;
    }

    @Override
    public final void onFinish() {
        ProgressBar progressBar = this.views.progressBar;
        progressBar.setProgress(100);
        progressBar.setVisibility(View.GONE);
        this.views.checkIcon.setVisibility(View.VISIBLE);
        int color = this.host.requireContext().getColor(R.color.enroll_stage_done);
        this.views.textView.setTextColor(color);
        // The finished stage is removed before runProgressStage is called, so the host sees only
        // the remaining stages.
        this.host.getProgressStages().pop();
        this.host.runProgressStage();
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Computes the elapsed percent in long arithmetic before the int cast; e.g. a duration of
        // 2000 with 500 left gives 100 - 25 = 75. durationMillis must be nonzero, since it is the
        // divisor.
        this.views.progressBar.setProgress((int) (100 - ((100 * millisUntilFinished) / this.durationMillis)));
    }
}
