/*
 * Converts a response body for the given type. Without a content type it returns null; otherwise
 * the charset comes from that type or a fallback and goes to BodyStrings.convert with the request
 * URL.
 */
package unnamed

import java.util.ArrayList

class ReadBodyCoroutine(
    private val scope: HttpClientException,
    private val items: ArrayList<*>,
    private val seen: Set<*>,
) {
    suspend operator fun invoke(
        remove: Any?,
        request: HttpResponse,
        body: Encoder,
        ti: TypeInfo,
    ): Any? {
        val contentType = PreferencesState.contentType(request) ?: return null
        val cs = BodySinkHelper.charset(contentType) ?: CharsetDefaults.FALLBACK
        val url = request.call().request().url()
        val result = BodyStrings.convert(
            seen,
            items,
            url,
            ti,
            body,
            contentType,
            cs,
        )
        return result
    }
}
