package X3;

import androidx.lifecycle.X;

import app.camera.ProviderLambda;
import app.mvp.BaseViewModel;
import app.viewmodel.LoadStateViewModel;
import app.viewmodels.ViewModelBinder;

import com.elrano.mobilecho.app.activity.idpreauth.IdPReauthActivity;

/**
 * The re-authentication screen's lazy steps, picked by kind. 0: its view model, bound to the
 * screen. 1: back pressed: the re-authentication is given up (RESULT_CANCELED).
 */
public final class AuthActivityCallback implements V6.a_2 {
    public final IdPReauthActivity activity;
    public final int kind;

    public AuthActivityCallback(IdPReauthActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: {
                X viewModelLazy = new X(W6.s_2.a(LoadStateViewModel.class), new ProviderLambda(1, activity),
                        new ProviderLambda(0, activity), new ProviderLambda(2, activity));
                ViewModelBinder.attach((BaseViewModel) viewModelLazy.getValue(), activity);
                return viewModelLazy.getValue();
            }
            default:
                activity.setResult(0);
                activity.finish();
                return H6.p_2.a;
        }
    }
}
