package app.enroll

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import com.elrano.mobilecho.R
import app.common.LiveDataEvents
import app.sharing.SwitchCheckedListener
import async.dispatch.Event
import async.dispatch.EventObserver
import async.dispatch.Dispatcher as EventScheduler
import javax.inject.Inject

class LoginFragment : HiltFragmentBase() {
    lateinit var username: EditText
    lateinit var password: EditText
    lateinit var savePassword: CheckBox
    lateinit var savePasswordContainer : View

    @Inject
    lateinit var scheduler: EventScheduler

    private val loginModel: LoginViewModel by lazy { ViewModelProvider(this).get(LoginViewModel::class.java) }

    fun showKeyboardOn(view: View) {
        val manager = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager;
            // Deferred so the view can take focus before the keyboard is requested
            this.scheduler.postToMain { manager.showSoftInput(view, 0) };
    }

    override fun getViewModel(): EnrollViewModelBase {
        return loginModel;
    }

    /**
     * hideKeyboardEvents is observed by binder 0, which hides the keyboard, so leaving the screen
     * drops the keyboard.
     */
    override fun onEnrollPause() {
        loginModel.hideKeyboardEvents.value = Event(Unit);
    }

    override fun onEnrollResume() {
        loginModel.updateLoginEnabled();
        // Focus prompts run only when no preconfigured certificate name is set. An empty username
        // posts focusUsernameEvents, which binder 1 turns into focus on the username field. A
        // filled username with an empty password posts focusPasswordEvents, which binder 2 turns
        // into focus on the password field.
        if (loginModel.enrollParams.preconfiguredCertName.length <= 0) {
            if (loginModel.username.length == 0) {
                LiveDataEvents.setEvent(Unit, loginModel.focusUsernameEvents);
            } else if (loginModel.password.length == 0) {
                LiveDataEvents.setEvent(Unit, loginModel.focusPasswordEvents);
            }
        }
    }

    override fun inflateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_enrollment_login, container, false);
        // Must run before the preconfigured values below are read, because they are all taken from
        // these params.
        loginModel.enrollParams = getStateViewModel().enrollParams;
        username = view.findViewById<EditText>(R.id.username)!!;
        password = view.findViewById<EditText>(R.id.password)!!;
        savePassword = view.findViewById<CheckBox>(R.id.save_password_switch)!!;
        savePasswordContainer = view.findViewById<View>(R.id.save_in_keystore_container)!!;
        username.addTextChangedListener(EnrollTextWatcher(this, 0));
        password.addTextChangedListener(EnrollTextWatcher(this, 1));
        savePassword.setOnCheckedChangeListener(SwitchCheckedListener(7, this))
        super.observeViewModel()
        // Each stream is paired with a binder id. usernameTextEvents fills the username text,
        // passwordTextEvents fills the password text, and savePasswordOptionEvents shows the
        // save-password container.
        loginModel.hideKeyboardEventsExposed.observe(this, EventObserver(LoginFieldBinder(this, 0)));
        loginModel.focusUsernameEventsExposed.observe(this, EventObserver(LoginFieldBinder(this, 1)));
        loginModel.focusPasswordEventsExposed.observe(this, EventObserver(LoginFieldBinder(this, 2)));
        loginModel.usernameTextEventsExposed.observe(this, EventObserver(LoginFieldBinder(this, 3)));
        loginModel.passwordTextEventsExposed.observe(this, EventObserver(LoginFieldBinder(this, 4)));
        loginModel.savePasswordOptionEventsExposed.observe(this, EventObserver(LoginFieldBinder(this, 5)))
        val l = loginModel;
        // savePasswordOptionEvents reaches binder 5, so only non-management servers show the
        // save-password option.
        if (!l.enrollParams.isManagementServer) {
            l.savePasswordOptionEvents.value = Event(Unit)
        }
        val hasUsername = l.enrollParams.preconfiguredUsername.length > 0
        val hasPassword = l.enrollParams.preconfiguredPassword.length > 0
        // The model is updated and login enablement is re-evaluated before the field text is set
        // through usernameTextEvents.
        if (hasUsername) {
            l.username = l.enrollParams.preconfiguredUsername
            l.updateLoginEnabled()
            l.usernameTextEvents.value = Event(l.enrollParams.preconfiguredUsername)
        }
        if (hasPassword) {
            l.password = l.enrollParams.preconfiguredPassword
            l.updateLoginEnabled()
            l.passwordTextEvents.value = Event(l.enrollParams.preconfiguredPassword)
        }
        // Auto-enroll finishes login without user input, but only when both username and password
        // were preconfigured.
        if (hasUsername && hasPassword && l.enrollParams.autoEnroll) {
            l.finishLogin()
        }
        return view
    }

    override fun loadCertificate() {
            loginModel.finishLogin()
    }

    override fun isProgressScreen(): Boolean {
        return false;
    }

    companion object {
        const val DEFAULT_FLAGS2 = 0;
    }

}
