package unnamed;

import java.util.Arrays;

public final class FixedBytes extends BytesWrapper {
    public final byte[] data;

    // The base class keeps only the first 25 bytes; getBytes() returns the whole array.
    public FixedBytes(byte[] bytes) {
        super(Arrays.copyOfRange(bytes, 0, 25));
        // Keeps the caller's array itself. Input shorter than 25 bytes reaches the base class
        // zero-padded.
        this.data = bytes;
    }

    @Override
    public final byte[] getBytes() {
        return this.data;
    }
}
