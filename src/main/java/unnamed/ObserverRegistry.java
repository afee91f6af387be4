/*
 * Holds observers in a copy-on-write set, which iterates over snapshots, plus a volatile callback.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArraySet;

public final class ObserverRegistry {

    public final CopyOnWriteArraySet
            observers = new CopyOnWriteArraySet<>();
    public volatile ObserverCallback callback;

}
