/*
 * Pairs an array of Deferred tasks with a count that starts at the array length and is changed
 * atomically through NOT_COMPLETED_COUNT_UPDATER.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class CompletionTracker {
    /**
     * The updater finds the counter by its string name, so renaming that field makes class
     * initialization fail.
     */
    public static final AtomicIntegerFieldUpdater NOT_COMPLETED_COUNT_UPDATER = AtomicIntegerFieldUpdater.newUpdater(CompletionTracker.class, "notCompletedCount$volatile");
    public final kotlinx.coroutines.Deferred[] tasks;

    // Looked up by name through NOT_COMPLETED_COUNT_UPDATER
    private volatile int notCompletedCount$volatile;

    public CompletionTracker(kotlinx.coroutines.Deferred[] tasks) {
        this.tasks = tasks;
        // An empty array starts the count at zero.
        this.notCompletedCount$volatile = tasks.length;
    }
}
