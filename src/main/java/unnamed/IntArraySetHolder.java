/*
 * Static helper returning the Set of int arrays created by BodyStrings.
 */
package unnamed;

import java.util.Set;

public abstract class IntArraySetHolder {
    public static Set<int[]> emptyIntArraySet() {
        return BodyStrings.createIntArraySet();
    }
}
