package app.hilt;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.fragment.app.Fragment;
import dagger.hilt.internal.Preconditions;

import app.callback.ActivityComponent;
import app.context.ContextHolder;
import app.di.AppComponent;
import app.di.ComponentApplication;
import app.di.FragmentComponent;

import app.support.AppHelpers;

import dagger.hilt.EntryPoints;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Lazily creates and caches a generated component, either for the application (kind 0)
 * or for a Hilt fragment (kind 1).
 */
public class FragmentComponentManager
        implements GeneratedComponentManager {

    /**
     * volatile lets reads outside the lock see a fully built component, which the double-checked
     * creation depends on.
     */
    public volatile GeneratedComponent component;
    public final Object lock = new Object();
    public final Object owner;
    /**
     * 0 builds the application component from an ActivityComponent, and 1 builds a fragment
     * component. The constructor used sets it.
     */
    public final int kind;

    public FragmentComponentManager(Fragment owner) {
        this.kind = 1;
        this.owner = owner;
    }

    public FragmentComponentManager(ActivityComponent fragment) {
        this.kind = 0;
        this.owner = fragment;
    }

    // Unwraps ContextWrappers until an Activity or a context that is no wrapper is reached.
    public static final Context unwrapContext(Context context) {
        // Stops at an Activity even though it is a ContextWrapper. A context that is no wrapper is
        // returned unchanged.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context;
    }

    /** Returns the component instance, creating it once under the lock. */
    @Override
    public final Object generatedComponent() {
        switch(kind) {

            case 0:
                // The first check avoids locking once the component exists. The check under the
                // lock makes only one thread build it.
                if (component == null) {
                    synchronized (lock) {
                        if (component == null) {
                            ActivityComponent activityComponent = (ActivityComponent) owner;
                            // The owner's captured object must be a ComponentApplication, or a
                            // ClassCastException follows.
                            ComponentApplication application = (ComponentApplication) activityComponent.captured;
                            ContextHolder module = new ContextHolder(application, false, (byte) 0);
                            AppHelpers helpers = new AppHelpers();
                            component = new AppComponent(helpers, module);
                        }
                    }
                }
                return component;

            default:
                if (component == null) {
                    synchronized (lock) {
                        if (component == null) {
                            component = createComponent();
                        }
                    }
                }
                return component;
        }
    }

    /**
     * Creates the fragment's component from the component of the hosting activity.
     */
    public FragmentComponent createComponent() {
        Fragment fragment = (Fragment) owner;
        // The host is null before attaching and after detaching, so creation fails instead of
        // running without an activity.
        if (fragment.getHost() == null) {
            throw new NullPointerException("Hilt Fragments must be attached before creating the component.");
        }
        // Checks that the host is a GeneratedComponentManager and puts the host class in the
        // message.
        Preconditions.checkState(
                fragment.getHost() instanceof GeneratedComponentManager,
                "Hilt Fragments must be attached to an @AndroidEntryPoint Activity. Found: %s",
                fragment.getHost().getClass());

        // The host's entry point must be an app.di.ActivityComponent, whose app and self seed the
        // new component.
        app.di.ActivityComponent sessionComponent =
                (app.di.ActivityComponent) EntryPoints.get(fragment.getHost(), ActivityEntryPoint.class);
        app.di.ActivityComponent self = sessionComponent.self;
        return new FragmentComponent(sessionComponent.app, self);
    }
}
