package viewmodel;

import com.google.gson.JsonObject;
import com.privenex.sdk.InterfaceManager;

import java.io.IOException;

import api.ApiService;
import app.viewmodel2.StateViewModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import unnamed.HttpClientHolder;

/**
 * First step of the online licence check, launched by OfficeLauncher on the IO dispatcher: sends
 * the licence key the SDK host configured and posts the server's answer to the view model's
 * progress, where the licence activity reads the base code and cookie for the next step. A failed
 * request throws, and the view model's error handler turns it into an error code.
 */
public final class LicenseCheckTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final StateViewModel viewModel;

    public LicenseCheckTask(StateViewModel viewModel, Continuation<? super Unit> completion) {
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        JsonObject body = new JsonObject();
        body.addProperty("licenseKey", InterfaceManager.getInstance().getSdkInterface().mIUserConfig.strLicenseKey);
        ApiService service = (ApiService) HttpClientHolder.secondaryService.getValue();
        try {
            viewModel.progress.k(service.validateLicense(body).execute());
        } catch (IOException e) {
            throw rethrow(e);
        }
        return Unit.INSTANCE;
    }

    /**
     * Throws e unchanged, as Kotlin code would, so that the view model's error handler sees the
     * request's own exception type.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
        throw (T) e;
    }
}
