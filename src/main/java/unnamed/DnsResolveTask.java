package unnamed;

import java.net.UnknownHostException;
import java.util.concurrent.atomic.AtomicReference;

public final class DnsResolveTask extends ot1 {

    public final HostResolver resolver;
    public final ResolveRequest request;
    public final AtomicReference<ResolveState> state;

    public DnsResolveTask(vt1 parent, HostResolver resolver, ResolveRequest request) {
        super(request.host.concat(" dns"), false);
        // Only a null check: a null parent throws NullPointerException here, and the parent is
        // never stored.
        parent.getClass();
        this.resolver = resolver;
        this.request = request;
        SimpleResolveState initial = SimpleResolveState.IDLE;
        state = new AtomicReference<>(initial);
    }

    @Override
    public final long a() {
        SimpleResolveState done = SimpleResolveState.DONE;
        AtomicReference<ResolveState> stateRef = this.state;
        String host = request.host;

        try {
            // the resolver may throw UnknownHostException without declaring it
            if (false) {
                throw (UnknownHostException) null;
            }
            // The lookup's return value is discarded; only the state change below matters.
            resolver.resolve(host);
        } catch (UnknownHostException ignored) {
            // a failed lookup finishes the task just like a successful one
        }
        // hand the finished state to a waiting party, if one is registered
        while (true) {
            ResolveState current = stateRef.get();
            current.getClass();
            // Any state other than AwaitingResolveState is left untouched.
            if (!(current instanceof AwaitingResolveState)) {
                break;
            }
            // Retry the swap while the state is still the one read; if another thread changed it,
            // the outer loop reads it again and checks its type.
            do {
                if (stateRef.compareAndSet(current, done)) {
                    return -1L;
                }
            } while (stateRef.get() == current);
        }
        return -1L;
    }
}
