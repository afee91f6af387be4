/*
 * Three suspend functions test the credentials typed into a login screen by running a station
 * lookup against a weather service, one each for WeatherLink, WeatherFlow and Ecowitt. Each reads
 * the current settings and the input fields, sends the request through that screen's shared HTTP
 * client, and decodes the body into that service's station info type. A non-empty station list
 * fills the station spinner and sets the test button state to true. An empty list or any exception
 * shows a failure message and sets the state to false. setBusy(false) runs in finally, so the
 * screen leaves its busy state on every path.
 */
package unnamed

import com.zenlanix.weatherstation.R
import com.zenlanix.weatherstation.weatherlink.LoginActivity

/**
 * The API key input is sent as wlApiKey and the second key input as wlApiSecret, both trimmed so
 * spaces around pasted keys are not sent.
 */
suspend fun runWeatherLinkConnectionTest(activity: com.zenlanix.weatherstation.weatherlink.LoginActivity) {
    try {
        // Settings are read once, so the request uses the values current when the test starts.
        val settings = activity.settingsState.value
        val requestParams = RequestParams().apply {
            takeUrlFrom(url, settings)
            put("wlApiKey",(activity.binding.apiKeyInput.text.toString().trim()))
            put("wlApiSecret",(activity.binding.secondKeyInput.text.toString().trim()))
            setMethod(RequestMethod.stationLookup)
        }
        // Any failure in the execute, clientCall or readBody chain throws into catch before the
        // spinner is touched, so a failed test leaves the previous adapter in place.
        val result = HttpCall(requestParams, LoginActivity.httpClient).execute()
            .clientCall().readBody<WeatherLinkStationInfo>()
        val wl = result.stations
        if (wl.isNotEmpty()) {
            // first is the element at position 0, so indexOf(first) returns 0 and the spinner
            // preselects the first station.
            val first = wl[0]
            val stationAdapter = StationAdapter(activity, wl.toTypedArray())
            activity.binding.stationSpinner.adapter = stationAdapter
            activity.binding.stationSpinner.setSelection(wl.indexOf(first))
            activity.showMessage(activity.getString(R.string.wl_test_successful))
            LoginActivity.setTestButtonState(activity.binding.actionButton, true)
        } else {
            activity.showMessage(activity.getString(R.string.wl_test_failed_no_data))
            LoginActivity.setTestButtonState(activity.binding.actionButton, false)
        }
    } catch (e: Exception) {
        // HttpClientException is checked first. An ApiException whose status equals
        // ErrorCodes.authFailed gets the wrong-credentials text, and other statuses get the
        // generic text with the status filled in. Any other exception formats its message into the
        // no-connection text.
        val message = when (e) {
            is HttpClientException -> activity.getString(R.string.wl_test_failed_other)
                .format(e.response.status())
            is ApiException ->
                if (e.response.status() == ErrorCodes.authFailed) activity.getString(R.string.wl_test_failed_wrong_credentials)
                    .format(e.response.status())
                else activity.getString(R.string.wl_test_failed_other)
                    .format(e.response.status())
            else -> activity.getString(R.string.wl_test_failed_no_connection).format(e.message)
        }
        activity.showMessage(message)
        LoginActivity.setTestButtonState(activity.binding.actionButton, false)
    } finally {
        activity.setBusy(false)
    }
}

