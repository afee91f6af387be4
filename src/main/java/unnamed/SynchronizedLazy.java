package unnamed;

import java.io.Serializable;

public final class SynchronizedLazy implements Lazy, Serializable {

    public volatile Object value;
    public DismissAction initializer;
    public final Object lock;

    public SynchronizedLazy(DismissAction initializer) {
        initializer.getClass();
        this.initializer = initializer;
        this.value = Markers.UNINITIALIZED;
        // The lock is this object, so outside code that synchronizes on the instance contends with
        // initialization.
        this.lock = this;
    }

    @Override
    public Object getValue() {
        Object obj = this.value;
        Markers uninitialized = Markers.UNINITIALIZED;
        // After the first value is stored, reads take this lock-free path through the volatile
        // field.
        if (obj == uninitialized) {
            synchronized (this.lock) {
                obj = this.value;
                if (obj == uninitialized) {
                    DismissAction action = this.initializer;
                    action.getClass();
                    // If the initializer throws, value stays uninitialized and the initializer is
                    // kept, so the next call tries again.
                    Object obj2 = action.invoke();
                    this.value = obj2;
                    // The initializer is dropped once it succeeds, which releases whatever it
                    // referenced.
                    this.initializer = null;
                    obj = obj2;
                }
            }
        }
        return obj;
    }

    @Override
    public boolean isInitialized() {
        return this.value != Markers.UNINITIALIZED;
    }

    @Override
    public String toString() {
        // toString never triggers initialization.
        return isInitialized() ? String.valueOf(getValue())
                : "Lazy value not initialized yet.";
    }
}
