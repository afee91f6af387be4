/*
 * Declares a continuation-style await on a count, plus access to a read buffer, a closed flag and
 * a settable error.
 */
package unnamed;

public interface Encoder2 {
    public static final Encoder2Companion DEFAULT = Encoder2Companion.INSTANCE;

    Object await(int count, Continuation2 continuation);

    Throwable getError();

    ReadBuffer getBuffer();

    boolean isClosed();

    void setError(Throwable cause);
}
