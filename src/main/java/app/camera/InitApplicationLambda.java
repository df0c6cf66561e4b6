/*
 * Zero-argument callback for InitApplicationActivity whose behaviour depends on kind. Kind 0
 * builds a ViewModelLazy for AppPolicyViewModel from three ProviderLambda suppliers, binds the
 * resulting view model to the activity and returns it. Any other kind handles leaving the screen
 * and returns Unit.
 */
package app.camera;

import androidx.lifecycle.ViewModelLazy;

import com.elrano.mobilecho.R;
import com.elrano.mobilecho.app.activity.InitApplicationActivity;

import app.enrollment.presenter.AppPolicyViewModel;
import app.mvp.BaseViewModel;
import app.ui.BackupResetFragment;
import app.viewmodels.ViewModelBinder;
import kotlin.jvm.internal.Reflection;

public final class InitApplicationLambda implements kotlin.jvm.functions.Function0 {
    public final InitApplicationActivity activity;
    public final int kind;

    public InitApplicationLambda(InitApplicationActivity initApplicationActivity, int kind) {
        this.kind = kind;
        this.activity = initApplicationActivity;
    }

    @Override
    public final Object invoke() {
        InitApplicationActivity initApplicationActivity = this.activity;
        switch (this.kind) {
            case 0:
                ProviderLambda providerLambda = new ProviderLambda(0, initApplicationActivity);
                // The lazy is read twice here. ViewModelLazy caches the first result, so attach
                // and the return value get the same instance.
                ViewModelLazy viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(AppPolicyViewModel.class), new ProviderLambda(1, initApplicationActivity), providerLambda, new ProviderLambda(2, initApplicationActivity));
                ViewModelBinder.attach((BaseViewModel) viewModelLazy.getValue(), initApplicationActivity);
                return (AppPolicyViewModel) viewModelLazy.getValue();
            default:
                // If the container is showing a BackupResetFragment, the activity goes back to its
                // main screen. For any other fragment, or an empty container, it finishes every
                // activity in its task affinity.
                if (initApplicationActivity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainerView) instanceof BackupResetFragment) {
                    initApplicationActivity.showMainScreen();
                    return kotlin.Unit.INSTANCE;
                }
                initApplicationActivity.finishAffinity();
                return kotlin.Unit.INSTANCE;
        }
    }
}
