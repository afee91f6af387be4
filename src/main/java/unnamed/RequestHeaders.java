package unnamed;

import java.util.Map;

public final class RequestHeaders extends AbstractMultiMap implements HeaderMap {

    public RequestHeaders(boolean flag, Map map) {
        super(flag, map);
    }

    @Override
    public final String toString() {
        return "Headers " + entries();
    }
}
