/*
 * Holds a delegate. b only calls getClass on it, which throws NullPointerException when the
 * delegate is null.
 */
package unnamed;

public final class WrappedCallback implements tb0 {

    public final ya0 delegate;

    public WrappedCallback(ya0 delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void b() {
        this.delegate.getClass();
    }
}
