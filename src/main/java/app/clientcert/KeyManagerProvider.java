/*
 * Source of a KeyManager, together with a flag telling whether the manager is still to be
 * produced.
 */
package app.clientcert;

import java.io.IOException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.net.ssl.KeyManager;

public interface KeyManagerProvider {
   KeyManager getKeyManager() throws IOException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException, CertificateException;

   /**
    * In the implementations here, this is false once getKeyManager has completed.
    */
   boolean isPending();
}
