/*
 * Copies a HashSet into items in the set's iteration order. The final copy is a plain ArrayList,
 * so items can still be changed.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public final class UnmodifiableSetList {

    public final ArrayList items;

    public UnmodifiableSetList(final HashSet set) {

        ArrayList list = new ArrayList(set);
        List immutableList = Collections.unmodifiableList(list);
        items = new ArrayList(immutableList);
    }
}
