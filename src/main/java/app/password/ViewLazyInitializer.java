/*
 * Function0 that serves as the initializer for IdleTimeoutFragment's Lazy fields, with the mode
 * passed at construction choosing what invoke builds. Mode 0 creates the ManagementViewModel
 * through ViewModelLazy. Modes 1 and 2 find the spinner and the idle row, and any other mode finds
 * the password switch.
 */
package app.password;

import com.elrano.mobilecho.R;

import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.ViewModelLazy;

import app.common.AppUtils;
import app.camera.FragmentStoreLambda;
import app.mvp.BaseViewModel;
import viewmodel.ManagementViewModel;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;

public final class ViewLazyInitializer implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final IdleTimeoutFragment fragment;

    public ViewLazyInitializer(IdleTimeoutFragment idleTimeoutFragment, int mode) {
        this.mode = mode;
        this.fragment = idleTimeoutFragment;
    }

    @Override
    public final Object invoke() {
        final IdleTimeoutFragment idleTimeoutFragment = this.fragment;
        switch (this.mode) {
            case 0:
                KClass viewModelClass = Reflection.getOrCreateKotlinClass(ManagementViewModel.class);
                // FragmentStoreLambda modes 3, 4 and 5 act as store, extras and factory producers;
                // the ViewModelLazy constructor takes them in store, factory, extras order.
                FragmentStoreLambda storeProducer = new FragmentStoreLambda(idleTimeoutFragment, 3);
                FragmentStoreLambda extrasProducer = new FragmentStoreLambda(idleTimeoutFragment, 4);
                FragmentStoreLambda factoryProducer = new FragmentStoreLambda(idleTimeoutFragment, 5);
                ViewModelLazy viewModelLazy = new ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer);
                // ViewModelLazy caches its value, so both getValue calls return the same model,
                // and the observer is registered on the model that is returned.
                AppUtils.observeDialogModel((BaseViewModel) viewModelLazy.getValue(), idleTimeoutFragment);
                return (ManagementViewModel) (BaseViewModel) viewModelLazy.getValue();
            case 1:
                // requireView throws IllegalStateException when the fragment has no view.
                return (Spinner) idleTimeoutFragment.requireView().findViewById(R.id.idle_spinner);
            case 2:
                return (RelativeLayout) idleTimeoutFragment.requireView().findViewById(R.id.idle_layout);
            // Covers mode 3 and any other value.
            default:
                return (SwitchCompat) idleTimeoutFragment.requireView().findViewById(R.id.security_switch);
        }
    }
}
