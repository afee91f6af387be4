/*
 * Sends a support request to the server and turns the outcome into UI. On success it shows a toast
 * and closes the screen. On failure it shows a dialog that offers to send the collected support
 * data by e-mail instead. Only the post runs on the IO dispatcher; the code after withContext runs
 * again on the caller's dispatcher, which is where the activity's views are touched. The inner try
 * separates cancellation from other failures, and the outer finally puts the progress view away on
 * every exit.
 */
package com.zenlanix.weatherstation.support

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.zenlanix.weatherstation.R
import io.ktor.client.plugins.ResponseException
import io.ktor.client.plugins.expectSuccess
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.LinkedHashMap

/** The support server's answers that the screen tells apart (HTTP status). */
private object ErrorCodes {
    /**
     * Compared with the status of a refused response in the catch block. Any other status gets the
     * generic failure text.
     */
    const val INVALID_EMAIL = 422
}

/**
 * The submit body of SupportActivity.onClickOk (from unnamed/SupportRequestSubmitCoroutine.kt), run in the
 * activity's scope: posts the request as JSON with the activity's client to R.string.support_request_url; a
 * refused request throws ResponseException with the server's status.
 */
suspend fun submitSupportRequest(
    activity: SupportActivity,
    context: SupportActivity,
    supportData: LinkedHashMap<String, String>,
    body: SupportRequest,
    to: String
) {
    try {
        try {
            withContext(Dispatchers.IO) {
                SupportActivity.errorHandler.post(activity.getString(R.string.support_request_url)) {
                    // With expectSuccess on, an answer outside 2xx throws a ResponseException
                    // instead of returning. That exception is what lets the catch block read the
                    // status.
                    expectSuccess = true
                    contentType(ContentType.Application.Json)
                    setBody(body)
                }
            }
            // Reached only when the post returned without throwing.
            activity.setOkEnabled(true)
            Toast.makeText(
                context,
                R.string.support_req_submission_ok,
                Toast.LENGTH_LONG
            ).show()
            activity.finish()
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that leaving the screen is not reported as a failed
            // submission and no dialog is shown.
            throw e
        } catch (e: Exception) {
            // No dialog is built for an activity that is closing. The finally block still hides
            // the progress view.
            if (activity.isFinishing || activity.isDestroyed)  return
            activity.setOkEnabled(true)
            // Only a refused response with status 422 counts. A network error is not a
            // ResponseException, so it takes the generic text, and so does a status of 500.
            val illegalEmail = e is ResponseException && e.response.status.value == ErrorCodes.INVALID_EMAIL
            // Despite its name, this holds the message text itself, not a resource id.
            val messageId: String = if (illegalEmail) {
                activity.getString(R.string.support_req_invalid_email) +
                        "\n\n" + activity.getString(R.string.support_req_submission_failed_retry)
            } else {
                activity.getString(R.string.support_req_submission_failed)
            }
            // One "key=value" line per entry, in insertion order. For example, {model=A, fw=2}
            // becomes "model=A\nfw=2".
            val message = supportData.entries.joinToString(
                separator = "\n",
                transform = Map.Entry<String, String>::toString
            )

            val builder: AlertDialog.Builder = AlertDialog.Builder(context)
            // The negative button dismisses the dialog without cancelling it. The cancel listener
            // below therefore does not run, and the screen stays open whatever the error was.
            builder.setMessage(messageId).setPositiveButton(
                activity.getString(R.string.support_req_send_email), DialogInterface.OnClickListener { dialog, id ->
                    val sendIntent: Intent = Intent().apply {
                        action = Intent.ACTION_SEND
                        // EXTRA_EMAIL takes a String array of recipients, here holding the single
                        // address.
                        putExtra(Intent.EXTRA_EMAIL, arrayOf(to))
                        putExtra(Intent.EXTRA_TEXT, message)
                        type = "text/plain"
                    }

                    // The chooser lets the user pick the mail app each time. A null title leaves
                    // the system's default title.
                    val shareIntent = Intent.createChooser(sendIntent, null)
                    activity.startActivity(shareIntent)
                    // The screen closes as soon as the chooser is started, whatever the user then
                    // picks.
                    activity.finish()
                }
            ).setNegativeButton(
                android.R.string.ok,
                DialogInterface.OnClickListener { dialog, id ->  })
            // After an invalid-email error, dismissing the dialog keeps the form open for
            // correction. Any other failure closes the screen.
            builder.setOnCancelListener(DialogInterface.OnCancelListener {
                if (illegalEmail) {
                    return@OnCancelListener
                }
                activity.finish()
            })
            builder.create().show()
        }
    } finally {
        // The progress view is hidden on success, failure, the early return and cancellation
        // alike.
        activity.binding.pleaseWait.setVisibility(View.GONE)
    }
}
