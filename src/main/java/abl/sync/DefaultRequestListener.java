/*
 * Answers every dispatched request with ActionResult code 4 without showing anything; INSTANCE is
 * the single shared instance.
 */
package abl.sync;

import android.os.Bundle;

public final class DefaultRequestListener implements Dispatcher {
  @Override public final ActionResult dispatch(final ConflictDialogType userActionRequest, final Bundle extras) {
    return new ActionResult(4);
  }

  public static final DefaultRequestListener INSTANCE = new DefaultRequestListener();
}
