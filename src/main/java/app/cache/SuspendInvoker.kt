/*
 * Binds a suspending block to one argument for a later call; invoke ignores its scope parameter.
 */
package app.cache

import kotlinx.coroutines.CoroutineScope

internal class SuspendInvoker<CoroutineArgument>(
    private val suspendBlock: suspend (CoroutineArgument) -> Any?,
    private val argument: CoroutineArgument
) {
    suspend fun invoke(scope: CoroutineScope) = suspendBlock(argument)
}
