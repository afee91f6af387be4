/*
 * Pumps data from source into two targets, reading up to 4096 bytes per pass and writing each
 * chunk to both. A failed write cancels the source and closes both targets with that error. A
 * close cause left on the source is rethrown, and both targets are always flushed and closed.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class ChannelCopier(
    private val source: Encoder2,
    private val sinkWriter: CoroutineScope2,
    private val owner: ChannelPair,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // Stops when source is drained or when neither target accepts writes any more.
            while (!source.isClosedForRead && (!sinkWriter.isClosedForWrite || !owner.isClosedForWrite)) {
                source.readRemaining(4096L).use { chunk ->
                    // Each sink gets its own copy of the chunk
                    try {
                        sinkWriter.writePacket(chunk.copy())
                        owner.writePacket(chunk.copy())
                    } catch (error: Throwable) {
                        source.cancel(error)
                        sinkWriter.close(error)
                        owner.close(error)
                    }
                }
            }
            val error = source.closedCause
            if (error != null) {
                throw error
            }
        } catch (error: Throwable) {
            sinkWriter.close(error)
            owner.cancel(error)
        } finally {
            sinkWriter.flushAndClose()
            owner.flushAndClose()
        }
    }
}
