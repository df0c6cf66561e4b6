/*
 * X509KeyManager tied to a single KeyChain alias. The constructor fetches that alias's certificate
 * chain and private key once, and the manager answers only for that alias. Choosing a client alias
 * returns the stored alias whatever is asked. Lookups by alias return the stored chain or key only
 * on an exact match and null otherwise. The server-side and alias-listing methods throw
 * UnsupportedOperationException.
 */
package app.clientcert;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.security.KeyChain;
import android.security.KeyChainException;

import java.net.Socket;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509KeyManager;

public final class KeyChainKeyManager implements X509KeyManager {
   public final String alias;
   public final X509Certificate[] chain;
   public final PrivateKey privateKey;

   /**
    * Both KeyChain calls can block, so the constructor must not run on the main thread.
    */
   public KeyChainKeyManager(Context context, String alias) throws CertificateException {
      Intrinsics.checkNotNullParameter(context, "context");
      this.alias = alias;

      try {
         X509Certificate[] certificateChain = KeyChain.getCertificateChain(context, alias);
         if(certificateChain == null) {
            // A missing chain or key raises a RuntimeException, which the catches below do not
            // wrap in CertificateException.
            throw new RuntimeException("Unable to get Certificate Chain for alias: ".concat(alias));
         }

         this.chain = certificateChain;
         PrivateKey key = KeyChain.getPrivateKey(context, alias);
         if(key == null) {
            throw new RuntimeException("Invalid key alias: ".concat(alias));
         }

         this.privateKey = key;
      } catch (KeyChainException e) {
         throw new CertificateException(e);
      } catch (InterruptedException e) {
         throw new CertificateException(e);
      }
   }

   @Override
   public final String chooseClientAlias(String[] keyTypes, Principal[] issuers, Socket socket) {
      // All three arguments must be non-null, even though the result never depends on them.
      Intrinsics.checkNotNullParameter(keyTypes, "arg0");
      Intrinsics.checkNotNullParameter(issuers, "arg1");
      Intrinsics.checkNotNullParameter(socket, "arg2");
      return this.alias;
   }

   @Override
   public final String chooseServerAlias(String keyType, Principal[] issuers, Socket socket) {
      Intrinsics.checkNotNullParameter(keyType, "keyType");
      Intrinsics.checkNotNullParameter(issuers, "issuers");
      Intrinsics.checkNotNullParameter(socket, "socket");
      throw new UnsupportedOperationException();
   }

   @Override
   public final X509Certificate[] getCertificateChain(String alias) {
      Intrinsics.checkNotNullParameter(alias, "alias");
      // Any other alias yields null rather than an exception.
      return Intrinsics.areEqual(this.alias, alias)?this.chain:null;
   }

   @Override
   public final String[] getClientAliases(String keyType, Principal[] issuers) {
      Intrinsics.checkNotNullParameter(keyType, "keyType");
      Intrinsics.checkNotNullParameter(issuers, "issuers");
      throw new UnsupportedOperationException();
   }

   @Override
   public final PrivateKey getPrivateKey(String alias) {
      Intrinsics.checkNotNullParameter(alias, "alias");
      return Intrinsics.areEqual(this.alias, alias)?this.privateKey:null;
   }

   @Override
   public final String[] getServerAliases(String keyType, Principal[] issuers) {
      Intrinsics.checkNotNullParameter(keyType, "keyType");
      Intrinsics.checkNotNullParameter(issuers, "issuers");
      throw new UnsupportedOperationException();
   }
}
