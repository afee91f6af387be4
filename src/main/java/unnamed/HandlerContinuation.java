/*
 * Resumable state for ResponseHandler.handle: invokeSuspend stores the resumed value, sets the
 * sign bit of label and re-enters the handler with itself, so label and typeInfo carry progress
 * between calls.
 */
package unnamed;

public final class HandlerContinuation extends Continuation2 {
    public int label;
    public Object result;
    public final ResponseHandler handler;
    public TypeDescriptor typeInfo;

    public HandlerContinuation(ResponseHandler responseHandler, Continuation2 continuation) {
        super(continuation);
        this.handler = responseHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the state machine as resumed before re-entering the handler.
        this.label |= Integer.MIN_VALUE;
        return this.handler.handle(null, this);
    }
}
