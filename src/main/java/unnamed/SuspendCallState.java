package unnamed;

/**
 * Holds the state for RequestBodyEncoder.encode while it is suspended; on resume it stores the
 * result, sets label's high bit, and calls encode again with null arguments and itself.
 */
public final class SuspendCallState
    extends Continuation2
{

    public Object result;
    public int label;
    public final RequestBodyEncoder owner;

    @Override
    public final Object invokeSuspend(Object result)
    {
        this.result = result;
        label |= 0x80000000;
        return owner.encode(null, null, null, this);
    }

    public SuspendCallState(RequestBodyEncoder requestbodyencoder, Continuation2 continuation)
    {
        super(continuation);
        owner = requestbodyencoder;
    }
}
