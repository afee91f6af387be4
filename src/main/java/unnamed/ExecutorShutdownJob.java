/*
 * Wraps a callback so that the thread pool is shut down after a result or a cancellation has been
 * forwarded to it.
 */
package unnamed;

import java.util.concurrent.ThreadPoolExecutor;

public final class ExecutorShutdownJob extends BaseCallback {
    public final BaseCallback delegate;
    public final ThreadPoolExecutor executor;

    public ExecutorShutdownJob(BaseCallback callback, ThreadPoolExecutor threadPoolExecutor) {
        this.delegate = callback;
        this.executor = threadPoolExecutor;
    }

    /**
     * finally shuts the executor down even when the delegate throws; shutdown still runs already
     * queued tasks but accepts no new ones.
     */
    @Override
    public final void onCancellation(Throwable throwable) {
        try {
            this.delegate.onCancellation(throwable);
        } finally {
            this.executor.shutdown();
        }
    }

    @Override
    public final void onResult(Outcome obj) {
        try {
            this.delegate.onResult(obj);
        } finally {
            this.executor.shutdown();
        }
    }
}
