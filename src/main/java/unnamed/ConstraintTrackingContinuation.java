/*
 * Continuation for the worker's suspended method. invokeSuspend stores the incoming result, passes
 * itself back to worker.d, and returns whatever that call returns.
 */
package unnamed;

import androidx.work.impl.workers.ConstraintTrackingWorker;

public final class ConstraintTrackingContinuation extends Continuation2 {
    /**
     * Value the suspended call resumed with, stored before re-entry.
     */
    public Object result;
    public int label;
    public final ConstraintTrackingWorker worker;

    public ConstraintTrackingContinuation(ConstraintTrackingWorker constraintTrackingWorker, Continuation2 continuation) {
        super(continuation);
        this.worker = constraintTrackingWorker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // marks the call as a resumption of this continuation
        this.label |= Integer.MIN_VALUE;
        return this.worker.d(null, null, null, this);
    }
}
