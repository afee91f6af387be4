package unnamed;

/**
 * A shared singleton. dispose does nothing, there is no parent, and a child's cancellation is
 * never handled here.
 */
public final class NoOpDisposableHandle implements DisposeHandle, ChildLink {
    public static final NoOpDisposableHandle INSTANCE = new NoOpDisposableHandle();

    @Override
    public final boolean childCancelled(Throwable th) {
        return false;
    }

    @Override
    public final void dispose() {
    }

    @Override
    public final ScopeHandle getParent() {
        return null;
    }

    @Override
    public final String toString() {
        return "NonDisposableHandle";
    }
}
