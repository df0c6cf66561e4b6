package app.password

import com.elrano.mobilecho.R

import android.support.v4.media.session.a_2
import com.elrano.mobilecho.app.activity.MainActivity
import com.elrano.mobilecho.app.activity.interfaces.OnPasswordChangedListener

/**
 * Action 0 reports that nothing was saved and 1 reports success. Any other value, including the 2
 * posted by onHide, takes the else branch.
 */
class UiTaskRunnable(val owner: PasswordFragmentBase, val action: Int): Runnable {

    override fun run() {
        when (action) {
            0 -> {
                a_2.g0(owner, R.string.password_not_saved)
                a_2.B(owner)
            }
            1 -> {
                a_2.g0(owner, R.string.password_ok)
                a_2.B(owner)
                (owner.activity as OnPasswordChangedListener as MainActivity).let { activity ->
                    if (!activity.isFinishing) {
                        with (activity.supportFragmentManager) {
                            popBackStack()
                            popBackStack()
                            popBackStack()
                        }
                    }
                }
            }
            else -> {
                a_2.Z(owner)
            }
        }
    }

}
