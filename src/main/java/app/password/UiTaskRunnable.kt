/*
 * Runs one UI step for a PasswordFragmentBase. Action 0 reports that the password was not saved,
 * and 1 reports success and pops three back-stack entries. Any other code shows progress.
 */
package app.password

import com.elrano.mobilecho.R

import app.ui.UiHelpers
import com.elrano.mobilecho.app.activity.MainActivity
import com.elrano.mobilecho.app.activity.interfaces.OnPasswordChangedListener

class UiTaskRunnable(val owner: PasswordFragmentBase, val action: Int): Runnable {

    override fun run() {
        when (action) {
            0 -> {
                UiHelpers.showMessage(owner, R.string.password_not_saved)
                UiHelpers.hideProgress(owner)
            }
            1 -> {
                UiHelpers.showMessage(owner, R.string.password_ok)
                UiHelpers.hideProgress(owner)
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
                UiHelpers.showProgress(owner)
            }
        }
    }

}
