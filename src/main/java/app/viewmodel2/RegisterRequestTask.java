package app.viewmodel2;

import com.google.gson.JsonObject;

import java.io.IOException;

import api.ApiService;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import unnamed.HttpClientHolder;
import viewmodel.LicenseCheckTask;

/**
 * Last step of the online licence check: registers the device's serial key (authData) in the
 * authenticated session and posts the answer, which carries the licence information, to the view
 * model's sheetNames.
 */
public final class RegisterRequestTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final StateViewModel viewModel;
    public final String infraAuth;
    public final String cookie;
    public final JsonObject authData;

    public RegisterRequestTask(StateViewModel viewModel, String infraAuth, String cookie, JsonObject authData, Continuation<? super Unit> completion) {
        this.viewModel = viewModel;
        this.infraAuth = infraAuth;
        this.cookie = cookie;
        this.authData = authData;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        ApiService service = (ApiService) HttpClientHolder.secondaryService.getValue();
        try {
            viewModel.sheetNames.k(service.register(cookie, infraAuth, authData).execute());
        } catch (IOException e) {
            throw LicenseCheckTask.rethrow(e);
        }
        return Unit.INSTANCE;
    }
}
