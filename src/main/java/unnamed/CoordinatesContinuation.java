/*
 * Resumption state for a suspended NetatmoClient.fetchForLocation call: invokeSuspend stores the
 * resumed value, sets the top bit of stateBits without touching its other bits, and calls back
 * into that client method with this continuation.
 */
package unnamed;

public final class CoordinatesContinuation extends Continuation2 {
    public Object result;
    public int stateBits;
    public final NetatmoClient client;

    public CoordinatesContinuation(NetatmoClient netatmoClient, Continuation2 continuation2) {
        super(continuation2);
        this.client = netatmoClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateBits |= Integer.MIN_VALUE;
        return this.client.fetchForLocation(0.0d, 0.0d, this);
    }

    public double latitude;
    public double longitude;
}
