/*
 * Outcome carrying the exception a use case failed with; it equals another ErrorOutcome that holds
 * an equal exception.
 */
package async.dispatch;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorOutcome extends Outcome {
  public final Exception exception;

  public ErrorOutcome(Exception exception) {
    this.exception = exception;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (other instanceof ErrorOutcome) {
      ErrorOutcome error = (ErrorOutcome) other;
      // areEqual is null-safe; Throwable does not override equals, so this normally requires the
      // very same exception object.
      if (Intrinsics.areEqual(exception, error.exception)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final int hashCode() {
    return exception.hashCode();
  }

  @Override
  public final String toString() {
    return "Error(exception=" + exception + ")";
  }
}
