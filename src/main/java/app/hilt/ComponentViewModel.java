package app.hilt;

import androidx.lifecycle.ViewModel;

import app.callback.ActivityComponent;
import app.di.ModuleComponent;

import dagger.hilt.EntryPoints;

public final class ComponentViewModel extends ViewModel {
    public final ModuleComponent holder;
    public final ActivityComponent provider;

    public ComponentViewModel(ModuleComponent holder, ActivityComponent provider) {
        this.holder = holder;
        this.provider = provider;
    }

    /**
     * The entry point found from holder must be a ModuleComponent. On clearing, its lifecycle
     * provider is read and dispatchOnCleared() is called.
     */
    @Override
    public final void onCleared() {
        ActivityInjector injector = EntryPoints.get(holder, ActivityInjector.class);
        RetainedLifecycleImpl lifecycle = (RetainedLifecycleImpl) ((ModuleComponent) injector).tracerProvider.get();
        lifecycle.dispatchOnCleared();
    }
}
