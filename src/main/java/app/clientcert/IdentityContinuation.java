package app.clientcert;

/**
 * Suspension state for isIdentityMatching. It keeps identity across the pause, the resume point in
 * label, and the value passed back in result.
 */
public final class IdentityContinuation extends N6.c_2 {
   public ClientCertIdentity identity;
   public int label;
   public Object result;
   public final AndroidClientCertManager repository;

   public IdentityContinuation(AndroidClientCertManager repository, N6.c_2 completion) {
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
