/*
 * Continuation state for a suspending call on CancelTokenSource.register. When resumed, it stores
 * the result, marks its label and calls register again with itself.
 */
package unnamed;

public final class SuspendContinuation2 extends Continuation2 {

    public int label;
    public Object result;
    public final CancelTokenSource owner;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks the label while keeping its lower bits intact.
        this.label |= Integer.MIN_VALUE;
        this.owner.register(null, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }

    public SuspendContinuation2(CancelTokenSource owner, Continuation2 completion) {
        super(completion);
        this.owner = owner;
    }
}
