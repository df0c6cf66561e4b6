/*
 * Keeps the viewer fragment, its activity and its document info, along with three runnables that
 * each get this manager as their owner. It also turns a stored preference into the auto-recovery
 * interval in milliseconds.
 */
package unnamed;

import android.os.Handler;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import app.ui.TaskRunnable;

import com.privenex.common.config.RuntimeConfig;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.util.CMLog;

public final class AutoRecoveryManager {

    public final EvBaseViewerFragment fragment;
    public final FragmentActivity activity;
    public int recoveryIntervalMs;

    public final DocumentViewInfo docInfo;

    public Handler recoveryHandler;

    public final AutoSaveHandler recoveryRunnable;
    public final TaskRunnable timerTask;
    public final AutoSaveRunnable autoSaveTask;

    /**
     * activity must be set before readRecoveryInterval runs, because the preference lookup passes
     * it in.
     */
    public AutoRecoveryManager(EvBaseViewerFragment fragment) {
        this.recoveryRunnable = new AutoSaveHandler(this);
        this.timerTask = new TaskRunnable(13, this);
        this.autoSaveTask = new AutoSaveRunnable(this);
        this.fragment = fragment;
        this.activity = fragment.getActivity();
        this.docInfo = ((DocumentViewInfo)(fragment.getDocInfo()));
        this.recoveryIntervalMs = this.readRecoveryInterval();
    }

    /**
     * The preference holds minutes as text, and the result is minutes times 60000. "5" gives
     * 300000. An empty value or text that fails to parse, such as "abc", falls back to 2 minutes,
     * which gives 120000.
     */
    public final int readRecoveryInterval() {
        String defaultValue = "2";
        String s = RuntimeConfig.getInstance().getStringPreference(this.activity, "key_setting_recovery_interval", defaultValue);

        if (TextUtils.isEmpty(s)) {
            s = defaultValue;
        }

        int interval;
        try {
            interval = Integer.parseInt(s);
        } catch (Exception e) {
            CMLog.trace(e.getStackTrace());
            interval = 2;
        }

        return interval * 60000;
    }
}
