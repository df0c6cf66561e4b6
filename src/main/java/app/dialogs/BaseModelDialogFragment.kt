/*
 * Base for dialog fragments that drive a BaseController model and send user requests through an
 * ImportModel shared across the host activity. onAttach decides whether the host activity supplies
 * callbacks. When it does, onCreate, onCreateView, onStart, onStop and onViewCreated skip their
 * work, so no dialog is shown and no view is built. Otherwise onCreate builds the model and links
 * it to the shared dispatcher. The view comes from createView and goes to onViewReady, and the
 * model's callbacks are attached in onStart and detached in onStop.
 */
package app.dialogs

import abl.sync.ActionResult
import abl.sync.ConflictDialogType
import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.binding.CallbackOwner
import app.binding.CallbackRegistry
import app.camera.BaseSessionActivity
import app.mvp.BaseController
import app.request.ImportModel
import com.elrano.mobilecho.app.activity.MainActivity

abstract class BaseModelDialogFragment<T : BaseController> : DialogFragment(), CallbackOwner {
    /**
     * model is assigned only in initViewModel, so this must not be read before onCreate has run on
     * the non-host path.
     */
    final override fun getCallbacks(): CallbackRegistry = model.callbacks
    lateinit var model: T
    // Set when the hosting activity provides its own callbacks; the fragment then skips its own setup.
    var hasHostCallbacks = false
    /**
     * Checked and cleared in onCancel, so each time it is set it is acted on at most once.
     */
    var cancelPending: Boolean = false
    lateinit var userRequestViewModel: ImportModel
    /**
     * Holds whatever was passed to setTargetFragment; the request code passed there is not kept.
     */
    var savedTargetFragment: Fragment? = null

    open fun onAttachToActivity(activity: Activity) {
    }

    abstract fun createModel(): BaseController

    /**
     * The shared view model is fetched first so that its dispatcher exists when it is handed to
     * the new model below.
     */
    open fun initViewModel(bundle: Bundle?) {
        val activity: FragmentActivity = requireActivity()
        userRequestViewModel = ViewModelProvider(
            activity.viewModelStore,
            activity.defaultViewModelProviderFactory, activity.defaultViewModelCreationExtras
        ).get(
            // The class the activity and its screens ask for, so all share the one instance.
            ImportModel::class.java
        )
        // Generics are erased at runtime, so this cast is not checked here; a subclass returning
        // another controller type fails only where the value is used as T.
        @Suppress("UNCHECKED_CAST")
        model = createModel() as T
        model.userRequestListener = userRequestViewModel.dispatcher
    }

    override fun onAttach(context: Activity) {
        super.onAttach(context)
        // onAttach runs before onCreate, so the flag is settled before every other hook reads it.
        hasHostCallbacks =
            (context is BaseSessionActivity) && context.createRedirectIntent() != null
        if (!hasHostCallbacks) {
            onAttachToActivity(requireActivity())
        }
    }

    override fun onCancel(dialogInterface: DialogInterface) {
        super.onCancel(dialogInterface)
        if (this.cancelPending) {
            getActivity() as MainActivity
            this.cancelPending = false
        }
    }

    final override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        if (this.hasHostCallbacks) {
            // Turns off the dialog window; with the null view from onCreateView the fragment then
            // shows nothing.
            setShowsDialog(false)
        } else {
            initViewModel(bundle)
        }
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View? {
        if (this.hasHostCallbacks) {
            return null
        }
        return createView(layoutInflater, viewGroup, bundle)
    }

    override fun onStart() {
        super.onStart()
        if (!this.hasHostCallbacks) {
            model.attachCallbacks(this)
        }
    }

    final override fun onStop() {
        super.onStop()
        if (!this.hasHostCallbacks) {
            model.detachCallbacks()
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        if (!this.hasHostCallbacks) {
            onViewReady(view, bundle)
        }
    }

    open fun createView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        dialog: Bundle?
    ): View? {
        return null
    }

    open fun onViewReady(view: View?, bundle: Bundle?) {
    }

    /**
     * Passes the result straight to the activity-wide ImportModel; the dialog type may be null.
     */
    fun handleResponse(fragmentCode: ConflictDialogType?, response: ActionResult) {
        userRequestViewModel.submitResult(fragmentCode, response)
    }

    /**
     * Only stores the fragment and does not call super, so the framework's own target fragment
     * stays unset; read savedTargetFragment instead.
     */
    final override fun setTargetFragment(fragmentCode: Fragment?, resultCode: Int) {
        savedTargetFragment = fragmentCode
    }
}
