// Stand-in for the weather server's place data: the places of places.csv, found by id, by name or
// name prefix, or as the nearest to given coordinates.
package standin;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

final class Places {
    static final class Place {
        final String id, name, country;
        final double lat, lon;

        Place(String id, String name, String country, double lat, double lon) {
            this.id = id;
            this.name = name;
            this.country = country;
            this.lat = lat;
            this.lon = lon;
        }
    }

    private final List<Place> places = new ArrayList<>();

    static Places load(String file) throws IOException {
        Places result = new Places();
        List<String> lines = Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8);
        for (String line : lines.subList(1, lines.size())) {
            String[] f = line.split(",");
            if (f.length == 5) {
                result.places.add(new Place(f[0], f[1], f[2], Double.parseDouble(f[3]), Double.parseDouble(f[4])));
            }
        }
        return result;
    }

    Place byId(String id) {
        for (Place place : places) {
            if (place.id.equals(id)) return place;
        }
        return null;
    }

    /** The places whose names start with the prefix, ignoring case, in the file's order. */
    List<Place> startingWith(String prefix) {
        List<Place> result = new ArrayList<>();
        for (Place place : places) {
            if (place.name.regionMatches(true, 0, prefix, 0, prefix.length())) result.add(place);
        }
        return result;
    }

    /** The place of that name, ignoring case, or null. */
    Place byName(String name) {
        for (Place place : places) {
            if (place.name.equalsIgnoreCase(name)) return place;
        }
        return null;
    }

    Place nearest(double lat, double lon) {
        Place best = null;
        double bestKm = Double.MAX_VALUE;
        for (Place place : places) {
            double km = distanceKm(lat, lon, place.lat, place.lon);
            if (km < bestKm) {
                bestKm = km;
                best = place;
            }
        }
        return best;
    }

    // Great-circle distance (haversine)
    static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }
}
