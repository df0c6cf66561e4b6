/*
 * Result variant holding the exception of a failed operation; two Failures are equal when their
 * exceptions are equal.
 */
package async.dispatch;

import kotlin.jvm.internal.Intrinsics;

public final class Failure extends Result {
  public final Exception exception;

  public Failure(Exception exception) {
    this.exception = exception;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (other instanceof Failure) {
      Failure error = (Failure) other;
      if (Intrinsics.areEqual(exception, error.exception)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Equal Failures share an equal exception, so hashing by it keeps equals and hashCode
    // consistent.
    return exception.hashCode();
  }

  @Override
  public final String toString() {
    return "Error(exception=" + exception + ")";
  }
}
