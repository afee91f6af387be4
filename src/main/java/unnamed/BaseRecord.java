/*
 * Abstract record that passes null and 0 to its parent constructor and fixes DEFAULT_FLAGS at 0.
 */
package unnamed;

public abstract class BaseRecord extends RecordBase implements RecordListener {
    public static final int DEFAULT_FLAGS;

    protected BaseRecord() {
        super(null, 0);
    }

    static
    {
        DEFAULT_FLAGS = 0;
    }
}
