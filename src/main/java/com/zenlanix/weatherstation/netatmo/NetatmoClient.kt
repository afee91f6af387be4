/*
 * Handles Netatmo OAuth login and weather station lookups. login opens the authorize page in a
 * browser with a random state saved in preferences. The returned code is exchanged through a
 * backend by fetchTokens, and processOAuthResponse stores the tokens both in memory and in default
 * shared preferences. Token getters read the in-memory copy first and fall back to preferences, so
 * tokens survive process restarts. getStationInfo sends whatever access token is current, so an
 * expired one must be renewed first through eventuallyRefreshTokens.
 */
package com.zenlanix.weatherstation.netatmo

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.preference.PreferenceManager
import com.zenlanix.weatherstation.R
import com.zenlanix.weatherstation.helpers.Helper
import com.zenlanix.weatherstation.helpers.RequestHelper
import com.zenlanix.weatherstation.netatmo.api.NetatmoStationInfo
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.plugins.observer.ResponseObserver
import io.ktor.client.request.forms.submitForm
import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.http.HttpMethod
import io.ktor.http.Parameters
import io.ktor.http.Url
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.runBlocking

class NetatmoClient(private val context: Context) {

    private val urlRequestAuthorize = "https://api.netatmo.net/oauth2/authorize"
    private val urlStationInfo = Url(context.getString(R.string.netatmo_station_data_url))
    private val urlGetTokens =
       "https://backend.example/api/GetNetatmoTokens?code=YOUR_FUNCTION_KEY"
    private val urlRefreshTokens =
        "https://backend.example/api/RefreshNetatmoTokens?code=YOUR_FUNCTION_KEY"

    private val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    private val clientId = context.getString(R.string.client_id)
    private val appScope = context.getString(R.string.app_scope)

    private val jsonClient: HttpClient = RequestHelper.createJsonClient()

    /**
     * With expectSuccess set, responses with status 300 or above throw instead of being parsed as
     * an AuthResponse, so failed token calls reach the caller as exceptions.
     */
    private val formClient = HttpClient {
        expectSuccess = true
        install(ContentNegotiation, RequestHelper.configureContentNegotiation)

        install(Logging, RequestHelper.configureLogging)

        install(ResponseObserver, RequestHelper.configureResponseObserver)
    }


    val enabled: Boolean
        get() = sharedPreferences.getBoolean("pref_netatmo_enabled", false)

    /**
     * Null means not loaded yet or cleared, which makes the getters below fall through to shared
     * preferences.
     */
    private var _refreshToken: String? = null
    private var _accessToken: String? = null
    private var _expiresAt: Long? = null


    private val refreshToken: String
        get() {
            // Defaults to an empty string when nothing is stored, which isLoggedIn treats as no
            // login.
            return _refreshToken ?: sharedPreferences.getString(KEY_REFRESH_TOKEN, "")!!
        }

    val accessToken: String
        get() {
            return _accessToken ?: sharedPreferences.getString(KEY_ACCESS_TOKEN, "")!!
        }

    private val expiresAt: Long
        get() {
            // Defaults to 0 when missing, so a missing expiry counts as already expired:
            // isLoggedInAndValid is false and eventuallyRefreshTokens refreshes.
            return _expiresAt ?: sharedPreferences.getLong(KEY_EXPIRES_AT, 0)
        }

    // Checks whether there is Netatmo login
    val isLoggedIn: Boolean
        get() = enabled && (accessToken != "" && refreshToken != "")

    // Check if both fresh access token and refresh token are present
    val isLoggedInAndValid: Boolean
        get() = isLoggedIn && (System.currentTimeMillis() < expiresAt)

    // Login - start the OAuth flow in a browser
    fun login() {
        // Each read of loginIntent creates and saves a new state, so it is read once here and
        // reused for the alert text.
        val loginIntent = loginIntent
        try {
            context.startActivity(loginIntent)
        } catch (e: ActivityNotFoundException) {
            val message = String.format(
                context.getString(R.string.alert_cannot_open_url),
                loginIntent.data
            )
            Helper.showAlert(context, message)
        }
    }

    // Given an authorization code, fetches access token and refresh token
    suspend fun fetchTokens(code: String, redirectUri: String) {
        val response = formClient.submitForm(
            url = urlGetTokens,
            formParameters = Parameters.build {
                this.append("netatmo_code", code)
                this.append("redirect_uri", redirectUri)
            }
        )
        // The body is deserialized into an AuthResponse through content negotiation; tokens are
        // only stored if processOAuthResponse accepts them.
        processOAuthResponse(response.call.body())
    }

