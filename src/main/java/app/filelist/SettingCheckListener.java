/*
 * Switch listener that writes the new checked state into one static flag in AppUtils, chosen by
 * settingId. Id 0 ignores the change. Ids 1 to 4 set the trigger, index, statement and sync flags.
 * Any other id sets the transaction flag.
 */
package app.filelist;

import kotlin.jvm.internal.Intrinsics;
import android.widget.CompoundButton;

import app.common.AppUtils;

public final class SettingCheckListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Any value above 4 or below 0 falls to the default branch and writes canUseTransactions.
     */
    public final int settingId;

    public SettingCheckListener(int i) {
        settingId = i;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (settingId) {
            case 0:
                Intrinsics.checkNotNullParameter(compoundButton, "<unused var>");
                return;
            case 1:
                Intrinsics.checkNotNullParameter(compoundButton, "<unused var>");
                // The flags are static, so each change is seen by every reader in the process, not
                // just by this button.
                AppUtils.canUseTriggers = isChecked;
                return;
            case 2:
                Intrinsics.checkNotNullParameter(compoundButton, "<unused var>");
                AppUtils.canUseIndex = isChecked;
                return;
            case 3:
                Intrinsics.checkNotNullParameter(compoundButton, "<unused var>");
                AppUtils.canUseStatements = isChecked;
                return;
            case 4:
                Intrinsics.checkNotNullParameter(compoundButton, "<unused var>");
                AppUtils.canUseSync = isChecked;
                return;
            default:
                Intrinsics.checkNotNullParameter(compoundButton, "<unused var>");
                AppUtils.canUseTransactions = isChecked;
                return;
        }
    }
}
