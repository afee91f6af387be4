/*
 * Records one key with two clashing values and builds, but does not throw, an
 * IllegalArgumentException. Example: key k with values 1 and 2 gives the message "Multiple entries
 * with same key: k=1 and k=2".
 */
package unnamed;

public final class DuplicateKeyEntry {
    public final Object firstValue;
    public final Object key;
    public final Object secondValue;

    public DuplicateKeyEntry(Object key, Object firstValue, Object secondValue) {
        this.key = key;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    public final IllegalArgumentException duplicateKeyException() {
        StringBuilder sb = new StringBuilder("Multiple entries with same key: ");
        return new IllegalArgumentException(sb.append(this.key).append("=").append(this.firstValue).append(" and ").append(this.key).append("=").append(this.secondValue).toString());
    }
}
