/*
 * Reports ready only when the engine's IBrGetFlag(0) returns exactly 1.
 */
package unnamed;

public final class EngineFlagOption extends InstanceHolderBase {
    @Override
    public final boolean isReady() {
        int n = evInterface.IBrGetFlag(0);
        return n == 1;
    }
}
