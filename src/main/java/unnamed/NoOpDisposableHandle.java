/*
 * Singleton handle with nothing to release: dispose does nothing, it has no parent job, and
 * childCancelled returns false, so it never takes charge of a child's cancellation.
 */
package unnamed;

public final class NoOpDisposableHandle implements kotlinx.coroutines.DisposableHandle, kotlinx.coroutines.ChildHandle {
    public static final NoOpDisposableHandle INSTANCE = new NoOpDisposableHandle();

    @Override
    public final boolean childCancelled(Throwable cause) {
        return false;
    }

    @Override
    public final void dispose() {
    }

    @Override
    public final kotlinx.coroutines.Job getParent() {
        return null;
    }

    @Override
    public final String toString() {
        return "NonDisposableHandle";
    }
}
