// Stand-in for Google Maps' SupportMapFragment (play-services-maps is not served; it draws maps, a
// renderer): an androidx Fragment whose view is a PlainMapView, which shows the camera's place and
// the markers as text and dots instead of map tiles.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        map.view = new PlainMapView(inflater.getContext(), map);
        map.view.update();
        return map.view;
    }

    /** The map is handed over on the main thread, after the caller's current step, as the real one does. */
    public void getMapAsync(OnMapReadyCallback callback) {
        // Any thread may call this here, while the Maps SDK's getMapAsync throws unless it is
        // called on the main thread.
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }
}
