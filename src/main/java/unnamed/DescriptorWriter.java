/*
 * Single ValueFunction whose byte tag picks one of two bodies, both applied to the receiver and
 * both returning UnitValue.INSTANCE. With tag 0 it adds three named elements to a descriptor
 * builder. With any other tag it stores the receiver into a parser reference.
 */
package unnamed;

public final class DescriptorWriter implements ValueFunction {
    public final byte tag;
    public final Object payload;

    public DescriptorWriter(Object payload, byte tag) {
        this.tag = tag;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object receiver) {
        byte t = this.tag;
        UnitValue unit = UnitValue.INSTANCE;
        Object p = this.payload;
        // The tag selects which of the two bodies runs
        switch (t) {
            case 0: {
                // Tag 0 expects the payload to be a TripleCodec and the receiver a
                // DescriptorBuilder; the elements are added in the order first, second, third.
                TripleCodec codec = (TripleCodec) p;
                DescriptorBuilder builder = (DescriptorBuilder) receiver;
                builder.element("first", codec.firstSerializer.getDescriptor());
                builder.element("second", codec.secondSerializer.getDescriptor());
                builder.element("third", codec.thirdSerializer.getDescriptor());
                return unit;
            }
        }
        // Every tag other than 0 falls through to here, so the payload must be a ParserRef and the
        // receiver a ParserSpec.
        ParserRef ref = (ParserRef) p;
        ParserSpec spec = (ParserSpec) receiver;
        ref.parser = spec;
        return unit;
    }
}
