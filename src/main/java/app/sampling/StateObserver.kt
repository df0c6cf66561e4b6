package app.sampling

class StateObserver(
    private val stateStore: StateStore
) {

    /**
     * Each call fetches the source anew and collects it into a new LastValueCollector over
     * stateStore.ref.
     */
    suspend fun run() {
        stateStore.stateSource.get()
            .collect(LastValueCollector(stateStore.ref))
    }
}
