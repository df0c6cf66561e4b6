/*
 * Shows the auto-sync interval choices as a single-choice list. Each label is paired with the
 * integer value at the same position, and AutoSyncIntervalSetting is the presenter. The footer is
 * a switch that shows the Wi-Fi-only auto-sync setting. The switch is enabled only when the
 * settings allow that value to change, and its clicks go to a DispatchingClickListener built with
 * code 7 and this fragment.
 */
package app.settings

import com.elrano.mobilecho.R

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import app.mvp.BaseController
import app.sharing.DispatchingClickListener
import com.elrano.mobilecho.abl.app.BaseApplication

class WifiSyncFragment :
    ChoiceListFragment<AutoSyncIntervalSetting, Int>() {

    companion object {
        const val DEFAULT_CHOICE = 0
    }

    override fun createPresenter(): AutoSyncIntervalSetting {
        return AutoSyncIntervalSetting()
    }

    override val createItems: ArrayList<LabeledValue>
        get() {
            val integers: Array<Int> =
                getResources().getIntArray(R.array.auto_sync_intervals).toTypedArray()
            val values: ArrayList<LabeledValue> = ArrayList()
            val labels = resources.getStringArray(R.array.auto_sync_interval_labels)
            val count = labels.size
            // The labels array sets the item count. If the intervals array is shorter, indexing it
            // throws, and any extra intervals are ignored.
            for (i in 0 until count) {
                val label = labels[i]
                val value = integers[i]
                values.add(LabeledValue(label, value))
            }
            return values
        }

    override fun createFooterView(): View {
        val context = requireActivity()
        val layoutInflater = context.layoutInflater
        val view = layoutInflater.inflate(R.layout.wifi_sync_always_switch, null)
        // The footer layout must contain this id as a SwitchCompat, or the cast throws.
        val switch = view.findViewById<View>(R.id.wifiSyncAlwaysSwitch) as SwitchCompat
        val checkedSetting = presenter!! as AutoSyncIntervalSetting
        // The checked state is read once, when the footer is built.
        switch.setChecked(BaseApplication.getSettings().autoSyncWifiOnly)
        val enabledSetting = presenter!! as AutoSyncIntervalSetting
        // When the setting cannot be modified, the switch is disabled, so it takes no clicks.
        switch.setEnabled(BaseApplication.getSettings().autoSyncOnWifiOnlyCanModify())
        switch.setOnClickListener(
            DispatchingClickListener(
                7,
                this
            )
        )
        return view
    }
}
