package unnamed

import io.ktor.client.call.HttpClientCall
import io.ktor.client.plugins.api.Send
import io.ktor.client.request.HttpRequestBuilder

/** Send hook that runs the request and checks its response with [responseValidators] before returning the call. */
internal fun validatingSender(
    responseValidators: List<*>
): suspend Send.Sender.(HttpRequestBuilder) -> HttpClientCall = { request ->
    val call = proceed(request)
    validateResponse(responseValidators, call.response)
    call
}
