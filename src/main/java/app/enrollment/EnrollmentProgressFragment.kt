/*
 * Shows a three-stage enrollment progress screen and then hands off to the next activity.
 * inflateView binds each stage's bar, icon and text and queues the stages with their durations.
 * onViewReady calls runProgressStage, which colours and reveals the head stage and starts a
 * countdown timer that is given this fragment. When the queue is empty, the same method builds a
 * redirect intent from an original intent stored in the host's extras, starts it and finishes the
 * host, which must be a FirstRunActivity.
 */
package app.enrollment

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import app.enrollment.presenter.EnrollmentBase
import com.elrano.mobilecho.R
import com.elrano.mobilecho.abl.core.ABLControl
import com.elrano.mobilecho.app.activity.FirstRunActivity
import com.elrano.mobilecho.app.activity.InitApplicationActivity
import com.elrano.mobilecho.app.activity.MainActivity
import java.util.LinkedList

class EnrollmentProgressFragment : PresenterFragment<EnrollmentBase>() {
    /**
     * Returns a fresh EnrollmentBase; PresenterFragment reuses a cached presenter instead whenever
     * one exists for this class.
     */
    override fun createPresenter(): EnrollmentBase {
        return EnrollmentBase()
    }

    private lateinit var encryptingFilesIcon: ImageView
    private lateinit var applyingPoliciesIcon: ImageView
    private lateinit var configuringIcon: ImageView
    private lateinit var encryptingFilesProgress: ProgressBar
    private lateinit var applyingPoliciesProgress: ProgressBar
    private lateinit var configuringProgress: ProgressBar
    private lateinit var encryptingFilesText: TextView
    private lateinit var applyingPoliciesText: TextView
    private lateinit var configuringText: TextView
    /**
     * Stages in display order; runProgressStage only reads the head, so the order of the adds
     * below is the order the stages run.
     */
    val progressStages = LinkedList<ProgressViews>()

    override fun inflateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_enrollment_progress, container, false)
        applyingPoliciesIcon = rootView.requireViewById(R.id.imgApplyingPolicies)
        applyingPoliciesProgress = rootView.requireViewById(R.id.progressApplyingPolicies)
        applyingPoliciesText = rootView.requireViewById(R.id.txtApplyingPolicies)
        encryptingFilesIcon = rootView.requireViewById(R.id.imgEncryptingFiles)
        encryptingFilesProgress = rootView.requireViewById(R.id.progressEncryptingFiles)
        encryptingFilesText = rootView.requireViewById(R.id.txtEncryptingFiles)
        configuringIcon = rootView.requireViewById(R.id.imgConfiguring)
        configuringProgress = rootView.requireViewById(R.id.progressConfiguring)
        configuringText = rootView.requireViewById(R.id.txtConfiguring)

        // Queued as applying policies (500 ms), encrypting files (1500 ms), then configuring (1000
        // ms), about three seconds in all.
        progressStages.add(
            ProgressViews(
                applyingPoliciesProgress, applyingPoliciesIcon, applyingPoliciesText,
                500L
            )
        )
        progressStages.add(
            ProgressViews(
                encryptingFilesProgress, encryptingFilesIcon, encryptingFilesText,
                1500L
            )
        )
        progressStages.add(
            ProgressViews(
                configuringProgress, configuringIcon, configuringText,
                1000L
            )
        )

        return rootView
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        runProgressStage()
    }

    fun runProgressStage() {
        if (progressStages.isNotEmpty()) {
            val progressState = progressStages[0]
            val styledColor = requireContext().getColor(R.color.energycloud_blue)
            progressState.textView.setTextColor(styledColor)
            progressState.progressBar.visibility = View.VISIBLE

            // Splits each stage into 100 ticks: 500 ms gives a 5 ms interval and 1500 ms gives 15
            // ms, while a duration under 100 ms would give 0 by integer division.
            val countDownInterval = progressState.durationMillis / 100
            val countDownTimer = ProgressCountDownTimer(
                progressState.durationMillis,
                progressState,
                this,
                countDownInterval
            )
            countDownTimer.start()
        }
        else {
            // Reached once no stages remain; the cast throws ClassCastException if the host is any
            // other activity.
            val activity = requireActivity() as FirstRunActivity
            val intent = activity.intent
            // The typed getParcelableExtra overload exists only from API 33, so older releases use
            // the untyped one; either result is dropped unless it resolves to an activity in this
            // app's own package.
            val originalIntent: Intent? =
                (if (Build.VERSION.SDK_INT >= 33) {
                    intent.getParcelableExtra("com.acronis.cyberfiles.extra.ORIGINAL_INTENT", Intent::class.java)
                } else {
                    intent.getParcelableExtra<Intent>("com.acronis.cyberfiles.extra.ORIGINAL_INTENT")
                })?.takeIf { resolvesToOwnPackage(it) }
            val originalIntentComponentName = originalIntent?.component?.className
            // Since && binds tighter than ||, MainActivity is chosen when there is no original
            // intent, or when ABL is not initialized and the original does not target
            // InitApplicationActivity, and the original then rides along as an extra. Example:
            // uninitialized ABL with an original aimed at InitApplicationActivity reuses that
            // original directly.
            val redirectIntent =
                if (originalIntent == null || !ABLControl.isInitialized() && InitApplicationActivity::class.java.name != originalIntentComponentName) {
                    // App should be initialized in this section
                    Intent(activity, MainActivity::class.java).apply {
                        if (originalIntent != null) {
                            putExtra("com.acronis.cyberfiles.extra.ORIGINAL_INTENT", originalIntent)
                        }
                    }
                } else {
                    originalIntent

                }
            if (originalIntent != null) {
                val intentData = originalIntent.data
                val intentClipData = originalIntent.clipData
                // URI data and clip data are copied together, and the read grant lets the target
                // open those URIs; when the redirect is the original itself this reassigns its own
                // values.
                if (intentData != null || intentClipData != null) {
                    redirectIntent.data = intentData
                    redirectIntent.clipData = intentClipData
                    redirectIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
            }
            redirectIntent.putExtra("extra.enroll.success", true)
            // As the credentials route does: the share receiver follows the enrolled settings.
            app.util.AppUtils.updateShareReceiverEnabled()
            // If the target activity is already in the task, the activities above it are closed.
            redirectIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // Runs after the copy above; this activity's own intent data only fills in missing data.
            if (redirectIntent.data == null) {
                redirectIntent.data = activity.intent.data
            }
            // Finishing removes the first-run screen from the back stack, and the orientation
            // reset below still runs on the finishing host.
            activity.startActivity(redirectIntent)
            activity.finish()
            val activityHost = requireActivity()
            // Set the screen orientation to unspecified after the enrollment is done
            activityHost.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
    }

    /**
     * False when no activity resolves the intent; otherwise compares the resolved package with
     * this app's.
     */
    private fun resolvesToOwnPackage(intent: Intent): Boolean {
        val context = requireContext()
        val target = intent.resolveActivity(context.packageManager) ?: return false
        return target.packageName == context.packageName
    }

    companion object {
        const val INITIAL_FLAGS = 0
    }
}
