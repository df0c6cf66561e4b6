/*
 * Abstract activity base that offers each key event to a KeyStateTracker before the normal
 * platform dispatch.
 */
package unnamed;

import android.os.Bundle;
import android.view.KeyEvent;

import com.privenex.porting.PLActivity;

public abstract class AccessoryActivity extends PLActivity {
  private KeyStateTracker mAccessoryManager;
  @Override
  public boolean dispatchKeyEvent(KeyEvent event) {
    // Before onCreate the tracker is null, so events go straight to the superclass; an event the
    // tracker handles stops here.
    return this.mAccessoryManager != null && this.mAccessoryManager.handleKeyEvent(event) || super.dispatchKeyEvent(event);
  }

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    mAccessoryManager = new KeyStateTracker();
  }
}
