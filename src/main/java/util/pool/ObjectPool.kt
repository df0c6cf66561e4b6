/*
 * Fixed-capacity LIFO pool: acquire pops and clears the newest slot, returning null when empty.
 * store and release push only below capacity; release first rejects an instance already present by
 * identity with IllegalStateException and returns false when full, while store drops silently.
 */
package util.pool

import pool.PooledItem

open class ObjectPool @JvmOverloads constructor(maxSize: Int = 256) {
    init {
        require(maxSize > 0) { "The max pool size must be > 0" }
    }

    val items = arrayOfNulls<Any>(maxSize)
    var size = 0

    open fun acquire(): Any? = if (size > 0) {
        val result = items[size - 1]
        items[size - 1] = null
        size--
        result
    } else {
        null
    }

    open fun store(instance: PooledItem?) {
        if (size < items.size) {
            items[size] = instance
            size++
        }
    }

    open fun release(instance: Any): Boolean {
        check(items.none { it === instance }) { "Already in the pool!" }
        return if (size < items.size) {
            items[size] = instance
            size++
            true
        } else {
            false
        }
    }
}
