/*
 * Exposes EvInterface.getInterface() as a Kotlin no-argument function through the shared INSTANCE,
 * fetching the interface anew on each call.
 */
package app.bookmark;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.privenex.office.evengine.EvInterface;

// Supplies the current EvInterface instance.
public final class EvInterfaceSupplier extends Lambda implements Function0 {
    public static final EvInterfaceSupplier INSTANCE = new EvInterfaceSupplier(0);

    @Override
    public final EvInterface invoke() {
        return EvInterface.getInterface();
    }

    /**
     * Arity 0 matches Function0.
     */
    public EvInterfaceSupplier(int arity) {
        super(arity);
    }
}
