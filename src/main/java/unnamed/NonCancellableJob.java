/*
 * Singleton job that is always active and can never be cancelled. cancel does nothing, isActive is
 * always true and isCancelled always false. Children are always empty, and every completion or
 * child registration gets a no-op handle. Since it never completes, asking for its cancellation
 * exception or joining it throws.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class NonCancellableJob extends ContextElementBase implements
                                               ScopeHandle {

    public static final NonCancellableJob instance = new NonCancellableJob(ContextKeys.JOB_KEY);

    @Override
    public final ElementSequence getChildren() {
        return EmptyElementSequence.INSTANCE;
    }

    @Override
    public final ChildLink attachChild(ChildJobRef child) {
        return NoOpDisposableHandle.INSTANCE;
    }

    @Override
    public final CancellationException getCancellationException() {
        throw new IllegalStateException("This job is always active".toString());
    }

    @Override
    public final ReleaseHandle invokeOnCompletion(UnaryFunction handler) {
        return NoOpDisposableHandle.INSTANCE;
    }

    @Override
    public final void cancel(CancellationException cause) {}

    @Override
    public final boolean isActive() {
        return true;
    }

    @Override
    public final boolean isCancelled() {
        return false;
    }

    @Override
    public final Object join(Resumable completion) {
        throw new UnsupportedOperationException("This job is always active");
    }

    @Override
    public final boolean start() {
        // Returns false because the job counts as already started and never changes state.
        return false;
    }

    @Override
    public final ReleaseHandle invokeOnCompletionWithOptions(
        boolean requester,
        boolean propagate,
        UnaryFunction handler
    ) {
        return NoOpDisposableHandle.INSTANCE;
    }

    @Override
    public final String toString() {
        return "NonCancellable";
    }

    public NonCancellableJob(ContextKey parentJob) {
        super(parentJob);
    }
}
