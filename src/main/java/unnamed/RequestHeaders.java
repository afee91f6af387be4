/*
 * Holds HTTP header names and values in ktor's StringValuesImpl and prints them as "Headers"
 * followed by the entries.
 */
package unnamed;

import java.util.Map;

public final class RequestHeaders extends io.ktor.util.StringValuesImpl implements io.ktor.http.Headers {

    public RequestHeaders(boolean caseInsensitiveName, Map values) {
        super(caseInsensitiveName, values);
    }

    @Override
    public final String toString() {
        return "Headers " + entries();
    }
}
