/*
 * Base view model for enrollment screens that publishes results as LiveData events. Each stream is
 * a MutableLiveData whose public name refers to the same object, so posting to the mutable field
 * reaches every observer of the public one. handleResult turns a CommandOutcome into one progress
 * event and then one outcome event. getEnrollParams exposes parameters that a screen must assign
 * first.
 */
package app.enroll;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.MutableLiveData;

import abl.sync.CommandOutcome;
import app.dialog.ErrorCodes;
import app.dialog.ErrorMessage;
import app.dialog.Reportable;
import app.mvp.BaseViewModel;
import app.office.events.OfficeEventAdapter;
import app.common.LiveDataEvents;
import async.dispatch.Event;

public abstract class EnrollViewModelBase extends BaseViewModel {
    /**
     * Each mutableX field and its matching public field point to the same instance, which the
     * constructor assigns.
     */
    public final MutableLiveData mutableServerValidation = new MutableLiveData();
    public final MutableLiveData serverValidation;
    public final MutableLiveData mutableLoginStart = new MutableLiveData();
    public final MutableLiveData loginStart;
    public final MutableLiveData mutableIdpLogin = new MutableLiveData();
    public final MutableLiveData idpLogin;
    public final MutableLiveData mutableEnrollResult = new MutableLiveData();
    public final MutableLiveData enrollResult;
    public final MutableLiveData mutableMessage = new MutableLiveData();
    public final MutableLiveData message;
    public final MutableLiveData mutableOffline = new MutableLiveData();
    public final MutableLiveData offline;
    public final MutableLiveData mutableAuthRequired = new MutableLiveData();
    public final MutableLiveData authRequired;
    public final MutableLiveData mutableSucceeded = new MutableLiveData();
    public final MutableLiveData succeeded;
    public final MutableLiveData mutableProgress = new MutableLiveData();
    public final MutableLiveData progress;
    /**
     * Assigned from outside, for example by CertificateFragment.inflateView; it stays null until
     * then.
     */
    public EnrollParams enrollParams;

    public EnrollViewModelBase() {
        serverValidation = mutableServerValidation;
        loginStart = mutableLoginStart;
        idpLogin = mutableIdpLogin;
        enrollResult = mutableEnrollResult;
        message = mutableMessage;
        offline = mutableOffline;
        authRequired = mutableAuthRequired;
        succeeded = mutableSucceeded;
        progress = mutableProgress;
    }

    public final EnrollParams getEnrollParams() {
        EnrollParams params = enrollParams;

        // Reading before assignment throws an UninitializedPropertyAccessException that names
        // enrollParams.
        if (params == null) {
            Intrinsics.throwUninitializedPropertyAccessException("enrollParams");
            throw null;
        }

        return params;
    }

    /**
     * Uses setValue, so it must be called on the main thread.
     */
    public final void handleResult(CommandOutcome result) {
        Intrinsics.checkNotNullParameter(result, "result");
        kotlin.Unit unit = kotlin.Unit.INSTANCE;

        // A progress event is sent first for every outcome.
        mutableProgress.setValue(new Event(unit));
        // The first set flag wins, in the order success, offline, authRequired. Error details
        // are read only when none of them is set.
        if (result.success) {
            LiveDataEvents.setEvent(unit, mutableSucceeded);
        } else if (result.offline) {
            LiveDataEvents.setEvent(unit, mutableOffline);
        } else if (result.authRequired) {
            LiveDataEvents.setEvent(unit, mutableAuthRequired);
        } else {
            int errorCode = result.errorCode;
            // A non-zero code is reported through an OfficeEventAdapter. For example, code 7 uses
            // the Reportable stored under 7 in ErrorCodes.codes. If nothing is stored there, a new
            // ErrorMessage carrying errorCode 7 is reported instead.
            if (errorCode != 0) {
                OfficeEventAdapter adapter = new OfficeEventAdapter(this);
                Reportable message = ErrorCodes.codes.get(errorCode);
                if (message == null) {
                    ErrorMessage multiMessage = new ErrorMessage();
                    message = multiMessage;
                    multiMessage.errorCode = errorCode;
                }
                message.reportTo(adapter);
            } else {
                // Code 0 falls back to the outcome's text message, and a null message is replaced
                // by an empty string before it is posted.
                String errorMessage = result.getErrorMessage();
                if (errorMessage == null) {
                    errorMessage = "";
                }
                mutableMessage.setValue(new Event(errorMessage));
            }
        }
    }
}
