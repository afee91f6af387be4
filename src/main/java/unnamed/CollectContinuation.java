/*
 * Resumption state for a suspended collect call: invokeSuspend stores the result, sets the top bit
 * of stateBits while keeping its other bits, and re-enters CollectSupport.collect with itself.
 */
package unnamed;

public final class CollectContinuation extends Continuation2 {
    public Collector collector;
    public Object result;
    public int stateBits;

    public CollectContinuation(ContinuationHandle continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateBits |= Integer.MIN_VALUE;
        return CollectSupport.collect(null, this);
    }
}
