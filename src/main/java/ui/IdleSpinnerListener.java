package ui;

import android.view.View;
import android.widget.AdapterView;

import app.password.IdleTimeoutFragment;

import com.elrano.mobilecho.R;
import com.elrano.mobilecho.abl.app.BaseApplication;

/**
 * Spinner selection listeners picked by kind. Kind 1 is the idle-timeout spinner of
 * IdleTimeoutFragment: the chosen entry of config_idle_values becomes the idle minutes setting.
 */
public final class IdleSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final int kind;
    public final Object target;

    public IdleSpinnerListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        IdleTimeoutFragment fragment = (IdleTimeoutFragment) target;
        int[] values = fragment.getResources().getIntArray(R.array.config_idle_values);
        if (position >= 0 && position < values.length) {
            BaseApplication.getSettings().setIdleMinutes(values[position]);
            // The idle check on return (BaseSessionActivity.onStart) reads this copy.
            androidx.room.L.putIntSetting(values[position], "idleMinutes");
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
