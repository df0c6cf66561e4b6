package http;

import net.openid.appauth.connectivity.ConnectionBuilder;
import net.openid.appauth.connectivity.DefaultConnectionBuilder;

/** AppAuth's default connection builder (DefaultConnectionBuilder.INSTANCE) under the name FactoryProvider reads. */
public interface ConnectionFactory extends ConnectionBuilder {
    ConnectionFactory instance = DefaultConnectionBuilder.INSTANCE::openConnection;
}
