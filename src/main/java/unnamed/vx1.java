/*
 * Converts a value whose e field is a byte array to and from a growable builder, through the
 * shared instance c: d reports the array length, g seeds a builder with that array and its full
 * length as count, f appends one decoded byte, j makes an empty value, and k encodes bytes in
 * index order.
 */
package unnamed;

import java.util.Objects;

public final class vx1 extends l91 {

    public static final vx1 c;

    static {
       c = new vx1(wx1.a);
    }

    @Override
    public final int d(Object obj) {
        return ((tx1) obj).e.length;
    }

    @Override
    public final void f(xo decoder, int i, Object obj) {
        ux1 builder = (ux1) obj;
        builder.getClass();
        byte inline = decoder.f(b, i).u();
        // make sure the builder has room for one more element
        j91.c(builder);
        builder.a[builder.b++] = inline;
    }

    @Override
    public final Object g(Object obj) {
        byte[] content = ((tx1) obj).e;
        ux1 builder = new ux1();
        builder.a = content;
        builder.b = content.length;
        builder.b(10);
        return builder;
    }

    @Override
    public final Object j() {
        byte[] content = new byte[0];
        return new tx1(content);
    }

    @Override
    public final void k(yo encoder, Object obj, int i) {
        byte[] content = ((tx1) obj).e;
        Objects.requireNonNull(encoder);
        // Reads indices 0 to i-1, so an i above the array length throws
        // ArrayIndexOutOfBoundsException.
        for(int index = 0; index < i; ++index) {
            encoder.z(b, index).l(content[index]);
        }
    }

    public vx1(cr0 cr) {
        super(cr);
    }
}
