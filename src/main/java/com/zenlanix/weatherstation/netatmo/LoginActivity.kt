/*
 * Runs the station-service login screen. onCreate shows the stored choice and wires the controls.
 * The browser sends the authorization code back in an intent that handleRedirect picks up, and
 * completeLogin exchanges that code for tokens and fetches the stations near the saved city.
 * Picking a station fills one spinner per module kind through showModules. Only onOk writes
 * preferences, in one editor applied at the end, so Cancel leaves the stored choice untouched.
 * Each module row uses the same id and name keys for showing and for storing.
 */
package com.zenlanix.weatherstation.netatmo

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.Spinner
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import com.zenlanix.weatherstation.FullScreenActivity
import com.zenlanix.weatherstation.PREF_NETATMO_ENABLED
import com.zenlanix.weatherstation.PREF_NETATMO_INDOOR_ID
import com.zenlanix.weatherstation.PREF_NETATMO_INDOOR_NAME
import com.zenlanix.weatherstation.PREF_NETATMO_OUTDOOR_ID
import com.zenlanix.weatherstation.PREF_NETATMO_OUTDOOR_NAME
import com.zenlanix.weatherstation.PREF_NETATMO_RAIN_ID
import com.zenlanix.weatherstation.PREF_NETATMO_RAIN_NAME
import com.zenlanix.weatherstation.PREF_NETATMO_STATION_ID
import com.zenlanix.weatherstation.PREF_NETATMO_STATION_NAME
import com.zenlanix.weatherstation.PREF_NETATMO_WIND_ID
import com.zenlanix.weatherstation.PREF_NETATMO_WIND_NAME
import com.zenlanix.weatherstation.R
import com.zenlanix.weatherstation.databinding.ActivityNetatmoLoginBinding
import com.zenlanix.weatherstation.helpers.CityHelper
import com.zenlanix.weatherstation.netatmo.api.BaseType
import com.zenlanix.weatherstation.netatmo.api.Device
import com.zenlanix.weatherstation.netatmo.api.ModuleType
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The Netatmo login: the enable switch, the login in the browser, whose redirect
 * (whatweather://netatmofree) returns here with the code, then the station and its indoor,
 * outdoor, wind and rain modules. OK stores the choice under the pref_netatmo_* keys; OK with
 * the switch off logs out.
 */
class LoginActivity : FullScreenActivity() {

    lateinit var binding: ActivityNetatmoLoginBinding
    private lateinit var preferences: SharedPreferences
    private lateinit var netatmoClient: NetatmoClient
    /**
     * The stations of the last login. The station spinner's positions index this list, so
     * completeLogin sets both together.
     */
    private var devices: List<Device> = emptyList()

    // One row per module kind: its spinner, the text with the stored choice, the stored keys and
    // the module types it lists.
    private class ModuleRow(
        val spinner: Spinner,
        val stored: TextView,
        val idKey: String,
        val nameKey: String,
        val types: Set<ModuleType>
    )

    /**
     * Built in onCreate after the binding exists. The first row takes the main unit as well as
     * indoor modules.
     */
    private lateinit var moduleRows: List<ModuleRow>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNetatmoLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTitle(R.string.netatmo_login_title)
        preferences = PreferenceManager.getDefaultSharedPreferences(this)
        netatmoClient = NetatmoClient(this)
        moduleRows = listOf(
            ModuleRow(binding.indoorNamesDropDown, binding.netatmoIndoorName, PREF_NETATMO_INDOOR_ID, PREF_NETATMO_INDOOR_NAME, setOf(ModuleType.Main, ModuleType.Indoor)),
            ModuleRow(binding.outdoorNamesDropDown, binding.netatmoOutdoorName, PREF_NETATMO_OUTDOOR_ID, PREF_NETATMO_OUTDOOR_NAME, setOf(ModuleType.Outdoor)),
            ModuleRow(binding.windNamesDropDown, binding.netatmoWindName, PREF_NETATMO_WIND_ID, PREF_NETATMO_WIND_NAME, setOf(ModuleType.Wind)),
            ModuleRow(binding.rainNamesDropDown, binding.netatmoRainName, PREF_NETATMO_RAIN_ID, PREF_NETATMO_RAIN_NAME, setOf(ModuleType.Rain))
        )

        // The stored choice is shown until a login lists the station's modules.
        showStored(binding.netatmoStationName, PREF_NETATMO_STATION_NAME)
        moduleRows.forEach { showStored(it.stored, it.nameKey) }
        binding.netatmoEnabled.isChecked = preferences.getBoolean(PREF_NETATMO_ENABLED, false)
        binding.netatmoLoginState.setText(if (netatmoClient.isLoggedIn) R.string.netatmo_logged_in else R.string.netatmo_not_logged_in)
        // Applied once by hand, because the listener is attached only afterwards and setting
        // isChecked above fired none.
        onEnabledChanged(binding.netatmoEnabled.isChecked)
        binding.netatmoEnabled.setOnCheckedChangeListener { _, checked -> onEnabledChanged(checked) }

        // completeLogin runs later, when the redirect intent arrives, not as a result of this
        // call.
        binding.netatmoLoginBtn.setOnClickListener { netatmoClient.login() }
        binding.netatmoOkBtn.setOnClickListener { onOk() }
        // Finishes without setResult and without touching preferences, leaving RESULT_CANCELED.
        binding.netatmoCancelBtn.setOnClickListener { finish() }
        binding.stationNamesDropDown.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // position indexes devices because the adapter was built from that same list.
                showModules(devices[position])
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        // A login started from the widget comes back to a new screen
        if (savedInstanceState == null) {
            // After a recreation the same intent comes back, and handling it again would repeat
            // the token request with the same code.
            handleRedirect(intent)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent in step with the newest redirect, since the activity is reused
        // rather than recreated.
        setIntent(intent)
        handleRedirect(intent)
    }

    // The login is possible only when enabled; OK stores a disabled state at once, an enabled one
    // after a login.
    private fun onEnabledChanged(checked: Boolean) {
        binding.netatmoLoginBtn.isEnabled = checked
        // Turning the switch on after a login disables OK again until another login completes.
        binding.netatmoOkBtn.isEnabled = !checked
    }

    private fun showStored(view: TextView, nameKey: String) {
        // Falls back to the "none chosen" text when nothing is stored under the key.
        view.text = preferences.getString(nameKey, null) ?: getString(R.string.login_none_chosen)
    }

    private fun handleRedirect(intent: Intent?) {
        // Intents without data, such as a plain launch, are ignored.
        val uri = intent?.data ?: return
        if (uri.scheme == REDIRECT_SCHEME && uri.host == REDIRECT_HOST) {
            // Runs on the main thread in the activity's scope, so the work is cancelled when the
            // activity is destroyed.
            lifecycleScope.launch {
                // A missing query parameter arrives as null and fails the state check.
                completeLogin(uri.getQueryParameter("state"), uri.getQueryParameter("code"))
            }
        }
    }

    /**
     * Completes a login from an authorization code: checks the returned state, requests the
     * tokens, then lists the stations near the chosen city.
     */
    private suspend fun completeLogin(submittedState: String?, authCode: String?) {
        try {
            // Read under NetatmoClient's key; it must equal the state carried by the redirect.
            val loginState = preferences.getString(NetatmoClient.KEY_LOGIN_STATE, null)
            // A missing or differing state on either side fails before any token is requested.
            if (submittedState == null || loginState == null || submittedState != loginState || authCode == null) {
                // Caught by the generic handler below, so a mismatch only logs the error and shows
                // the failed text.
                throw IllegalStateException("Submitted state '${submittedState}' doesn't match saved state '${loginState}'")
            }
            // Shown only once the check has passed; the finally block hides it again.
            binding.netatmoPleaseWait.visibility = View.VISIBLE
            // Network calls run on the IO dispatcher, while the UI updates between them stay on
            // the main thread.
            withContext(Dispatchers.IO) {
                netatmoClient.fetchTokens(authCode, REDIRECT_URI)
            }
            // Without a city, the stations are asked for 0.0, 0.0.
            val city = CityHelper.getCity(preferences)
            // devices is replaced before the new adapter is set, so the selection listener's
            // devices[position] always indexes the list the spinner shows.
            devices = withContext(Dispatchers.IO) {
                netatmoClient.getStationInfo(city?.lat ?: 0.0, city?.lon ?: 0.0)
            }.devices
            // With no station found, the spinners stay hidden and empty, and OK then removes every
            // station and module key.
            if (devices.any()) {
                // Prefer the previously selected device, then the nearest one, then the first
                val selected = devices.firstOrNull { it.id == preferences.getString(PREF_NETATMO_STATION_ID, null) }
                    ?: devices.firstOrNull { it.isNearest }
                    ?: devices[0]
                // The index of selected is valid because selected was taken from devices itself.
                binding.stationNamesDropDown.adapter = DeviceSpinnerAdapter(this, devices.toTypedArray())
                binding.stationNamesDropDown.setSelection(devices.indexOf(selected))
                showSpinner(binding.stationNamesDropDown, binding.netatmoStationName)
                // Fills the module spinners at once instead of waiting for the selection listener.
                showModules(selected)
            }
            binding.netatmoLoginState.setText(R.string.netatmo_login_successful)
            // Only a completed login enables OK while the switch is on.
            binding.netatmoOkBtn.isEnabled = true
        } catch (e: CancellationException) {
            throw e // rethrow to ensure coroutine is cancelled properly
        } catch (e: Exception) {
            // Every other failure ends here, whether from the state check, the token request or
            // the station list. The OK button keeps whatever state it had.
            Log.e(TAG, "Login failed", e)
            binding.netatmoLoginState.setText(R.string.netatmo_login_failed)
        } finally {
            // Runs on success, failure and cancellation alike, so the progress bar never stays
            // visible.
            binding.netatmoPleaseWait.visibility = View.GONE
        }
    }

    // Fills each module spinner with the device's modules of its kind, keeping the stored one.
    private fun showModules(device: Device) {
        for (row in moduleRows) {
            // The main unit counts as indoor through the first row's types.
            val modules = device.modules.filter { it.moduleType in row.types }
            // Preference order: the stored module id, then the first module of this kind, then
            // none.
            val selected = modules.firstOrNull { it.id == preferences.getString(row.idKey, null) } ?: modules.firstOrNull()
            row.spinner.adapter = ModuleSpinnerAdapter(this, modules.toTypedArray())
            // With no module of this kind the spinner stays empty, and storeChoice later removes
            // its keys.
            if (selected != null) row.spinner.setSelection(modules.indexOf(selected))
            showSpinner(row.spinner, row.stored)
        }
    }

    /**
     * Once filled, the spinner replaces the stored text for the rest of this screen.
     */
    private fun showSpinner(spinner: Spinner, stored: TextView) {
        spinner.visibility = View.VISIBLE
        stored.visibility = View.GONE
    }

    private fun onOk() {
        val enabled = binding.netatmoEnabled.isChecked
        // All writes go into one editor that is applied once, so other readers see the whole
        // choice change together.
        val editor = preferences.edit().putBoolean(PREF_NETATMO_ENABLED, enabled)
        if (enabled) {
            // OK is enabled with the switch on only after a login, which filled the spinners.
            storeChoice(editor, binding.stationNamesDropDown, PREF_NETATMO_STATION_ID, PREF_NETATMO_STATION_NAME)
            moduleRows.forEach { storeChoice(editor, it.spinner, it.idKey, it.nameKey) }
        } else {
            // Switching off drops the tokens but keeps the stored station and modules.
            netatmoClient.clearTokens()
        }
        editor.apply()
        setResult(RESULT_OK)
        finish()
    }

    // A kind with no module leaves no id, so the weather request leaves its parameter out.
    private fun storeChoice(editor: SharedPreferences.Editor, spinner: Spinner, idKey: String, nameKey: String) {
        // selectedItem is null when the spinner has no items or no adapter.
        val item = spinner.selectedItem as BaseType?
        if (item == null) {
            editor.remove(idKey).remove(nameKey)
        } else {
            editor.putString(idKey, item.id).putString(nameKey, item.name)
        }
    }

    companion object {
        private const val TAG = "LoginActivity"
        private const val REDIRECT_SCHEME = "whatweather"
        private const val REDIRECT_HOST = "netatmofree"
        /**
         * Sent along with the code when fetching tokens; it matches the scheme and host that
         * handleRedirect accepts.
         */
        const val REDIRECT_URI = "$REDIRECT_SCHEME://$REDIRECT_HOST"
    }
}
