package app.analytics.crashlytics;

import android.os.Bundle;
import android.util.Log;

import app.bridge.EventBridge;
import app.events.EventLogger;
import app.provider.ComponentProvider;
import app.provider.ProviderCallback;
import app.support.AppHelpers;

import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource;

import java.util.ArrayList;

/**
 * Forwards logged events to the component's sink and queues breadcrumb handlers on it. It needs a
 * component built from a DeferredComponent, because only that constructor fills the fields cast
 * here.
 */
public final class CrashlyticsAnalyticsListener implements BreadcrumbSource, EventLogger, ProviderCallback {
    public final CrashlyticsComponent component;

    public CrashlyticsAnalyticsListener(CrashlyticsComponent component) {
        this.component = component;
    }

    @Override
    public final void logEvent(Bundle bundle) {
        ((EventBridge) this.component.analyticsEventSink).logEvent(bundle);
    }

    @Override
    public final void onProviderAvailable(ComponentProvider provider) {
        CrashlyticsComponent crashlyticsComponent = this.component;
        crashlyticsComponent.getClass();
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "AnalyticsConnector now available.", null);
        }
        // Always throws once the provided instance has been resolved.
        provider.get().getClass();
        throw new ClassCastException();
    }

    @Override
    public final void registerBreadcrumbHandler(BreadcrumbHandler handler) {
        CrashlyticsComponent crashlyticsComponent = this.component;
        // Adding to the list and registering with the proxy under the component's lock keeps both
        // in step when handlers arrive concurrently.
        synchronized (crashlyticsComponent) {
            ((ArrayList) crashlyticsComponent.pendingListeners).add(handler);
            ((AppHelpers) crashlyticsComponent.analyticsProxy).registerBreadcrumbHandler(handler);
        }
    }
}
