package app.hilt;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.di.AppComponent;
import app.di.ViewModelComponent;
import app.di.ComponentProvider;
import app.di.ModuleComponent;

import connection.AblConnection;

import provide.KeyMap;

import java.util.HashMap;
import java.util.Map;

/**
 * Hilt's HiltViewModelFactory (hilt-android is not on the class path), as androidx.room.L hands it
 * out. A view model that the view-model component provides is built by a new component
 * (app.di.ViewModelComponent) of the application and activity-retained components, through the
 * ComponentProvider case for its class; any other class goes to the activity's default factory.
 * The component's keys (ActivityComponent's KeyMap) carry the shrunk class names, so the classes
 * are looked up here by their own names.
 */
public final class HiltViewModelFactory implements ViewModelProvider.Factory {
    /** The view models of app.di.ComponentProvider, by class name, with their case index. */
    private static final Map<String, Integer> VIEW_MODELS = new HashMap<>();

    static {
        String[] names = {
            "app.coroutine.NewServerEditState", "app.browser.SyncSettingsViewModel",
            "viewmodel.ManagementViewModel", "app.browser.FileHandlerViewModel",
            "app.clipboard.ClipboardSessionViewModel", "app.coroutine.ExistingServerEditState",
            "app.browser.OperationMenuViewModel", "app.browser.ActionFilterViewModel",
            "app.browser.NodeActionsViewModel", "app.enroll.FirstRunViewModel",
            "app.enroll.EnrollViewModel", "app.enroll.LoginViewModel",
            "app.enrollment.presenter.EnrollViewModel", "app.viewmodel.LoadStateViewModel",
            "app.viewmodel.SyncViewModel", "app.clipboard.ClipboardOperationsViewModel",
            "app.sharing.SharingViewModel", null,
            "app.enrollment.presenter.LinkHandler", "app.enrollment.presenter.SyncViewModel",
            "app.enrollment.presenter.AppPolicyViewModel", "app.tree.TreePresenter",
            "app.node.NodeViewModel", "app.node.MainViewModel",
            "app.dialogs.DataSourceViewModel", "app.settings.SettingsViewModel",
            "app.browser.EditViewModel", "app.filelist.PreferenceModel",
            "app.coroutine.SyncManagerHolder", "app.coroutine.MenuManagerHolder",
            "app.node.NodeFeedbackHandler", "app.request.ImportModel",
        };
        for (int i = 0; i < names.length; i++) {
            if (names[i] != null) {
                VIEW_MODELS.put(names[i], i);
            }
        }
    }

    public final KeyMap keys;
    public final ViewModelProvider.Factory delegateFactory;
    public final AblConnection componentBuilder;

    public HiltViewModelFactory(KeyMap keys, ViewModelProvider.Factory delegateFactory, AblConnection componentBuilder) {
        this.keys = keys;
        this.delegateFactory = delegateFactory;
        this.componentBuilder = componentBuilder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
        Integer index = VIEW_MODELS.get(modelClass.getName());
        if (index == null) {
            return delegateFactory.create(modelClass, extras);
        }
        AppComponent app = (AppComponent) componentBuilder.first;
        ModuleComponent retained = (ModuleComponent) componentBuilder.second;
        ViewModelComponent component = new ViewModelComponent(app, retained);
        return (T) new ComponentProvider(app, retained, component, index).get();
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return create(modelClass, CreationExtras.Empty.INSTANCE);
    }
}
