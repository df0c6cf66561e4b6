/*
 * Keeps coroutine context elements as an immutable linked list in which each node holds one
 * element and a left context, so the most recently added element sits at the head. Lookups and
 * removals walk leftward from the head. fold recurses to the left end first, so its operation sees
 * the leftmost element first and the head last. Equality compares sizes and then membership, so
 * two contexts are equal whatever the order of their elements.
 */
package app.context

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class CombinedContext(
    val element: CoroutineContext.Element,
    val left: CoroutineContext
) : CoroutineContext, Serializable {
    /**
     * Checks each node's own element first and then steps left. The loop ends at the first left
     * that is not a CombinedContext, which answers the lookup itself, so a match nearer the head
     * is found first.
     */
    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        var cur = this
        while (true) {
            cur.element[key]?.let { return it }
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                return next[key]
            }
        }
    }

    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R =
        operation(left.fold(initial, operation), element)

    /**
     * Reuses nodes where it can. If the key is not in left, minusKey returns the same instance and
     * this node is kept. If removal empties left, the bare element is returned rather than a node
     * with nothing beside it.
     */
    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            newLeft === left -> this
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(element, newLeft)
        }
    }

    /**
     * Starts at 2 because the last node counts both its element and its non-node left. For
     * CombinedContext(a, CombinedContext(b, c)), size is 3.
     */
    private fun size(): Int {
        var cur = this
        var size = 2
        while (true) {
            cur = cur.left as? CombinedContext ?: return size
            size++
        }
    }

    private fun contains(element: CoroutineContext.Element): Boolean = get(element.key) == element

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CombinedContext || other.size() != size()) {
            return false
        }
        var cur = this
        while (true) {
            if (!other.contains(cur.element)) {
                return false
            }
            // At the left end, the remaining left is cast to an Element and checked as the last
            // member.
            cur = cur.left as? CombinedContext ?: return other.contains(cur.left as CoroutineContext.Element)
        }
    }

    /**
     * The sum does not depend on order, which matches equals.
     */
    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    override fun plus(context: CoroutineContext): CoroutineContext =
        if (context === EmptyCoroutineContext) this else context.fold(this, CombinedContextFold(1)) as CoroutineContext

    override fun toString(): String =
        "[" + (fold("", CombinedContextFold(0)) as String) + "]"

}
