/*
 * Connection plan for a connection that already exists: isReady is always true and getConnection
 * returns the given handle, while retry, connect, connectSecure and cancel each throw
 * IllegalStateException. A null handle is rejected in the constructor by throw null, which raises
 * NullPointerException.
 */
package unnamed;

public final class UnusedExchange implements ConnectionPlan {
    public final ConnectionHandle route;

    public UnusedExchange(ConnectionHandle route) {
        if (route != null) {
            this.route = route;
        } else {
            throw null;
        }
    }

    @Override
    public final ConnectionPlan retry() {
        throw new IllegalStateException("unexpected retry");
    }

    @Override
    public final ConnectResult connect() {
        throw new IllegalStateException("already connected");
    }

    @Override
    public final void cancel() {
        throw new IllegalStateException("unexpected cancel");
    }

    @Override
    public final ConnectionHandle getConnection() {
        return this.route;
    }

    @Override
    public final boolean isReady() {
        return true;
    }

    @Override
    public final ConnectResult connectSecure() {
        throw new IllegalStateException("already connected");
    }
}
