package adapters;

import android.content.Context;

import net.openid.appauth.AuthorizationService;

import openers.OpenerAdapter;

/** AppAuth's AuthorizationService, with connections opened as the adapter's configuration says. */
public final class ConnectionFactoryAdapter extends AuthorizationService {
    public ConnectionFactoryAdapter(Context context, OpenerAdapter adapter) {
        super(context, adapter.configuration);
    }
}
