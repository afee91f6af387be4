/*
 * Hosts the settings fragment, which builds its list from the preferences resource and saves
 * values to the default shared preferences. Clicks on entries that are actions, not values, are
 * caught in onPreferenceTreeClick: what's new, upgrade, support, the three login screens and the
 * history reset. Dialog preferences of the app's own types get their own dialog fragments, while
 * the library shows all the others.
 */
package com.zenlanix.weatherstation

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.zenlanix.weatherstation.databinding.ActivitySettingsBinding
import com.zenlanix.weatherstation.helpers.PreferencesHelper
import com.zenlanix.weatherstation.helpers.WhatsNewHelper
import com.zenlanix.weatherstation.history.HistoryTypePreference
import com.zenlanix.weatherstation.history.HistoryTypePreferenceDialog
import com.zenlanix.weatherstation.history.database.HistoricalDataDb
import com.zenlanix.weatherstation.support.SupportActivity
import com.zenlanix.weatherstation.timepreference.TimePickerPreference
import com.zenlanix.weatherstation.timepreference.TimePickerPreferenceDialog
import com.zenlanix.weatherstation.upgrade.UpgradeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The settings screen: res/xml/preferences.xml in the settings_fragment container. Values are
 * stored in the default shared preferences, where the dashboard reads them on resume.
 */
class SettingsActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySettingsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTitle(R.string.settings_title)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Only on first creation. After a recreation the fragment manager restores the fragment
        // itself, and adding it again would create a second one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.settings_fragment, SettingsFragment())
                .commit()
        }
    }

    class SettingsFragment : PreferenceFragmentCompat() {

        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            setPreferencesFromResource(R.xml.preferences, rootKey)
        }

        // The entries that open other parts of the app.
        override fun onPreferenceTreeClick(preference: Preference): Boolean {
            when (preference.key) {
                PREF_WHATS_NEW -> WhatsNewHelper.showWhatsNewDialog(requireContext())
                PREF_UPGRADE -> startActivity(Intent(requireContext(), UpgradeActivity::class.java))
                // The support screen gets the data provider (default 20) and the place from this
                // activity's intent. getStringExtra gives null if the screen was opened without
                // it.
                PREF_SUPPORT -> startActivity(Intent(requireContext(), SupportActivity::class.java)
                    .putExtra(PREF_DATA_PROVIDER, PreferencesHelper.getIntAsStringOrSetDefault(preferenceManager.sharedPreferences!!, PREF_DATA_PROVIDER, 20))
                    // the dashboard's place, for the request's coordinates
                    .putExtra(POSITION_KEY, requireActivity().intent.getStringExtra(POSITION_KEY)))
                PREF_NETATMO -> startActivity(Intent(requireContext(), com.zenlanix.weatherstation.netatmo.LoginActivity::class.java))
                PREF_WUNDERGROUND -> startActivity(Intent(requireContext(), com.zenlanix.weatherstation.wunderground.LoginActivity::class.java))
                PREF_WEATHER_FLOW -> startActivity(Intent(requireContext(), com.zenlanix.weatherstation.weatherflow.LoginActivity::class.java))
                // Deletes all history rows on the IO dispatcher through a database instance of its
                // own, so the click returns at once.
                PREF_RESET_HISTORY -> lifecycleScope.launch(Dispatchers.IO) {
                    HistoricalDataDb.create(requireContext()).historicalDataDao().deleteAllData()
                }
                else -> return super.onPreferenceTreeClick(preference)
            }
            // True marks the click as handled; other keys return the library's answer above.
            return true
        }

        // The app's own dialog preferences get their dialogs here; the library's go to super.
        override fun onDisplayPreferenceDialog(preference: Preference) {
            val dialog = when (preference) {
                is TimePickerPreference -> TimePickerPreferenceDialog.newInstance(preference.key)
                is HistoryTypePreference -> HistoryTypePreferenceDialog.newInstance(preference.key)
                else -> null
            }
            if (dialog == null) {
                super.onDisplayPreferenceDialog(preference)
                return
            }
            // The library's preference dialog fragments find their preference through the target
            // fragment, so this link is needed.
            @Suppress("DEPRECATION")
            dialog.setTargetFragment(this, 0)
            // The tag is the same for both dialog types.
            dialog.show(parentFragmentManager, DIALOG_TAG)
        }
    }

    companion object {
        const val DIALOG_TAG = "settings_dialog"
    }
}
