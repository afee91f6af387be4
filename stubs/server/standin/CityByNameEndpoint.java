// Stand-in for the weather server's GetCityIdByCityName (LocationActivity): GET ?name=.. answers
// the place of places.csv with that name (ignoring case) as the City that the app decodes with Gson
// (name, country, lat, lon, id), or 404 when there is none.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

final class CityByNameEndpoint implements HttpHandler {
    private final Places places;

    CityByNameEndpoint(Places places) {
        this.places = places;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String name = StandInServer.query(exchange).get("name");
        Places.Place place = name == null ? null : places.byName(name.trim());
        if (place == null) {
            StandInServer.respond(exchange, 404, "text/plain", "No city named " + name);
            return;
        }
        Map<String, Object> city = new LinkedHashMap<>();
        city.put("name", place.name);
        city.put("country", place.country);
        city.put("lat", place.lat);
        city.put("lon", place.lon);
        city.put("id", place.id);
        StandInServer.respond(exchange, 200, "application/json", Json.write(city));
    }
}
