/*
 * Handles a switch toggle by kind. Kind 0 stores the confirm-deletes setting. Any other kind
 * writes AppUtils.canUseCache and shows or hides the fragment's levels container.
 */
package app.settings;

import android.view.View;
import android.widget.CompoundButton;

import com.elrano.mobilecho.abl.app.BaseApplication;

import app.common.AppUtils;

/**
 * Change listener for settings switch.
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsFragment fragment;
    public final int kind;

    public CheckedChangeListener(SettingsFragment settingsFragment, int kind) {
        this.kind = kind;
        this.fragment = settingsFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        SettingsFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                BaseApplication.getSettings().setConfirmDeletes(isChecked);
                return;
            default:
                AppUtils.canUseCache = isChecked;
                View view = fragment.levelsContainer;
                // 0 and 8 are View.VISIBLE and View.GONE, so this matches how inflateView sets the
                // container from the same flag.
                view.setVisibility(isChecked ? 0 : 8);
                return;
        }
    }
}
