/*
 * Returns a send interceptor that resolves per-request timeouts before forwarding the request to
 * the sender. Values already on the request win over the given defaults. A configuration is
 * created only when some default applies. For an HTTP request, a finite request timeout launches a
 * coroutine that cancels the execution context when it fires.
 */
package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Timeouts for outgoing requests.
 * Fills in the connect and keep-alive timeouts of the request's [TimeoutConfiguration]; for requests
 * that are not WebSocket requests also the request timeout, which cancels the request's execution
 * context once it expires.
 */
fun websocketTimeoutSetup(
    requestTimeout: Long?,
    connectTimeout: Long?,
    keepAliveTimeout: Long?
): suspend SendContext.(RequestBuilder) -> Any? = { request ->
    val protocol = request.url.protocol.name
    val isHttp = protocol != "ws" && protocol != "wss"

    var configuration = request.attributes
        .getOrNull(TimeoutsKey)
        ?.get(WebSocketTimeouts)

    if (configuration == null && ((isHttp && requestTimeout != null) || connectTimeout != null || keepAliveTimeout != null)) {
        // Stored under the request's attributes so the remaining steps and later readers see the
        // same object.
        configuration = TimeoutConfiguration()
        request.attributes
            .computeIfAbsent(TimeoutsKey) { mutableMapOf() }[WebSocketTimeouts] =
            configuration
    }

    if (configuration != null) {
        // An existing connect value takes precedence over the default; a null result is still
        // passed to validate.
        configuration.connect = (configuration.connect ?: connectTimeout)
            .also { TimeoutConfiguration.validate(it) }
        configuration.keepAlive = (configuration.keepAlive ?: keepAliveTimeout)
            .also { TimeoutConfiguration.validate(it) }

        // ws and wss requests get only connect and keep-alive timeouts, never a request timeout.
        if (isHttp) {
            configuration.request = (configuration.request ?: requestTimeout)
                .also { TimeoutConfiguration.validate(it) }

            // Long.MAX_VALUE means no request timeout
            configuration.request.takeUnless { it == null || it == Long.MAX_VALUE }
                ?.let { originTimeout ->
                    val executionContext = request.executionContext
                    // With a request timeout of 5000, the execution context is cancelled 5000 ms
                    // after this point unless the job is cancelled first.
                    val killer = launch(CoroutineName("request-timeout")) {
                        delay(originTimeout)
                        executionContext.cancel(
                            CancellationException("Request timeout has expired [request_timeout=$originTimeout ms]")
                        )
                    }
                    // Stops the pending cancellation once the request finishes.
                    request.executionContext.invokeOnCompletion { killer.cancel() }
                }
        }
    }

    sender.execute(request)
}
