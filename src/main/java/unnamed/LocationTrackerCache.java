/*
 * Loading the class builds one instance from LocationTrackers.DEFAULT. Construction allocates a
 * LinkedHashMap and stores no fields.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class LocationTrackerCache {

    static {
        new LocationTrackerCache(LocationTrackers.DEFAULT);
    }

    public LocationTrackerCache(LocationTracker wrapped) {
        new LinkedHashMap<>();
    }
}
