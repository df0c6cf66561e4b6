/*
 * Suspended state for AndroidClientCertManager.hasCertificate, keeping the label and the value it
 * resumed with. When resumed it records the result, sets the label's sign bit and enters
 * hasCertificate again with itself as the continuation.
 */
package app.clientcert;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class CertificateContinuation extends ContinuationImpl {
   public int label;
   public Object result;
   public final AndroidClientCertManager repository;

   public CertificateContinuation(AndroidClientCertManager repository, Continuation completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Marks the call as resumed before re-entering the suspending method.
      this.label |= Integer.MIN_VALUE;
      return this.repository.hasCertificate(this);
   }
}
