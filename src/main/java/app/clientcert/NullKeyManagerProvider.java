/*
 * Provider that supplies no KeyManager: getKeyManager returns null and pending is false from
 * construction onward.
 */
package app.clientcert;

import javax.net.ssl.KeyManager;

public final class NullKeyManagerProvider implements KeyManagerProvider {
   public boolean pending;

   @Override
   public final KeyManager getKeyManager() {
      this.pending = false;
      return null;
   }

   @Override
   public final boolean isPending() {
      return this.pending;
   }
}
