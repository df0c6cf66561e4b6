package app.viewmodel;

import androidx.fragment.app.FragmentActivity;

import app.mvp.BaseViewModel;

/** app.viewmodels.ViewModelBinder under the name the server wizard calls. */
public final class ViewModelBinder {
    private ViewModelBinder() {
    }

    public static void bind(BaseViewModel viewModel, FragmentActivity activity) {
        app.viewmodels.ViewModelBinder.attach(viewModel, activity);
    }
}
