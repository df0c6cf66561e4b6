/*
 * Handles a dialog button by kind. Kind 0 passes "unmanage_pending" and true to
 * L.putBooleanSetting, asks the view model to start unmanaging, and then launches
 * UnmanagePendingCoroutine in that view model's scope. Any other kind turns the managed-device
 * switch back on.
 */
package app.settings;

import com.elrano.mobilecho.R;

import android.content.DialogInterface;

import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.ViewModelKt;
import androidx.room.L;


import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

/**
 * Click listener for dialogs.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final SettingsFragment fragment;
    public final int kind;

    public DialogClickListener(SettingsFragment settingsFragment, int kind) {
        this.kind = kind;
        this.fragment = settingsFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        SettingsFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                SettingsViewModel settingsViewModel = fragment.getSettingsViewModel();
                L.putBooleanSetting("unmanage_pending", true);
                settingsViewModel.startUnmanage();
                // The coroutine belongs to viewModelScope, so it is cancelled with the view model
                // and outlives both the dialog and the fragment's view.
                BuildersKt.launch(ViewModelKt.getViewModelScope(settingsViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UnmanagePendingCoroutine(settingsViewModel, false, null));
                return;
            // Sets the switch back to checked, the same state updateEnrollmentState() shows while
            // the device is enrolled.
            default:
                ((SwitchCompat) fragment.requireView().findViewById(R.id.managedDeviceSwitch)).setChecked(true);
                return;
        }
    }
}
