/*
 * Holds the state that auth code shares: the Android context, the auth session, the dispatcher
 * that AuthCallbackListener posts AuthTask work to, a one-slot results queue and the current
 * connection state.
 */
package app.auth;

import android.content.Context;

import com.elrano.mobilecho.abl.core.JavaCoreService;

import async.dispatch.Dispatcher;

import java.util.concurrent.ArrayBlockingQueue;

import net.openid.appauth.connectivity.ConnectionBuilder;
import component.AuthSession;
import state.ConnectionState;
import kotlin.jvm.internal.Intrinsics;

public final class AuthService implements JavaCoreService {
    public final Context context;
    public final AuthSession session;
    public final Dispatcher executor;
    /**
     * Capacity 1, so at most one result can wait here at a time.
     */
    public final ArrayBlockingQueue results;
    /**
     * Not set by the constructor; it starts null until something assigns it.
     */
    public ConnectionState connection;

    public AuthService(Context context, AuthSession session, ConnectionBuilder connectionBuilder, Dispatcher executor) {
        // The context, connectionBuilder and executor are checked for null, but the session is
        // not, so the session field may be null.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(connectionBuilder, "connectionBuilder");
        Intrinsics.checkNotNullParameter(executor, "executor");
        this.context = context;
        this.session = session;
        this.executor = executor;
        this.results = new ArrayBlockingQueue<Object>(1);
    }
}
