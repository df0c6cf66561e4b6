package openers;

import net.openid.appauth.AppAuthConfiguration;
import net.openid.appauth.connectivity.ConnectionBuilder;

/** AppAuth's configuration that opens the sign-in service's connections with the app's opener. */
public final class OpenerAdapter {
    public final AppAuthConfiguration configuration;

    public OpenerAdapter(ConnectionBuilder connectionBuilder) {
        this.configuration = new AppAuthConfiguration.Builder().setConnectionBuilder(connectionBuilder).build();
    }
}
