/*
 * Holds the fields a suspending Cache.readText call keeps between suspensions. On resume it stores
 * the result, sets the top bit of flags and calls readText again with itself as the frame and
 * every other argument null.
 */
package unnamed;

import java.nio.charset.Charset;

public final class SuspendCall extends SuspendFrame {
    public Long timestamp;
    public Codec context;
    public TextEncoder decoder;
    public Charset charset;
    public byte[] buffer;
    public Chunk first;
    public Chunk second;
    public int state;
    public Object result;
    public int flags;
    public final Cache dispatcher;

    public SuspendCall(Cache dispatcher, SuspendFrame completion) {
        super(completion);
        this.dispatcher = dispatcher;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Marks the frame as resumed before re-entering the suspending call.
        this.result = result;
        this.flags |= Integer.MIN_VALUE;
        return this.dispatcher.readText(null, null, null, null, this);
    }
}
