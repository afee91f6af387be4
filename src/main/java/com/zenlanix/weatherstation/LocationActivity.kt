/*
 * Lets the user look up a city by name and return it to the caller as an activity result. The GPS
 * button returns no city instead. onCreate binds the views, creates a Volley queue and asks for
 * the map asynchronously. onClickCheckLocation sends the encoded name to a web API and parses the
 * JSON reply into a City with Gson. It then shows the city, marks it on the map if the map is
 * ready, and enables Accept. Accept and GPS both end in returnCityObject, which puts the city or
 * null under the "city" extra, sets RESULT_OK and finishes.
 */
package com.zenlanix.weatherstation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.gson.GsonBuilder
import com.zenlanix.weatherstation.json.City
import java.io.Serializable
import java.net.URLEncoder

class LocationActivity() : AppCompatActivity(), OnMapReadyCallback {
    /**
     * This is set only when onMapReady receives a non-null GoogleMap, so code that uses it must
     * check isInitialized first.
     */
    lateinit var map: GoogleMap

    private lateinit var locationTextView: TextView
    private lateinit var locationInfoTextView: TextView
    private lateinit var city: City
    private lateinit var queue: RequestQueue
    private lateinit var buttonCheck: Button
    private lateinit var buttonAccept: Button
    private lateinit var buttonGps: Button

    /**
     * The %s is replaced by the URL-encoded text from the location field in onClickCheckLocation.
     */
    private val CITY_ID_URL_TEMPLATE =
            "https://weather-api.example/api/GetCityIdByCityName?code=YOUR_FUNCTION_KEY&name=%s"
    private val TAG = LocationActivity::class.java.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_location)
        queue = Volley.newRequestQueue(this)

        buttonCheck = findViewById<Button>(R.id.buttonCheck)
        buttonAccept = findViewById<Button>(R.id.buttonAccept)
        buttonGps = findViewById<Button>(R.id.buttonGps)
        // Accept stays disabled until a lookup succeeds, which is what keeps onClickAcceptLocation
        // from reading city before it is set.
        buttonAccept.isEnabled = false

        locationTextView = findViewById(R.id.locationEdit)
        locationInfoTextView = findViewById(R.id.locationInfo)

        val mapFragment = supportFragmentManager
                .findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync(this)
    }

    override
    fun onMapReady(googleMap: GoogleMap?) {
        googleMap?.let {
            map = it
        }
    }

    fun onClickCheckLocation(view: View) {
        // Encoding turns, for example, "New York" into "New+York", so spaces and non-ASCII letters
        // cannot break the query string.
        var url = String.format(CITY_ID_URL_TEMPLATE, URLEncoder.encode(locationTextView.text.toString(), "UTF-8"))
        val stringRequest = StringRequest(Request.Method.GET, url,
                Response.Listener<String> { response ->
                    Log.d(TAG, "Response " + response)
                    val gson = GsonBuilder().create()
                    city = gson.fromJson(response, City::class.java)
                    locationInfoTextView.text = String.format(city.name + " (" + city.country + ")")
                    buttonAccept.isEnabled = true
                    // The reply can arrive before the map is ready. In that case only the text and
                    // the Accept button change.
                    if (::map.isInitialized)
                        with(LatLng(city.lat, city.lon)) {
                            // Clearing removes the marker from any earlier lookup, so only the
                            // current city is shown.
                            map!!.clear()
                            map!!.addMarker(MarkerOptions().position(this)
                                    .title(String.format(city.name + " (" + city.country + ")")))
                            map!!.moveCamera(CameraUpdateFactory.newCameraPosition(
                                    CameraPosition.Builder().target(this).zoom(5f).build()))
                        }
                },
                Response.ErrorListener { error ->
                    Log.d(TAG, "Error " + error.message)
                    // On a failed request, Accept is disabled again, so it cannot be pressed while
                    // the text says the location was not found.
                    locationInfoTextView.text = getString(R.string.location_not_found)
                    buttonAccept.isEnabled = false
                })
        // The request runs asynchronously. Volley calls the listeners above later, on the main
        // thread.
        queue.add<String>(stringRequest)
    }

    fun onClickAcceptLocation(view: View) {
        returnCityObject(city)
    }

    fun onClickGpsLocation(view: View) {
        returnCityObject(null)
    }

    private fun returnCityObject(city: City?) {
        val myIntent = Intent(this@LocationActivity, MainActivity::class.java)
        // The cast selects the Serializable overload of putExtra, so even a null city is stored
        // under the "city" key.
        myIntent.putExtra("city", (city) as Serializable?)
        myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        setResult(Activity.RESULT_OK, myIntent)
        finish()
    }
}
