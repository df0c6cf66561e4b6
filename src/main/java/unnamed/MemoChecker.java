/*
 * Abstract memo checker with a lazily created process-wide instance of MemoPresenceChecker, built
 * with double-checked locking on the class.
 */
package unnamed;

public abstract class MemoChecker extends DocumentTypeResolver {

    /**
     * volatile makes a fully constructed instance visible to threads that skip the synchronized
     * block.
     */
    public static volatile MemoPresenceChecker instance;

    public static MemoChecker getInstance() {
        MemoPresenceChecker inst = instance;
        if (inst == null) {
            // The second read inside the lock stops two racing threads from each creating an
            // instance.
            synchronized (MemoChecker.class) {
                inst = instance;
                if (inst == null) {
                    instance = inst = new MemoPresenceChecker();
                }
            }
        }
        return inst;
    }

    public abstract boolean isEnabled();
}
