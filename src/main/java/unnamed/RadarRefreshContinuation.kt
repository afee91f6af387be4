/*
 * Two suspend helpers pass coordinates, time span, the activity's country code and the index to
 * launchMapRequest, one with the activity's last location, one with a given location.
 */
package unnamed

import android.location.Location
import com.zenlanix.weatherstation.MainActivity
import com.zenlanix.weatherstation.map.RadarView

suspend fun refreshRadarForView(activity: MainActivity,view: RadarView,timeSpan: Int,index: Int,
) {
    // With no last location, it returns without making a request.
    val location = activity.lastLocation ?: return
    view.launchMapRequest(location.latitude, activity.lastLocation!!.longitude, timeSpan, activity.countryCode, index)
}

suspend fun refreshRadarForLocation(activity: MainActivity,location: Location,timeSpan: Int,index: Int,
) {
    activity.binding.radarView.launchMapRequest(location.latitude, location.longitude, timeSpan, activity.countryCode, index)
}
