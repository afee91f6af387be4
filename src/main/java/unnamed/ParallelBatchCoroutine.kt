/*
 * Runs every task concurrently and combines their latest outputs. Each task's sink sends indexed
 * updates to a shared completion. This loop stores the newest value per index and, once every task
 * has delivered at least once, hands a copy of all values to strategy with combiner after each
 * batch of updates. The loop ends when receiving yields no update.
 */
package unnamed

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ParallelBatchCoroutine(
    private val tasks: Array<SuspendProcessor<*>>,
    private val selector: ValueRef,
    private val strategy: RequestBodyTransform,
    private val combiner: Any,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val n = tasks.size
        if (n == 0) return
        // EMPTY marks slots with no value yet, so a null value still counts as delivered.
        val out = arrayOfNulls<Any?>(n)
        out.fill(
            element = EMPTY,
            fromIndex = 0,
            toIndex = n,
        )
        val continuation = newCompletion(n)
        val remaining = AtomicInteger(n)
        for (i in 0 until n) {
            scope.launch {
                RunTaskCoroutine(tasks, i, remaining, continuation)(this)
            }
        }
        val roundMarks = ByteArray(n)
        var count = n
        var round: Byte = 0
        while (true) {
            round = (round + 1).toByte()
            var received: Any? = continuation.receiveNext().holder
            if (received is ReceiveFailure) {
                received = null
            }
            var update: UpdateItem = (received as UpdateItem?) ?: break
            // Drain the updates already queued, at most one per task in this round
            while (true) {
                val index = update.index
                val previous = out[index]
                out[index] = update.value
                if (previous === EMPTY) {
                    count--
                }
                // Polling stops once a task sends a second update in the same round, after storing
                // it, so each combine follows a bounded batch.
                if (roundMarks[index] == round) {
                    break
                }
                roundMarks[index] = round
                var next: Any? = continuation.pollNext().holder
                if (next is ReceiveFailure) {
                    next = null
                }
                update = (next as UpdateItem?) ?: break
            }
            // Every task has delivered at least one value
            if (count == 0) {
                @Suppress("UNCHECKED_CAST")
                val items = arrayOfNulls<CombinedItem>((selector.value as Array<SuspendProcessor<*>>).size)
                @Suppress("UNCHECKED_CAST")
                out.copyInto(items as Array<Any?>)
                strategy.invoke(combiner, items)
            }
        }
    }
}
