/*
 * Decompresses a byte source by starting a writer coroutine that runs inflateInto and returning
 * that writer's channel. inflateChunk is one step of such a loop: it fills a buffer from an
 * Inflater, adds the produced bytes to a CRC32 and writes them to the output.
 */
package unnamed

import java.nio.ByteBuffer
import java.util.zip.CRC32
import java.util.zip.Inflater
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineName

public val inflateWriterContext: CoroutineName = CoroutineName(name = "encoder-inflate-writer")

public fun inflate(
    source: Encoder2,
    gzip: Boolean,
    context: CoroutineContext
): Encoder2 {
    val writerContext = context + inflateWriterContext
    // The writer runs in the global scope, so its lifetime is set by the given context and not by
    // the caller's scope.
    return CoroutineScopes.global.writer(writerContext) { inflateInto(source, channel, gzip) }.channel
}

public suspend fun inflateChunk(
    inflater: Inflater,
    output: CoroutineScope2,
    buffer: ByteBuffer,
    crc: CRC32
): Int {
    buffer.clear()
    val count = inflater.inflate(buffer.array(), buffer.position(), buffer.remaining())
    // Zero output is accepted only while the inflater waits for input or has finished; any other
    // zero result is treated as a stall and fails.
    if (count <= 0 && !inflater.needsInput() && !inflater.finished()) {
        throw IllegalStateException("Inflater made no progress.")
    }
    buffer.position(buffer.position() + count)
    buffer.flip()
    updateChecksum(crc, buffer)
    writeFully(output, buffer)
    return count
}
