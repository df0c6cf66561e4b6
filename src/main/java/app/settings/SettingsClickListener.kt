/*
 * Handles clicks across the settings screen through one listener class, with the behaviour picked
 * by an action code fixed at construction. Codes 0 to 3 push a child settings screen onto
 * MainActivity, and all of them use the same tag. Code 4 stores the Wi-Fi-only sync switch. Code 5
 * asks for confirmation when the app-mode switch is turned off. Code 6 shows a success dialog,
 * code 7 starts unmanaging, and any other code posts a message event.
 */
package app.settings

import com.elrano.mobilecho.R
import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.viewModelScope
import androidx.room.L
import app.dialogs.HiltDialogFragment
import async.dispatch.Event
import com.elrano.mobilecho.abl.app.BaseApplication
import com.elrano.mobilecho.app.AcronisAccessApplication
import com.elrano.mobilecho.app.activity.MainActivity
import kotlinx.coroutines.launch

/**
 * Each clickable view gets its own instance, built with the action its row needs.
 */
class SettingsClickListener(
    val fragment: SettingsFragment,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                // Actions 0–3 require the host to be MainActivity, or the cast throws.
                val hostActivity = fragment.host as MainActivity
                val cacheSizeFragment = CacheSizeFragment()
                hostActivity.showFragment(
                    cacheSizeFragment,
                    true,
                    "j"
                )
            }

            1 -> {
                // The timeout row: AboutFragment is the HTTP timeout list (PreferenceSetting 2).
                val hostActivity = fragment.host as MainActivity
                val aboutFragment = AboutFragment()
                hostActivity.showFragment(aboutFragment, true, "j")
            }

            2 -> {
                // The auto-sync row: WifiSyncFragment is the interval list, its footer the Wi-Fi-only switch.
                val hostActivity = fragment.host as MainActivity
                val wifiSyncFragment = WifiSyncFragment()
                hostActivity.showFragment(wifiSyncFragment, true, "j")
            }

            // The sync confirmation screen is opened the same way as the other child screens.
            3 -> {
                val hostActivity = fragment.host as MainActivity
                val syncConfirmFragment = SyncConfirmationFragment()
                hostActivity.showFragment(syncConfirmFragment, true, "j")
            }

            4 -> {
                // uploadPhotosSwitch is the "only sync on Wi-Fi" switch: updateEnrollmentState reads the same key.
                // This reads the switch state after the click has toggled it, so it is the new
                // value.
                val isWifiSyncOn = (view as SwitchCompat).isChecked
                fragment.settingsViewModel
                BaseApplication.getSettings().setOnlySyncOnWifi(isWifiSyncOn)
            }

            // Only switching off does anything here; switching on leaves the switch checked and
            // shows no dialog.
            5 -> {
                if (!(view as SwitchCompat).isChecked) {
                    val context = fragment.requireView().context
                    val builder = AlertDialog.Builder(context)
                    builder.setTitle(R.string.disable_app_mode_title)
                    fragment.settingsViewModel
                    // With wipeOnUnmanage set, the message is formatted with the product name.
                    // Otherwise a separate access-only message is shown.
                    if (BaseApplication.getSettings().wipeOnUnmanage) {
                        builder.setMessage(
                            fragment.getString(
                                R.string.disable_app_mode_message,
                                "Northwind Vault"
                            )
                        )
                    } else {
                        builder.setMessage(R.string.disable_app_mode_message_access)
                    }
                    // Both buttons report back to the same fragment, with code 0 for yes and 1 for
                    // no.
                    builder.setPositiveButton(R.string.yes, DialogClickListener(fragment, 0))
                        .setNegativeButton(R.string.no, DialogClickListener(fragment, 1)).create()
                        .show()
                }
            }

            // The dialog reads its message resource from the "text_res_id" argument, and it is
            // shown under the tag "D0".
            6 -> {
                val bundle = Bundle().apply {
                    putInt("text_res_id", R.string.disable_app_mode_success)
                }

                val dialogFragment = HiltDialogFragment().apply {
                    arguments = bundle
                }

                dialogFragment.show(fragment.parentFragmentManager, "D0")
            }

            7 -> {
                val viewModel = fragment.settingsViewModel
                AcronisAccessApplication.getInstance()
                // When app mode is on, the pending flag is written before beginUnmanage and before
                // the coroutine is launched. Because the coroutine runs in viewModelScope, it is
                // cancelled if the view model is cleared. When app mode is off, an Event(false)
                // error is posted instead and nothing is changed.
                if (BaseApplication.isAppModeEnabled()) {
                    L.putBooleanSetting("unmanage_pending", true)
                    viewModel.beginUnmanage()
                    viewModel.viewModelScope.launch(block = UnmanagePendingCoroutine(viewModel, true, null))
                } else {
                    viewModel.errorState.value = Event(false)
                }
            }

            else -> fragment.settingsViewModel.messageState.value = Event(Unit)
        }
    }
}