    // Get info about all weather stations around given location
    suspend fun getStationInfo(lat: Double, lon: Double): NetatmoStationInfo {
        val response = jsonClient.request(urlStationInfo) {
            parameter("netatmoToken", accessToken)
            // Locale.US keeps a dot as decimal separator regardless of device locale; "%f" gives
            // six decimals, so 52.5 is sent as "52.500000".
            parameter("lat", String.format(Locale.US, "%f", lat))
            parameter("lon", String.format(Locale.US, "%f", lon))
            method = HttpMethod.Get
        }
        return response.call.body()
    }


    // Refresh the tokens, if the access token has expired
    // This method is thread safe
    @Throws(InterruptedException::class)
    @Synchronized
    fun eventuallyRefreshTokens(): Boolean {
        // The expiry is compared with the current epoch milliseconds. Synchronization makes a
        // second caller wait, and it then sees the new expiry if the first refresh stored tokens.
        // True means a refresh was attempted, even if the returned tokens were rejected.
        if (System.currentTimeMillis() >= expiresAt) {
            refreshToken(refreshToken)
            return true
        }
        return false
    }

    // Delete access token and  refresh tokens from shared preferences
    fun clearTokens() {
        // The in-memory fields must be cleared too, because the getters prefer them over
        // preferences and would otherwise still report a login.
        _refreshToken = null
        _accessToken = null
        _expiresAt = null
        val editor = sharedPreferences.edit()
        editor.remove(KEY_REFRESH_TOKEN)
        editor.remove(KEY_ACCESS_TOKEN)
        editor.remove(KEY_EXPIRES_AT)
        editor.apply()
    }

    // Store access token and refresh tokens in shared preferences
    private fun storeTokens(refreshToken: String, accessToken: String, expiresAt: Long) {
        // Memory is updated first so the getters return the new tokens at once, independent of the
        // preference write.
        _refreshToken = refreshToken
        _accessToken = accessToken
        _expiresAt = expiresAt

        val editor = sharedPreferences.edit()
        editor.putString(KEY_REFRESH_TOKEN, refreshToken)
        editor.putString(KEY_ACCESS_TOKEN, accessToken)
        editor.putLong(KEY_EXPIRES_AT, expiresAt)

        // Write data synchronously
        editor.commit()
    }

    // Calls the backend server to refresh Netatmo tokens
    // This method is synchronous
    @Throws(InterruptedException::class)
    private fun refreshToken(refreshToken: String) = runBlocking {
        // runBlocking blocks the calling thread until the HTTP call and token storage finish;
        // exceptions from formClient propagate to the caller.
        processOAuthResponse(formClient.submitForm(
            url = urlRefreshTokens,
            formParameters = Parameters.build {
                append("refresh_token", refreshToken)
            }
        ).call.body())
    }

    // Process response from Netatmo proxy and saves the tokens to shared preferences,
    // unless they are invalid
    private fun processOAuthResponse(response: AuthResponse) {
        // A token containing the text "invalid" is discarded without error, leaving any previously
        // stored tokens unchanged.
        if (!response.refresh_token.contains("invalid")
            && !response.access_token.contains("invalid")) {
            // expiresAt is stored as is and later compared with System.currentTimeMillis, so it is
            // treated as an absolute time in milliseconds.
            storeTokens(response.refresh_token, response.access_token, response.expiresAt)
        }
    }

    // Generates Netatmo login intent, with tracking uuid
    val loginIntent: Intent
        get() {
            // The state is written with apply, which is asynchronous; a new value replaces the
            // previous one on every read of this property.
            val uuid = UUID.randomUUID().toString()
            val editor = PreferenceManager.getDefaultSharedPreferences(context).edit()
            editor.putString(KEY_LOGIN_STATE, uuid)
            editor.apply()
            val requestTokenUrl =
                "$urlRequestAuthorize?client_id=$clientId&scope=$appScope&state=$uuid&redirect_uri=whatweather%3A%2F%2Fnetatmofree"
            return Intent(
                Intent.ACTION_VIEW,
                Uri.parse(requestTokenUrl)
            )
        }

    /**
     * The key constants are public, so other code can read or write the same preference entries.
     */
    companion object {
        private val TAG = "NetatmoClient"

        const val KEY_REFRESH_TOKEN = "refresh_token"
        const val KEY_ACCESS_TOKEN = "access_token"
        const val KEY_EXPIRES_AT = "expires_at"
        const val KEY_LOGIN_STATE = "netatmo_login_state"
    }
}
