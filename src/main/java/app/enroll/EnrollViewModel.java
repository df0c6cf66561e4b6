/*
 * Holds enrollment screen state: each MutableLiveData field has a second field pointing at the
 * same object, which EnrollFragment observes while events are set on the first. It also keeps the
 * SSL backend selector that EnrollFragment consults and the EnrollParams assigned from fragment
 * arguments.
 */
package app.enroll;

import androidx.lifecycle.MutableLiveData;

import app.clientcert.SslBackendSelector;
import kotlin.jvm.internal.Intrinsics;
import app.mvp.BaseViewModel;

public final class EnrollViewModel extends BaseViewModel {
    public final MutableLiveData serverValidation = new MutableLiveData();
    public final MutableLiveData serverValidationLive = serverValidation;
    public final MutableLiveData loginStart = new MutableLiveData();
    public final MutableLiveData loginStartLive = loginStart;
    public final MutableLiveData idpLogin = new MutableLiveData();
    public final MutableLiveData idpLoginLive = idpLogin;
    public final MutableLiveData enrollResult = new MutableLiveData();
    public final MutableLiveData enrollResultLive = enrollResult;
    public final MutableLiveData progressState = new MutableLiveData();
    public final MutableLiveData progressStateLive = progressState;
    public final SslBackendSelector sslContextProvider;
    public final MutableLiveData credentialType = new MutableLiveData();
    public final MutableLiveData credentialTypeLive = credentialType;
    /**
     * Null until EnrollFragment.inflateView assigns it; read it through getEnrollParams.
     */
    public EnrollParams enrollParams;

    public EnrollViewModel(SslBackendSelector sslBackendSelector) {
        Intrinsics.checkNotNullParameter(sslBackendSelector, "sslContextProvider");
        this.sslContextProvider = sslBackendSelector;
    }

    public final EnrollParams getEnrollParams() {
        // Throws the uninitialized-property exception instead of returning null, so reads before
        // inflateView fail fast.
        EnrollParams enrollParams = this.enrollParams;
        if (enrollParams != null) {
            return enrollParams;
        }
        Intrinsics.throwUninitializedPropertyAccessException("enrollParams");
        throw null;
    }
}
