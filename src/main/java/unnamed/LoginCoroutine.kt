/*
 * Finishes a login by checking that the submitted state matches the one saved in shared
 * preferences, exchanging the auth code for a token, then loading devices for the activity's
 * location into a device spinner. Both network calls run on the IO dispatcher, and the UI updates
 * between them resume on the caller's context. The progress bar is shown once the state check
 * passes and is hidden whatever the outcome. A companion helper fills a station spinner, keeping
 * the current station selected when it is present.
 */
package unnamed

import android.util.Log
import android.view.View
import android.widget.Spinner
import com.zenlanix.weatherstation.R
import com.zenlanix.weatherstation.netatmo.LoginActivity
import java.util.ArrayList
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoginCoroutine (private val activity: LoginActivity, private val submittedState: String?, private val authCode: String) {
    suspend fun run() {
        val binding = activity.binding
        try {
            val loginState = activity.getSharedPreferences(PreferenceNames.defaultName(activity), 0)
                .getString("netatmo_login_state", null)
            // A null on either side or any mismatch stops before any network call, and the generic
            // catch below reports it as a failed login.
            if (submittedState == null || loginState == null || submittedState != loginState) {
                throw IllegalStateException("Submitted state '${submittedState}' doesn't match saved state '${loginState}'")
            }
            binding.progressBar.visibility = View.VISIBLE
            withContext(Dispatchers.IO) {
                activity.requestToken(authCode)
            }
            // Without a known location, 0.0 is sent for both coordinates.
            val latitude = activity.location?.latitude ?: 0.0
            val longitude = activity.location?.longitude ?: 0.0
            val devices = withContext(Dispatchers.IO) {
                activity.fetchDevices(latitude, longitude)
            }.devices
            binding.deviceLayout.visibility = View.VISIBLE
            // With no devices the spinner is left untouched, but the device layout is still shown
            // and the login is still reported as successful.
            if (devices.any()) {
                // Prefer the previously selected device, then a default one, then the first
                val selected = devices.firstOrNull { it.id == activity.selectedDeviceId }
                    ?: devices.firstOrNull { it.isDefault }
                    ?: devices[0]
                binding.deviceSpinner.onItemSelectedListener = DeviceSelectListener(binding, activity)
                binding.deviceSpinner.adapter = DeviceAdapter(activity, devices.toTypedArray())
                binding.deviceSpinner.setSelection(devices.indexOf(selected))
            }
            activity.showMessage(activity.getString(R.string.netatmo_login_successful))
            LoginActivity.setLoginResult(binding.loginStatus, true)
        } catch (e: CancellationException) {
            throw e // rethrow to ensure coroutine is cancelled properly
        } catch (e: Exception) {
            Log.e("LoginActivity", "Login failed", e)
            activity.showMessage(activity.getString(R.string.netatmo_login_failed))
            LoginActivity.setLoginResult(binding.loginStatus, false)
        } finally {
            // Runs after success, failure and cancellation alike, so the progress bar never stays
            // visible.
            binding.progressBar.visibility = View.GONE
        }
    }

    companion object {

        fun setupSpinner(
            activity: LoginActivity,
            list: ArrayList<Station>,
            spinner: Spinner,
            currentStationId: String?,
        ) {
            // For stations [A, B], an id of "B" selects B, while a null or unknown id falls back
            // to A.
            val previousSelection = if (list.isNotEmpty()) {
                list.firstOrNull { it.id == currentStationId } ?: list[0]
            } else {
                null
            }
            spinner.adapter = StationAdapter(activity, list.toTypedArray())
            // For an empty list previousSelection is null, so indexOf returns -1 and that value is
            // passed to setSelection.
            spinner.setSelection(list.indexOf(previousSelection))
        }
    }
}
