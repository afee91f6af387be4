package unnamed;

import java.io.Serializable;

/**
 * Thread-safe lazy value: the first getValue runs the initializer under a lock and caches the
 * result, and later calls read the volatile field without locking.
 */
public final class SynchronizedLazy implements kotlin.Lazy, Serializable {

    public volatile Object value;
    public kotlin.jvm.functions.Function0 initializer;
    public final Object lock;

    public SynchronizedLazy(kotlin.jvm.functions.Function0 initializer) {
        initializer.getClass();
        this.initializer = initializer;
        this.value = kotlin.UNINITIALIZED_VALUE.INSTANCE;
        // Locks on the instance itself, so outside code that synchronizes on this object competes
        // for the same lock.
        this.lock = this;
    }

    @Override
    public Object getValue() {
        Object result = this.value;
        Object uninitialized = kotlin.UNINITIALIZED_VALUE.INSTANCE;
        if (result == uninitialized) {
            synchronized (this.lock) {
                result = this.value;
                // Checked again inside the lock, so callers racing on first use run the
                // initializer once; if it throws, value stays unset and the next call tries again.
                if (result == uninitialized) {
                    kotlin.jvm.functions.Function0 action = this.initializer;
                    action.getClass();
                    Object newValue = action.invoke();
                    this.value = newValue;
                    // The initializer is dropped only after success, which releases whatever it
                    // references.
                    this.initializer = null;
                    result = newValue;
                }
            }
        }
        return result;
    }

    @Override
    public boolean isInitialized() {
        return this.value != kotlin.UNINITIALIZED_VALUE.INSTANCE;
    }

    @Override
    public String toString() {
        // Checks isInitialized first, so printing the object never triggers initialization.
        return isInitialized() ? String.valueOf(getValue())
                : "Lazy value not initialized yet.";
    }
}
