package app.clientcert;

/**
 * Suspension state for hasCertificate. label holds the resume point and result holds the value
 * passed back.
 */
public final class CertificateContinuation extends N6.c_2 {
   public int label;
   public Object result;
   public final AndroidClientCertManager repository;

   public CertificateContinuation(AndroidClientCertManager repository, N6.c_2 completion) {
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
