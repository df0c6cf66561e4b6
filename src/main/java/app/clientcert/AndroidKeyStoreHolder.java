/*
 * Mutable holder for a KeyStore, which KeyStoreKeyManagerProvider fills on its first use.
 */
package app.clientcert;

import java.security.KeyStore;

public final class AndroidKeyStoreHolder {
   public KeyStore keyStore;
}
