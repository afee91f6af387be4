/*
 * Wraps an upstream Encoder, moving whatever upstream has readable into its own buffer on each
 * read or wait, while counting how many bytes readers have consumed in between.
 */
package unnamed

class CountingBuffer(val upstream: Encoder) : Encoder {
    var total: Long = 0L
    var adjust: Long = 0L
    val buffer: SourceBuffer = SourceBuffer()

    override fun closedCause(): Throwable? = upstream.closedCause()

    override fun cancel(e: Throwable?) {
        upstream.cancel(e)
    }

    fun accumulateRead() {
        syncCounters()
        val source = upstream.readBuffer()
        val r = buffer.transferFrom(source)
        total += r
    }

    /**
     * Credits consumed bytes to adjust: with total 10 and size 4, adjust grows by 6 and total
     * resets to 4.
     */
    fun syncCounters() {
        adjust += total - buffer.size
        total = buffer.size
    }

    override suspend fun awaitContent(n: Int): Boolean {
        accumulateRead()
        if (buffer.size >= n) {
            return true
        }
        if (upstream.awaitContent(n)) {
            accumulateRead()
            return true
        }
        return false
    }

    override fun isExhausted(): Boolean = buffer.exhausted() && upstream.isExhausted()

    override fun readBuffer(): SourceBuffer {
        accumulateRead()
        return buffer
    }
}
