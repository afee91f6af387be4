/*
 * Finds the device's last known position for MainActivity and reports it through
 * parent.setLocation, passing null when none is found or permission is denied. The constructor
 * picks one source: the fused client when Google Play Services reports success, otherwise the
 * system LocationManager. Callers start with setLocationOrAskForPermission. If fine location is
 * not yet granted, the permission dialog is raised and the flow resumes in
 * onRequestPermissionsResult, which only acts on its own request code.
 */
package com.zenlanix.weatherstation.location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.util.Log
import androidx.core.app.ActivityCompat
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.zenlanix.weatherstation.MainActivity

class LocationHandler(private val parent: MainActivity) {
    private var locationClient: FusedLocationProviderClient? = null
    private var locationManager: LocationManager? = null
    fun setLocationOrAskForPermission() {
        if (!checkPermissions()) {
            requestPermissions()
        } else {
            setLastLocation()
        }
    }

    private fun checkPermissions(): Boolean {
        return ActivityCompat.checkSelfPermission(
            parent,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    private fun requestPermissions() {
        Log.i(TAG, "Requesting permission")
        ActivityCompat.requestPermissions(
            parent,
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
            REQUEST_PERMISSIONS_REQUEST_CODE
        )
    }

    private fun setLastLocation() {
        // If the system service lookup also gave null, neither branch runs and setLocation is
        // never called.
        if (locationClient != null) {
            locationClient!!.lastLocation
                .addOnCompleteListener(
                    parent
                ) { task ->
                    try {
                        // Reading result throws when the task failed, so the catch turns any
                        // failure into a null location.
                        val location = task.result
                        parent.setLocation(location)
                    } catch (e: Exception) {
                        parent.setLocation(null)
                    }
                }
        } else if (locationManager != null) {
            var loc = locationManager!!.getLastKnownLocation(LocationManager.GPS_PROVIDER)
            // GPS is tried first. A null or 0,0 fix falls back to the network provider, and if
            // that is also empty the activity receives null.
            if (isEmpty(loc)) {
                loc = locationManager!!.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
                if (isEmpty(loc)) {
                    loc = null
                }
            }
            parent.setLocation(loc)
        }
    }

    // A location at exactly 0,0 is treated as missing
    private fun isEmpty(loc: Location?): Boolean {
        return loc == null || loc.latitude == 0.0 && loc.longitude == 0.0
    }

    fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        Log.i(TAG, "onRequestPermissionResult")
        if (requestCode == REQUEST_PERMISSIONS_REQUEST_CODE) {
            // An empty result array means the dialog was dismissed, so only a log is written and
            // the activity is not notified.
            if (grantResults.size <= 0) {
                Log.i(TAG, "User interaction was cancelled.")
            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                setLastLocation()
            } else {
                parent.setLocation(null)
            }
        }
    }

    init {
        if (isGooglePlayServicesAvailable(parent)) {
            locationClient = LocationServices.getFusedLocationProviderClient(
                parent
            )
        } else {
            locationManager = parent.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        }
    }

    fun isGooglePlayServicesAvailable(context: Context): Boolean {
        val gpsServiceState =
            GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)
        return gpsServiceState == ConnectionResult.SUCCESS
    }

    companion object {
        private const val REQUEST_PERMISSIONS_REQUEST_CODE = 34
        private val TAG: String = "LocationHandler"
    }
}
