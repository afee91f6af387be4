/*
 * Fixed-capacity stack of reusable objects: release pushes onto the top, and acquire pops the most
 * recently released one or returns null when empty. The no-argument constructor gives 256 slots.
 */
package unnamed;

public class ObjectPool {
    public final Object[] pool;
    public int size;

    public ObjectPool(int maxSize) {
        if (maxSize <= 0) {
            androidx.core.util.Preconditions.checkArgument(false, "The max pool size must be > 0");
            // throw null raises NullPointerException if checkArgument returns.
            throw null;
        }
        this.pool = new Object[maxSize];
    }

    public Object acquire() {
        int index;
        if (size > 0) {
            index = size - 1;
            Object obj = this.pool[index];
            // Clearing the slot keeps the pool from holding a reference to an object it has handed
            // out.
            this.pool[index] = null;
            this.size--;
            return obj;
        }
        return null;
    }

    public void release(Object obj) {
        // When the pool is full, the object is dropped without any error.
        if (size < this.pool.length) {
            this.pool[size] = obj;
            size++;
        }
    }

    public boolean releaseUnique(Object obj) {
        // Duplicates are matched by identity; checkState(false) throws IllegalStateException.
        for (int i = 0; i < size; i++) {
            if (this.pool[i] == obj) {
                androidx.core.util.Preconditions.checkState(false, "Already in the pool!");
                return false;
            }
        }
        if (size >= this.pool.length) {
            return false;
        }
        this.pool[size] = obj;
        this.size++;
        return true;
    }

    public ObjectPool() {
        this.pool = new Object[256];
    }
}
