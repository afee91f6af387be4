/*
 * Immutable holder for one ValueProvider reference set at construction.
 */
package unnamed;

public final class ValueHolder {
    public final ValueProvider value;

    public ValueHolder(ValueProvider value) {
        this.value = value;
    }
}
