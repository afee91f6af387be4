/*
 * Callback that receives a coroutine-internal Segment along with an integer index.
 */
package unnamed;

public interface IndexedCallback {
    void onIndexed(kotlinx.coroutines.internal.Segment<?> item, int index);
}
