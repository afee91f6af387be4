/*
 * Four suspend helpers: writing content through a writer, logging a request body, starting an
 * output task, and submitting a support request. The submission runs the registry call on the IO
 * dispatcher. On success it shows a toast and finishes the activity. On failure it shows a dialog
 * that offers to email the collected support data. The progress view is hidden however the
 * submission ends.
 */
package unnamed

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.zenlanix.weatherstation.R
import com.zenlanix.weatherstation.support.SupportActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.nio.charset.Charset
import java.util.LinkedHashMap

suspend fun WriterScope.writeContent(
    writer: ContentWriter,
    content: Any?,
    format: ContentFormat,
    charset: Charset
) {
    // The cast throws before anything is written if content is not a Content, including when it is
    // null.
    writer.write(content as Content, format, charset, this)
}

suspend fun logRequestBody(
    channel: BodyChannel,
    charset: Charset,
    requestLog: StringBuilder,
    logger: CallLogger
) {
    try {
        // A body that cannot be read is logged as omitted instead of failing the call
        val text: String? = try {
            channel.readAll().readText(charset)
        } catch (cause: Throwable) {
            null
        }
        val body = text ?: "[request body omitted]"
        requestLog.append("BODY START").append('\n').append(body).append('\n').append("BODY END")
    } finally {
        // Running in finally means the log is emitted and closed even if building the body text
        // throws or the coroutine is cancelled.
        logger.logRequest(requestLog.toString())
        logger.closeRequestLog()
    }
}

suspend fun runOutputTask(
    output: Output,
    source: Source,
    options: Options,
    settings: Settings,
    bitmap: Bitmap?
): Any? = OutputTask(output, source.handle, 0, output, options, settings, bitmap != null).execute(output)

suspend fun submitSupportRequest(
    activity: SupportActivity,
    context: SupportActivity,
    supportData: LinkedHashMap<String, String>,
    body: SupportForm,
    to: String
) {
    try {
        try {
            withContext(Dispatchers.IO) { activity.supportRequestRegistry.submitRequest(body) }
            activity.setOkEnabled(true)
            Toast.makeText(
                context,
                R.string.support_req_submission_ok,
                Toast.LENGTH_LONG
            ).show()
            activity.finish()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // No dialog is shown on an activity that is going away, but the finally block still
            // hides the progress view.
            if (activity.isFinishing || activity.isDestroyed)  return
            activity.setOkEnabled(true)
            // An ApiException whose response code equals ErrorCodes.INVALID_EMAIL selects the
            // combined invalid-email and retry message; every other failure gets the plain failure
            // text.
            val illegalEmail = e is ApiException && e.response.code() == ErrorCodes.INVALID_EMAIL
            val messageId: String = if (illegalEmail) {
                activity.getString(R.string.support_req_invalid_email) +
                        "\n\n" + activity.getString(R.string.support_req_submission_failed_retry)
            } else {
                activity.getString(R.string.support_req_submission_failed)
            }
            // The LinkedHashMap keeps insertion order, so a map of two entries becomes two
            // "key=value" lines in that order.
            val message = supportData.entries.joinToString(
                separator = "\n",
                transform = Map.Entry<String, String>::toString
            )

            val builder: AlertDialog.Builder = AlertDialog.Builder(context)
            builder.setMessage(messageId).setPositiveButton(
                activity.getString(R.string.support_req_send_email), DialogInterface.OnClickListener { dialog, id ->
                    val sendIntent: Intent = Intent().apply {
                        action = Intent.ACTION_SEND
                        putExtra(Intent.EXTRA_EMAIL, arrayOf(to))
                        putExtra(Intent.EXTRA_TEXT, message)
                        type = "text/plain"
                    }

                    val shareIntent = Intent.createChooser(sendIntent, null)
                    activity.startActivity(shareIntent)
                    activity.finish()
                }
            ).setNegativeButton(
                android.R.string.ok,
                DialogInterface.OnClickListener { dialog, id ->  })
            // Cancelling keeps the activity open only for an invalid email, so the user can
            // correct it and retry.
            builder.setOnCancelListener(DialogInterface.OnCancelListener {
                if (illegalEmail) {
                    return@OnCancelListener
                }
                activity.finish()
            })
            builder.create().show()
        }
    } finally {
        activity.binding.progress.setVisibility(View.GONE)
    }
}
