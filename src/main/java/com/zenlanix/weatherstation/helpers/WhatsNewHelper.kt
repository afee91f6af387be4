package com.zenlanix.weatherstation.helpers

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.view.LayoutInflater
import android.webkit.WebView
import androidx.preference.PreferenceManager
import com.zenlanix.weatherstation.R

object WhatsNewHelper {
    private const val SAVED_VERSION_KEY = "saved_version"

    /**
     * show a message about this app's new features on the first time this app is launched
     * after an update from a previous version containing the message.
     * @param context used for a PreferenceManager, and passed to showWhatsNewDialog.
     * @see showWhatsNewDialog
     */
    fun showWhatsNew(context: Context, onFinish: () -> Unit) {
        val sp = PreferenceManager.getDefaultSharedPreferences(context)
        val savedVersion = sp.getInt(SAVED_VERSION_KEY, 0)
        // A missing key reads as 0, so a fresh install also sees the dialog; once 10250 is stored,
        // later launches go straight to onFinish.
        if (savedVersion < 10250) {
            showWhatsNewDialog(context, onFinish)
            // Written as soon as show() returns, not on dismissal, so the dialog counts as shown
            // even if the app is killed while it is open.
            sp.edit().putInt(SAVED_VERSION_KEY, 10250).apply()
        } else
            onFinish()
    }

    /**
     * show a message about this app's new features.
     * @param context context
     */
    fun showWhatsNewDialog(context: Context) {
        // Uses a no-op callback and leaves the stored value alone, so it can be reopened any
        // number of times.
        showWhatsNewDialog(context) {}

    }

    private fun showWhatsNewDialog(context: Context, onFinish: () -> Unit) {
        val view = LayoutInflater
            .from(context)
            .inflate(R.layout.whats_new, null)

        view.findViewById<WebView>(R.id.whats_new_web_view)
            .loadUrl("file:///android_asset/" + context.getString(R.string.whats_new_file_name))

        val builder = AlertDialog.Builder(context)
        builder.setView(view)
            .setTitle(context.getString(R.string.whats_new_title))

        // cancel() rather than dismiss(), so on API levels below 17 OK still reaches the cancel
        // listener and onFinish runs.
        builder.setPositiveButton(android.R.string.ok) { di: DialogInterface, _: Int -> di.cancel() }

        // The builder's dismiss listener needs API 17; below that onFinish relies on every close
        // going through cancel, by back press or OK.
        if (SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            builder.setOnDismissListener { onFinish() }
        else
            builder.setOnCancelListener { onFinish() }
        builder.setCancelable(true)
        builder.create().show()
    }
}
