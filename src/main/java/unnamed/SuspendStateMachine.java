/*
 * Continuation that holds the suspended state of NetatmoClient.refreshTokenIfNeeded and re-enters
 * that method when resumed.
 */
package unnamed;

public final class SuspendStateMachine extends Continuation2 {
    public ClientState spilled;
    public Object result;
    public int label;
    public final NetatmoClient owner;

    public SuspendStateMachine(NetatmoClient netatmoClient, Continuation2 continuation) {
        super(continuation);
        this.owner = netatmoClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks the call as a resumption, so refreshTokenIfNeeded
        // reuses this object.
        this.label |= Integer.MIN_VALUE;
        return this.owner.refreshTokenIfNeeded(this);
    }
}
