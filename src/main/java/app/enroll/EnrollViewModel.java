package app.enroll;

import androidx.lifecycle.D_2;

import app.clientcert.SslBackendSelector;
import kotlin.jvm.internal.Intrinsics;
import app.mvp.BaseViewModel;

/**
 * Each "Live" field is the same object as its partner, so observers and writers share one
 * instance.
 */
public final class EnrollViewModel extends BaseViewModel {
    public final D_2 serverValidation = new D_2();
    public final D_2 serverValidationLive = serverValidation;
    public final D_2 loginStart = new D_2();
    public final D_2 loginStartLive = loginStart;
    public final D_2 idpLogin = new D_2();
    public final D_2 idpLoginLive = idpLogin;
    public final D_2 enrollResult = new D_2();
    public final D_2 enrollResultLive = enrollResult;
    public final D_2 progressState = new D_2();
    public final D_2 progressStateLive = progressState;
    public final SslBackendSelector sslContextProvider;
    public final D_2 credentialType = new D_2();
    public final D_2 credentialTypeLive = credentialType;
    /**
     * Stays null until EnrollFragment.inflateView assigns it.
     */
    public EnrollParams enrollParams;

    public EnrollViewModel(SslBackendSelector sslBackendSelector) {
        Intrinsics.checkNotNullParameter(sslBackendSelector, "sslContextProvider");
        this.sslContextProvider = sslBackendSelector;
    }

    /**
     * Throws when read before enrollParams is assigned.
     */
    public final EnrollParams getEnrollParams() {
        EnrollParams enrollParams = this.enrollParams;
        if (enrollParams != null) {
            return enrollParams;
        }
        Intrinsics.throwUninitializedPropertyAccessException("enrollParams");
        throw null;
    }
}
