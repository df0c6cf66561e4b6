package app.sampling

import kotlinx.coroutines.flow.first

class StateCollector(
    private val stateStore: StateStore
) {
    /**
     * Fetches the state source on each call and returns the first value it emits, unchanged.
     */
    suspend fun run(): Any? {
        val stateFlow = stateStore.stateSource.get()
        return stateFlow.first()
    }
}
