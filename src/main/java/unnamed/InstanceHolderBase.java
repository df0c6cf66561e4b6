/*
 * Lazily creates one shared EngineFlagOption, returned as this base type, with double-checked
 * locking on the class and a volatile field so other threads see it fully built.
 */
package unnamed;

public abstract class InstanceHolderBase extends ViewHolderBase {
    public static volatile EngineFlagOption instance;

    public abstract boolean isReady();

    public static InstanceHolderBase getInstance() {
        if (instance == null) {
            synchronized (InstanceHolderBase.class) {
                EngineFlagOption newInstance;

                if (instance == null) {
                    newInstance = new EngineFlagOption();
                    instance = newInstance;
                }
            }
        }

        return instance;
    }
}
