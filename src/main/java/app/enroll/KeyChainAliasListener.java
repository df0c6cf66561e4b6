/*
 * Receives the alias picked in the system KeyChain chooser and hands it to CertificateFragment's
 * view model, either as a no-certificate event or as a certificate-selection coroutine.
 */
package app.enroll;

import android.security.KeyChainAliasCallback;

import async.dispatch.Event;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class KeyChainAliasListener implements KeyChainAliasCallback {
    public final CertificateFragment fragment;

    public KeyChainAliasListener(CertificateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void alias(String alias) {
        CertificateFragment frag = fragment;
        FirstRunViewModel viewModel = frag.getCertViewModel();

        // A null alias means nothing was chosen. postValue is used instead of setValue, so this
        // works from a thread other than the main one.
        if (alias == null) {
            viewModel.mutableNoCert.postValue(new Event(kotlin.Unit.INSTANCE));
        } else {
            viewModel.getClass();
            // Runs in the view model's scope with the chosen alias.
            SelectCertCoroutine coroutine = new SelectCertCoroutine(viewModel, alias, null);
            BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, coroutine);
        }
    }
}
