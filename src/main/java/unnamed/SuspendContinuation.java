/*
 * Continuation frame for the suspend function outer, holding its saved state, the resumed result
 * and the label.
 */
package unnamed;

public final class SuspendContinuation extends ft {

    public final cs1 outer;
    public cs1 stateMachine;
    public ec0 flow;
    public Object result;
    public int label;

    public SuspendContinuation(cs1 suspendFun, ft continuation) {
        super(continuation);
        outer = suspendFun;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        result = value;
        // Setting the sign bit of label marks this frame as resuming before outer is re-entered
        // with it.
        label = label | Integer.MIN_VALUE;
        return outer.e(null, null, this);
    }
}
