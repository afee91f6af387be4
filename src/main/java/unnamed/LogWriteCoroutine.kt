/*
 * Logs a response's headers around the rest of the response pipeline, then closes the call's log
 * entry or hands it to the body log. Once the early checks pass, the finally block appends the
 * header text and completes headerDone even if proceed throws, so anything waiting on the header
 * is released.
 */
package unnamed

import java.util.ArrayList

internal suspend fun writeLogEntries(
    hook: ResponseHookContext,
    response: HttpResponse,
    level: LogLevel,
    sanitizedHeaders: ArrayList<*>,
    loggingDisabled: Boolean
) {
    if (loggingDisabled || level == LogLevel.NONE || response.call.attributes.contains(LogFormatter.disableLoggingKey)) {
        return
    }
    val callLogger = response.call.attributes.get(LogFormatter.callLoggerKey) as LogSink
    val header = StringBuilder()
    var failed = false
    try {
        logResponseHeader(header, response.call.response, level, sanitizedHeaders)
        hook.context.proceed()
    } catch (cause: Throwable) {
        LogFormatter.logResponseException(level, header, response.call.request, cause)
        // The flag makes the finally block close the log without a body, even though the exception
        // is rethrown.
        failed = true
        throw cause
    } finally {
        callLogger.responseHeader.append(header.toString().trim()).append('\n')
        callLogger.headerDone.complete()
        // the body log closes the entry itself when it is written
        if (failed || !level.body) {
            callLogger.closeResponseLog()
        } else if (shouldLogBody(response)) {
            logResponseBody(callLogger, response)
            callLogger.closeResponseLog()
        }
    }
}
