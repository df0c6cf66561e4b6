/*
 * Lazy-value provider for the first-run screen; the index set at construction selects what invoke
 * produces. Indexes 0 and 1 resolve the policy or enroll view model through a ViewModelLazy built
 * from the activity's provider lambdas, hook its observers to the activity and return it. Any
 * other index performs back navigation and returns Unit.
 */
package app.camera;

import com.elrano.mobilecho.app.activity.FirstRunActivity;

import java.util.List;

import app.common.AppUtils;
import app.enrollment.PresenterFragment;
import app.enrollment.presenter.AppPolicyViewModel;
import app.enrollment.presenter.EnrollViewModel;
import app.mvp.BaseViewModel;
import kotlin.jvm.internal.Reflection;

public final class FirstRunLazyProvider implements kotlin.jvm.functions.Function0 {
    public final int index;
    public final FirstRunActivity activity;

    public FirstRunLazyProvider(FirstRunActivity activity, int i) {
        this.index = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        FirstRunActivity activity = this.activity;
        switch (this.index) {
            case 0:
                List list = FirstRunActivity.requiredFields;
                ProviderLambda provider = new ProviderLambda(0, activity);
                // ProviderLambda 1 is passed as the store producer, 0 as the factory producer and
                // 2 as the extras producer, which is ViewModelLazy's parameter order.
                androidx.lifecycle.ViewModelLazy viewModel = new androidx.lifecycle.ViewModelLazy(
                        Reflection.getOrCreateKotlinClass(AppPolicyViewModel.class),
                        new ProviderLambda(1, activity),
                        provider,
                        new ProviderLambda(2, activity)
                );
                // Observers are attached before the model is returned, so the caller receives an
                // already-connected instance.
                AppUtils.observeActivityModel((BaseViewModel) viewModel.getValue(), activity);
                return (AppPolicyViewModel) (BaseViewModel) viewModel.getValue();

            case 1:
                List list2 = FirstRunActivity.requiredFields;
                ProviderLambda provider4 = new ProviderLambda(0, activity);
                androidx.lifecycle.ViewModelLazy viewModel2 = new androidx.lifecycle.ViewModelLazy(
                        Reflection.getOrCreateKotlinClass(EnrollViewModel.class),
                        new ProviderLambda(1, activity),
                        provider4,
                        new ProviderLambda(2, activity)
                );
                AppUtils.observeActivityModel((BaseViewModel) viewModel2.getValue(), activity);
                return (EnrollViewModel) (BaseViewModel) viewModel2.getValue();

            default:
                List list3 = FirstRunActivity.requiredFields;
                // On back, a current fragment on a progress screen handles the press itself;
                // otherwise one back-stack entry is popped. With no current fragment, the activity
                // closes.
                PresenterFragment currentFragment = (PresenterFragment) activity.getSupportFragmentManager()
                        .findFragmentByTag("TAG_CURRENT_FRAGMENT");

                if (currentFragment != null) {
                    if (currentFragment.isProgressScreen()) {
                        currentFragment.onBackPressed();
                    } else {
                        activity.getSupportFragmentManager().popBackStack();
                    }
                } else {
                    activity.finish();
                }

                return kotlin.Unit.INSTANCE;
        }
    }
}
