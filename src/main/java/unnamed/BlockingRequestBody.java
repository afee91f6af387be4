/*
 * Sends a request body by asking the supplier for a fresh channel on each writeTo call. The
 * calling thread then blocks, in the dispatcher's context, until a BufferedRequestBody block built
 * from that channel and the sink completes. Each write gets a new channel, so the body reports
 * that it is not one-shot.
 */
package unnamed;

import java.io.IOException;

public final class BlockingRequestBody extends BodyBase {
    public final CoroutineContext dispatcher;

    public final Long contentLength;

    public final DismissAction supplier;

    public BlockingRequestBody(final CoroutineContext dispatcher, final Long contentLength, final DismissAction supplier) {
        super();

        this.dispatcher = dispatcher;
        this.contentLength = contentLength;
        this.supplier = supplier;
    }

    @Override
    public final long contentLength() {

        Long length = this.contentLength;
        // A null contentLength is reported as -1.
        byte unknown = -1;
        long result;

        if (length != null) {
            result = length;
        } else {
            result = unknown;
        }

        return result;
    }

    @Override
    public final boolean isOneShot() {
        return false;
    }

    @Override
    public final void writeTo(final BufferSink sink) {
        try {
            try {
                // lets the IOException handler below compile
                if (false) {
                    throw (IOException) null;
                }

                Encoder2 channel = (Encoder2) supplier.invoke();

                try {

                    CoroutineContext context = ScopeUtilsKt.toContext(dispatcher);
                    BufferedRequestBody block = new BufferedRequestBody(channel, sink, null, (byte) 16);
                    ((Number) Assertions.runBlocking(context, block)).longValue();

                    return;

                } catch (Throwable t) {

                    // The channel is cancelled with the failure cause before the error is
                    // rethrown.
                    channel.cancel(t);
                    throw t;
                }
            } catch (IOException e) {
                throw e;
            } catch (Throwable t) {
                // IOExceptions pass through unchanged, and any other throwable is wrapped in
                // WrappedException.
                throw new WrappedException(t);
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Casting to the type parameter lets a checked Throwable escape without a throws clause. The
     * method never returns normally, so callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
