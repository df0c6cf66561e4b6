/*
 * Reads items from the owner's observed repository source, else falls back.
 */
package app.loader

import I6.w_2
import app.scheduling.v_2
import j7.j

class FetchJob(private val owner: EngineListener) {
    suspend fun invoke(scope: v_2): Any = owner.repository.source.observe().j()?.items() ?: w_2.a0
}
