package unnamed

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.appcompat.app.AlertDialog
import androidx.core.content.edit
import androidx.core.net.toUri
import com.zenlanix.weatherstation.R
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.request.forms.submitForm
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.http.Parameters
import io.ktor.http.Url
import io.ktor.serialization.kotlinx.json.json
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Netatmo client: OAuth login in the browser, token exchange and refresh through a backend,
 * and station data requests.
 */
class NetatmoClient(private val context: Context) {

    private val stationDataService = Url(context.getString(R.string.netatmo_station_data_url))

    /** Backend that exchanges the login callback code for tokens. */
    private val tokenUrl = "https://backend.example/api/GetNetatmoTokens?code=YOUR_FUNCTION_KEY"

    /** Backend that refreshes the stored tokens. */
    private val refreshUrl = "https://backend.example/api/RefreshNetatmoTokens?code=YOUR_FUNCTION_KEY"
    private val prefs = context.getSharedPreferences(preferencesName(context), Context.MODE_PRIVATE)

    private val clientId = context.getString(R.string.client_id)
    private val appScope = context.getString(R.string.app_scope)
    private val redirectUri = "whatweather://netatmofree"

    /**
     * True when Netatmo is enabled, both tokens are stored and the access token has not expired yet.
     */
    fun isTokenValid(): Boolean = isLoggedIn() && System.currentTimeMillis() < prefs.getLong("expires_at", 0)

    /**
     * Does not look at expiry; see isTokenValid.
     */
    fun isLoggedIn(): Boolean {
        return prefs.getBoolean("pref_netatmo_enabled", false)
                && prefs.getString("access_token", "")!!.isNotEmpty()
                && prefs.getString("refresh_token", "")!!.isNotEmpty()
    }

    /** Builds the intent for the Netatmo login page and remembers the OAuth state sent with it. */
    fun loginIntent(): Intent {
        val stateId = UUID.randomUUID().toString() // OAuth state param (CSRF protection)
        // Each call overwrites the state, so only the latest login attempt's state is kept.
        prefs.edit { putString("netatmo_login_state", stateId) }
        val encodedRedirect = Uri.encode(redirectUri)
        val url =
            "https://api.netatmo.com/oauth2/authorize?" +
                    "client_id=$clientId&scope=$appScope&state=$stateId&redirect_uri=$encodedRedirect"
        return Intent(Intent.ACTION_VIEW, url.toUri())
    }

    /** Launch the Netatmo login page; shows an alert with the url when no app can open it. */
    fun openLoginPage() {
        val intent = loginIntent()
        try {
            context.startActivity(intent)
        }
        catch (e: ActivityNotFoundException) {
            AlertDialog.Builder(context)
                .setMessage(
                    String.format(
                        context.getString(R.string.alert_cannot_open_url),
                        intent.data
                    )
                )
                .setPositiveButton(android.R.string.ok) { _, _ -> }
                .create()
                .show()
        }
    }

    /**
     * Exchange the login callback code for tokens via the [tokenUrl] back-end and store them.
     */
    suspend fun exchangeCode(code: String) {
        // Holds the same lock as the refresh, so stored tokens are never written by both at once.
        tokenRefresherMutex.withLock {
            val t = apiService.submitForm(
                url = tokenUrl,
                formParameters = Parameters.build {
                    append("netatmo_code", code)
                    append("redirect_uri", redirectUri)
                }
            ).body<AuthResponse>()
            storeTokens(t)
        }
    }

    /**
     * Refreshes the tokens unless they stay valid for more than another minute. Returns true when
     * a refresh ran; a failed refresh is logged and keeps the stored tokens.
     */
    suspend fun refreshTokenIfNeeded(): Boolean {
        // The mutex lives in the companion, so all instances share it. A second caller waits, then
        // sees the new expires_at and returns false.
        tokenRefresherMutex.withLock {
            // Skips the refresh while more than a minute remains: with expires_at at now + 90 s it
            // returns false, and at now + 30 s it refreshes. A missing expires_at reads as 0, so
            // it always refreshes.
            if (System.currentTimeMillis() + 60 * 1000 < prefs.getLong("expires_at", 0)) {
                return false
            }
            return try {
                val refreshToken = prefs.getString("refresh_token", "")!!
                // Once the request starts, it finishes and the response is stored even if the
                // calling coroutine is cancelled meanwhile.
                withContext(NonCancellable) {
                    val t = apiService.submitForm(
                        url = refreshUrl,
                        formParameters = Parameters.build {
                            append("refresh_token", refreshToken)
                        }
                    ).body<AuthResponse>()
                    storeTokens(t)
                }
                // True means the request succeeded, even when storeTokens kept the old tokens.
                true
            } catch (e: Exception) {
                Log.e(TAG, "Netatmo token refresh failed, keeping the stored tokens", e)
                false
            }
        }
    }

    private fun storeTokens(t: AuthResponse) {
        val refreshToken = t.refreshToken
        val accessToken = t.accessToken
        // Tokens marked "invalid" are only stored when the response asks for it.
        if (!refreshToken.startsWith("invalid") && !accessToken.startsWith("invalid") || t.forceStore) {
            // The forceStore test binds after both "invalid" checks, so a forced response is
            // stored even with invalid tokens.
            val expiresAt = t.expiresAt
            // commit writes synchronously, so the new tokens are persisted before the lock is
            // released.
            prefs.edit(commit = true) {
                putString("refresh_token", refreshToken)
                putString("access_token", accessToken)
                putLong("expires_at", expiresAt)
            }
            return
        }
        Log.i(TAG, "Netatmo refresh temporarily unavailable, keeping the stored tokens")
    }

    /** Station data for the given position, requested with the stored access token. */
    suspend fun fetchStationInfo(lat: Double, lon: Double): NetatmoStationInfo {
        return stationDataClient.get(stationDataService) {
            parameter("netatmoToken", prefs.getString("access_token", "")!!)
            // Locale.US keeps a dot as the decimal separator on any device. %f gives six decimals,
            // e.g. 52.5 becomes "52.500000".
            parameter("lat", String.format(Locale.US, "%f", lat))
            parameter("lon", String.format(Locale.US, "%f", lon))
        }.body<NetatmoStationInfo>()
    }

    companion object {
        private val stationDataClient by lazy {
            HttpClient {
                install(ContentNegotiation) { json() }
            }
        }

        private val apiService by lazy {
            HttpClient {
                install(ContentNegotiation) { json() }
            }
        }

        /** Shared lock for token exchange and refresh. */
        private val tokenRefresherMutex = Mutex()

        private val TAG = NetatmoClient::class.java.simpleName
    }
}
