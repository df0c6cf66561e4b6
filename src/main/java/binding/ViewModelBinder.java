package binding;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.mvp.BaseViewModel;

/** app.viewmodels.ViewModelBinder under the name the lazy view-model initializers call. */
public final class ViewModelBinder {
    private ViewModelBinder() {
    }

    public static void bind(BaseViewModel viewModel, Fragment fragment) {
        app.viewmodels.ViewModelBinder.bind(viewModel, fragment);
    }

    public static void bindNested(BaseViewModel viewModel, Fragment fragment) {
        app.viewmodels.ViewModelBinder.bindNested(viewModel, fragment);
    }

    public static void bindActivity(BaseViewModel viewModel, FragmentActivity activity) {
        app.viewmodels.ViewModelBinder.attach(viewModel, activity);
    }
}
