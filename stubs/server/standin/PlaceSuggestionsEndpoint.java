// Stand-in for the app maker's place-suggestion service (R.string.autocomplete_suggestion_url):
// GET ?query=..&language=.. [&lat=..&lon=..] answers the places of places.csv whose names start with
// the query, nearest first when coordinates are given, as the list of suggestions that
// location/AutocompleteAdapter decodes (label, locationId, address, coordinates, country code), with
// the country named in the request's language.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class PlaceSuggestionsEndpoint implements HttpHandler {
    private final Places places;

    PlaceSuggestionsEndpoint(Places places) {
        this.places = places;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = StandInServer.query(exchange);
        String text = query.get("query");
        if (text == null || text.isBlank()) throw new IllegalArgumentException("query is required");
        String language = query.getOrDefault("language", "en");
        List<Places.Place> found = places.startingWith(text.trim());
        if (query.get("lat") != null && query.get("lon") != null) {
            double lat = Double.parseDouble(query.get("lat"));
            double lon = Double.parseDouble(query.get("lon"));
            found.sort(Comparator.comparingDouble(p -> Places.distanceKm(lat, lon, p.lat, p.lon)));
        }
        List<Object> suggestions = new ArrayList<>();
        for (Places.Place place : found) {
            String country = new Locale("", place.country).getDisplayCountry(Locale.forLanguageTag(language));
            Map<String, Object> address = new LinkedHashMap<>();
            address.put("country", country);
            address.put("city", place.name);
            Map<String, Object> suggestion = new LinkedHashMap<>();
            suggestion.put("label", place.name + ", " + country);
            suggestion.put("locationId", place.id);
            suggestion.put("address", address);
            suggestion.put("latitude", place.lat);
            suggestion.put("longitude", place.lon);
            suggestion.put("language", language);
            suggestion.put("countryCode", place.country);
            suggestion.put("matchLevel", "city");
            suggestions.add(suggestion);
        }
        StandInServer.respond(exchange, 200, "application/json", Json.write(suggestions));
    }
}
