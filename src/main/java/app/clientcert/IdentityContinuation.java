/*
 * Suspended state for AndroidClientCertManager.isIdentityMatching, keeping the identity being
 * checked, the label and the value it resumed with. When resumed it stores the result, flags the
 * label and calls isIdentityMatching with a null identity and itself.
 */
package app.clientcert;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class IdentityContinuation extends ContinuationImpl {
   public ClientCertIdentity identity;
   public int label;
   public Object result;
   public final AndroidClientCertManager repository;

   public IdentityContinuation(AndroidClientCertManager repository, Continuation completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Marks the call as resumed before re-entering the suspending method.
      this.label |= Integer.MIN_VALUE;
      return this.repository.isIdentityMatching(null, this);
   }
}
