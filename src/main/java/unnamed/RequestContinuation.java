/*
 * Resumes RequestExecutor.execute: invokeSuspend stores the resumed result, sets the sign bit of
 * label, and passes itself back to execute.
 */
package unnamed;

public final class RequestContinuation extends Continuation2 {
    public RequestState state;
    public Object result;
    public int label;
    public final RequestExecutor owner;

    public RequestContinuation(RequestExecutor owner, Continuation2 completion){
        super(completion);
        this.owner = owner;
    }

    @Override public final Object invokeSuspend(Object obj) {
        result = obj; label |= Integer.MIN_VALUE;
        return this.owner.execute(this);
    }
}
