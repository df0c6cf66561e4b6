/*
 * Holds the analytics event sink, breadcrumb proxy and pending handler list that
 * CrashlyticsAnalyticsListener casts and uses.
 */
package app.analytics.crashlytics;

import app.bridge.EventBridge;
import app.deferred.DeferredComponent;
import app.di.AppComponent;
import app.support.AppHelpers;

import java.util.ArrayList;

public final class CrashlyticsComponent {

    public volatile Object analyticsEventSink;
    public volatile Object analyticsProxy;
    public final Object pendingListeners;

    /**
     * Only stores the given component in pendingListeners; the sink and proxy stay null.
     */
    public CrashlyticsComponent(AppComponent appComponent) {
        this.pendingListeners = appComponent;
    }

    public CrashlyticsComponent(DeferredComponent deferredProvider) {
        AppHelpers appHelpers = new AppHelpers();
        EventBridge eventBridge = new EventBridge();
        this.analyticsProxy = appHelpers;
        this.pendingListeners = new ArrayList();
        this.analyticsEventSink = eventBridge;
        // Built after the three fields are set, so the listener's casts find them filled.
        var crashlyticsAnalyticsListener = new CrashlyticsAnalyticsListener(this);
        deferredProvider.whenAvailable(crashlyticsAnalyticsListener);
    }
}
