package app.sampling

import j7.G_2

class StateCollector(
    private val stateStore: StateStore
) {
    /**
     * Fetches the state source on each call and returns G_2.i's result unchanged.
     */
    suspend fun run(): Any? {
        val stateFlow = stateStore.stateSource.get()
        return G_2.i(stateFlow)
    }
}
