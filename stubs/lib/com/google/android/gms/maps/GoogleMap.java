// Stand-in for Google Maps' GoogleMap (play-services-maps is not served; it draws maps, a
// renderer): keeps the camera and the markers that the app sets, and has the fragment's plain view
// (PlainMapView) show them.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    CameraPosition camera;
    final List<MarkerOptions> markers = new ArrayList<>();
    PlainMapView view;

    GoogleMap() {
    }

    public void clear() {
        markers.clear();
        changed();
    }

    /**
     * This returns nothing here, unlike the Maps SDK, whose addMarker returns the Marker.
     */
    public void addMarker(MarkerOptions options) {
        markers.add(options);
        changed();
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.position;
        changed();
    }

    private void changed() {
        if (view != null) view.update();
    }
}
