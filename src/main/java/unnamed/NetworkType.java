/*
 * Enumerates network conditions, with UNRECOGNIZED for values outside the known set.
 */
package unnamed;

import android.util.SparseArray;

public enum NetworkType {
    DEFAULT,
    UNMETERED_ONLY,
    UNMETERED_OR_DAILY,
    FAST_IF_RADIO_AWAKE,
    NEVER,
    UNRECOGNIZED;

    // The number-to-value mapping is built here but not kept.
    static {
        SparseArray array = new SparseArray<>();
        array.put(0, NetworkType.DEFAULT);
        array.put(1, NetworkType.UNMETERED_ONLY);
        array.put(2, NetworkType.UNMETERED_OR_DAILY);
        array.put(3, NetworkType.FAST_IF_RADIO_AWAKE);
        array.put(4, NetworkType.NEVER);
        // UNRECOGNIZED is keyed by -1 rather than by its ordinal 5, while the other constants use
        // their ordinals 0 to 4.
        array.put(-1, NetworkType.UNRECOGNIZED);
    }

}
