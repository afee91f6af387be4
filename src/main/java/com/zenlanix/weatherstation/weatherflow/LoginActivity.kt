/*
 * Lets the user enable the station service, enter a token, test it and store the result. The OK
 * button is the gate. updateForm enables it only while the switch is off, and test() enables it
 * only after a lookup returned stations. So an enabled state is stored only with a tested token
 * and a selected station. Any change to the switch or the token runs updateForm again, which takes
 * that permission away. Test runs in lifecycleScope, so a lookup still running when the screen is
 * destroyed is cancelled.
 */
package com.zenlanix.weatherstation.weatherflow

import android.content.SharedPreferences
import android.os.Bundle
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import com.zenlanix.weatherstation.FullScreenActivity
import com.zenlanix.weatherstation.PREF_WFL_APIKEY
import com.zenlanix.weatherstation.PREF_WFL_ENABLED
import com.zenlanix.weatherstation.PREF_WFL_STATION_ID
import com.zenlanix.weatherstation.R
import com.zenlanix.weatherstation.databinding.ActivityWflLoginBinding
import com.zenlanix.weatherstation.helpers.CityHelper
import com.zenlanix.weatherstation.helpers.RequestHelper
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.http.HttpStatusCode
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch

/**
 * The WeatherFlow login: the enable switch, the personal access token, Test (the token's stations,
 * listed in the spinner) and OK, which stores what WeatherHelper sends.
 */
class LoginActivity : FullScreenActivity() {

    lateinit var binding: ActivityWflLoginBinding
    private lateinit var preferences: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWflLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTitle(R.string.wfl_login_title)
        preferences = PreferenceManager.getDefaultSharedPreferences(this)

        // The stored values are filled in before the listeners are attached, so loading them
        // triggers nothing; updateForm is then called once by hand.
        binding.wflEnabled.isChecked = preferences.getBoolean(PREF_WFL_ENABLED, false)
        binding.wflApikey.setText(preferences.getString(PREF_WFL_APIKEY, ""))
        updateForm()
        binding.wflEnabled.setOnCheckedChangeListener { _, _ -> updateForm() }
        // A changed token must be tested again before OK stores it.
        binding.wflApikey.doAfterTextChanged { updateForm() }

        // lifecycleScope runs on the main thread, so test() can write to the views directly after
        // the suspending request.
        binding.wflTestBtn.setOnClickListener { lifecycleScope.launch { test() } }
        binding.wflOkBtn.setOnClickListener { onOk() }
        binding.wflCancelBtn.setOnClickListener { finish() }
    }

    // The token and the station work only when enabled; Test needs a token, and OK stores a
    // disabled state at once, an enabled one after a successful test.
    private fun updateForm() {
        val checked = binding.wflEnabled.isChecked
        binding.wflApikey.isEnabled = checked
        binding.stationNamesDropDown.isEnabled = checked
        // A token of only spaces cannot be tested, which matches the trim applied when it is sent.
        binding.wflTestBtn.isEnabled = checked && binding.wflApikey.text.isNotBlank()
        // Enabled while the switch is off, so a disabled state can be stored without a test. While
        // the switch is on, only a successful test enables it.
        binding.wflOkBtn.isEnabled = !checked
    }

    private fun showMessage(text: String) {
        binding.wflTestState.text = text
    }

    /**
     * Looks up the token's stations, fills the station spinner and reports the outcome; OK ends
     * enabled only when at least one station came back.
     */
    private suspend fun test() {
        try {
            // Without a city, 0.0 is sent for both latitude and longitude.
            val city = CityHelper.getCity(preferences)
            // httpClient has expectSuccess on, so a 4xx or 5xx answer throws and reaches the catch
            // block instead of being parsed as station data.
            val stations = httpClient.get(getString(R.string.wfl_station_data_url)) {
                parameter("lat", (city?.lat ?: 0.0).toString())
                parameter("lon", (city?.lon ?: 0.0).toString())
                // Trimmed so whitespace pasted along with the token is not sent.
                parameter("wflToken", binding.wflApikey.text.toString().trim())
            }.body<WeatherFlowStationInfo>().stations
            if (stations.isNotEmpty()) {
                // Keeps the stored station, otherwise the first one.
                val selected = stations.firstOrNull { it.id.toString() == preferences.getString(PREF_WFL_STATION_ID, null) }
                    ?: stations[0]
                binding.stationNamesDropDown.adapter = StationSpinnerAdapter(this, stations.toTypedArray())
                // indexOf always finds selected, because it was taken from stations itself.
                binding.stationNamesDropDown.setSelection(stations.indexOf(selected))
                showMessage(getString(R.string.wfl_test_successful))
                binding.wflOkBtn.isEnabled = true
            } else {
                // An empty list leaves any spinner adapter from an earlier test in place, but OK
                // stays disabled.
                showMessage(getString(R.string.wfl_test_failed_no_data))
                binding.wflOkBtn.isEnabled = false
            }
        } catch (e: CancellationException) {
            // Rethrown before the general catch, which would otherwise swallow a cancelled lookup
            // and write a message to a closing screen.
            throw e
        } catch (e: Exception) {
            // Only a refused token is told apart; anything else without a response, such as no
            // connection, shows the exception's message.
            val message = when {
                // A 401 arrives as a ClientRequestException. The status is formatted into the text
                // as its code and description, such as 401 Unauthorized.
                e is ClientRequestException && e.response.status == HttpStatusCode.Unauthorized ->
                    getString(R.string.wfl_test_failed_wrong_apikey).format(e.response.status)
                // Any other refused status, 4xx or 5xx, takes the generic text with its status.
                e is ResponseException -> getString(R.string.wfl_test_failed_other).format(e.response.status)
                else -> getString(R.string.wfl_test_failed_no_connection).format(e.message)
            }
            showMessage(message)
            // OK is turned off after any failure, even if an earlier test succeeded, so a failing
            // token cannot be stored as enabled.
            binding.wflOkBtn.isEnabled = false
        }
    }

    private fun onOk() {
        // The token is trimmed as it is in test(), so the stored token is the one that was tested.
        val editor = preferences.edit()
            .putBoolean(PREF_WFL_ENABLED, binding.wflEnabled.isChecked)
            .putString(PREF_WFL_APIKEY, binding.wflApikey.text.toString().trim())
        // WeatherHelper reads the station id as a string.
        (binding.stationNamesDropDown.selectedItem as WeatherFlowStation?)?.let {
            editor.putString(PREF_WFL_STATION_ID, it.id.toString())
        }
        // apply writes to disk in the background, and the in-memory preferences already hold the
        // new values.
        editor.apply()
        // Cancel finishes without setting a result, which the caller receives as RESULT_CANCELED.
        setResult(RESULT_OK)
        finish()
    }

    companion object {
        /**
         * Lives in the companion object, so it is shared by every instance of the screen and
         * outlives each one.
         */
        val httpClient = HttpClient {
            expectSuccess = true
            // ContentNegotiation with the shared configuration is what lets
            // body<WeatherFlowStationInfo>() turn the response into objects.
            install(ContentNegotiation, RequestHelper.configureContentNegotiation)
        }
    }
}
