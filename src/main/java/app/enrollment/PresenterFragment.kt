/*
 * Ties a presenter to the fragment lifecycle and lets the host activity take over instead.
 * onAttach decides hostManaged first, and when it is true every later hook skips its work: no view
 * is inflated and no presenter is created. Otherwise onCreate fetches or creates a presenter
 * cached by class name, onStart and onStop attach and detach this fragment's callbacks, and
 * onDestroyView and onDestroy drop the cache entry. The lifecycle methods are final, so subclasses
 * plug in through createPresenter, inflateView, onViewReady and the other open hooks.
 */
package app.enrollment

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import app.ui.UiHelpers
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.binding.CallbackOwner
import app.binding.CallbackRegistry
import app.camera.BaseSessionActivity
import app.mvp.BaseController
import app.request.ImportModel
import com.elrano.mobilecho.R

abstract class PresenterFragment<T: BaseController> : Fragment(), CallbackOwner {

    /**
     * When true, releasePresenter leaves the cached presenter in place so a later instance reuses
     * it.
     */
    var retainPresenter = false
    /**
     * Set in onAttach; true when the host is a BaseSessionActivity whose createRedirectIntent is
     * non-null.
     */
    var hostManaged = false
    @JvmField var presenter: T? = null

    lateinit var userRequestViewModel: ImportModel
    // Target fragment kept locally instead of being registered with the fragment manager
    private var targetFragment: Fragment? = null
    /**
     * True for EnrollmentProgressFragment instances, including its subclasses, unless overridden.
     */
    open fun isProgressScreen(): Boolean {
        if(this is EnrollmentProgressFragment) {
            return true
        }
        return false
    }
    /**
     * Hides any progress first; a null or empty message shows the title alone, otherwise the
     * message follows on a new line.
     */
    fun showError(message: String?) {
        UiHelpers.hideProgress(this)
        UiHelpers.showMessage(this, getString(R.string.title_abl) + (if (TextUtils.isEmpty(message)) "" else "\n$message"))
    }
    open fun showKeyboard(view: View) {
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, 0)
    }
    fun hideKeyboard(view: View) {
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
    abstract fun createPresenter(): T
    open fun onActivityAttached(activity: Activity) {
        return
    }

    open fun initPresenter(savedInstanceState: Bundle?) {
        // Scoped to the activity, so every fragment in the same activity shares one ImportModel
        // and its dispatcher.
        userRequestViewModel = ViewModelProvider(requireActivity())[ImportModel::class.java]
        // canonicalName is null for anonymous and local classes, so such subclasses throw here.
        val controllerClass = javaClass.canonicalName!!
        // Reuses a presenter cached under this class name, such as one kept across a configuration
        // change, and otherwise creates and caches a new one.
        presenter = BaseController.cache[controllerClass] as T?
            ?: createPresenter().apply {
                toString()
                BaseController.cache[controllerClass] = this
            }
        presenter!!.userRequestListener = userRequestViewModel.dispatcher
    }
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        hostManaged = activity is BaseSessionActivity && activity.createRedirectIntent() != null
        if (!hostManaged) onActivityAttached(activity)
    }

    open fun onBackPressed() {
        return
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initPresenter runs only here, so presenter stays null for host-managed fragments.
        if (!hostManaged) initPresenter(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return if (hostManaged) null else inflateView(inflater, container, savedInstanceState)
    }

    final override fun onDestroy() {
        super.onDestroy()
        // Runs after onDestroyView has already called releasePresenter as well.
        if (!hostManaged) releasePresenter()
    }
    final override fun onDestroyView() {
        super.onDestroyView()
        if (!hostManaged) releasePresenter()
    }

    final override fun onDetach() {
        super.onDetach()
        if (!hostManaged) onHostDetached()
    }

    final override fun onStart() {
        super.onStart()
        if (!hostManaged) presenter!!.attachCallbacks(this)
    }
    final override fun onStop() {
        super.onStop()
        if (!hostManaged) presenter!!.detachCallbacks()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (!hostManaged) onViewReady(view, savedInstanceState)
    }
    /**
     * Creates the view of this fragment; returns null unless overridden.
     */
    open fun inflateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return null
    }

    /**
     * Drops the cached presenter unless it is retained or the activity is changing configuration.
     */
    open fun releasePresenter() {
        // isChangingConfigurations is true while the activity is being recreated, for example on
        // rotation, so the presenter survives for the new instance.
        if (!retainPresenter && !requireActivity().isChangingConfigurations) {
            presenter!!
            BaseController.cache.remove(javaClass.canonicalName!!)
        }
    }

    /**
     * Called on detach when the host doesn't manage this fragment.
     */
    open fun onHostDetached() {}
    /**
     * Called as soon as the view hierarchy is created, unless the host
     * manages this fragment.
     */
    open fun onViewReady(view: View, savedInstanceState: Bundle?) {}
    /**
     * Needs a presenter, so it throws on host-managed fragments, where initPresenter never runs.
     */
    override fun getCallbacks(): CallbackRegistry {
        return presenter!!.callbacks
    }
    // Override to keep the target fragment locally
    final override fun setTargetFragment(fragment: Fragment?, requestCode: Int) {
        // requestCode is ignored, and the fragment manager never sees the target.
        targetFragment = fragment
    }

    companion object {

        const val DEFAULT_FLAGS = 0
    }

}
