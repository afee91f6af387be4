/*
 * Creates five shared atomic reference updaters once, at class load, for atomic get, set and
 * compare-and-set on fields of nb2 and ob2.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class FieldUpdaters extends j22 {
    public static final AtomicReferenceFieldUpdater threadUpdater;
    public static final AtomicReferenceFieldUpdater nextUpdater;
    public static final AtomicReferenceFieldUpdater ownerNextUpdater;
    public static final AtomicReferenceFieldUpdater ownerFutureUpdater;
    public static final AtomicReferenceFieldUpdater ownerValueUpdater;

    static {
        // Each string name and field type must match a volatile field declared in the target
        // class. A mismatch makes this static block fail during class initialization, so these
        // lines must change together with those fields.
        threadUpdater = AtomicReferenceFieldUpdater.newUpdater(nb2.class, Thread.class, "a");
        nextUpdater = AtomicReferenceFieldUpdater.newUpdater(nb2.class, nb2.class, "b");
        ownerNextUpdater = AtomicReferenceFieldUpdater.newUpdater(ob2.class, nb2.class, "g");
        ownerFutureUpdater = AtomicReferenceFieldUpdater.newUpdater(ob2.class, ib2.class, "f");
        ownerValueUpdater = AtomicReferenceFieldUpdater.newUpdater(ob2.class, Object.class, "e");
    }
}
