/*
 * Growable int buffer exposed through Counter: getCount reports the logical size, and getItem
 * snapshots the live prefix into an IntArrayWrapper. setCount only ensures capacity and leaves
 * size unchanged.
 */
package unnamed;

import java.util.Arrays;

public final class IntArrayList extends Counter {
    public int[] data;
    public int size;

    @Override
    public final Object getItem() {
        // The copy holds only the first size elements, so later writes to data do not reach the
        // returned wrapper.
        int[] arr = Arrays.copyOf(data, size);
        return new IntArrayWrapper(arr);
    }

    @Override
    public final void setCount(int i) {
        int[] arr = data;
        if (arr.length < i) {
            // The array grows to the larger of twice its length and i. Length 4 with i = 5 gives
            // 8; with i = 20 it gives 20.
            int w = arr.length * 2;
            data = Arrays.copyOf(arr, i < w ? w : i);
        }
    }

    @Override
    public final int getCount() {
        return size;
    }
}
