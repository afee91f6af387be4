// Stand-in for Google Maps' CameraUpdateFactory (play-services-maps is not served): makes the
// camera updates that the app moves the map with.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate(position);
    }
}
