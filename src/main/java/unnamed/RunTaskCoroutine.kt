/*
 * Runs one task with a sink bound to its index. The decrement in finally counts a failed task too,
 * and whichever task finishes last closes the shared completion.
 */
package unnamed

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope

class RunTaskCoroutine(
    private val tasks: Array<SuspendProcessor<*>>,
    private val index: Int,
    private val remaining: AtomicInteger,
    private val completion: Completion,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            val task = tasks[index]
            val sink = ItemSink(completion, index)
            task.process(sink)
        } finally {
            // The last finished task closes the shared completion
            if (remaining.decrementAndGet() == 0) {
                completion.close(null)
            }
        }
    }
}
