/*
 * Maps a click on the share link fragment to one action by code. For code 0, the expiry switch
 * opens the date picker when turned on and shows the no-expiry text when turned off. Code 1
 * reopens the picker, code 2 submits the link, and every other code dismisses the fragment.
 */
package app.sharing

import com.elrano.mobilecho.R

import android.view.View
import androidx.appcompat.widget.SwitchCompat

internal class FragmentActionListener(
    private val owner: ShareLinkFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val isChecked = (view as SwitchCompat).isChecked

                if (isChecked) {
                    owner.showDatePicker()
                } else {
                    owner.date.text = owner.getString(R.string.dialog_share_no_expired)
                }
            }
            1 -> {
                owner.showDatePicker()
            }
            2 -> {
                owner.submitShareLink()
            }
            3 -> {
                owner.dismiss()
            }
            else -> {
                owner.dismiss()
            }
        }
    }
}
