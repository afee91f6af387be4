/*
 * Value encoder whose kind picks the write. Kind 0 casts the value to String and calls
 * writeString, and any other kind casts it to Boolean and calls writeBoolean on the ValueWriter
 * encoder.
 */
package unnamed;

import java.io.IOException;

public final class PrimitiveWriter implements ValueEncoder {
    public final byte kind;

    public PrimitiveWriter(final byte kind) {
        this.kind = kind;
    }

    @Override
    public final void encode(final Object value, final Object encoder) throws IOException {

        byte type = kind;

        switch (type) {
            case 0: {
                String name = (String) value;
                ((ValueWriter) encoder).writeString(name);
                break;
            }

            default: {
                Boolean flag = (Boolean) value;
                ((ValueWriter) encoder).writeBoolean(flag);
                break;
            }
        }

    }
}
