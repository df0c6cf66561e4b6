package app.callback;

/** An action run later (SwitchRunnable kind 20 runs it from a delayed post). */
public interface DeferredAction {
    void invoke();
}
