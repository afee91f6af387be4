package unnamed;

import java.util.Map;

public final class RequestHeaders extends io.ktor.util.StringValuesImpl implements io.ktor.http.Headers {

    public RequestHeaders(boolean flag, Map map) {
        super(flag, map);
    }

    @Override
    public final String toString() {
        return "Headers " + entries();
    }
}
