/*
 * Drives the client-certificate step of enrollment. inflateView copies the enroll parameters into
 * the certificate view model, wires click listeners and observers, and starts the
 * server-certificate coroutine. User clicks post to mutableAlias through CertClickListener.
 * View-model results come back through the CertSelectionCallback observers with indices 0 to 4.
 * onEnrollResume and loadCertificate feed the chosen-certificate state and the enable-client-cert
 * coroutine. onPasswordSet forwards a password-change request to userRequestViewModel.
 */
package app.enroll;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import abl.sync.ActionResult;
import abl.sync.ConflictDialogType;
import app.browser.ViewModelInitializer;
import app.request.ImportModel;
import enroll.EnrollScreen;
import async.dispatch.Event;
import async.dispatch.EventObserver;
import com.elrano.mobilecho.R;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

/**
 * Client certificate step of enrollment. It is never a progress screen, and its view model is built lazily
 * on first use.
 */
public final class CertificateFragment extends HiltDialogFragment implements EnrollScreen {
    public static final int CODE_NONE = 0;
    public TextView certName;
    public TextView statusView;
    public TextView detailView;
    public View certLabel;
    /**
     * Built by ViewModelInitializer with selector 5; the first getCertViewModel call creates the
     * view model, and later calls return the same one.
     */
    public final Lazy viewModelLazy4;
    public View certLine;

    public CertificateFragment() {
        ViewModelInitializer initializer = new ViewModelInitializer(5, this);
        viewModelLazy4 = LazyKt.lazy(initializer);
    }

    public final FirstRunViewModel getCertViewModel() {
        return (FirstRunViewModel)viewModelLazy4.getValue();
    }

    @Override
    public final void onPasswordSet() {
        // Evaluates to ActionResult(1).
        ActionResult result = new ActionResult(CODE_NONE + 1);
        ConflictDialogType type = ConflictDialogType.CHANGE_APP_PASSWORD;
        ImportModel model = userRequestViewModel;

        // userRequestViewModel must be set before this callback runs; if it is still null, an
        // UninitializedPropertyAccessException naming it is thrown.
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userRequestViewModel");
            throw null;
        }

        model.request(type, result);
    }

    @Override
    public final boolean isProgressScreen() {
        return false;
    }

    @Override
    public final View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rv = inflater.inflate(R.layout.fragment_enrollment_certificate, container, false);
        FirstRunViewModel cvm = getCertViewModel();
        // Copied into the certificate view model before any observer or coroutine is set up, so
        // the coroutine launched below already sees the parameters.
        EnrollParams params = getStateViewModel().getEnrollParams();

        // A null view model would throw here before the field write.
        cvm.getClass();
        cvm.enrollParams = params;
        certLabel = rv.findViewById(R.id.cert_label);
        certName = rv.findViewById(R.id.cert_name);
        certLine = rv.findViewById(R.id.cert_line);
        statusView = rv.findViewById(R.id.cert_status);
        detailView = rv.findViewById(R.id.cert_detail);

        // Action codes 0, 1 and 2 tell CertClickListener which view was tapped.
        certLabel.setOnClickListener(new CertClickListener(this, CODE_NONE));
        certName.setOnClickListener(new CertClickListener(this, 1));
        certLine.setOnClickListener(new CertClickListener(this, 2));
        // Registers the inherited observers first, then the certificate-specific ones below.
        super.observeViewModel();

        FirstRunViewModel m1 = getCertViewModel();
        // All five observers use this fragment as the lifecycle owner. Each wraps a
        // CertSelectionCallback whose index, 0 to 4, picks how that stream is handled.
        m1.certInfo.observe(this, new EventObserver(new CertSelectionCallback(this, CODE_NONE)));
        FirstRunViewModel m2 = getCertViewModel();
        m2.selectError.observe(this, new EventObserver(new CertSelectionCallback(this, 1)));
        FirstRunViewModel m3 = getCertViewModel();
        m3.noCert.observe(this, new EventObserver(new CertSelectionCallback(this, 2)));
        FirstRunViewModel m4 = getCertViewModel();
        m4.alias.observe(this, new EventObserver(new CertSelectionCallback(this, 3)));
        FirstRunViewModel m5 = getCertViewModel();
        m5.enableResult.observe(this, new EventObserver(new CertSelectionCallback(this, 4)));
        FirstRunViewModel m6 = getCertViewModel();
        // Launched in the view model's scope, so it is tied to the view model's lifetime rather
        // than the view's. Each call to inflateView starts another one.
        ServerCertCoroutine coroutine = new ServerCertCoroutine(m6, null);
        BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(m6), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, coroutine);
        return rv;
    }

    @Override
    public final EnrollViewModelBase getViewModel() {
        return getCertViewModel();
    }

    @Override
    public final void onEnrollResume() {
        FirstRunViewModel cvm = getCertViewModel();
        // Wraps the view model's current certChosen value; postValue delivers it later on the main
        // thread to serverValidation observers.
        Event event = new Event(cvm.certChosen);
        cvm.mutableServerValidation.postValue(event);
    }

    @Override
    public final void loadCertificate() {
        FirstRunViewModel cvm = getCertViewModel();
        // Runs in the view model's scope, so leaving the screen does not cancel it as long as the
        // view model is alive.
        EnableClientCertCoroutine coroutine = new EnableClientCertCoroutine(cvm, null);
        BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(cvm), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, coroutine);
    }
}
