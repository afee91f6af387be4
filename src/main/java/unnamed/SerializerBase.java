package unnamed;

/**
 * Adds no behaviour. Options are passed straight to SerializerGroup.
 */
public abstract class SerializerBase extends SerializerGroup {
    public SerializerBase() {
    }

    public SerializerBase(SerializerOption[] options) {
        super(options);
    }
}
