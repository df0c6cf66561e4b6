/*
 * Builds a NamedNodeCommand chain as a three-argument Kotlin function object. invoke casts its
 * arguments to a Dispatcher, a String key and a Number converted to long, null-checks the first
 * two, and creates the chain. It then enqueues a FileCheckCommand with the same key and long value
 * and returns the chain.
 */
package app.command.handlers;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import abl.sync.CommandChain;
import abl.sync.Dispatcher;
import abl.sync.FileCheckCommand;
import abl.sync.NamedNodeCommand;

public final class EnrollSessionFactory extends FunctionReferenceImpl implements Function3 {
    public static final EnrollSessionFactory INSTANCE = new EnrollSessionFactory(3, NamedNodeCommand.class, "<init>",
            "<init>(Lcom/elrano/mobilecho/command/UserResponseListener;Ljava/lang/String;J)V", 0);

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        Dispatcher dispatcher = (Dispatcher) first;
        String key = (String) second;
        long longValue = ((Number) third).longValue();
        Intrinsics.checkNotNullParameter(dispatcher, "p0");
        Intrinsics.checkNotNullParameter(key, "p1");
        CommandChain namedNodeCommand = new NamedNodeCommand(longValue, dispatcher, key);
        // The enqueued check passes 2 as its first argument, where the two sibling factories pass
        // 1 and 0.
        namedNodeCommand.enqueue(new FileCheckCommand(2, key, longValue));
        return namedNodeCommand;
    }

    public EnrollSessionFactory(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
