package j7

/** kotlinx.coroutines.flow.FlowCollector under the obfuscated name the code uses: d = emit. */
fun interface h_2 {
    suspend fun d(value: Any?)
}
