/*
 * Welcome screen shown at the start of first run. Its next button gets a DropdownClickListener. On
 * large screens it also sets the skip text, and then either posts a TaskRunnable after two seconds
 * when the intro has not been shown, or stretches the intro pager above the next-button holder and
 * makes that holder visible. Back pops the fragment stack, first starting MainActivity with
 * CLOSE_APP when the activity was opened from demo mode.
 */
package app.enroll

import android.content.Intent
import android.os.Bundle
import app.ui.UiHelpers
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import app.hyperlink.TaskRunnable
import app.enrollment.ManagedBaseFragment
import com.elrano.mobilecho.R
import com.elrano.mobilecho.app.activity.FirstRunActivity
import com.elrano.mobilecho.app.activity.MainActivity
import com.privenex.ribbon.control.dropdown.DropdownClickListener

class WelcomeFragment : ManagedBaseFragment() {
    /**
     * Chooses the large-screen layout in inflateView: false schedules the delayed task, true shows
     * the button holder at once.
     */
    @JvmField
    var introShown: Boolean = false


    override fun isProgressScreen(): Boolean {
        return true
    }

    override fun onBackPressed() {
        val activity = activity as FirstRunActivity
        // FLAG_ACTIVITY_CLEAR_TOP clears the activities above an existing MainActivity in its
        // task, and that MainActivity receives the CLOSE_APP extra.
        if (activity.intent.getBooleanExtra("EXTRA_FROM_DEMO_MODE", false)) {
            val mainActivityIntent = Intent(getActivity(), MainActivity::class.java)
            mainActivityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            mainActivityIntent.putExtra("CLOSE_APP", true)
            startActivity(mainActivityIntent)
        }
        activity.supportFragmentManager.popBackStack()
    }


    override fun inflateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        retainInstance = true
        val inflate =
            inflater.inflate(R.layout.enroll_fragment_welcome, container, false).also { view ->
                view.findViewById<View>(R.id.next_button)!!.setOnClickListener(
                    DropdownClickListener(18, this)
                )
            }
        if (UiHelpers.isLargeScreen(this)) {
            val menuView = inflate.findViewById<TextView>(R.id.skip_button)!!
            menuView.setText(getString(R.string.skip_intro, "Example Docs"))
            if (!introShown) {
                // The TaskRunnable runs 2000 ms after being posted on the inflated view.
                inflate.postDelayed(TaskRunnable(18, this), 2000)
            } else {
                // The ABOVE rule keeps the full-size pager from covering the next-button holder,
                // which is made visible just below.
                inflate.findViewById<View>(R.id.intro_viewpager)!!
                    .setLayoutParams(
                        RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        ).also { layoutParams ->
                            layoutParams.addRule(
                                RelativeLayout.ABOVE,
                                R.id.next_button_holder_uc
                            )
                        })
                inflate.findViewById<View>(R.id.next_button_holder_uc)!!
                    .visibility = View.VISIBLE
            }
        }
        return inflate

    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
