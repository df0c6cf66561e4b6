/*
 * Reacts to a view-model event by kind. Kind 0 refreshes the enrollment rows. Any other kind casts
 * the payload to a String message, sets the managed-device switch back on and shows the message.
 * Both paths return Unit, because a Function1 called from Java must return a value.
 */
package app.settings;

import com.elrano.mobilecho.R;

import kotlin.Unit;

import androidx.appcompat.widget.SwitchCompat;

public final class SettingsChangeHandler implements kotlin.jvm.functions.Function1 {
    public final SettingsFragment fragment;
    public final int kind;

    public SettingsChangeHandler(SettingsFragment settingsFragment, int kind) {
        this.kind = kind;
        this.fragment = settingsFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        SettingsFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                fragment.updateEnrollmentState();
                return unit;
            default:
                String message = (String) obj;
                ((SwitchCompat) fragment.requireView().findViewById(R.id.managedDeviceSwitch)).setChecked(true);
                fragment.showError(message);
                return unit;
        }
    }
}
