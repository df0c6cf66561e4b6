package app.sampling

/** One source of the sampling rate (the local override or the remote settings). */
interface SettingsProvider {
    /** The rate this source holds, or null when it sets none. */
    val rate: Double?

    /** Loads the source's current values. */
    suspend fun load()
}
