/*
 * Collects long values in a growable backing array; size counts the live entries. setCount only
 * ensures capacity, and getItem snapshots the first size values into a LongArrayValue.
 */
package unnamed;

import java.util.Arrays;

public final class LongArrayBuilder extends Counter {
    public long[] values;
    public int size;

    @Override
    public final Object getItem() {
        // The copy is trimmed to size, so spare capacity never leaks into the result, and later
        // writes to values do not alter it.
        long[] result = Arrays.copyOf(values, size);
        return new LongArrayValue(result);
    }

    @Override
    public final void setCount(int size) {
        // Capacity at least doubles. A length of 4 with a request for 5 grows to max(5, 8) = 8,
        // and a request for 20 grows to 20. The size field itself is not changed.
        if (values.length < size) {
            values = Arrays.copyOf(values, Math.max(size, values.length * 2));
        }
    }

    @Override
    public final int getCount() {
        return size;
    }
}
