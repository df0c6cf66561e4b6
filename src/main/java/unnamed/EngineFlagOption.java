package unnamed;

public final class EngineFlagOption extends InstanceHolderBase {
    @Override
    public final boolean isReady() {
        int n = EngineBridge.IBrGetFlag(0);
        return n == 1;
    }
}
