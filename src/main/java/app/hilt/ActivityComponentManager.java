/*
 * Lazily builds the activity's component once, using double-checked locking on a volatile field.
 * The retained part comes from a ComponentViewModel that ViewModelProvider stores for the
 * activity. That part therefore outlives configuration changes, while each manager builds its own
 * activity component on top of it.
 */
package app.hilt;

import android.app.Activity;
import android.app.Application;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.di.AppComponent;
import app.di.ModuleComponent;
import app.di.ActivityComponent;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt's ActivityComponentManager. generatedComponent() is the activity's component
 * (app.di.ActivityComponent), built once from the application's component and the
 * activity-retained component (app.di.ModuleComponent); a ComponentViewModel keeps the retained
 * component and its saved-state holder across configuration changes. getSavedStateHandleHolder()
 * is that holder.
 */
public class ActivityComponentManager implements GeneratedComponentManager<Object> {
    public final Activity activity;
    private final Object lock = new Object();
    /**
     * volatile makes a thread that sees a non-null value outside the lock also see the fully built
     * component.
     */
    private volatile Object component;

    public ActivityComponentManager(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Object generatedComponent() {
        // This fast path skips the lock once the component is built. The second check inside the
        // lock keeps two racing threads from building two components.
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    component = new ActivityComponent(appComponent(activity.getApplication()), retained().holder);
                }
            }
        }
        return component;
    }

    /** The saved-state holder of the activity-retained component. */
    public SavedStateHandleHolder getSavedStateHandleHolder() {
        return (SavedStateHandleHolder) retained().provider;
    }

    private static AppComponent appComponent(Application application) {
        // The application must itself be a component manager; otherwise this throws
        // IllegalStateException naming its class.
        if (!(application instanceof GeneratedComponentManager)) {
            throw new IllegalStateException("Hilt Activity must be attached to an @HiltAndroidApp Application. Found: "
                    + application.getClass());
        }
        return (AppComponent) ((GeneratedComponentManager) application).generatedComponent();
    }

    private ComponentViewModel retained() {
        // The cast requires a ComponentActivity; any other Activity throws ClassCastException
        // here.
        final ComponentActivity owner = (ComponentActivity) activity;
        ViewModelProvider.Factory factory = new ViewModelProvider.Factory() {
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
                SavedStateHandleHolder holder = new SavedStateHandleHolder();
                // The holder keeps the creation extras that the view model was created with.
                holder.extras = extras;
                return (T) new ComponentViewModel(new ModuleComponent(appComponent(owner.getApplication())), holder);
            }
        };
        // The factory runs only when the activity's store has no ComponentViewModel yet. Later
        // calls, including getSavedStateHandleHolder, get the stored one back.
        return new ViewModelProvider(owner, factory).get(ComponentViewModel.class);
    }
}
