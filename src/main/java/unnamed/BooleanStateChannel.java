/*
 * Channel that starts in the given active state. offerError returns tryComplete's result for a
 * CompletedWithError carrying the cause, and selectResult waits through awaitResult.
 */
package unnamed;

public final class BooleanStateChannel extends ChannelBase implements StateChannel {
    public BooleanStateChannel(boolean active) {
        super(active);
    }

    public final boolean offerError(Throwable error) {
        return tryComplete(new CompletedWithError(error, false));
    }

    @Override
    public final Object selectResult(SuspendContinuation continuation) {
        return awaitResult(continuation);
    }
}
