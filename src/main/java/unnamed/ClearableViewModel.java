/*
 * A view model that owns an ObjectArraySet and resets it when the view model is cleared. An empty
 * set gets its size reset to zero. A non-empty set leads to ErrorReporter2.fail().
 */
package unnamed;

public class ClearableViewModel extends ViewModelBase {
    public final ObjectArraySet storage = new ObjectArraySet();

    @Override
    public final void onCleared() {
        int oldSize = storage.size;
        Object[] oldArray = storage.items;
        // With size zero or below the loop body never runs, so only the size reset has any effect.
        if (oldSize <= 0) {
            for (int it = 0; it < oldSize; ++it) {
                oldArray[it] = null;
            }
            storage.size = 0;
        } else {
            // This dereferences the first element, which throws if that slot is null, before the
            // failure report.
            oldArray[0].getClass();
            ErrorReporter2.fail();
        }
    }

    public static final ExtrasKey ENTRY_SIZE = new ExtrasKey((byte) 24);
}
