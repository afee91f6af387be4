package unnamed;

public interface IndexedCallback {
    /**
     * Receives an item together with its position index.
     */
    void onIndexed(IndexedItem item, int index);
}
