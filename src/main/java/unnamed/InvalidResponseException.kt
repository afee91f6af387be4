package unnamed

import io.ktor.client.statement.HttpResponse

/**
 * A server answer that the radar cannot use; the message tells its status and content.
 */
class InvalidResponseException(val response: HttpResponse, message: String) : Exception(message)
