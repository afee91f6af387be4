/*
 * Holds a singleton and a shared WeakHashMap whose entries drop once their keys are
 * garbage-collected.
 */
package unnamed;

import java.util.WeakHashMap;

public final class WeakRegistry {
    public static final WeakRegistry INSTANCE = new WeakRegistry();
    public static final WeakHashMap cache = new WeakHashMap();
}
