/*
 * Function reference to Iterable.iterator(). The shared ITERATOR instance calls iterator() on
 * whatever it is given, so a non-Iterable argument fails with ClassCastException and null fails
 * with NullPointerException.
 */
package unnamed;

public final class IterableIteratorFunction extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {
    public static final IterableIteratorFunction ITERATOR = new IterableIteratorFunction(1, Iterable.class, "iterator", "iterator()Ljava/util/Iterator;", 0);

    @Override
    public final Object invoke(Object o) {
        Iterable<?> iterable = (Iterable<?>) o;
        return iterable.iterator();
    }

    public IterableIteratorFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
