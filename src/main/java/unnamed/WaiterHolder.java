/*
 * Wraps one IndexedCallback waiter; its text form is WaiterEB with the waiter in parentheses.
 */
package unnamed;

public final class WaiterHolder {
    public final IndexedCallback waiter;

    public WaiterHolder(IndexedCallback waiter) {
        this.waiter = waiter;
    }

    @Override
    public final String toString() {
        return "WaiterEB(" + this.waiter + ")";
    }
}
