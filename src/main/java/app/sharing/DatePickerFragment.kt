/*
 * Builds a date picker dialog from the fragment's arguments. The initial date and the minimum date
 * always apply, and the maximum date applies only when expiration is enforced. The chosen date
 * goes to the parent fragment, which must implement DatePickerDialog.OnDateSetListener.
 */
package app.sharing

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import java.util.Calendar

class DatePickerFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bundle = arguments
        val extraTtlMin: Long
        val extraTtlMax: Long
        val extraDateSelected: Long
        val extraEnforceExpiration: Boolean

        if (bundle != null) {
            extraTtlMin = bundle.getLong("EXTRA_TTL_MIN")
            extraTtlMax = bundle.getLong("EXTRA_TTL_MAX")
            extraDateSelected = bundle.getLong("EXTRA_DATE_SELECTED")
            extraEnforceExpiration = bundle.getBoolean("ENFORCE_EXPIRATION")
        } else {
            // Without arguments every value is zero, so the picker opens at epoch time zero and
            // uses that as its minimum date.
            extraTtlMin = 0L
            extraTtlMax = 0L
            extraDateSelected = 0L
            extraEnforceExpiration = false
        }

        val calendar = Calendar.getInstance()
        calendar.timeInMillis = extraDateSelected

        val activity = requireActivity()
        // The cast throws if there is no parent fragment or if it does not implement the listener.
        val parent = parentFragment as DatePickerDialog.OnDateSetListener

        val dialog = DatePickerDialog(
            activity,
            parent,
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )

        val datePicker = dialog.datePicker

        if (extraEnforceExpiration) {
            datePicker.maxDate = extraTtlMax
        }

        datePicker.minDate = extraTtlMin

        return dialog
    }

    companion object {
        const val DEFAULT_REQUEST_CODE = 0
    }
}
