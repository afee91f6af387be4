package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class StateHolder {
    /**
     * The field name string must match the volatile int below, or creating the updater fails.
     */
    public static final AtomicIntegerFieldUpdater STATE_UPDATER = AtomicIntegerFieldUpdater.newUpdater(StateHolder.class, "a");
    // Looked up by name through STATE_UPDATER.
    public volatile int a;
}
