/*
 * Shared singleton, built with tag byte 27, whose text form is the empty JSON object {}.
 */
package unnamed;

public final class EmptyJsonObject extends ObjectSupport {
    public static final EmptyJsonObject EMPTY = new EmptyJsonObject((byte) 27);

    @Override
    public final String toString() {
        return "{}";
    }

    public EmptyJsonObject(byte b) {
        super(b);
    }
}
