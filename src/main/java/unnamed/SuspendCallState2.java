/*
 * Continuation state for a suspending call: invokeSuspend records the resumed result and re-enters
 * LogFormatter.process with this object as its continuation.
 */
package unnamed;

import java.util.List;

public final class SuspendCallState2 extends Continuation2 {
    public ScopeHolder scope;
    public List items;
    public Object result;
    public int stateBits;

    public SuspendCallState2(ContinuationRef continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of stateBits before re-entering process, keeping the other bits as they
        // were.
        this.stateBits |= 0x80000000;
        return LogFormatter.process(null, null, null, null, this);
    }
}
