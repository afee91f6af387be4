/*
 * Lets the user choose which history graph type one preference key holds, storing the chosen radio
 * button's tag in the default shared preferences. onCreate must run first: it derives the key from
 * the intent action, reads the stored type, dims buttons whose type is not currently valid and
 * checks the stored one. onRadioButtonClicked then relies on that state: the remembered checked
 * button, the key and the dimming. A dimmed choice only shows an alert, while any other choice is
 * saved and the screen is left.
 */
package com.zenlanix.weatherstation.history

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import androidx.preference.PreferenceManager
import com.zenlanix.weatherstation.R
import com.zenlanix.weatherstation.databinding.ActivityHistoryTypesEditorBinding

class HistoryTypesEditorActivity : AppCompatActivity() {
    private var checkedRadioButton: RadioButton? = null
    private lateinit var prefKey: String
    private lateinit var binding: ActivityHistoryTypesEditorBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityHistoryTypesEditorBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The preference key is the part of the intent action after the first dot
        intent.action!!.let {
            // For an action "app.history_type_line_key" the key becomes "history_type_line_key";
            // only the text up to the first dot is removed, so "a.b.c" gives "b.c".
            prefKey = it.substring(it.indexOf(".") + 1)
        }

        val prefs = PreferenceManager.getDefaultSharedPreferences(this)
        // Only "history_type_line_key" falls back to the line default; every other key falls back
        // to the bars default.
        val checkedKey: CharSequence? = prefs.getString(
            prefKey,
            if (prefKey == "history_type_line_key")
                GraphHelper.historyTypeLineDefault.value.toString()
            else
                GraphHelper.historyTypeBarsDefault.value.toString()
        )

        val validHistoryTypes = GraphHelper.getValidHistoryTypes(prefs)
        val validTypeKeys = validHistoryTypes.map {
            it.value.toString()
        }

        (binding.radioTemperature.parent as ViewGroup).children.forEach {
            // Buttons are matched to types by tag against the string form of each valid type's
            // value; the 0.5 alpha set here is what the click handler later reads to reject a
            // choice.
            if (it.tag !in validTypeKeys) {
                it.alpha = 0.5f
            }
            // The checked button is remembered so that a later click can uncheck it before
            // handling the new choice.
            if (checkedKey == it.tag) {
                (it as RadioButton).apply {
                    isChecked = true
                    checkedRadioButton = this
                }
            }
        }
    }

    fun onRadioButtonClicked(view: View) {
        val button = view as RadioButton
        checkedRadioButton?.isChecked = false
        // Dimmed buttons stand for history types that are not available
        if (button.alpha < 0.9) {
            // The 0.9 cutoff separates the 0.5 alpha of dimmed buttons from full opacity.
            val builder = AlertDialog.Builder(this)
            builder.setMessage(String.format(getString(R.string.history_type_disabled_alert), button.text))
            builder.setCancelable(true)
            builder.create().show()
        } else {
            val editor = PreferenceManager.getDefaultSharedPreferences(this).edit()
            // apply writes asynchronously, so the value may not be on disk yet when the screen
            // closes just after.
            editor.putString(prefKey, button.tag.toString())
                .apply()
            onBackPressed()
        }
    }
}
