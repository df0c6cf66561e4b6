/*
 * Builds an X509 KeyManager from the Android keystore held in a shared AndroidKeyStoreHolder. The
 * keystore is created and loaded on the first call and reused by later calls through the holder.
 * Each call builds a new KeyManagerFactory and returns its first manager. pending starts true and
 * is cleared only once the factory has been initialized.
 */
package app.clientcert;

import kotlin.jvm.internal.Intrinsics;
import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;

public final class KeyStoreKeyManagerProvider implements KeyManagerProvider {
   public final AndroidKeyStoreHolder keyStoreHolder;
   public boolean pending;

   public KeyStoreKeyManagerProvider(AndroidKeyStoreHolder keyStoreHolder) {
      Intrinsics.checkNotNullParameter(keyStoreHolder, "androidKeyStore");
      this.keyStoreHolder = keyStoreHolder;
      this.pending = true;
   }

   @Override
   public final KeyManager getKeyManager() throws IOException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException, CertificateException {
      AndroidKeyStoreHolder holder = this.keyStoreHolder;
      // The Android keystore is loaded on first use.
      if(holder.keyStore == null) {
         KeyStore loaded = KeyStore.getInstance("AndroidKeyStore");
         holder.keyStore = loaded;
         if(loaded != null) {
            // The AndroidKeyStore provider is loaded with a null parameter, and it must be loaded
            // before the factory can use it.
            loaded.load(null);
         }
      }

      KeyStore keyStore = holder.keyStore;
      if(keyStore == null) {
         throw new RuntimeException("Error getting Android Keystore");
      } else {
         KeyManagerFactory factory = KeyManagerFactory.getInstance("X509");
         factory.init(keyStore, null);
         // Cleared only after init succeeds, so an exception from getInstance, load or init leaves
         // the provider pending.
         this.pending = false;
         // Only the first manager the factory returns is used.
         KeyManager manager = factory.getKeyManagers()[0];
         Intrinsics.checkNotNullExpressionValue(manager, "get(...)");
         return manager;
      }
   }

   @Override
   public final boolean isPending() {
      return this.pending;
   }
}
