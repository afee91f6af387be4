/*
 * Closeable handle over one reference-counted CacheEntry in an EntryCache. Closing releases the
 * reference once, and when the last reference is gone it removes any entry already marked for
 * removal.
 */
package unnamed;

import java.io.Closeable;

public final class ResourceCloser implements Closeable {
    public final EntryCache pool;
    public final CacheEntry entry;
    public boolean closed;

    public ResourceCloser(EntryCache pool, CacheEntry entry) {
        this.pool = pool;
        this.entry = entry;
    }

    @Override
    public final void close() {
        // The closed flag makes repeated close calls no-ops, so the count is decremented at most
        // once per handle.
        if (!this.closed) {
            this.closed = true;
            EntryCache cache = this.pool;
            // The count update and the removal run while holding the cache's monitor.
            synchronized (cache) {
                CacheEntry yze = this.entry;
                yze.refCount--;
                // Drop the entry once the last reference is released and it is marked for removal
                if (yze.refCount == 0) {
                    if (yze.pendingRemoval) {
                        CacheConfig config = EntryCache.CONFIG;
                        cache.removeEntry(yze);
                    }
                }
            }
            return;
        }
    }
}
