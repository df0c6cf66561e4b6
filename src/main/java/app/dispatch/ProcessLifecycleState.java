package app.dispatch;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/**
 * The state of ProcessLifecycleOwner that SwitchRunnable (case 27, the delayed pause/stop step)
 * reads, which the library's own ProcessLifecycleOwner keeps private: the started and resumed
 * counts, whether pause and stop were sent, and its registry.
 */
public class ProcessLifecycleState implements LifecycleOwner {
    public int startedCounter;
    public int resumedCounter;
    public boolean pauseSent = true;
    public boolean stopSent = true;
    public final LifecycleRegistry registry = new LifecycleRegistry(this);

    @Override
    public Lifecycle getLifecycle() {
        return registry;
    }
}
