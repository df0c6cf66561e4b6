/*
 * Contract for running an action on the main thread or on a background thread.
 */
package async.dispatch;

import kotlin.jvm.functions.Function0;

public interface Dispatcher {
  void postToMain(Function0 action);

  void postToBackground(Function0 action);
}
