/*
 * Base for enrollment fragments that links a screen's view model to the shared enrollment-state
 * view model. observeViewModel registers this fragment as a lifecycle observer and subscribes
 * EnrollFragmentStateHandler indices 1 to 8 to the streams of the subclass's view model. Because
 * of that registration, pause and resume run on ON_PAUSE and ON_RESUME. Between them, a handler
 * with index 0 listens on the state view model's loginStartLive, and the onEnrollPause and
 * onEnrollResume hooks let subclasses add their own steps.
 */
package app.enroll;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.browser.ViewModelInitializer;
import app.enrollment.ManagedBaseFragment;
import async.dispatch.EventObserver;
import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class EnrollFragmentBase extends ManagedBaseFragment implements LifecycleObserver {
    /**
     * Built by ViewModelInitializer with selector 4 and resolved on first getStateViewModel call.
     */
    public final Lazy viewModelLazy;
    public static final int DEFAULT_VALUE = 0;

    public EnrollFragmentBase() {
        ViewModelInitializer initializer = new ViewModelInitializer(4, this);
        viewModelLazy = LazyKt.lazy(initializer);
    }

    public void observeViewModel() {
        // Without this registration, the annotated pause and resume methods are never invoked.
        getLifecycle().addObserver(this);
        EnrollViewModelBase model = getViewModel();
        // Each stream gets its own handler index, from 1 for serverValidation to 8 for succeeded;
        // index 0 is kept for the enroll-button observer set up in resume.
        model.serverValidation.observe(this, new EventObserver(new EnrollFragmentStateHandler(this, 1)));
        model.enrollResult.observe(this, new EventObserver(new EnrollFragmentStateHandler(this, 2)));
        model.progress.observe(this, new EventObserver(new EnrollFragmentStateHandler(this, 3)));
        model.loginStart.observe(this, new EventObserver(new EnrollFragmentStateHandler(this, 4)));
        model.message.observe(this, new EventObserver(new EnrollFragmentStateHandler(this, 5)));
        model.offline.observe(this, new EventObserver(new EnrollFragmentStateHandler(this, 6)));
        model.authRequired.observe(this, new EventObserver(new EnrollFragmentStateHandler(this, 7)));
        model.succeeded.observe(this, new EventObserver(new EnrollFragmentStateHandler(this, 8)));
    }

    public abstract EnrollViewModelBase getViewModel();

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public final void pause() {
        // Throws if pause runs without a preceding resume, because the observer is only created in
        // resume.
        if (this.enrollBtnPressObserver == null) {
            Intrinsics.throwUninitializedPropertyAccessException("enrollBtnPressObserver");
            throw null;
        }

        EnrollViewModel viewModel = this.getStateViewModel();
        EventObserver obs = this.enrollBtnPressObserver;
        if (obs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("enrollBtnPressObserver");
            throw null;
        }

        // Detaches the observer created by the matching resume, so loginStartLive events are
        // handled only while the fragment is resumed.
        viewModel.loginStartLive.removeObserver(obs);
        this.onEnrollPause();
    }

    public void onEnrollPause() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public final void resume() {
        // A fresh observer is built on every resume, replacing the one removed at the last pause.
        this.enrollBtnPressObserver = new EventObserver(new EnrollFragmentStateHandler(this, DEFAULT_VALUE));
        EnrollViewModel viewModel = this.getStateViewModel();
        EventObserver obs = this.enrollBtnPressObserver;
        if (obs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("enrollBtnPressObserver");
            throw null;
        }

        viewModel.loginStartLive.observe(this, obs);
        // The hook runs after the observer is attached, so a subclass's resume work can already
        // produce login-start events.
        this.onEnrollResume();
    }

    public void onEnrollResume() {
    }

    public final EnrollViewModel getStateViewModel() {
        return (EnrollViewModel)viewModelLazy.getValue();
    }

    public abstract void loadCertificate();

    /**
     * Set in resume and read in pause; it is null until the first resume.
     */
    public EventObserver enrollBtnPressObserver;
}
