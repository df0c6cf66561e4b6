/*
 * Builds a CommandKey chain as a three-argument Kotlin function object. invoke casts its arguments
 * to a Dispatcher, a String key and a Number converted to long, null-checks the first two, and
 * creates the chain. It then enqueues a FileCheckCommand with the same key and long value and
 * returns the chain.
 */
package app.command.handlers;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import abl.sync.CommandChain;
import abl.sync.CommandKey;
import abl.sync.Dispatcher;
import abl.sync.FileCheckCommand;

public final class ResponseSessionFactory extends FunctionReferenceImpl implements Function3 {
    public static final ResponseSessionFactory INSTANCE = new ResponseSessionFactory(3, CommandKey.class, "<init>",
            "<init>(Lcom/elrano/mobilecho/command/UserResponseListener;Ljava/lang/String;J)V", 0);

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        Dispatcher dispatcher = (Dispatcher) first;
        String key = (String) second;
        long longValue = ((Number) third).longValue();
        Intrinsics.checkNotNullParameter(dispatcher, "p0");
        Intrinsics.checkNotNullParameter(key, "p1");
        CommandChain commandKey = new CommandKey(longValue, dispatcher, key);
        // The enqueued check passes 0 as its first argument, where the two sibling factories pass
        // 1 and 2.
        commandKey.enqueue(new FileCheckCommand(0, key, longValue));
        return commandKey;
    }

    public ResponseSessionFactory(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
