/*
 * Pairs a character key with a list of entries and, during construction, builds a 256-slot array
 * that maps each character code to the one entry whose key equals it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class CharTable {
    public final char key;
    public final ArrayList entries;

    public CharTable(char key, List node, ArrayList entries) {
        this.key = key;
        this.entries = entries;
        // One entry per character code; codes matched by more than one entry stay null.
        CharTable[] table = new CharTable[256];
        for (int i = 0; i < 256; i++) {
            int collectionSize = this.entries.size();
            Object element = null;
            boolean found = false;
            for (int index = 0; index < collectionSize; index++) {
                Object next = this.entries.get(index);
                // Every entry must be a CharTable or this cast throws ClassCastException; e.g.
                // entries keyed 'a' and 'b' fill slots 97 and 98, and keys above 255 never get a
                // slot.
                if (((CharTable) next).key == i) {
                    if (found) {
                        element = null;
                        break;
                    }
                    found = true;
                    element = next;
                }
            }
            ((Object[]) table)[i] = element;
        }
    }
}
