/*
 * Couples a coroutine's lifecycle to a JobState it holds. Sending, trySend, tryReceive, receive
 * and iteration all delegate to that state. Normal completion closes the state, and cancellation
 * closes or cancels it with the cause. A single close handler can be attached through
 * registerHandler, which races against closing by compare-and-swap on the state's handler slot so
 * that only one caller runs it.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class DeferredHandlerSlot extends CoroutineBase implements JobHandle, Cancellable {
    public final JobState state;

    public DeferredHandlerSlot(ExecutionContext parentContext, JobState state) {
        super(parentContext, true);
        this.state = state;
    }

    @Override
    public final Object send(SuspendContinuation continuation, Object obj) {
        return this.state.send(continuation, obj);
    }

    @Override
    public final Object trySend(Object obj) {
        return this.state.trySend(obj);
    }

    @Override
    public final void cancel(CancellationException e) {
        // A second cancel is ignored, so the state and the coroutine keep the first cause.
        if (this.isCancelled()) {
            return;
        }
        // A null cause is replaced by a CancelledException built from this coroutine's
        // cancellation message.
        if(e == null) {
            e = new CancelledException(this.cancellationMessage(), null, this);
        }
        this.cancelInternal(e);
    }

    @Override
    public final StateIterator iterator() {
        return new StateIterator(this.state);
    }

    @Override
    public final void onCancelled(Throwable exception, boolean handled) {
        // The failure is reported as uncaught only when the state did not take it and no caller
        // has handled it.
        if (!this.state.closeOrCancel(exception, false) && !handled) {
            Assertions.handleUncaught(this.context, exception);
        }
    }

    @Override
    public final Object tryReceive() {
        return this.state.tryReceive();
    }

    @Override
    public final void onCompleted(Object obj) {
        // Normal completion closes the state with no cause.
        this.state.close(null);
    }

    @Override
    public final Object receive(ParallelBatchCoroutine op) {
        return JobState.receive(this.state, op);
    }


    // Installs the handler, or runs it at once when the state is already closed.
    public final void registerHandler(HandlerCallback handler) {
        JobState js = this.state;
        // The loop retries only while the slot is still empty, so losing the race to a concurrent
        // writer falls through to inspect the new value.
        do {
            if (UnsafeHolder.UNSAFE.compareAndSwapObject(js, JobState.stateOffset, null, handler)) {
                return;
            }
        } while (UnsafeHolder.UNSAFE.getObjectVolatile(js, JobState.stateOffset) == null);
        Object current;
        while(true) {
            current = UnsafeHolder.UNSAFE.getObjectVolatile(js, JobState.stateOffset);
            if (current != HandlerStates.handlerClosed) {
                break;
            }
            // Swapping closed to invoked before calling the handler lets only one caller run it,
            // and that caller passes the state's close cause.
            do {
                if (UnsafeHolder.UNSAFE.compareAndSwapObject(js, JobState.stateOffset, HandlerStates.handlerClosed, HandlerStates.handlerInvoked)) {
                    handler.invoke(js.closeCause());
                    return;
                }
            } while (UnsafeHolder.UNSAFE.getObjectVolatile(js, JobState.stateOffset) == HandlerStates.handlerClosed);
        }

        // Any other value means a handler is already installed; the message tells an earlier
        // invoked handler apart from one still pending.
        if(current == HandlerStates.handlerInvoked) {
            ErrorReporter.illegalState("Another handler was already registered and successfully invoked");
            return;
        }
        ErrorReporter.illegalStateWithValue("Another handler is already registered: ", current);
    }

    @Override
    public final void cancelInternal(CancellationException exception) {
        // The state is cancelled before the coroutine itself, passing true where onCancelled
        // passes false.
        this.state.closeOrCancel(exception, true);
        this.cancelWithCause(exception);
    }
}