suspend fun runWeatherFlowConnectionTest(activity: com.zenlanix.weatherstation.weatherflow.LoginActivity) {
    try {
        val settings = activity.settingsState.value
        val requestParams = RequestParams().apply {
            takeUrlFrom(url, settings)

            // With no known location, both coordinates are sent as the string 0.0 instead of being
            // left out.
            put("lat", (activity.location?.latitude ?: 0.0).toString())
            put("lon", (activity.location?.longitude ?: 0.0).toString())

            // The token is trimmed like the keys on the other screens; the spinner code below
            // matches the WeatherLink path.
            put("wflToken", (activity.binding.tokenInput.text.toString().trim()))

            setMethod(RequestMethod.stationLookup)
        }
        val result = HttpCall(requestParams, com.zenlanix.weatherstation.weatherflow.LoginActivity.httpClient).execute()
            .clientCall().readBody<WeatherFlowStationInfo>()
        val stations = result.stations
        if (stations.isNotEmpty()) {
            // selectedIndex holds the first station object, not a number, and indexOf turns it
            // back into 0.
            val selectedIndex = stations[0]
            val stationAdapter = StationAdapter(activity, stations.toTypedArray())
            activity.binding.stationSpinner.adapter = stationAdapter
            activity.binding.stationSpinner.setSelection(stations.indexOf(selectedIndex))
            activity.showMessage(activity.getString(R.string.wfl_test_successful))
            com.zenlanix.weatherstation.weatherflow.LoginActivity.setTestButtonState(activity.binding.actionButton, true)
        } else {
            activity.showMessage(activity.getString(R.string.wfl_test_failed_no_data))
            com.zenlanix.weatherstation.weatherflow.LoginActivity.setTestButtonState(activity.binding.actionButton, false)
        }
    } catch (e: Exception) {
        val message = when (e) {
            is HttpClientException -> activity.getString(R.string.wfl_test_failed_other)
                .format(e.response.status())
            is ApiException -> {
                // On this screen the auth-failure text refers to the API key rather than to
                // credentials.
                if (e.response.status() == ErrorCodes.authFailed) activity.getString(R.string.wfl_test_failed_wrong_apikey)
                    .format(e.response.status())
                else activity.getString(R.string.wfl_test_failed_other)
                    .format(e.response.status())
            }
            else -> activity.getString(R.string.wfl_test_failed_no_connection).format(e.message)
        }
        activity.showMessage(message)
        com.zenlanix.weatherstation.weatherflow.LoginActivity.setTestButtonState(activity.binding.actionButton, false)
    } finally {
        activity.setBusy(false)
    }
}

suspend fun runEcowittConnectionTest(activity: com.zenlanix.weatherstation.ecowitt.LoginActivity) {
    try {
        val settings = activity.settingsState.value
        val requestParams = RequestParams().apply {
            takeUrlFrom(url, settings)
            // Here the second key input maps to ecwApplicationKey and the API key input to
            // ecwApiKey; the field-to-parameter mapping matters, not the order of the puts.
            put("ecwApplicationKey", activity.binding.secondKeyInput.text.toString().trim())
            put("ecwApiKey", activity.binding.apiKeyInput.text.toString().trim())
            setMethod(RequestMethod.stationLookup)
        }
        val result =
            HttpCall(requestParams, com.zenlanix.weatherstation.ecowitt.LoginActivity.httpClient).execute()
                .clientCall().readBody<EcowittStationInfo>()
        val ecwList = result.stations
        if (ecwList.isNotEmpty()) {
            // The result is handled in the same way as on the WeatherLink screen, with the ecw
            // strings.
            val selectedIndex = ecwList[0]
            val stationAdapter = StationAdapter(activity, ecwList.toTypedArray())
            activity.binding.stationSpinner.adapter = stationAdapter
            activity.binding.stationSpinner.setSelection(ecwList.indexOf(selectedIndex))
            activity.showMessage(activity.getString(R.string.ecw_test_successful))
            com.zenlanix.weatherstation.ecowitt.LoginActivity.setTestButtonState(activity.binding.actionButton, true)
        } else {
            activity.showMessage(activity.getString(R.string.ecw_test_failed_no_data))
            com.zenlanix.weatherstation.ecowitt.LoginActivity.setTestButtonState(activity.binding.actionButton, false)
        }
    } catch (e: Exception) {
        val message = when (e) {
            is HttpClientException -> activity.getString(R.string.ecw_test_failed_other)
                .format(e.response.status())
            is ApiException ->
                if (e.response.status() == ErrorCodes.authFailed) activity.getString(R.string.ecw_test_failed_wrong_credentials)
                    .format(e.response.status())
                else activity.getString(R.string.ecw_test_failed_other)
                    .format(e.response.status())
            else -> activity.getString(R.string.ecw_test_failed_no_connection).format(e.message)
        }
        activity.showMessage(message)
        com.zenlanix.weatherstation.ecowitt.LoginActivity.setTestButtonState(activity.binding.actionButton, false)
    } finally {
        activity.setBusy(false)
    }
}
