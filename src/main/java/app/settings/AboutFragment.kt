/*
 * Builds a single-choice settings list of HTTP timeout options from paired label and value
 * resource arrays, backed by PreferenceSetting(2). It also adds a footer label that shows the
 * product webpage text. ChoiceListFragment.inflateView turns these items into the list and marks
 * the stored choice.
 */
package app.settings

import com.elrano.mobilecho.R

import android.view.View
import android.widget.TextView
import app.mvp.BaseController

class AboutFragment :
    ChoiceListFragment<PreferenceSetting, Int>() {
    override fun createPresenter(): PreferenceSetting {
        return PreferenceSetting(2)
    }

    override val createItems: ArrayList<LabeledValue>
        get() {
            val res = resources
            // The HTTP timeout choices (PreferenceSetting 2): each label pairs with the value at the
            // same position. The labels array sets the count.
            val intArray = getResources().getIntArray(R.array.http_timeout_values)
            val indices: Array<Int> = intArray.toTypedArray()
            val items = ArrayList<LabeledValue>()
            val labels = res.getStringArray(R.array.http_timeout_labels)
            val count = labels.size
            // If the values array is shorter than the labels, indexing it throws. Any extra values
            // past the label count are ignored.
            for (i in 0 until count) {
                val label = labels[i]
                val index = indices[i]
                items.add(LabeledValue(label, index))
            }
            return items
        }

    override fun createFooterView(): View {
        val context = requireActivity()
        val layoutInflater = context.layoutInflater

        // The inflated root must itself be a TextView, or the cast below throws. With a null
        // parent, the root's layout params are not applied.
        val view = layoutInflater.inflate(R.layout.website_url_label, null)
        val textView = view as TextView
        // The product name fills the format argument of the webpage string.
        textView.text = getString(R.string.product_webpage, "Northwind Vault")
        return view
    }
}
