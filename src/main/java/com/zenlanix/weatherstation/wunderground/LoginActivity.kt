/*
 * Edits and checks the Weather Underground settings before storing them. onCreate loads the stored
 * switch, station ID and key into the form. Every change reruns updateForm, which disables OK
 * while the switch is on. Test runs in the lifecycle scope and queries the observation service
 * through the shared httpClient; it re-enables OK only when the answer holds an observation. onOk
 * writes the station ID trimmed and uppercased, the same form that test sends, so an enabled
 * setting is stored only as it was last tested.
 */
package com.zenlanix.weatherstation.wunderground

import android.content.SharedPreferences
import android.os.Bundle
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import com.zenlanix.weatherstation.FullScreenActivity
import com.zenlanix.weatherstation.PREF_WU_APIKEY
import com.zenlanix.weatherstation.PREF_WU_ENABLED
import com.zenlanix.weatherstation.PREF_WU_STATION_ID
import com.zenlanix.weatherstation.R
import com.zenlanix.weatherstation.databinding.ActivityWuLoginBinding
import com.zenlanix.weatherstation.helpers.CityHelper
import com.zenlanix.weatherstation.helpers.RequestHelper
import com.zenlanix.weatherstation.helpers.UnitHelper
import com.zenlanix.weatherstation.location.DistanceHelper
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.http.HttpStatusCode
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch

/**
 * The Weather Underground login: the enable switch, the station ID and API key, Test (the
 * station's current observation) and OK, which stores what WeatherHelper sends.
 */
class LoginActivity : FullScreenActivity() {

    /**
     * Set in onCreate before any listener is attached; every other method reads the views through
     * it.
     */
    lateinit var binding: ActivityWuLoginBinding
    /**
     * The default shared preferences, read in onCreate and test and written only by onOk.
     */
    private lateinit var preferences: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWuLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTitle(R.string.wu_login_title)
        preferences = PreferenceManager.getDefaultSharedPreferences(this)

        // The fields are filled before the text listeners are attached, so this load does not
        // trigger them; updateForm is then called once by hand.
        binding.wuEnabled.isChecked = preferences.getBoolean(PREF_WU_ENABLED, false)
        binding.wuStationId.setText(preferences.getString(PREF_WU_STATION_ID, ""))
        binding.wuApikey.setText(preferences.getString(PREF_WU_APIKEY, ""))
        updateForm()
        binding.wuEnabled.setOnCheckedChangeListener { _, _ -> updateForm() }
        // A changed entry must be tested again before OK stores it.
        binding.wuStationId.doAfterTextChanged { updateForm() }
        binding.wuApikey.doAfterTextChanged { updateForm() }

        // test suspends on the network, so it runs in lifecycleScope and is cancelled when the
        // activity is destroyed.
        binding.wuTestBtn.setOnClickListener { lifecycleScope.launch { test() } }
        binding.wuOkBtn.setOnClickListener { onOk() }
        binding.wuCancelBtn.setOnClickListener { finish() }
    }

    // The fields work only when enabled; Test needs both of them, and OK stores a disabled state
    // at once, an enabled one after a successful test.
    private fun updateForm() {
        val checked = binding.wuEnabled.isChecked
        binding.wuStationId.isEnabled = checked
        binding.wuApikey.isEnabled = checked
        // Test needs the switch on and a non-blank station ID and key; whitespace alone counts as
        // blank.
        binding.wuTestBtn.isEnabled = checked &&
                binding.wuStationId.text.isNotBlank() && binding.wuApikey.text.isNotBlank()
        // While the switch is on, only a successful test can enable OK; any edit disables it again
        // through updateForm.
        binding.wuOkBtn.isEnabled = !checked
    }

    private fun showResult(text: String) {
        binding.wuTestState.text = text
    }

    /**
     * Asks the station's current observation; a station with no observation counts as a failed
     * test, and OK stays disabled.
     */
    private suspend fun test() {
        try {
            // Using Locale.ROOT keeps the uppercasing independent of the device language.
            val stationId = binding.wuStationId.text.toString().trim().uppercase(Locale.ROOT)
            // The station ID and key go as query parameters to the URL held in the string
            // resource.
            val response = httpClient.get(getString(R.string.wu_observation_url)) {
                parameter("stationId", stationId)
                parameter("apiKey", binding.wuApikey.text.toString().trim())
            }
            // The service answers an unknown station with no content.
            val observations = if (response.status == HttpStatusCode.NoContent) emptyArray()
                else response.body<Observations>().observations
            // An answer with no content and an empty list end the same way.
            if (observations.isEmpty()) {
                showResult(getString(R.string.wu_test_failed_no_data))
                binding.wuOkBtn.isEnabled = false
                return
            }
            // Only the first observation is shown.
            val observation = observations[0]
            val city = CityHelper.getCity(preferences)
            // When the distance is null, the result line leaves out the distance part.
            val distance = DistanceHelper.getDistance(city?.lat, city?.lon, observation.lat, observation.lon)
            val distanceText = if (distance != null) ", " + UnitHelper(this).getDistance(distance) else null
            // The success text is two lines: the success string, then the station ID, the
            // neighborhood and an optional distance, separated by commas.
            showResult(
                getString(R.string.wu_test_successful) + "\n" + observation.stationID + ", " +
                    observation.neighborhood + (distanceText ?: "")
            )
            binding.wuOkBtn.isEnabled = true
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            showResult(
                when {
                    // With expectSuccess, a 4xx answer throws ClientRequestException and a 5xx
                    // answer throws ServerResponseException. A 401 is reported as a wrong key, any
                    // other status is shown with its code, and other exceptions, such as timeouts,
                    // show their message.
                    e is ClientRequestException && e.response.status == HttpStatusCode.Unauthorized ->
                        String.format(getString(R.string.wu_test_failed_wrong_apikey), e.response.status)
                    e is ClientRequestException ->
                        String.format(getString(R.string.wu_test_failed_other), e.response.status)
                    e is ServerResponseException ->
                        String.format(getString(R.string.wu_test_failed_other), e.response.status)
                    else -> String.format(getString(R.string.wu_test_failed_no_connection), e.message)
                }
            )
            // Every failure leaves OK disabled.
            binding.wuOkBtn.isEnabled = false
        }
    }

    private fun onOk() {
        // apply writes asynchronously; the switch is stored as it stands, so a disabled switch is
        // saved with the current fields.
        preferences.edit()
            .putBoolean(PREF_WU_ENABLED, binding.wuEnabled.isChecked)
            .putString(PREF_WU_STATION_ID, binding.wuStationId.text.toString().trim().uppercase(Locale.ROOT))
            .putString(PREF_WU_APIKEY, binding.wuApikey.text.toString().trim())
            .apply()
        // RESULT_OK tells the caller that settings were stored; Cancel finishes without setting
        // it.
        setResult(RESULT_OK)
        finish()
    }

    /**
     * One client for all instances, kept for the life of the process.
     */
    companion object {
        // Errors throw, so that a refused key is told from a station without data; the timeouts
        // are 15 s, 10 s to connect.
        val httpClient = HttpClient {
            expectSuccess = true
            // Redirects are not followed.
            followRedirects = false
            // Uses RequestHelper's content negotiation, which body<Observations>() needs to parse
            // the answer.
            install(ContentNegotiation, RequestHelper.configureContentNegotiation)
            install(HttpTimeout) {
                requestTimeoutMillis = 15000
                connectTimeoutMillis = 10000
                socketTimeoutMillis = 15000
            }
        }
    }
}
