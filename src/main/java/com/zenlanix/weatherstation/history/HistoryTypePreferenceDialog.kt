/*
 * Shows the history type choices as tagged radio buttons and saves a choice on the first tap,
 * without OK or Cancel buttons. Types not valid for the current settings are dimmed and only raise
 * an alert when tapped. A valid tap stores the value, updates the summary and closes the dialog
 * with a positive result.
 */
package com.zenlanix.weatherstation.history

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceDialogFragmentCompat
import com.zenlanix.weatherstation.R

class HistoryTypePreferenceDialog : PreferenceDialogFragmentCompat() {

    companion object {
        /**
         * ARG_KEY lets the base fragment look up its preference by this key.
         */
        fun newInstance(key: String): HistoryTypePreferenceDialog {
            val fragment = HistoryTypePreferenceDialog()
            val b = Bundle(1)
            b.putString(ARG_KEY, key)
            fragment.arguments = b
            return fragment
        }
    }

    private val radioButtons = mutableMapOf<String, RadioButton>()

    override fun onPrepareDialogBuilder(builder: AlertDialog.Builder) {
        builder.setCancelable(true)
        // Null texts leave the dialog with no buttons, so tapping a radio button is the only way
        // to choose.
        builder.setPositiveButton(null, null)
        builder.setNegativeButton(null, null)
    }

    override fun onBindDialogView(view: View) {

        super.onBindDialogView(view)
        val preference = preference as HistoryTypePreference
        // Without shared preferences no buttons get listeners.
        val sharedPreferences = preference.preferenceManager.sharedPreferences ?: return
        val types = GraphHelper.getValidHistoryTypes(sharedPreferences).map { it.value.toString() }

        // The layout must hold one RadioButton tagged with each value's string form.
        for (value in HistoryType.minValue..HistoryType.maxValue) {
            val button = view.findViewWithTag<RadioButton>(value.toString())
            radioButtons[button.tag as String] = button
            if (!types.contains(button.tag)) {
                // Half alpha marks a disabled type; the click handler tests alpha, not the type
                // list.
                button.alpha = 0.5F
            }
            if (preference.value == button.tag as String) {
                button.isChecked = true
            }
            button.setOnClickListener {
                val selectedValue = button.tag as String

                // Disabled types are shown semi-transparent
                if (it.alpha < 0.9) {
                    val dialog = android.app.AlertDialog.Builder(view.context)
                    dialog.setMessage(String.format(getString(R.string.history_type_disabled_alert), button.text))
                    dialog.setCancelable(true)
                    dialog.create().show()
                }
                else {
                    preference.value = selectedValue
                    // Records a positive click so the base class calls onDialogClosed(true) on
                    // dismiss.
                    onClick(dialog as DialogInterface, DialogInterface.BUTTON_POSITIVE)
                    preference.summary = button.text
                    dismiss()
                }
            }
        }
    }

    override fun onDialogClosed(positiveResult: Boolean) {
    if (positiveResult) {
            // Passes the preference object itself as the new value.
            preference.callChangeListener((preference as HistoryTypePreference))
        }
    }

}
