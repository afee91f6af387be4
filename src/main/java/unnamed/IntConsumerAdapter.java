/*
 * Adapts a one-argument function call to an IntSink. The argument is unboxed as an Integer and
 * sent to applyFirst for kinds 0 and 2 and to applySecond for any other kind, and the call always
 * returns Unit.
 */
package unnamed;

public final class IntConsumerAdapter implements Function1 {
    public final byte kind;
    public final IntSink target;

    public IntConsumerAdapter(IntSink intSink, byte value) {
        this.kind = value;
        this.target = intSink;
    }

    @Override
    public final Object invoke(Object obj) {
        byte b = this.kind;
        Unit unit = Unit.INSTANCE;
        IntSink intSink = this.target;
        // A null argument throws NullPointerException, and any non-Integer throws
        // ClassCastException.
        int intValue = ((Integer) obj).intValue();
        switch (b) {
            case 0:
                intSink.applyFirst(intValue);
                return unit;
            case 1:
                intSink.applySecond(intValue);
                return unit;
            case 2:
                intSink.applyFirst(intValue);
                return unit;
            default:
                intSink.applySecond(intValue);
                return unit;
        }
    }
}
