package app.bookmark;

import functions.NoArgFunction;
import lambdas.ArityLambda;

import com.privenex.office.evengine.EvInterface;

// Supplies the current EvInterface instance.
public final class EvInterfaceSupplier extends ArityLambda implements NoArgFunction {
    /**
     * Shared stateless instance.
     */
    public static final EvInterfaceSupplier INSTANCE = new EvInterfaceSupplier(0);

    @Override
    public final Object invoke() {
        // Fetched on every call rather than cached.
        return EvInterface.getInterface();
    }

    public EvInterfaceSupplier(int arity) {
        super(arity);
    }
}
