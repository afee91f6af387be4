/*
 * encodeThroughChannels copies an encoder's bytes into two channels in parallel. writeChannelFlow
 * runs a writer block under a child job and then closes its channel. fetchRadarFrameBytes loads a
 * radar frame directly or through the backend, and stores it when it decodes as an image.
 * Certificate failures on the direct path are recorded per host in preferences, and that record
 * makes later calls skip the direct fetch for a while.
 */
package unnamed

import android.graphics.BitmapFactory
import android.util.Log
import com.zenlanix.weatherstation.map.RadarView
import java.io.IOException
import java.security.cert.CertPathValidatorException
import java.security.cert.CertificateException
import javax.net.ssl.SSLHandshakeException
import javax.net.ssl.SSLPeerUnverifiedException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.job
import kotlinx.coroutines.withContext

internal suspend fun encodeThroughChannels(encoder: Encoder2, input: ChannelPair, output: ChannelPair, scope: CoroutineScope) {
    // The borrowed buffer is returned in finally, so it is recycled on every exit path.
    val buffer = AppDispatchers.borrow()
    try {
        while (!encoder.isClosedForRead) {
            val read = readAvailable(encoder, buffer, buffer.size)
            if (read <= 0) {
                continue
            }
            // Both writes read the same buffer and are awaited before the next read overwrites it.
            listOf(
                scope.async { input.writeFully(buffer, 0, read) },
                scope.async { output.writeFully(buffer, 0, read) },
            ).awaitAll()
        }
        // A cause on the closed encoder is turned into a failure, so the catch cancels both
        // outputs with it.
        encoder.closedCause?.let { throw it }
    } catch (cause: Throwable) {
        encoder.cancel(cause)
        input.cancel(cause)
        output.cancel(cause)
    } finally {
        AppDispatchers.recycle(buffer)
        input.close()
        output.close()
    }
}

@OptIn(InternalCoroutinesApi::class)
internal suspend fun writeChannelFlow(
    block: suspend Flow.() -> Unit,
    channel: ChannelPair,
    scope: CoroutineScope
) {
    // The child job ties the block's context to the caller's job, so cancelling the scope also
    // cancels work started in the block.
    val job = Job(scope.coroutineContext.job)
    try {
        val context = scope.coroutineContext + job
        block(Flow(channel, context))
        job.complete()
        // Even after a normal finish, a cancelled parent cancels the channel with the parent's
        // cancellation exception.
        if (scope.coroutineContext.job.isCancelled) {
            channel.cancel(scope.coroutineContext.job.getCancellationException())
        }
    } catch (cause: Throwable) {
        try {
            job.cancel(CancellationException("Exception thrown while writing to channel", cause))
            channel.cancel(cause)
        } catch (error: Throwable) {
            // If cancelling itself throws, the job is awaited and the channel is closed before
            // that second error is thrown.
            job.join()
            try {
                channel.flushAndClose()
            } catch (ignored: Throwable) {
                // the original error is rethrown instead
            }
            throw error
        }
    }
    // This is reached after success or after a cancel that did not throw, and it waits for the
    // child job before closing the channel.
    job.join()
    try {
        channel.flushAndClose()
    } catch (ignored: Throwable) {
        // closing errors are not reported to the writer
    }
}

internal suspend fun RadarView.fetchRadarFrameBytes(frame: String, request: RadarRequest): ByteArray {
    Log.d("RadarView", "Fetching radar frame $frame")
    val host = request.host.orEmpty()
    // A backend override skips the direct fetch, so downloaded stays null and the backend is used.
    val downloaded = if (request.backendOverride == null) {
        val blockedAt = recordPrefs(context).getLong("radar_direct_fetch_blocked_$host", 0L)
        // after a certificate failure the host is fetched through the backend for a day
        val stillBlocked = System.currentTimeMillis() - blockedAt < 86_400_000L
        if (stillBlocked) {
            null
        } else {
            try {
                fetchRadarPayload(request)
            } catch (t: IOException) {
                // The whole cause chain is searched, so a TLS or certificate error wrapped inside
                // another IOException still blocks the host.
                if (generateSequence<Throwable>(t) { it.cause }.any {
                        it is SSLHandshakeException ||
                            it is SSLPeerUnverifiedException ||
                            it is CertificateException ||
                            it is CertPathValidatorException
                    }) {
                    Log.w("RadarView", "Direct radar frame fetch from $host not possible, using the backend: $t")
                    val editor = recordPrefs(context).edit()
                    editor.putLong("radar_direct_fetch_blocked_$host", System.currentTimeMillis())
                    editor.apply()
                } else {
                    // Other IO errors use the backend for this call only and store nothing.
                    Log.w("RadarView", "Direct radar frame fetch from $host failed, using the backend once: $t")
                }
                null
            }
        }
    } else {
        null
    }
    val result = downloaded ?: fetchRadarFrame(request)
    // Only the image header is decoded, which gives the dimensions without allocating a bitmap. A
    // positive width means the bytes form a readable image and are stored; unreadable bytes are
    // still returned.
    val bounds = BitmapFactory.Options().also { it.inJustDecodeBounds = true }
    BitmapFactory.decodeByteArray(result, 0, result.size, bounds)
    if (bounds.outWidth > 0) {
        withContext(Dispatchers.IO) { storeFrame(frame, result) }
    }
    return result
}
