package Y;

/**
 * Stands in for androidx.datastore's data store implementation (internal to that library) as
 * kind 3 of app.clipboard.StateCollector uses it: h holds its current state (b), f reads the data
 * again and updates h. Nothing in the app makes that kind.
 */
public abstract class M_2 {
    public final State h = new State();

    public static void f(M_2 store, boolean requireLock) {
        store.readAndUpdate(requireLock);
    }

    protected abstract void readAndUpdate(boolean requireLock);

    /** The current state of the store. */
    public static final class State {
        public v0_2 current = new Y_2();

        public v0_2 b() {
            return current;
        }
    }
}
