/*
 * Holds the suspended state of AndroidClientCertManager.selectAlias: the alias, the state label
 * and the value the call resumed with. When resumed it stores the result, flags the label and
 * calls selectAlias again with itself, passing null for the alias.
 */
package app.clientcert;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class AliasContinuation extends ContinuationImpl {
   public String alias;
   public int label;
   public Object result;
   public final AndroidClientCertManager repository;

   public AliasContinuation(AndroidClientCertManager repository, Continuation completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Marks the call as resumed before re-entering the suspending method.
      this.label |= Integer.MIN_VALUE;
      return this.repository.selectAlias(null, this);
   }
}
