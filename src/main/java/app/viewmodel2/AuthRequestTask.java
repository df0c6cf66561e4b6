package app.viewmodel2;

import java.io.IOException;

import api.ApiService;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import unnamed.HttpClientHolder;
import viewmodel.LicenseCheckTask;

/**
 * Second step of the online licence check (after a validated key): authenticates with the
 * validation's cookie and hashed base code, and posts the answer to the view model's titles.
 */
public final class AuthRequestTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final StateViewModel viewModel;
    public final String cookie;
    public final String infraAuth;

    public AuthRequestTask(StateViewModel viewModel, String cookie, String infraAuth, Continuation<? super Unit> completion) {
        this.viewModel = viewModel;
        this.cookie = cookie;
        this.infraAuth = infraAuth;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        ApiService service = (ApiService) HttpClientHolder.secondaryService.getValue();
        try {
            viewModel.titles.k(service.authenticate(cookie, infraAuth).execute());
        } catch (IOException e) {
            throw LicenseCheckTask.rethrow(e);
        }
        return Unit.INSTANCE;
    }
}
