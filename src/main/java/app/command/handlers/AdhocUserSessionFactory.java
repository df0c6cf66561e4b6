/*
 * Builds a NodeIdentity command chain as a three-argument Kotlin function object. invoke casts its
 * arguments to a Dispatcher, a String key and a Number, and converts the Number to long. It
 * null-checks the first two, creates the chain, then enqueues a FileCheckCommand with the same key
 * and long value before returning the chain.
 */
package app.command.handlers;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import abl.sync.CommandChain;
import abl.sync.Dispatcher;
import abl.sync.FileCheckCommand;
import abl.sync.NodeIdentity;

public final class AdhocUserSessionFactory extends FunctionReferenceImpl implements Function3 {
    public static final AdhocUserSessionFactory INSTANCE = new AdhocUserSessionFactory(3, NodeIdentity.class, "<init>",
            "<init>(Lcom/elrano/mobilecho/command/UserResponseListener;Ljava/lang/String;J)V", 0);

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        Dispatcher dispatcher = (Dispatcher) first;
        String key = (String) second;
        // Any Number type is accepted, so an Integer 7 becomes 7L; a third argument that is not a
        // Number throws ClassCastException.
        long longValue = ((Number) third).longValue();
        Intrinsics.checkNotNullParameter(dispatcher, "p0");
        Intrinsics.checkNotNullParameter(key, "p1");
        CommandChain nodeIdentity = new NodeIdentity(longValue, dispatcher, key);
        nodeIdentity.enqueue(new FileCheckCommand(1, key, longValue));
        return nodeIdentity;
    }

    public AdhocUserSessionFactory(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
