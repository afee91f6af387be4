/*
 * Deferred task that discards the data of a cancelled pushed stream and cancels that stream. It
 * skips errorCode units of the source, then sends a CANCEL reset for streamId through the
 * connection's frame writer. After that it removes the id from pendingPushes under the
 * connection's lock. An IOException is swallowed, and if skip or the reset throws one, the id
 * stays in pendingPushes. The task returns UnitValue either way.
 */
package unnamed;

import java.io.IOException;

public final class StreamCancellation implements Callback0 {
    public final int errorCode;
    public final StreamConnection owner;
    public final DataSource source;
    public final int streamId;

    public StreamCancellation(StreamConnection owner, int streamId, DataSource source, int errorCode, boolean finished) {
        this.owner = owner;
        this.streamId = streamId;
        this.source = source;
        this.errorCode = errorCode;
    }

    @Override
    public final Object invoke() {
        StreamConnection connection = this.owner;
        int id = this.streamId;
        DataSource dataSource = this.source;
        int count = this.errorCode;
        try {
            // Lets the IOException handler compile; the calls below may throw it undeclared.
            if (false) {
                throw (IOException) null;
            }
            connection.pushHandler.getClass();
            dataSource.skip(count);
            connection.frameWriter.resetStream(id, StreamErrorCode.CANCEL);
            synchronized (connection) {
                connection.pendingPushes.remove(id);
            }
        } catch (IOException ignored) {
        }
        return UnitValue.INSTANCE;
    }
}
