/*
 * Base screen for settings that offer one choice from a list. Subclasses supply the presenter, the
 * labeled items and an optional footer. inflateView builds a single-choice ListView from them,
 * checks the row whose value equals the presenter's selectedValue, and hands row clicks to
 * ItemClickDispatcher.
 */
package app.settings

import com.elrano.mobilecho.R

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import app.enrollment.PresenterFragment
import app.ui.dialog.ItemClickDispatcher

abstract class ChoiceListFragment<T : SettingAccessor, V> : PresenterFragment<T>() {

    companion object {
        const val DEFAULT_CHOICE = 0
    }

    abstract val createItems: ArrayList<LabeledValue>

    open fun createFooterView(): View? = null

    /**
     * Runs only after the presenter exists, because the !! below throws otherwise. It is final, so
     * every subclass gets the same list setup.
     */
    final override fun inflateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        val v = inflater.inflate(R.layout.settings_choice_list, group, false)
        val listView = v.findViewById<View>(R.id.listView) as ListView
        val adapter =
            ModeArrayAdapter(android.R.layout.simple_list_item_checked, v.context, createItems)
        val footerView: View? = createFooterView()
        // The footer is added before the adapter is set, which older ListView versions require.
        // Passing false as isSelectable keeps the footer from being clicked or checked like a
        // choice.
        if (footerView != null) listView.addFooterView(footerView, null, false)
        listView.adapter = adapter
        listView.itemsCanFocus = false
        listView.choiceMode = ListView.CHOICE_MODE_SINGLE
        val setting = presenter!! as SettingAccessor
        requireActivity().resources.getBoolean(R.bool.is_tablet)
        val labeledValues = setting.selectedValue()
        val count = adapter.count
        // Only the first row with an equal value is checked. For values [15, 30, 60] with 30
        // selected, row 1 is checked. If no row matches, none is checked.
        for (i in 0 until count) {
            if ((adapter.getItem(i) as LabeledValue).value == labeledValues) {
                listView.setItemChecked(i, true)
                break
            }
        }
        listView.onItemClickListener = ItemClickDispatcher(this, adapter, 1)
        return v
    }
}
