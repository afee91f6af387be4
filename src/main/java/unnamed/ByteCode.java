/*
 * Holds one byte; the int argument keeps only its low eight bits, so 300 becomes 44.
 */
package unnamed;

public final class ByteCode extends ValueNode {
    public ByteCode(int byt) {
        this.value = (byte) byt;
    }

    public final byte value;
}
