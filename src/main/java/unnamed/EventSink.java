/*
 * Callback interface whose single method receives a CancelToken to handle.
 */
package unnamed;

public interface EventSink {
    void handle(CancelToken cancelToken);
}
