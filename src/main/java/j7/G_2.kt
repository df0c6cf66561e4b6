package j7

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/** kotlinx.coroutines.flow's terminal operators under the obfuscated name the code uses: i = first. */
object G_2 {
    @JvmStatic
    suspend fun i(flow: Flow<*>): Any? = flow.first()
}
