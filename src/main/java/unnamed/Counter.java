/*
 * Abstract holder of a count and an item; increment adds one by reading the count and then setting
 * it through the subclass's accessors.
 */
package unnamed;

public abstract class Counter {

    public abstract int getCount();
    public abstract Object getItem();
    public abstract void setCount(int count);

    public static void increment(Counter key) {
        key.setCount(key.getCount()+1);
    }
}
