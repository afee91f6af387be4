/*
 * Two-argument callback that consumes a pair of objects and may throw IOException.
 */
package unnamed;

import java.io.IOException;

public interface BiAction {
    void accept(Object o1, Object o2) throws IOException;
}
