package app.sampling

class RateSettings(
    val localOverrideSettings: SettingsProvider,
    val remoteSettings: SettingsProvider
) {
    /**
     * Loads the local override before the remote settings; getSamplingRate reads both afterwards.
     */
    suspend fun resolveRate() {
        localOverrideSettings.load()
        remoteSettings.load()
    }

    // A rate counts only within [0, 1]; the local override wins over the remote value, else 1.0.
    fun getSamplingRate(): Double {


        localOverrideSettings.rate?.let {
            if (it.toDouble() in 0.0..1.0)
                return it.toDouble()
        }

        remoteSettings.rate?.let {
            if (it.toDouble() in 0.0..1.0)
                return it.toDouble()
        }


        return 1.0
    }

}
